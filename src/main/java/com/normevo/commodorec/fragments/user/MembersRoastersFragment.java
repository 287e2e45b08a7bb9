/*
 * Shows a searchable, paged roster of members and opens a member's profile when a row is tapped.
 * Once the view exists, the fragment asks for the roster display settings. Only after those arrive
 * is the list adapter built and the first page requested. Searches come from typed text (delayed
 * two seconds on a handler), the Done or Enter key, the search icon, the reset icon, or a drag
 * across an A–Z letter strip. The fields pageNo, members, text and loadingFastScrolling are shared
 * between these paths. A reset page counter makes the next result replace the list, and reaching
 * the bottom fetches and appends the next page.
 */
package com.normevo.commodorec.fragments.user;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnDetectScrollListener;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.MemberRosterQuery;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.User;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.MyProfileFamilyBinder;

import java.util.ArrayList;

public class MembersRoastersFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    public static final String KEY_MEMBER_PROPERTIES = "key_member_properties";
    private static final String KEY_MEMBER = "member";
    public static final String KEY_EDIT = "key_edit";
    private static final String DEBUG_TAG = MembersRoastersFragment.class.getSimpleName();
    /**
     * Created in onCreate and reused for every request. Only the query text and page number change
     * per request, plus the new-member ordering flag taken from the arguments.
     */
    MemberRosterQuery memberRoasterQuery = null;
    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.listMenu)
    ScrollListenerListView listMembers;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;
    @BindView(R.id.linAlphabets)
    LinearLayout linAlphabets;
    @BindView(R.id.txtSearchedAlphabet)
    AnyTextView txtSearchedAlphabet;
    @BindView(R.id.linSearchedAlphabet)
    LinearLayout linSearchedAlphabet;
    @BindView(R.id.imgResetSearch)
    ImageView imgResetSearch;
    /**
     * Letter labels in strip order, filled by loadAlphabets. Touch handling walks this list, so it
     * stays null until the letters have been loaded.
     */
    ArrayList<TextView> textViews;
    View view;
    private ArrayListAdapter<Member> adapterRosterMembers;
    private ArrayList<User> listData;
    private MemberProfileProperties memberRoasterProperties;
    private MemberManager memberManager;
    /**
     * Mirrors the rows received so far for the current search. Its size decides whether reaching
     * the bottom fetches another page.
     */
    ArrayList<Member> members = new ArrayList<>();
    /**
     * Number of the last page requested. getMemberRoasters pre-increments it, so resetting to 0
     * makes the next request page 1.
     */
    int pageNo = 0;
    private Runnable runnable;
    /**
     * Holds at most one pending search, because every scheduling call first removes whatever was
     * queued.
     */
    private Handler handlerCountDown = new Handler();
    ArrayList<String> arrayListAlphabets;
    /**
     * Letter currently picked on the strip, or "" when none is picked. When paging it takes
     * precedence over the edit text.
     */
    private String text = "";
    /**
     * True while resetAndSearch runs, so that clearing the edit text there does not make
     * afterTextChanged queue another search.
     */
    private boolean loadingFastScrolling = false;

    public MembersRoastersFragment() {
    }

    public static BaseFragment newInstance() {
        return new MembersRoastersFragment();
    }


    /**
     * Inflates one row per letter and tags both the row root and its label with the letter, so
     * either can start a touch. This fragment is registered as the touch listener on both. Labels
     * are kept in textViews for hit-testing, and the strip is expanded at the end. Any error is
     * logged and the strip is left as far as it got.
     */
    private void loadAlphabets(ArrayList<String> arrayListAlphabets) {
        try {
            if (Utilities.isValidList(arrayListAlphabets)) {
                textViews = new ArrayList<TextView>();

                for (String alphabet : arrayListAlphabets) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                    View v = inflater.inflate(R.layout.list_item_alphabets, null);
                    linAlphabets.addView(v);
                    LinearLayout linAlphabetsRoot = (LinearLayout) v.findViewById(R.id.linAlphabetsRoot);
                    TextView txtLblAlphabet = (TextView) v.findViewById(R.id.txtLblAlphabet);
                    txtLblAlphabet.setText(alphabet);
                    txtLblAlphabet.setTag(alphabet);
                    linAlphabetsRoot.setTag(alphabet);
                    textViews.add(txtLblAlphabet);
                    txtLblAlphabet.setFocusableInTouchMode(true);
                    txtLblAlphabet.setOnTouchListener(this);
                    linAlphabetsRoot.setOnTouchListener(this);
                }
                expand(linAlphabets);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Hit-tests with raw screen coordinates because every MOVE and UP is delivered to the view
     * where the gesture began. Checking each label's on-screen bounds finds the letter under the
     * finger as it drags along the strip. The first matching label wins. If the finger is outside
     * every label, text keeps the previous letter and nothing is restyled.
     */
    private void findAlphabet(MotionEvent event, ArrayList<TextView> textViews) {
        try {
            for (TextView textView : textViews) {
                if (isPointInsideView(event.getRawX(), event.getRawY(), textView)) {
                    hideKeyboard();
                    text = (String) textView.getTag();
                    Utilities.log(DEBUG_TAG, "Touch Event Linear:" + text);
                    resetOthers(textViews, textView);
                    break;
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Undoes a letter selection: it hides the letter badge, restores every label to the B1 style
     * and clears text. Nothing changes if the label list is not valid.
     */
    private void resetAllAlphabets(ArrayList<TextView> textViews) {
        try {
            if (Utilities.isValidList(textViews)) {
                if (linSearchedAlphabet != null) {
                    if (linSearchedAlphabet.getVisibility() == View.VISIBLE) {
                        linSearchedAlphabet.setVisibility(View.GONE);
                    }
                }
                for (TextView textView : textViews) {
                    themeManager.applyB1TextStyle(textView);
                }
                text = "";
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Highlights only textViewCheck (H2 and bold) and copies its letter into the badge, showing
     * the badge if it was hidden. Every other label gets the B1 style, so only one letter looks
     * selected at a time.
     */
    private void resetOthers(ArrayList<TextView> textViews, TextView textViewCheck) {
        try {
            if (Utilities.isValidList(textViews)) {

                for (TextView textView : textViews) {
                    if (textView == textViewCheck) {
                        if (linSearchedAlphabet.getVisibility() == View.GONE) {
                            linSearchedAlphabet.setVisibility(View.VISIBLE);
                        }
                        txtSearchedAlphabet.setText(textView.getText());
                        themeManager.applyH2TextStyle(textView);
                        themeManager.applyBoldStyle(textView);
                    } else {
                        themeManager.applyB1TextStyle(textView);
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * The bounds are exclusive on all sides. For a view at screen x=100 with width 40, x=100 and
     * x=140 are outside and 101 to 139 are inside, and y works the same way.
     */
    private boolean isPointInsideView(float x, float y, View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        // point is inside view bounds
        return ((x > viewX && x < (viewX + view.getWidth())) &&
                (y > viewY && y < (viewY + view.getHeight())));
    }

    /**
     * Builds the 26 letters A to Z in order and also keeps them in arrayListAlphabets.
     */
    private ArrayList<String> getAlphabetList() {
        arrayListAlphabets = new ArrayList<String>();
        arrayListAlphabets.add("A");
        arrayListAlphabets.add("B");
        arrayListAlphabets.add("C");
        arrayListAlphabets.add("D");
        arrayListAlphabets.add("E");
        arrayListAlphabets.add("F");
        arrayListAlphabets.add("G");
        arrayListAlphabets.add("H");
        arrayListAlphabets.add("I");
        arrayListAlphabets.add("J");
        arrayListAlphabets.add("K");
        arrayListAlphabets.add("L");
        arrayListAlphabets.add("M");
        arrayListAlphabets.add("N");
        arrayListAlphabets.add("O");
        arrayListAlphabets.add("P");
        arrayListAlphabets.add("Q");
        arrayListAlphabets.add("R");
        arrayListAlphabets.add("S");
        arrayListAlphabets.add("T");
        arrayListAlphabets.add("U");
        arrayListAlphabets.add("V");
        arrayListAlphabets.add("W");
        arrayListAlphabets.add("X");
        arrayListAlphabets.add("Y");
        arrayListAlphabets.add("Z");

        return arrayListAlphabets;
    }

    public ArrayList<User> getListData() {
        return listData;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MembersRoastersFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtPhone:
                String phone = ((Member) v.getTag()).getPhone();
                phone = phone.replaceAll("-", "");
                phone = phone.trim();
                dialPhone(phone);
                break;
            case R.id.txtFamilyMemberEmail:
                String email = ((Member) v.getTag()).getEmail();
                openEmailApp(email);
                break;
            case R.id.imgSearch:
                // Resetting to page 0 makes this search request page 1, which replaces the list
                // instead of appending.
                resetPageIndex();
                getMemberRoasters(edtSearch.getText().toString().trim());
                break;
            case R.id.profilePicture:
                loadRosterPicture((Member) v.getTag());
                break;
        }
    }

    public boolean isLoadingFastScrolling() {
        return loadingFastScrolling;
    }

    /**
     * Falls back to a fixed drawable URL when the settings hide pictures or the member has no
     * picture data. It relies on memberRoasterProperties having arrived; otherwise the exception
     * is logged and no image opens.
     */
    public void loadRosterPicture(Member member) {
        try {
            ImageInfo imageInfo = new ImageInfo();
            String url = (!memberRoasterProperties.isShowPicture() || member.getPicture() == null || member.getPicture().getImageInfo() == null) ? "drawable://2131231144" : member.getPicture().getImageInfo();
            imageInfo.setImageUrl(url);
            imageInfo.setTitle(member.getFullName());
            imageInfo.setImageDescription("");
            getMainActivity().showImageView(imageInfo, false);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists so that onViewCreated can set the ordering flag on the
        // query.
        memberRoasterQuery = new MemberRosterQuery();
        memberManager = new MemberManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_roaster, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued search so it cannot run against views after the fragment is destroyed.
        if (handlerCountDown != null) {
            handlerCountDown.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                Utilities.log(DEBUG_TAG, "Touch Event MOVE");
                findAlphabet(event, textViews);
                break;
            case MotionEvent.ACTION_UP:
                Utilities.log(DEBUG_TAG, "Touch Event UP");
                findAlphabet(event, textViews);
                resetPageIndex();
                resetEditText();
                startTimerForSearch(text, false);
                break;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A "KEY_FROM_GLANCE" argument switches the query to order by new members. It must be set
        // before the first request, which waits for the settings callback.
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_FROM_GLANCE")) {
                memberRoasterQuery.setOrderByNewMember(getArguments().getBoolean("KEY_FROM_GLANCE"));
            }
        }
        setEventListeners();
        // Asynchronous. The adapter stays null until the settings arrive, and the letters load
        // meanwhile.
        getMemberRoasterProperties(getMemberId());
        loadAlphabets(getAlphabetList());
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        // Uses the activity's title text when it has one, and "Roster" otherwise.
        customTopBar.setTitle(getMainActivity().getTitleText() != null ? getMainActivity().getTitleText() : "Roster");
        expand(customTopBar);
    }

    @Override
    protected void setEventListeners() {
        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a repeated tap that comes too soon after the last accepted one. The
                // timestamp is recorded only for accepted taps.
                if (clickedAgain()) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Member member = adapterRosterMembers.getItem(position);
                Bundle b = new Bundle();
                // The member and the roster settings travel to the profile screen as gson JSON
                // strings, together with flags that open it read-only and from the roster.
                b.putString("KEY_MEMBER", gson.toJson(member));
                b.putBoolean(KEY_EDIT, false);
                b.putBoolean("KEY_FROM_ROASTER", true);
                b.putInt("KEY_BILL_TO_MEMBER_ID", member.getBillToMemberId());
                b.putString(KEY_MEMBER_PROPERTIES, gson.toJson(memberRoasterProperties));
                ProfileAbstractFragment mProfileAbstractFragment = new ProfileAbstractFragment();
                mProfileAbstractFragment.setArguments(b);
                replaceFragment(mProfileAbstractFragment);
            }
        });
        listMembers.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {
                // Pages only when more than 20 rows are held, so a short result does not keep
                // requesting. A picked letter takes precedence over the typed text. For example,
                // with 25 rows and "M" picked, the next page for "M" is requested and appended.
                if (members != null && members.size() > 20) {
                    String searchText = text != null && !text.isEmpty() ? text : edtSearch.getText().toString();
                    getMemberRoasters(searchText);
                }
            }
        });
        imgSearch.setOnClickListener(this);
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        setEditDoneListener();
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {

                // Every edit resets the page and empties members. Empty text schedules a forced
                // reset that reloads the full list. Non-empty text clears any letter selection and
                // schedules a search for the text. Both paths are skipped while resetAndSearch is
                // running.
                try {
                    resetPageIndex();
                    if (members != null && !members.isEmpty()) {
                        members.clear();
                    }
                    if (s.toString() != null && s.toString().equalsIgnoreCase("") && !isLoadingFastScrolling()) {
                        startTimerForSearch(s.toString(), true);
                    } else if (s.toString().length() > 0 && !isLoadingFastScrolling()) {
                        resetAllAlphabets(textViews);
                        startTimerForSearch(s.toString(), false);
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
        imgResetSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clears the letter highlight only when a letter or some typed text is
                    // present. It cancels any queued search, then reloads the full list at once
                    // with the edit text cleared.
                    if (!edtSearch.getText().toString().isEmpty() || (text != null && !text.isEmpty())) {
                        resetAllAlphabets(textViews);
                    }
                    handlerCountDown.removeCallbacksAndMessages(null);
                    resetAndSearch(edtSearch.getText().toString().trim(), true);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
        themeManager.applyH2TextStyle(txtSearchedAlphabet);
        themeManager.applyBoldStyle(txtSearchedAlphabet);
        themeManager.applyCustomFontColor(txtSearchedAlphabet, "#ffffff");
    }

    private void setEditDoneListener() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches the trimmed text right away and drops any letter selection. Returning
                // false leaves the action to the default handling as well.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    resetPageIndex();
                    resetAllAlphabets(textViews);
                    resetAndSearch(edtSearch.getText().toString().trim(), false);
                }
                return false;
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the search underline and both icons with the theme's font background color.
        Drawable d = getDrawable(R.drawable.ic_under_line_field);
        linSearch.setBackground(themeManager.getColoredDrawable(d, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgResetSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * On page 1 the list is replaced, scrolled to the top and its scroll tracking reset. Later
     * pages are appended. An empty or null result clears the list only on page 1, so an empty
     * later page leaves the shown rows unchanged. For example, 30 rows on page 1 followed by 10 on
     * page 2 leaves 40 rows.
     */
    private void loadRoasterMembers(ArrayList<Member> members) {
        try {
            if (members == null || members.isEmpty()) {
                if (pageNo == 1) {
                    this.members.clear();
                    adapterRosterMembers.clearList();
                    adapterRosterMembers.notifyDataSetChanged();
                }
            } else {
                if (pageNo == 1) {
                    this.members.clear();
                    if (adapterRosterMembers != null) {
                        adapterRosterMembers.clearList();
                        adapterRosterMembers.notifyDataSetChanged();
                    }
                }
                this.members.addAll(members);
                adapterRosterMembers.addAll(members);
                if (pageNo == 1) {
                    listMembers.setSelection(0);
                    listMembers.resetScrolling();
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void getMemberRoasters(String query) {
        showLoader();
        // A null or empty query is sent as "".
        if (query != null && !query.isEmpty()) {
            this.memberRoasterQuery.setQuery(query);
        } else {
            this.memberRoasterQuery.setQuery("");
        }
        // Counts requests sent, not responses received. After resetPageIndex, pageNo goes 0→1, and
        // each bottom scroll then sends 2, 3 and so on.
        memberRoasterQuery.setPageNumber(++pageNo);
        memberManager.loadMemberRosterItems(memberRoasterQuery, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The loader is hidden on every response. An invalid response leaves the list
                // untouched.
                hideLoader();
                if (response.isValid()) {
                    ArrayList<Member> members = (ArrayList<Member>) response.getResponse();
                    loadRoasterMembers(members);
                }
            }
        });
    }

    /**
     * These settings gate the screen: only non-null settings create the adapter and start the
     * first page load. They are also reused by the row binder, the picture viewer and the profile
     * screen.
     */
    private void getMemberRoasterProperties(int memberId) {
        showLoader();
        memberManager.getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                    if (memberRoasterProperties != null) {
                        initViews();
                        getMemberRoasters("");
                    }
                }
            }
        });
    }

    private void initViews() {
        // The binder receives this fragment as its click listener, so phone, email and picture
        // taps reach onClick.
        adapterRosterMembers = new ArrayListAdapter<>(getActivity(), new ArrayList<Member>(), new MyProfileFamilyBinder(getActivity(), this, false, memberRoasterProperties));
        listMembers.setAdapter(adapterRosterMembers);
    }


    private void setList(ArrayList<User> listData) {
        this.listData = listData;
    }

    public void setLoadingFastScrolling(boolean loadingFastScrolling) {
        this.loadingFastScrolling = loadingFastScrolling;
    }


    public void setListData(ArrayList<User> listData) {
        this.listData = listData;
    }

    /**
     * Each call cancels the queued search before posting its own, so only the last call within two
     * seconds runs. When it runs, the letter badge is hidden before the search starts.
     */
    public void startTimerForSearch(final String text, final boolean forceReset) {
        try {
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            runnable = new Runnable() {
                public void run() {
                    linSearchedAlphabet.setVisibility(View.GONE);
                    resetAndSearch(text, forceReset);
                }
            };
            // Search only after typing pauses for two seconds
            handlerCountDown.postDelayed(runnable, 2000);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Clears members and refreshes the adapter before requesting. A forced reset empties the edit
     * text (the flag stops the watcher from queuing again), resets the page and asks for the full
     * list. Otherwise it sends the lowercased text, and the caller must have reset the page
     * already. The flag is cleared as soon as the request is sent, not when it returns.
     */
    private void resetAndSearch(String text, boolean forceReset) {
        try {
            setLoadingFastScrolling(true);
            if (members != null && !members.isEmpty()) {
                members.clear();
            }
            adapterRosterMembers.notifyDataSetChanged();
            if (forceReset) {
                edtSearch.setText("");
                resetPageIndex();
                getMemberRoasters("");
            } else {
                getMemberRoasters(text.toLowerCase());
            }
            setLoadingFastScrolling(false);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * A zero page counter makes the next request page 1, which tells loadRoasterMembers to replace
     * the list.
     */
    private void resetPageIndex() {
        pageNo = 0;
    }

    private void resetEditText() {
        try {
            edtSearch.setText("");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
