/*
 * Hosts the tee-time player picker: a top row of tabs for buddies, members and guests plus Done,
 * one search field, and a container whose child panels are switched by tab. The full constructor
 * stores the reservation settings before inflating, because bindViews and initViews read them to
 * build the panels and decide which tabs show. Tab taps go through a one-second click lock,
 * restyle the tabs and show one panel through showSelectedMenu, and typing is routed to whichever
 * search panel is visible. Child panels call back through the MSearchVOps methods to mark, invite
 * or release players, while loaders, messages and the keyboard are passed on to the TeeTimeVOps.
 * setTheme has to run before a tab is selected, since tab styling reads the theme it stores.
 */
package com.normevo.commodorec.customviews.teetimemembersearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.teetimemembersearch.externalguestview.ExternalGuestView;
import com.normevo.commodorec.customviews.teetimemembersearch.searchbuddy.BuddySearchView;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.TeeTimeVOps;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberSearchTeeTimeView extends LinearLayout implements MSearchVOps, View.OnTouchListener {
    /**
     * Key of the tab last chosen in showSelectedMenu, holding one of the MENU_TYPE_ values;
     * showSearchBar(int) compares against it.
     */
    private int selectedMenu = 0;

    /**
     * GUEST is the type handed to the guest search panel in initViews.
     */
    private static final int MEMBER = 0;
    private static final int BUDDY = 1;
    private static final int GUEST = 3;

    /**
     * Last member list handed in through setSearchedMembers or markSelected; the field is replaced
     * by the given list.
     */
    protected ArrayList<MemberBuddy> members = new ArrayList<MemberBuddy>();
    protected ArrayList<MemberBuddy> buddies = new ArrayList<MemberBuddy>();
    protected ArrayList<MemberBuddy> guests = new ArrayList<MemberBuddy>();
    /**
     * Players already on the tee time, taken from the MemberSearchHolder when one with a player
     * list is set.
     */
    protected ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<PlayerTeeTime>();
    /**
     * Codes compared with getMakeEmptyRowsTBDorAdditionalGuestOnline when deciding whether the
     * guests tab shows; the values 2 and 3 send that decision to the guest-types check.
     */
    protected int makeEmptyRowsAdditionalGuest = 1;
    protected int makeEmptyRowsTBD = 2;
    protected int makeEmptyRowsEmpty = 3;

    private Drawable drawableSearch;

    /**
     * Three instances of one panel class, told apart by the type passed in: 0 for buddies, 1 for
     * members and GUEST for guests.
     */
    private BuddySearchView buddySearchView, memberSearchView, guestSearchView;
    private ExternalGuestView externalGuestView;
    LinearLayout container;

    /**
     * theme is passed to the child panels at construction; teeTimetheme, set only by setTheme,
     * colors the tabs and the search icon in this view.
     */
    private TeeSheetNewTheme theme;
    private TeeSheetNewTheme teeTimetheme;

    private Context appContext;

    LinearLayout linRoot;
    LinearLayout linTopMenu;
    public MemberSearchHolder memberSearchHolder;
    TextView txtDone, txtBuddy, txtMembers, txtAddGuests;
    EditText edtSearch;
    /**
     * Host screen operations; loaders, messages, the keyboard and the members-loaded flag are all
     * delegated to it.
     */
    private TeeTimeVOps reservationVOps;
    private TeeTimeProperties teeTimeProperties;


    private int memberId;
    /**
     * Guest being edited in the external guest panel; showSelectedMenu clears it for every tab but
     * MENU_TYPE_GUEST.
     */
    private MemberBuddy editableMemberBuddy;


    /**
     * Tab keys, which double as child indexes in container: initViews adds the buddy, member,
     * guest list and external guest panels in that order, so key 2 shows the guest search list and
     * key 3 the external guest form.
     */
    private final int MENU_TYPE_BUDDY = 0;
    private final int MENU_TYPE_MEMBER = 1;
    private final int MENU_TYPE_GUEST = 3;
    private final int MENU_TYPE_GUEST_MEMBER = 2;

    /**
     * Created in initPresenters, which setTheme calls.
     */
    private MSearchRootPImpl presenter;

    /**
     * Tab key to tab view; keys 2 and 3 both map to txtAddGuests, since the guest list and the
     * external guest form share one tab.
     */
    HashMap<Integer, TextView> menus = new HashMap<>();

    /**
     * Stores every argument before initMemberSearch, because bindViews and initViews read the
     * callback, properties, theme, reservation, hideGuestView and group data while building the
     * panels and tabs.
     */
    public MemberSearchTeeTimeView(Context context, final OnReceivedCallBack callback, TeeTimeVOps reservationVOps, int memberId,TeeTimeProperties teeTimeProperties, TeeSheetNewTheme theme, int type, ReservationTeeTimeMemberSearchMultiReservation timeMemberSearchMultiReservation, boolean hideGuestView, boolean groupBlockSlot, ArrayList<ArrayList<Integer>> groupMultiIds) {
        super(context);
        setAppContext(context);
        this.callback = callback;
        this.memberId = memberId;
        this.teeTimeProperties = teeTimeProperties;
        this.theme = theme;
        this.type = type;
        setReservationVOps(reservationVOps);
        this.reservation = timeMemberSearchMultiReservation;
        this.hideGuestView = hideGuestView;
        this.groupBlockSlot = groupBlockSlot;
        this.groupIds = groupMultiIds;
        initMemberSearch(context);
    }

    /**
     * Layout-inflation constructor: none of the reservation fields are set, so panels are built
     * with null properties and default flags.
     */
    public MemberSearchTeeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null)
            initAttrs(context, attrs);
    }

    public MemberSearchTeeTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null)
            initAttrs(context, attrs);
    }

    private void initMemberSearch(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true puts the layout inside this view and returns this view,
        // so the touch listener below is set on the search view itself.
        View view = inflater.inflate(R.layout.layout_member_search_root, this, true);
        view.setOnTouchListener(this);
        // bindViews must run first: it fills the view fields and menus that initViews and the tab
        // listeners rely on.
        bindViews();
        initViews();
    }


    /**
     * Builds the panels in a fixed order because showSelectedMenu indexes container by tab key;
     * with hideGuestView set only the buddy and member panels are added and the guests tab is
     * hidden. An exception is logged, keeping whatever panels were already added.
     */
    private void initViews() {
        try {

            buddySearchView = new BuddySearchView(appContext, getReservationVOps(), this, memberId, MENU_TYPE_BUDDY, theme,teeTimeProperties,callback,reservation,groupBlockSlot,groupIds);
            container.addView(buddySearchView);

            memberSearchView = new BuddySearchView(appContext, getReservationVOps(), this, memberId, MENU_TYPE_MEMBER, theme,teeTimeProperties,callback,reservation,groupBlockSlot,groupIds);
            container.addView(memberSearchView);

            if (!hideGuestView) {
                txtAddGuests.setVisibility(VISIBLE);
                if (!hideGuestView) {
                    // First pass: with guests not mandatory and an empty-row code other than 2 or
                    // 3 the tab shows; otherwise it shows only when guest types exist. Example:
                    // mandatory with no guest types gives GONE here.
                    if (!teeTimeProperties.isMemberOrGuestMandatoryForReservation() && teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsTBD && teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsEmpty)
                        txtAddGuests.setVisibility(VISIBLE);
                    else {
                        if (Utilities.isObjectNullOrEmpty(teeTimeProperties.getGuestTypes()))
                            txtAddGuests.setVisibility(GONE);
                        else txtAddGuests.setVisibility(VISIBLE);
                    }
                }

                // Second pass overrides the first: when guests are not mandatory the tab always
                // shows; when mandatory, a preference list containing 2 shows it, one with 3 but
                // not 2 hides it, and a list with neither, or no list, keeps the first pass's
                // result. Example: mandatory, no guest types, preference [2] ends VISIBLE.
                if (teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                    ArrayList<Integer> addGuestPref = teeTimeProperties.getAddGuestPreference();
                    if (addGuestPref != null) {
                        boolean hasWalkins = addGuestPref.contains(2);
                        boolean hasReservtion = addGuestPref.contains(3);

                        if (hasWalkins && hasReservtion)
                            txtAddGuests.setVisibility(VISIBLE);
                        else if (hasWalkins) {
                            txtAddGuests.setVisibility(VISIBLE);
                        } else if (hasReservtion) {
                            txtAddGuests.setVisibility(GONE);
                        }
                    }

                }else {
                    txtAddGuests.setVisibility(VISIBLE);
                }



                // Added third so tab key 2 shows it; the external guest form follows as child 3
                // for key 3.
                guestSearchView = new BuddySearchView(appContext, getReservationVOps(), this, memberId, GUEST, theme,teeTimeProperties,callback,reservation,groupBlockSlot,groupIds);
                container.addView(guestSearchView);

                externalGuestView = new ExternalGuestView(appContext, getReservationVOps(), this, memberId, -1, theme,teeTimeProperties,callback,reservation);
                container.addView(externalGuestView);
            }else{
                txtAddGuests.setVisibility(GONE);
            }

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Tints the search icon with the tee sheet top bar color and sets it as the end-side drawable
     * of the search field; it reads teeTimetheme, so setTheme calls it after storing that theme.
     */
    private void applyTheme() {
        try {
            drawableSearch = Utilities.getDrawableForViews(appContext,R.drawable.ic_search_white_24dp);
            BaseApplication.themeManager.getColoredDrawable(drawableSearch,teeTimetheme.getTeeSheetTopBarColor());
            edtSearch.setCompoundDrawablesWithIntrinsicBounds( null, null, drawableSearch, null);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Each tab listener checks and clears enableClick and starts the one-second timer before
     * acting, so a second tap within a second is ignored. The Done listener has no such lock.
     */
    private void setEventListeners() {
        try {
            // The buddy hint is the starting hint; setSearchBarHintText also clears any typed
            // text.
            setSearchBarHintText("Tap here to search Buddy list");
            txtBuddy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if(enableClick) {
                            enableClick = false;
                            waitForEnabled();
                            // The tab is switched before the hint is set, so the clear inside
                            // setSearchBarHintText fires the text watcher while the buddy panel is
                            // already visible and lands in searchBuddy.
                            showSelectedMenu(MENU_TYPE_BUDDY);
                            setSearchBarHintText("Tap here to search Buddy list");
                            buddySearchView.reloadBuddies();
                            buddySearchView.showMembersSearched();
                            if (externalGuestView != null)
                                externalGuestView.resetEditPlayer();
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });
            txtAddGuests.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if(enableClick) {
                            enableClick = false;
                            waitForEnabled();
                            if(externalGuestView!=null)
                                externalGuestView.resetEditPlayer();
                            // showGuestSearchMenu calls performClick on this same tab; since
                            // enableClick is already false, that nested click does nothing, which
                            // stops the chain after one level.
                            showGuestSearchMenu();
                            guestSearchView.showMembersSearched();
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });

            txtMembers.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if(enableClick) {
                            enableClick = false;
                            waitForEnabled();
                            showSelectedMenu(MENU_TYPE_MEMBER);
                            setSearchBarHintText("Tap here to search Members list");
                            memberSearchView.showMembersSearched();
                            // Besides any empty-text search fired by the hint change above, the
                            // members panel is searched again with null.
                            memberSearchView.searchMember(null);
                            if(externalGuestView!=null)
                                externalGuestView.resetEditPlayer();
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });

            txtDone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the search field and the code 5 to the owner's callback.
                    callback.onReceived(edtSearch, 5);
                    if(externalGuestView!=null)
                        externalGuestView.resetEditPlayer();
                }
            });

            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // While the buddy panel is visible, every text change searches buddies,
                        // including a change to empty text.
                        if (buddySearchView.getVisibility() == View.VISIBLE) {
                            buddySearchView.searchBuddy(s.toString());
                        } else {
                            // For the member and guest lists a search runs when the text is
                            // non-empty, or once when it turns empty right after being non-empty,
                            // so clearing the field reloads the list a single time. Example:
                            // typing a searches and sets allowSearch, deleting it searches with
                            // empty text and clears the flag, a further empty change does nothing.
                            if (allowSearch || s.toString().length() > 0) {

                                // guestSearchView is null when guests are hidden, and the members
                                // panel takes the search then.
                                if (guestSearchView != null && guestSearchView.getVisibility() == View.VISIBLE)
                                    guestSearchView.searchMember(s.toString());
                                else
                                    memberSearchView.searchMember(s.toString());

                                if (s.toString().length() == 0)
                                    allowSearch = false;
                            }
                            allowSearch = s.toString().length() > 0;
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }

    /**
     * Looks up the layout views, fills menus and installs the listeners; it runs before initViews,
     * which sets the guests tab visibility again.
     */
    private void bindViews() {
        linRoot = (LinearLayout) findViewById(R.id.linRoot);
        container = (LinearLayout) findViewById(R.id.container);
        linTopMenu = (LinearLayout) findViewById(R.id.linTopMenu);

        txtDone = (TextView) findViewById(R.id.txtDone);
        txtBuddy = (TextView) findViewById(R.id.txtBuddy);
        txtMembers = (TextView) findViewById(R.id.txtMembers);
        txtAddGuests = (TextView) findViewById(R.id.txtAddGuests);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        menus.put(MENU_TYPE_BUDDY, txtBuddy);
        menus.put(MENU_TYPE_MEMBER, txtMembers);
        menus.put(MENU_TYPE_GUEST_MEMBER, txtAddGuests);
        menus.put(MENU_TYPE_GUEST, txtAddGuests);

        // Same touch handler as the root, so taps on the tab area also hide the keyboard.
        linRoot.setOnTouchListener(this);

        setEventListeners();
       
        // A view inflated from a layout has no tee time properties: its guest tab keeps the
        // layout's visibility, and its buddy tab is hidden.
        if(!hideGuestView && teeTimeProperties != null) {

            if (!teeTimeProperties.isMemberOrGuestMandatoryForReservation() && teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsTBD && teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsEmpty)
                txtAddGuests.setVisibility(VISIBLE);
            else {
                if (teeTimeProperties.getGuestTypes() == null)
                    txtAddGuests.setVisibility(GONE);
                else txtAddGuests.setVisibility(VISIBLE);
            }
        }

        // The buddy tab shows only when properties exist and allow the buddy list.
        if(teeTimeProperties != null && teeTimeProperties.isShowBuddyList())
            txtBuddy.setVisibility(VISIBLE);
        else
            txtBuddy.setVisibility(GONE);
    }


    /**
     * Selects key 2, then clicks the guests tab; when called with the lock open, that click runs
     * the tab listener, which closes the lock and calls this method once more. The hint is set
     * with setHint directly, so typed text is kept.
     */
    @Override
    public void showGuestSearchMenu() {
        try {
            showSelectedMenu(MENU_TYPE_GUEST_MEMBER);
            txtAddGuests.performClick();
            edtSearch.setHint("Tap here to search Guests list");
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Moves to the external guest form prefilled with the current search text and hides the search
     * bar; key 3 leaves editableMemberBuddy untouched.
     */
    @Override
    public void addGuestMember() {
        try {
            if(externalGuestView!=null) {
                externalGuestView.setSearchedValue(getSearchText());
                externalGuestView.applyProperties();
            }
            showSelectedMenu(MENU_TYPE_GUEST);
            hideSearchBar();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public MemberBuddy getEditableMemberBuddy() {
        return editableMemberBuddy;
    }

    public TeeTimeVOps getReservationVOps() {
        return reservationVOps;
    }

    public void setEditableMemberBuddy(MemberBuddy editableMemberBuddy) {
        this.editableMemberBuddy = editableMemberBuddy;
    }

    public void setReservationVOps(TeeTimeVOps reservationVOps) {
        this.reservationVOps = reservationVOps;
    }


    /**
     * Acts only on the first call. A reservation with id 0 opens on the members tab; any other
     * reservation, or none, opens on buddies, whose hint was set when listeners were installed.
     */
    public void loadDefaultTab() {

        if(!loaded) {
            loaded = true;
            if(reservation!=null && reservation.getReservationId() == 0) {
                showSelectedMenu(MENU_TYPE_MEMBER);
                setSearchBarHintText("Tap here to search Members list");
            }else{
                showSelectedMenu(MENU_TYPE_BUDDY);
            }
        }
    }


    /**
     * Goes through performClick, so the click lock applies: within a second of another tab tap the
     * call has no effect. Key 2 is not accepted; 3 opens the guests tab.
     */
    public void setTab(int position){
        TextView textView=null;
        switch (position){
            case MENU_TYPE_BUDDY:textView=txtBuddy;break;
            case MENU_TYPE_MEMBER:textView=txtMembers;break;
            case MENU_TYPE_GUEST:textView= txtAddGuests;break;
            default:return;
        }
        try {
            textView.performClick();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Click lock shared by the three tabs; cleared by a tap and set again by the delayed task in
     * waitForEnabled.
     */
    private boolean enableClick=true;
    /**
     * Created on the constructing thread, so the re-enable task runs on that thread's looper.
     */
    private Handler handlerCountDown=new Handler();
    public void waitForEnabled() {
        try {
            // Removing pending tasks first restarts the one-second window on each tap instead of
            // stacking several re-enable tasks.
            handlerCountDown.removeCallbacksAndMessages(null);
            handlerCountDown.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableClick = true;
                }
            }, 1000);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getArgumentsData() {


    }

    @Override
    public void initPresenters() {
        presenter = new MSearchRootPImpl(appContext, reservationVOps, this);
    }

    @Override
    public void hideSearchBar() {
        try {
            if (edtSearch.getVisibility() == View.VISIBLE)
                edtSearch.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void memberLoaded() {
        try {
            getReservationVOps().setMembersLoaded(true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Setting text fires the text watcher, which may run a search with empty text.
     */
    @Override
    public void clearSearchText() {
        try {
            edtSearch.setText("");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showSearchBar() {
        try {
            if (edtSearch.getVisibility() == View.GONE)
                edtSearch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows the search bar if the given menu is the currently selected one.
     *
     * @param menuId Indicates id of the menu.
     *               <code>0</code> is the buddy menu, <code>1</code> the members menu and <code>2</code> the guests menu
     *               respectively.
     */
    @Override
    public void showSearchBar(int menuId) {
        try {
            // Only the panel of the current tab can reveal the bar, so a late call from a hidden
            // panel is ignored.
            if (edtSearch.getVisibility() == View.GONE && menuId == selectedMenu)
                edtSearch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Clears the text first, which runs the watcher, then sets the hint.
     */
    @Override
    public void setSearchBarHintText(String hintText) {
        try {
            clearSearchText();
            edtSearch.setHint(hintText);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Returns an empty string if the field cannot be read.
     */
    public String getSearchText() {
        try {
            return edtSearch.getText().toString();
        } catch (Exception e) {
            Utilities.log(e);
            return "";
        }
    }


    /**
     * Hides the keyboard, then walks every tab entry: the matching key is highlighted with the top
     * bar color and white text and its panel shown, and the other panels are hidden. An exception,
     * such as an unset teeTimetheme or a missing child, is logged and ends the walk early.
     */
    @Override
    public void showSelectedMenu(int position) {
        try{
        if(menus!=null && !menus.isEmpty()){
            try{
                getReservationVOps().hideKeyBoard();
            }catch (Exception e){
                Utilities.log(e);
            }
        }
        for (Map.Entry<Integer, TextView> entry : menus.entrySet()) {
            Utilities.logSystem("Key: " + entry.getKey() + " & Value: " + entry.getValue());
            TextView txtView = entry.getValue();
            if (entry.getKey() == position) {
                selectedMenu = position;

                // Keeping the edited guest for key 3 lets editExternalMember set it just before
                // switching.
                if (position != MENU_TYPE_GUEST)
                    editableMemberBuddy = null;
                BaseApplication.themeManager.setShapeBackgroundColor(txtView.getBackground(),teeTimetheme.getTeeSheetTopBarColor());
                BaseApplication.themeManager.applyCustomFontColor(txtView,"#ffffff");
                container.getChildAt(selectedMenu).setVisibility(VISIBLE);
            } else if (entry.getKey() != MENU_TYPE_GUEST && selectedMenu != MENU_TYPE_GUEST_MEMBER && selectedMenu != MENU_TYPE_GUEST) {
                BaseApplication.themeManager.setShapeBackgroundColor(txtView.getBackground(),"#ffffff");
                BaseApplication.themeManager.applyCustomFontColor(txtView,teeTimetheme.getTeeSheetTopBarColor());
                container.getChildAt(entry.getKey()).setVisibility(GONE);
            } else container.getChildAt(entry.getKey()).setVisibility(View.GONE);
        }
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    /**
     * Marks the members of a searched list that are among the selected players as selected.
     *
     * @param members         List of members
     * @param selectedPlayers List of PlayerTeeTime selected
     */
    @Override
    public void markSelected(ArrayList<MemberBuddy> members, ArrayList<PlayerTeeTime> selectedPlayers) {
        // Does nothing when no players are selected. Matched members become selected, undeletable
        // and invite state 0; unmatched members keep their flags, and members without an id are
        // skipped.
        try {
            if (selectedPlayers != null && !selectedPlayers.isEmpty()) {
                setSearchedMembers(members);
                boolean flagMatch = false;
                for (Member member : members) {

                    if (member.getMemberId() != null) {
                        flagMatch = false;
                        for (PlayerTeeTime selectedPlayer : selectedPlayers) {
                            if (selectedPlayer.getReferenceId() == member.getMemberId()) {
                                flagMatch = true;
                                break;
                            }
                        }

                        if (flagMatch) {
                            member.setSelected(true);
                            member.setDeleteAble(false);
                            member.setShowInviteButton(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * For each invited id, first checks whether it belongs to a selected player, then sets the
     * invite state of every member: the invited member gets 0 and becomes undeletable when
     * selected, 3 otherwise, and every other member gets 1. Each later invitation repeats this
     * over the whole list.
     */
    @Override
    public void markInvited(ArrayList<MemberBuddy> members, ArrayList<Integer> invitations, ArrayList<PlayerTeeTime> selectedPlayers) {
        try {
            for (Integer invitation : invitations) {
                boolean isSelected=false;
                for (PlayerTeeTime selectedPlayer : selectedPlayers) {
                    if (selectedPlayer.getReferenceId() == invitation) {
                        isSelected = true;
                        break;
                    }
                }

                for (Member member : members) {
                    if (member.getMemberId().equals(invitation) && isSelected) {

                        member.setDeleteAble(false);
                        member.setShowInviteButton(0);


                    }else if(member.getMemberId().equals(invitation)){
                        member.setShowInviteButton(3);

                    }else {
                        member.setShowInviteButton(1);

                    }

                }

            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Releases a player in the buddy, member and guest lists: each member with that id is
     * unselected, made deletable, given invite state 1 and its row redrawn at its index. Guest
     * entries without an id are skipped, and the guest list is checked only when the external
     * guest form exists, which initViews creates along with it.
     */
    @Override
    public void refreshPlayers(int playerId) {
        try {

            if (buddySearchView.getMembers() != null) {
                if (!buddySearchView.getMembers().isEmpty()) {
                    for (Member member : buddySearchView.getMembers()) {
                        if (member.getMemberId().equals(playerId)) {
                            member.setSelected(false);
                            member.setDeleteAble(true);
                            member.setShowInviteButton(1);
                            buddySearchView.refreshList(buddySearchView.getMembers().indexOf(member));
                        }
                    }
                }
            }

            if (memberSearchView!=null && memberSearchView.getMembers() != null) {
                if (!memberSearchView.getMembers().isEmpty()) {
                    for (Member member : memberSearchView.getMembers()) {
                        if (member.getMemberId().equals(playerId)) {
                            member.setSelected(false);
                            member.setDeleteAble(true);
                            member.setShowInviteButton(1);
                            memberSearchView.refreshList(memberSearchView.getMembers().indexOf(member));
                        }
                    }
                }
            }

            if (externalGuestView!=null && guestSearchView.getMembers() != null) {
                if (!guestSearchView.getMembers().isEmpty()) {
                    for (Member member : guestSearchView.getMembers()) {
                        if (member.getMemberId() != null && member.getMemberId().equals(playerId)) {
                            member.setSelected(false);
                            member.setDeleteAble(true);
                            member.setShowInviteButton(1);
                            guestSearchView.refreshList(guestSearchView.getMembers().indexOf(member));
                        }
                    }
                }
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public void setSearchedMembers(ArrayList<MemberBuddy> members) {
        this.members = members;
    }

    @Override
    public ArrayList<PlayerTeeTime> getPlayerTeeTimes() {
        return playerTeeTimes;
    }

    @Override
    public ArrayList<MemberBuddy> getSearchedBuddies() {
        return buddies;
    }

    @Override
    public ArrayList<MemberBuddy> getSearchedMembers() {
        return members;
    }

    @Override
    public void setExternalGuests(ArrayList<MemberBuddy> externalGuests) {
        this.guests = externalGuests;
    }

    @Override
    public void setGuestSearched(ArrayList<MemberBuddy> guestList) {
        try {
            reservationVOps.loadGuestSearched(guestList);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public MemberSearchHolder getMemberSearchHolder() {
        return memberSearchHolder;
    }

    /**
     * When the holder carries a player list, that list becomes playerTeeTimes and the current
     * searched members are marked against it right away.
     */
    @Override
    public void setMemberSearchHolder(MemberSearchHolder memberSearchHolder) {
        try {
            this.memberSearchHolder = memberSearchHolder;
            if(getMemberSearchHolder()!=null && getMemberSearchHolder().getPlayerTeeTimes()!=null) {
                playerTeeTimes= getMemberSearchHolder().getPlayerTeeTimes();
                markSelected(members,playerTeeTimes);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public ArrayList<MemberBuddy> getExternalGuests() {
        return guests;
    }

    @Override
    public void showLoaders() {
        getReservationVOps().showLoaders();
    }

    @Override
    public void hideLoaders() {
        getReservationVOps().hideLoaders();
    }

    @Override
    public void showMessage(String message) {
        getReservationVOps().showMessage(message);
    }


    /**
     * Any touch hides the keyboard and the guest form's picker; returning false leaves the event
     * to other handlers and to children.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            getReservationVOps().hideKeyBoard();
            if(externalGuestView!=null)
                externalGuestView.hidePicker();
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    @Override
    public MemberBuddy getEditableMember() {
        return editableMemberBuddy;
    }

    /**
     * Sets the guest to edit before switching to key 3, which leaves it in place, then hides the
     * search bar and has the form load the values.
     */
    public void editExternalMember(MemberBuddy memberBuddy){
        try{
            editableMemberBuddy = memberBuddy;
            showSelectedMenu(MENU_TYPE_GUEST);
            hideSearchBar();
            if (externalGuestView!=null)
                externalGuestView.setEditableValues();

        }catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Stores the tab theme, then creates the presenter and tints the search icon; call this before
     * any tab is selected.
     */
    @Override
    public void setTheme(TeeSheetNewTheme theme) {
        try {
            this.teeTimetheme = theme;
            initPresenters();
            applyTheme();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Needs the external guest form, which initViews creates only when guests are not hidden.
     */
    @Override
    public void showBackToListing(boolean hasMembers) {
        externalGuestView.showBacktoListing(hasMembers);
    }


    /**
     * Lets an empty text trigger one search after non-empty text; it starts true, so the first
     * empty change also searches.
     */
    private boolean allowSearch =true;
    /**
     * Set by the first loadDefaultTab call.
     */
    private boolean loaded;

    private ArrayList<ArrayList<Integer>> groupIds;
    OnReceivedCallBack callback;
    private int type;
    private ReservationTeeTimeMemberSearchMultiReservation reservation;
    private boolean hideGuestView,groupBlockSlot;

    @Override
    public ArrayList<Integer> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<Integer> invitations) {
        this.invitations = invitations;
    }

    /**
     * Invited member ids handed to the panels through getInvitations and replaced as a whole by
     * setInvitations.
     */
    private ArrayList<Integer> invitations = new ArrayList<>();

    public boolean isGroupBlockSlot() {
        return groupBlockSlot;
    }

    public void setGroupBlockSlot(boolean groupBlockSlot) {
        this.groupBlockSlot = groupBlockSlot;
    }

    public ArrayList<ArrayList<Integer>> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(ArrayList<ArrayList<Integer>> groupIds) {
        this.groupIds = groupIds;
    }

}
