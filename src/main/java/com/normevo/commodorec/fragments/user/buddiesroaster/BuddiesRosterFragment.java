/*
 * Shows the user's buddies as a paged, searchable list where members can be ticked into a
 * horizontal strip of selected participants and passed on to group creation. On view creation it
 * reads the module and type arguments, wires listeners, then requests the roster display settings;
 * only when those arrive does it build the adapters, create the presenter and load page one.
 * Paging hangs on pageNo: each load increments it before sending, resetPageIndex sets it back to 0
 * so the next load is page 1, and a page-1 response replaces the list instead of appending. Typing
 * in the search field is debounced through a Handler, while clearing the field reloads at once.
 * The fragment and MembersAdapter share the participants list object handed over in initViews, so
 * changes made through either show in both.
 */
package com.normevo.commodorec.fragments.user.buddiesroaster;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnDetectScrollListener;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.buddy.BuddyGroup;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.MemberRosterQuery;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.commodorec.model.Alphabets;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.User;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.BuddiesMemberBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment show the list of contacts of the user.
 */
@Instrumented
public class BuddiesRosterFragment extends BaseFragment implements View.OnClickListener, BuddiesRosterVOps {

    /**
     * Created in initPresenters, which runs only from initViews after the settings response, so it
     * is null until then.
     */
    BuddiesRosterPOps presenter;
    @BindView(R.id.txtLblContactInformation)
    AnyTextView txtLblContactInformation;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;

    public static final String KEY_MEMBER_PROPERTIES = "key_member_properties";
    public static final String KEY_EDIT = "key_edit";

    @BindView(R.id.linScrollhorizontal)
    HorizontalScrollView linScrollhorizontal;
    @BindView(R.id.innerLinearRoot)
    LinearLayout innerLinearRoot;
    @BindView(R.id.linTags)
    LinearLayout linTags;

    View view;
    @BindView(R.id.listMembers)
    ScrollListenerListView listMembers;
    @BindView(R.id.viewScroll2)
    ImageView viewScroll2;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.listSearch)
    ScrollListenerListView listSearch;
    private ArrayListAdapter<Alphabets> adapter;
    /**
     * Created in initViews with an empty list and filled by loadRoasterMembers; holds the same
     * rows as members once both exist.
     */
    private ArrayListAdapter<MemberBuddy> adapterRosterMembers;
    private Runnable runnable;
    /**
     * Created in onCreate; holds at most one pending search because startWaitTime removes every
     * callback before posting, and onDestroyView clears it.
     */
    private Handler handlerCountDown;
    /**
     * Debounce delay in milliseconds: a search runs only after 1000 ms pass with no further edit.
     */
    private static final long WAIT_TIME_MEMBER_RULE = 1000;
    MemberRosterQuery memberRoasterQuery = null;
    /**
     * All roster members loaded across pages; manageBuddiesGroups searches it to find the row to
     * untick.
     */
    ArrayList<MemberBuddy> members = new ArrayList<>();

    /**
     * Members ticked by the user, in tick order; MembersAdapter is built on this same list object.
     */
    private ArrayList<MemberBuddy> participants = new ArrayList<MemberBuddy>();

    private int module;
    private int typeId;

    @BindView(R.id.btnCreateGroup)
    AnyButtonView btnCreateGroup;
    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @BindView(R.id.linHorizontal)
    LinearLayout linHorizontal;
    @BindView(R.id.btnAddFriends)
    AnyButtonView btnAddFriends;


    private MembersAdapter membersAdapter;

    /**
     * Adapter for the horizontal strip of selected participants, each item showing a name, picture
     * and delete icon.
     */
    public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public ImageView imgDelete;
            public ImageView imgViewBuddies;

            public MyViewHolder(View view) {
                super(view);
                txtName = (TextView) view.findViewById(R.id.txtName);
                imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
                imgViewBuddies = (ImageView) view.findViewById(R.id.imgViewBuddies);
            }
        }


        /**
         * Shadows the fragment's field; the delete handler removes from this reference while
         * binding reads getParticipants(), which are the same object when built from initViews.
         */
        private List<MemberBuddy> participants;

        public MembersAdapter(List<MemberBuddy> participants) {
            this.participants = participants;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_buddy_member, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Reads through the fragment's getter, so the strip's content always follows the
            // fragment's current list.
            final Member participant = getParticipants().get(position);
            holder.txtName.setText(participant.getFullName());
            // The picture is set only when both the image and its info exist; otherwise the
            // ImageView is left as it was.
            if (participant.getPictureImage() != null && participant.getPictureImage().getImageInfo() != null) {
                Utilities.displayImage(getActivity(), participant.getPictureImage().getImageInfo(), holder.imgViewBuddies);
            }
            // The member is stored on the view so the click handler removes the exact object
            // shown, not whatever now sits at the bound position.
            holder.imgDelete.setTag(participant);
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticks the matching roster row before removing the member from the strip,
                    // and checkSize then hides the strip if this was the last one.
                    manageBuddiesGroups((MemberBuddy) v.getTag());
                    participants.remove(v.getTag());
                    notifyDataSetChanged();
                    checkSize();

                }
            });
        }

        @Override
        public int getItemCount() {
            return participants.size();
        }
    }

    /**
     * Shows linHorizontal while at least one participant is selected and sets it GONE when none
     * are, changing visibility only when it differs.
     */
    private void checkSize() {
        if (!getParticipants().isEmpty()) {
            if (linHorizontal.getVisibility() == View.VISIBLE) {

            } else {
                linHorizontal.setVisibility(View.VISIBLE);

            }
        } else {
            if (linHorizontal.getVisibility() == View.GONE) {

            } else {
                linHorizontal.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void getArgumentsData() {
        try {
            setModule(getArguments().getInt("key_moduleId"));
            typeId = getArguments().getInt("key_moduleType");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerCountDown = new Handler();
        memberRoasterQuery = new MemberRosterQuery();
        memberManager = new MemberManager(getActivity());

    }

    /**
     * The bundle keys must match the ones read back in getArgumentsData.
     */
    public static BaseFragment newInstance(int module, int typeId) {
        BaseFragment fragment = new BuddiesRosterFragment();
        Bundle args = new Bundle();
        args.putInt("key_moduleId", module);
        args.putInt("key_moduleType", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_member_roaster_buddies, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentsData();
        setEventListeners();
        getMemberRoasterProperties(getMemberId());
    }

    private MemberProfileProperties memberRoasterProperties;
    private MemberManager memberManager;

    /**
     * If the response is invalid or carries no properties, no adapters are built and no roster is
     * loaded.
     */
    private void getMemberRoasterProperties(int memberId) {
        showLoader();
        // start loading member roaster properties.
        memberManager.getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                    if (memberRoasterProperties != null) {
                        initViews();
                        // First load with an empty query; pageNo goes from 0 to 1, so the response
                        // replaces the list.
                        getMemberRoasters("");
                    }
                }

            }
        });
    }


    /**
     * Last page requested, 0 meaning nothing requested since the last reset. Example: after a
     * reset the first load sends page 1 and a bottom-scroll then sends page 2.
     */
    int pageNo = 0;

    //call service to load list items.
    private void getMemberRoasters(String query) {
        // start loading member roaster list.
        showLoader();
        // Null and empty queries both send an empty string, which loads the unfiltered roster.
        if (query != null && !query.isEmpty()) {
            memberRoasterQuery.setQuery(query);
        } else {
            memberRoasterQuery.setQuery("");
        }
        // Incremented before the request so the response handler sees the page it belongs to, e.g.
        // 0 becomes 1 and the list is replaced.
        memberRoasterQuery.setPageNumber(++pageNo);
        memberManager.loadMemberRosterItemsBuddies(memberRoasterQuery, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The response is cast directly to a list of MemberBuddy; nothing checks its
                    // type.
                    ArrayList<MemberBuddy> roasterList = (ArrayList<MemberBuddy>) response.getResponse();
                    loadRoasterMembers(roasterList);

                }

            }
        });
    }

    private void loadRoasterMembers(ArrayList<MemberBuddy> roasterList) {
        // Page 1 clears both the backing list and the adapter before adding, so a search with no
        // hits shows an empty list; an empty later page leaves the list unchanged.
        if (pageNo == 1) {
            members.clear();
            if (adapterRosterMembers != null) {
                adapterRosterMembers.clearList();
                adapterRosterMembers.notifyDataSetChanged();
            }
        }
        if (roasterList != null && !roasterList.isEmpty()) {
            members.addAll(roasterList);
            // adapterRosterMembers is created in initViews; a search can return before that, so it
            // may still be null here.
            if (adapterRosterMembers != null) {
                adapterRosterMembers.addAll(roasterList);
            }
        }
    }


    /**
     * Runs only from the settings callback, so the binder always receives non-null
     * memberRoasterProperties. The fragment is handed to the row binder, and onClick's row cases
     * read their member from the clicked view's tag.
     */
    private void initViews() {
        listSearch.setAdapter(adapter);
        adapterRosterMembers = new ArrayListAdapter<>(getActivity(), new ArrayList<MemberBuddy>(), new BuddiesMemberBinder(getActivity(), this, memberRoasterProperties));
        listMembers.setAdapter(adapterRosterMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerMembers.setLayoutManager(layoutManager);
        // Passes the fragment's own list, so ticks added in onClick are the items the strip
        // displays.
        membersAdapter = new MembersAdapter(getParticipants());
        recyclerMembers.setAdapter(membersAdapter);
        recyclerMembers.setHasFixedSize(true);
        // The presenter comes last, after both adapters exist, because its callbacks refresh
        // adapterRosterMembers.
        initPresenters();
    }


    private static final int SHOW_CHECK_BOX = 1;

    /**
     * Scans getListData for the first user whose name starts with the letter label, ignoring case,
     * and scrolls the member list to that index. Example: label "b" over names "Anna", "bob" stops
     * with i = 1. An empty name or a null list throws, and the exception is logged with no scroll.
     */
    private void handleSearch(String label) {
        try {
            int i = 0;
            boolean foundResult = false;
            for (User item : getListData()) {
                String name = item.getName().substring(0, 1);
                if (name.equalsIgnoreCase(label)) {
                    foundResult = true;
                    break;
                }
                i++;
            }
            if (foundResult) {
                listMembers.smoothScrollToPosition(i);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                if (validateSearch()) {
                    //searching members.
                    resetPageIndex();
                    getMemberRoasters(edtSearch.getText().toString().trim());
                }
                break;
            case R.id.btnAdd:
                try {
                    MemberBuddy member = (MemberBuddy) v.getTag();
                    // The tag carries the row's member; a missing tag or a null presenter throws
                    // here and is only logged.
                    presenter.manageBuddy(member, getModule(), typeId);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;

            case R.id.btnCreateGroup:
                if (getParticipants() != null && !getParticipants().isEmpty()) {
                    for (MemberBuddy member : getParticipants()) {
                        // Each participant's participantId is set from its memberId before
                        // serialising, as the group object expects participants in that form.
                        member.setParticipantId(member.getMemberId());
                    }

                    Bundle args = new Bundle();
                    BuddyGroup buddyGroup = new BuddyGroup();
                    buddyGroup.setParticipants(getParticipants());
                    // The group travels as a JSON string under "buddy_group", serialised with the
                    // inherited gson instance.
                    args.putString("buddy_group", gson.toJson(buddyGroup));
                    BaseFragment fragment = CreateBuddyGroupFragment.newInstance(null);
                    // setArguments replaces any arguments bundle newInstance attached, so only
                    // "buddy_group" reaches the new fragment.
                    fragment.setArguments(args);
                    replaceFragment(fragment);

                } else {
                    showInfoDialog("Please select Members");

                }
                break;
            case R.id.checkBox:
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    // A tick appends the member to the end of the strip and scrolls there; the
                    // roster is refreshed so the row shows its checked flag.
                    MemberBuddy obj = (MemberBuddy) checkBox.getTag();
                    obj.setChecked(true);
                    getParticipants().add(obj);
                    membersAdapter.notifyItemInserted(getParticipants().size() - 1);
                    recyclerMembers.smoothScrollToPosition(getParticipants().size() - 1);
                    adapterRosterMembers.notifyDataSetChanged();
                } else {
                    MemberBuddy obj = (MemberBuddy) checkBox.getTag();
                    obj.setChecked(false);
                    // The index is read before removal because notifyItemRemoved needs the old
                    // position; remove drops the first equal element.
                    int index = getParticipants().indexOf(checkBox.getTag());
                    getParticipants().remove(checkBox.getTag());
                    membersAdapter.notifyItemRemoved(index);
                }
                // Both branches end by syncing the strip's visibility with the new list size.
                checkSize();
                break;
            case R.id.txtPhone:
                Member member = (Member) v.getTag();
                // Dashes are stripped before dialing, so "555-123-4567" becomes "5551234567".
                dialPhone(member.getPhone().replaceAll("-", "").trim());
                break;
            case R.id.txtFamilyMemberEmail:
                member = (Member) v.getTag();
                openEmailApp(member.getEmail());
                break;
            case R.id.profilePicture:
                member = (Member) v.getTag();
                loadRosterPicture(member);
                break;
        }
    }

    /**
     * Uses the member's own picture only when the settings allow pictures and one exists,
     * otherwise a fixed drawable URI; the title is the online name and the description is left
     * empty.
     */
    public void loadRosterPicture(final Member member) {

        ImageInfo info = new ImageInfo();
        if (memberRoasterProperties.isShowPicture() && member.getPictureImage() != null) {
            info.setImageUrl(member.getPictureImage().getImageInfo());
        } else {
            info.setImageUrl("drawable://2131231144");
        }
        info.setTitle(member.getOnlineName());
        info.setImageDescription("");
        getMainActivity().showImageView(info, false);
    }
    /**
     * Matches by memberId with equals, unticks the first loaded roster member with that ID and
     * refreshes the list; members not yet loaded are not found and nothing changes.
     */
    private void manageBuddiesGroups(MemberBuddy member) {
        for (MemberBuddy obj: members) {
            if (obj.getMemberId().equals(member.getMemberId())) {
                obj.setChecked(false);
                adapterRosterMembers.notifyDataSetChanged();
                break;
            }
        }
    }


    private boolean validateSearch() {
        return true;
    }

    /**
     * Pending debounced searches are dropped here so none runs after the view and its search field
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearHandler();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Passing null removes every pending callback and message on this handler.
     */
    private void clearHandler() {
        try {
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }


    @Override
    public void search() {
        try {
            startWaitTime();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void resetPageIndex() {
        pageNo = 0;
    }


    @Override
    protected void applyFragmentTheme() {
        Drawable drawable2 = getDrawable(R.drawable.ic_under_line_field);
        linSearch.setBackground(themeManager.getColoredDrawable(drawable2, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Member Roster");
        customTopBar.hideRightIcons();
    }

    /**
     * Source list for handleSearch's letter jump; roster loads do not fill it.
     */
    public ArrayList<User> getListData() {
        return listData;
    }

    private void setList(ArrayList<User> listData) {
        this.listData = listData;
    }

    public void setListData(ArrayList<User> listData) {
        this.listData = listData;
    }

    private ArrayList<User> listData;

    private boolean rosterConnection;

    @Override
    protected void setEventListeners() {
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                Alphabets obj = BuddiesRosterFragment.this.adapter.getItem(position);
                handleSearch(obj.getLabel());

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

            // pageNo is not reset here, so this loads the next page with the current text and
            // appends it.
            @Override
            public void onBottomScrollReached() {
                getMemberRoasters(edtSearch.getText().toString().trim());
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
            public void afterTextChanged(Editable editable) {
                try {
                    // Clearing the field cancels any pending search, resets paging and reloads the
                    // full roster at once; any other edit restarts the 1-second timer.
                    if (editable.toString() != null && editable.toString().equalsIgnoreCase("")) {
                        clearHandler();
                        pageNo = 0;
                        if (members != null && !members.isEmpty()) {
                            members.clear();
                        }
                        getMemberRoasters("");
                    } else {
                        startWaitTime();
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });

        btnAddFriends.setOnClickListener(this);
        btnCreateGroup.setOnClickListener(this);
    }

    /**
     * Each call replaces the pending runnable, so only the last edit inside the window triggers a
     * load. Example: typing "j" at 0 ms and "o" at 300 ms gives a single request for "jo" at 1300
     * ms.
     */
    public void startWaitTime() {
        try {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        resetPageIndex();
                        // The field text is read when the timer fires, not when the search was
                        // scheduled, so it includes every edit made before firing.
                        getMemberRoasters(getText(edtSearch));
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            };
            handlerCountDown.removeCallbacksAndMessages(null);
            handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);
        } catch (Exception ex) {
            try {
                Utilities.log(ex);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }

    /**
     * Enter or Done only hides the keyboard; returning false lets the default editor handling
     * continue, and searching is left to the text watcher.
     */
    private void setEditDoneListener() {

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initPresenters() {
        try {

            presenter = new BuddiesRosterPOpsImpl(getMainActivity(), this);
            if (getModule() == 0) {
                presenter.getBuddyTags();
            } else {
                hideTags();
            }
        } catch (Exception ex) {
            Utilities.log(ex);

        }
    }

    @Override
    public void hideTags() {
        try {
            linTags.setVisibility(View.GONE);
            linScrollhorizontal.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showTags(ArrayList<BuddyTags> response) {
        try {
            if (response != null && !response.isEmpty()) {
                for (BuddyTags buddyTag : response) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View myView = inflater.inflate(R.layout.list_item_text_view, null);

                    // Add the inflated tag view to the main parent layout
                    innerLinearRoot.addView(myView);
                    final AnyTextView txtInfo = (AnyTextView) myView.findViewById(R.id.txtInfo);
                    txtInfo.setTag(buddyTag);
                    txtInfo.setText(buddyTag.getName());
                    setButtonSelection(txtInfo, buddyTag);
                    txtInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BuddyTags check = (BuddyTags) v.getTag();
                                check.setActive(!check.isActive());
                                setButtonSelection((AnyTextView) v, check);
                            } catch (Exception ex) {
                                Utilities.log(ex);
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Redraws the roster rows so each reflects its member's current state after the presenter acts
     * on it.
     */
    @Override
    public void updateBuddy(MemberBuddy memberBuddy) {
        try {
            participants.indexOf(participants);
            adapterRosterMembers.notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Active chips get the accent fill and primary font colour; inactive ones get the cornered
     * outline drawable and the background font colour.
     */
    public void setButtonSelection(AnyTextView btnTags, BuddyTags mtag) {
        try {
            if (mtag.isActive()) {
                themeManager.setShapeBackgroundColor(btnTags.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(btnTags.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(btnTags);
            } else {
                setBackgroundDrawable(btnTags, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(btnTags.getBackground(), "#00000000");
                themeManager.setShapeBackgroundColorEditText(btnTags.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyBackgroundFontColor(btnTags);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public boolean isRosterConnection() {
        return rosterConnection;
    }

    public void setRosterConnection(boolean rosterConnection) {
        this.rosterConnection = rosterConnection;
    }

    private static final String KEY_MEMBER = "member";

    /**
     * Returns the live list MembersAdapter also reads, not a copy.
     */
    public ArrayList<MemberBuddy> getParticipants() {
        return participants;
    }

    /**
     * Replaces only the fragment's field; MembersAdapter still holds the list it received in
     * initViews.
     */
    public void setParticipants(ArrayList<MemberBuddy> participants) {
        this.participants = participants;
    }
}
