/*
 * Shows a scrollable list of buddies, members or guests for a tee-time reservation, and lets the
 * user pick players, toggle invitations and add or delete guests. The main constructor stores the
 * reservation, the search host and the callback. It then inflates the layout, binds the views,
 * builds the adapter over the members list and asks the presenter for a first load chosen by type.
 * Presenter results come back through the show...Searched methods, which refill the list in place,
 * mark selected and invited rows and notify the adapter. Row taps land in onClick, which updates
 * the host's MemberSearchHolder and invitation list and reports each change through the callback
 * with a numeric flag.
 */
package com.normevo.commodorec.customviews.teetimemembersearch.searchbuddy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.UserBinderTeeTime;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.teetimemembersearch.MSearchVOps;
import com.normevo.commodorec.customviews.teetimemembersearch.MemberSearchTeeTimeView;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.TeeTimeVOps;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterPOps;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterPOpsImpl;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterVOps;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serves as the view for both the buddy-search presenter and the buddies-roster presenter. It is
 * also the click listener and the OnReceivedCallBack handed to the adapter, which is how Boolean
 * status values reach onReceived.
 */
public class BuddySearchView extends LinearLayout implements BuddySearchVOps,View.OnClickListener,BuddiesRosterVOps, OnReceivedCallBack {
    private int lastPageNumber;
    private Context appContext;
    private UserBinderTeeTime usersAdapter;
    private BuddySearchPOpsImpl presenter;
    private TeeSheetNewTheme theme;
    private TextView btnAddbuddy;
    RecyclerView listUsers;
    private TextView emptyTextView;
    private String text;
    /**
     * Backing list given to the adapter. Every refresh clears and refills this same list and then
     * notifies the adapter, so the field is never reassigned.
     */
    ArrayList<MemberBuddy> members = new ArrayList<>();
    /**
     * Created on the thread that builds the view and used only to debounce member searches in
     * searchMember.
     */
    Handler uiHandler = new Handler();
    /**
     * Invite-button states passed to setShowInviteButton. DISABLE_INVITE_BUTTON is applied to rows
     * whose member id is already in the host's invitation list, and SHOW_INVITE_BUTTON is restored
     * when a member is deselected or un-invited.
     */
    private int SHOW_INVITE_BUTTON=1;
    private int HIDE_INVITE_BUTTON=0;
    private int DISABLE_INVITE_BUTTON=3;
    private Drawable drawableChecked;
    private Drawable drawableUnChecked;
    private BuddiesRosterPOps presenterBuddy;
    /**
     * The host's searched-members list, taken in the main constructor. The no-argument
     * showMembersSearched rebuilds it from members, so changes here are visible to the host.
     */
    private ArrayList<MemberBuddy> membersParent;
    LinearLayout linRoot;

    @Override
    public void hideTags() {

    }

    @Override
    public void showTags(ArrayList<BuddyTags> buddyTags) {

    }


    /**
     * Builds the checked and unchecked tick drawables and passes them to the theme manager with
     * the theme's top-bar colour and a grey. It needs theme to be set before bindViews runs.
     */
    private void applyTheme() {
        drawableChecked=Utilities.getDrawableForViews(appContext,R.drawable.ic_tick_checked);
        BaseApplication.themeManager.getColoredDrawable(drawableChecked,theme.getTeeSheetTopBarColor());
        drawableUnChecked=Utilities.getDrawableForViews(appContext,R.drawable.ic_tick_un_checked);
        BaseApplication.themeManager.getColoredDrawable(drawableUnChecked,"#C0C0C0");
    }

    /**
     * Must run after the layout is inflated, because findViewById only finds children once they
     * are attached to this view.
     */
    private void bindViews(){
        linRoot = (LinearLayout)findViewById(R.id.linRoot);
        btnAddbuddy = (TextView)findViewById(R.id.btnAddbuddy);
        listUsers= (RecyclerView) findViewById(R.id.listUsers);
        emptyTextView= (TextView) findViewById(R.id.emptyTextView);
        applyTheme();
        setEventListeners();
    }

    /**
     * Vertical list manager that survives layout passes where RecyclerView reports an
     * inconsistency between the adapter and its laid-out items.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }
        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException from the normal layout is logged and swallowed. A
            // layout pass that catches the list mid-change then skips a frame instead of crashing.
            try{
                super.onLayoutChildren(recycler, state);
            }catch (IndexOutOfBoundsException e){
                Utilities.log(BuddySearchView.class.getSimpleName(),"Inconsistency detected");
            }
        }
    }

    private void initViews(){
        try{
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
            listUsers.setLayoutManager(layoutManager);
            listUsers.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            // The adapter receives the tick drawables built in applyTheme, so bindViews must have
            // run before this line. It also gets this view as both the click listener and the
            // callback.
            this.usersAdapter = new UserBinderTeeTime(this.appContext, this.members, this,theme,type,drawableChecked,drawableUnChecked,teeTimeProperties,this);
            listUsers.setAdapter(this.usersAdapter);


            // The add-guest button is shown only in type 3, the mode that searches guests.
            if(type==3){
                btnAddbuddy.setVisibility(View.VISIBLE);
            }else{
                btnAddbuddy.setVisibility(View.GONE);
            }
            listUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // reached the bottom of the list: load the next page of members
                    if (!recyclerView.canScrollVertically(1)) {
                        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if(type==MEMBER){
                                // While the host's search box holds text, paging is disabled: the
                                // page number is reset to 0 and no request is made.
                                if(((MemberSearchTeeTimeView)mSearchVOps).getSearchText() != null && !((MemberSearchTeeTimeView)mSearchVOps).getSearchText().isEmpty()) {
                                    reservation.setPageNumber(0);
                                    return;
                                }
                                // With an empty search box, both the page and member-page counters
                                // advance by one. The request then bypasses the 500 ms debounce,
                                // so the next page loads at once.
                                lastPageNumber = reservation.getPageNumber();
                                reservation.setPageNumberMember(reservation.getPageNumberMember()+1);
                                reservation.setPageNumber(reservation.getPageNumber()+1);
                                searchMemberWithoutDelay(text);
                            }

                        }

                    }
                }
            });

        }catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Stores the text, configures the reservation filter for the current type and sends the search
     * to the presenter. Results arrive later through showMembersSearched or showGuestSearched.
     */
    private void searchMemberWithoutDelay(final String text) {
        try{
            this.text = text;
            if(type==1){
                reservation.setShowMembers(true);
                reservation.setShowGuests(false);
                // In member mode, a non-empty search text always restarts from page 0, so a typed
                // query never continues from a page reached by scrolling.
                if(((MemberSearchTeeTimeView)mSearchVOps).getSearchText() != null && !((MemberSearchTeeTimeView)mSearchVOps).getSearchText().isEmpty()) {
                    lastPageNumber = 0;
                    reservation.setPageNumber(0);
                }
            }else if(type==3){
                reservation.setShowMembers(false);
                reservation.setShowGuests(true);
            }
            // A null text is sent as an empty string, which asks the presenter for the unfiltered
            // list.
            presenter.manageMemberSearch(reservation,(text==null?"":text));
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Reads the text field when it runs rather than when it was posted, so the debounced search
     * always uses the most recent text given to searchMember.
     */
    Runnable runnableSearchMember = new Runnable() {
        @Override
        public void run() {
            searchMemberWithoutDelay(text);
        }
    };
    /**
     * Re-runs the debounced search with the last stored text, and only in member or guest mode;
     * buddy mode ignores it.
     */
    @Override
    public void search() {
        if(type==MEMBER || type==3){
            searchMember(text);
        }
    }

    /**
     * Hands the text to the presenter's local buddy search; nothing on the list changes until the
     * presenter calls back.
     */
    public void searchBuddy(String text){
        try{
            presenter.getLocalBuddySearch(text);
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    public void searchMember(String text){
        try{
            this.text = text;
            // Debounce: any pending search is cancelled before a new one is posted 500 ms later.
            // Typing at 0 ms and again at 300 ms yields a single search at 800 ms, using the
            // second text.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(runnableSearchMember, 500);
        }catch (Exception e){
            Utilities.log(e);
        }
    }
    private void setEventListeners(){
        try{
            // Opens the add-guest flow with a back-to-listing option and passes the current rows
            // as the external guests.
            btnAddbuddy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getmSearchVOps().showBackToListing(true);
                    getmSearchVOps().setExternalGuests(members);
                    getmSearchVOps().addGuestMember();
                }
            });
        }catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Inflation constructor. memberId, type and the presenter collaborators stay at their
     * defaults, so type is 0 and initPresenters takes the buddy branch.
     */
    public BuddySearchView(Context context, AttributeSet attrs) {
        super(context,attrs);
        setAppContext(context);
        initMemberSearch(context);
        if(attrs!=null){
            initAttrs(context,attrs);
        }

    }
    public BuddySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        setAppContext(context);
        initMemberSearch(context);
        if(attrs!=null){
            initAttrs(context,attrs);
        }

    }
    /**
     * The order matters. The layout is inflated before views are looked up, views and drawables
     * exist before the adapter is built, and the presenter starts its first load only after the
     * adapter is in place to receive the results.
     */
    private void initMemberSearch(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_recycler_view, this, true);
        bindViews();
        initViews();
        initPresenters();
    }
    /**
     * Removes every entry whose member id equals this view's memberId, working in place through
     * the iterator. A null or empty list is left as is.
     */
    protected void removeSelf(ArrayList<Member> members){
        if(members!=null && !members.isEmpty()){
            Iterator<Member> iterator=members.iterator();
            while (iterator.hasNext()){
                Member member=iterator.next();
                if(member.getMemberId().equals(memberId)){
                    iterator.remove();
                }
            }
        }

    }
    @Override
    public void showBuddies(ArrayList<Member> buddies) {
    }
    public ArrayList<MemberBuddy> getMembers() {
        return members;
    }
    @Override
    public void getArgumentsData() {
    }
    /**
     * Replaces the rows with buddy search results and asks the host to mark rows already chosen
     * for a player slot or already invited. If either list is null, nothing changes and the
     * adapter is not notified.
     */
    @Override
    public void showBuddiesSearched(ArrayList<MemberBuddy> searchedBuddies) {
        try{
            if(members!=null && searchedBuddies!=null){
                members.clear();
                members.addAll(searchedBuddies);
                mSearchVOps.markSelected(members,mSearchVOps.getPlayerTeeTimes());
                mSearchVOps.markInvited(members,mSearchVOps.getInvitations(),mSearchVOps.getPlayerTeeTimes());
                // Any result whose id appears in the host's invitation list gets the disabled
                // invite state. A null id in the invitation list is skipped.
                if(mSearchVOps.getInvitations()!=null && !mSearchVOps.getInvitations().isEmpty()){
                    for (Object member1 : searchedBuddies) {
                        Member member = (Member) member1;
                        if (member.getMemberId() != null) {
                            for (Integer id : mSearchVOps.getInvitations()) {
                                if (id != null && member.getMemberId() != null && id.equals(member.getMemberId())) {
                                    member.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                }
                            }
                        }
                    }
                }
                usersAdapter.notifyChange();
            }
        }catch(Exception e){
            Utilities.log(e);
        }
    }
    @Override
    public void showGuestSearched(ArrayList<MemberBuddy> searchedBuddies) {
        try{
            if(searchedBuddies!=null && !searchedBuddies.isEmpty()){
                mSearchVOps.setGuestSearched(searchedBuddies);
            }
        }catch(Exception e){
            Utilities.log(e);
        }
    }
    @Override
    public void showMembers(ArrayList<Member> members) {
    }
    /**
     * Copies the current rows into the host's shared list, grouped with headers. It then updates
     * the empty-state view, and in guest mode with no results it jumps straight to adding a guest.
     */
    public void showMembersSearched() {

        //members list is always assigned to membersParent so merge memberSerach result here.
        try{
            if(membersParent!=null && members!=null){
                // Invitation marking here applies only in buddy mode.
                if(mSearchVOps.getInvitations()!=null && !mSearchVOps.getInvitations().isEmpty() && type==BUDDY){
                    for (Object member1 : members) {
                        Member member = (Member) member1;
                        if (member.getMemberId() != null) {
                            for (Integer id : mSearchVOps.getInvitations()) {
                                if (id != null && member.getMemberId() != null && id.equals(member.getMemberId())) {
                                    member.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                }
                            }
                        }
                    }
                }
                membersParent.clear();
                // The shared list is refilled in place with getMembersWithHeaders, so it may gain
                // header rows that are not in members.
                membersParent.addAll(getMembersWithHeaders(members));
            }
            mSearchVOps.markSelected(membersParent,mSearchVOps.getPlayerTeeTimes());
            usersAdapter.notifyChange();
            // An empty members list hides the RecyclerView and shows the empty-text view;
            // otherwise the reverse.
            if(members.size()==0){
                emptyTextView.setVisibility(VISIBLE);
                listUsers.setVisibility(GONE);
            }else{
                emptyTextView.setVisibility(GONE);
                listUsers.setVisibility(VISIBLE);
            }
            // A guest search with no results opens the add-guest form with back-to-listing turned
            // off, passing the empty list as the external guests.
            if(type==3 && members.size()==0){
                getmSearchVOps().showBackToListing(false);
                getmSearchVOps().setExternalGuests(members);
                getmSearchVOps().addGuestMember();
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }
    @Override
    public void showMemberTypes(String[] memberTypes) {
    }
    /**
     * Replaces the rows with a page of member results, marking invited and selected members. A
     * null or empty result leaves the current rows untouched, but the adapter is notified either
     * way.
     */
    @Override
    public void showMembersSearched(ArrayList<MemberBuddy> memberSearches) {
        try{
            if(members!=null && memberSearches!=null && !memberSearches.isEmpty()){
                if(mSearchVOps.getInvitations()!=null && !mSearchVOps.getInvitations().isEmpty()){
                    for (Object member1 : memberSearches) {
                        Member member = (Member) member1;
                        if (member.getMemberId() != null) {
                            for (Integer id : mSearchVOps.getInvitations()) {
                                if (id != null && member.getMemberId() != null && id.equals(member.getMemberId())) {
                                    member.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                }
                            }
                        }
                    }
                }
                this.members.clear();
                this.members.addAll(getMembersWithHeaders(memberSearches));
                mSearchVOps.markSelected(this.members,mSearchVOps.getPlayerTeeTimes());
            }
            usersAdapter.notifyChange();
        }catch(Exception e){
            try {
                Utilities.log(e);
            }catch (Exception ex){
                Utilities.log(ex);
            }
        }
    }
    @Override
    public void showMessage(String message) {
        getmSearchVOps().showMessage(message);
    }
    @Override
    public void refreshList() {
        try{
            usersAdapter.notifyChange();
        }catch (Exception e){
            Utilities.log(e);
        }

    }
    /**
     * Removes one row through the adapter and animates its removal at that index.
     */
    @Override
    public void refreshList(int position) {
        try{

            usersAdapter.removeItem(position);
            usersAdapter.notifyItemRemoved(position);
        }catch (Exception e){
            Utilities.log(e);
        }

    }
    public Context getAppContext() {
        return appContext;
    }
    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }
    /**
     * Creates the search presenter and starts the first load for the type. Type 0 requests this
     * member's buddies. Types 1 and 3 start an empty-text search limited to members or to guests.
     * The roster presenter used for buddy add and remove is created last.
     */
    @Override
    public void initPresenters() {
        presenter=new BuddySearchPOpsImpl(appContext,this,teeTimeProperties,callBack);
        if(type==0){
            presenter.getBuddies(21, memberId, 0);
        }else if(type==1){
            reservation.setShowGuests(false);
            reservation.setShowMembers(true);
            presenter.manageMemberSearch(reservation,"");
        }else if(type==3){
            reservation.setShowGuests(true);
            reservation.setShowMembers(false);
            presenter.manageMemberSearch(reservation,"");
        }
        presenterBuddy=new BuddiesRosterPOpsImpl(appContext,this);
    }
    @Override
    public void onClick(final View view) {
        try{
            // Dispatch is by the tapped view's id; the tapped row's MemberBuddy is expected as the
            // view's tag.
            switch (view.getId()){
                case R.id.imgDelete:
                    handleDeleteGuest(view);
                    break;
                case R.id.linRoot:
                case R.id.imgTick:
                    try{
                        MemberBuddy item= (MemberBuddy) view.getTag();

                        // Group rules are checked against player index 0, whatever slot is
                        // currently being filled.
                        if(validateMember(item,0)) {
                            // Select: a deletable, unselected member becomes the holder's searched
                            // member, is ticked and loses its invite button. Whoever previously
                            // filled the holder's current slot is unticked, and the change is
                            // reported with flag 4.
                            if (item.isDeleteAble() && !item.isSelected()) {
                                //Select member
                                mSearchVOps.getMemberSearchHolder().setSearchedMember(item);

                                int position = members.indexOf(item);
                                item.setSelected(true);
                                item.setShowInviteButton(HIDE_INVITE_BUTTON);
                                unMarkOthers(members, mSearchVOps.getMemberSearchHolder().getPlayerIndex(), item, mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes());
                                usersAdapter.notifyItemChanged(position);

                                // Selecting a member who had an invitation pending removes the
                                // invitation and reports the updated invitation list with flag 6
                                // before the selection itself is reported.
                                if(mSearchVOps.getInvitations().contains(item.getMemberId())){
                                    mSearchVOps.getInvitations().remove(item.getMemberId());
                                    if (callBack != null) {
                                        callBack.onReceived(mSearchVOps.getInvitations(), 6);
                                    }
                                }

                                if (callBack != null) {
                                    callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 4);
                                }

                            } else if (item.isSelected() && item.getMemberId() != null && item.getMemberId() == mSearchVOps.getMemberSearchHolder().getSelectedPlayerTeeTime().getReferenceId()) {
                                //Deselect member for their primary selection
                                mSearchVOps.getMemberSearchHolder().setDeletingMember(item);
                                // Deselect from the current slot: the selected member is the
                                // current slot's player, so the slot's index in the player list is
                                // used to untick them, and the removal is reported with flag 7.
                                int position = mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes().indexOf(mSearchVOps.getMemberSearchHolder().getSelectedPlayerTeeTime());
                                unMarkSingleMember(members, position, item, mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes());
                                if (callBack != null) {
                                    callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 7);
                                }
                            } else if (item.isSelected() && item.getMemberId() != null && item.getMemberId() != mSearchVOps.getMemberSearchHolder().getSelectedPlayerTeeTime().getReferenceId()) {
                                //Deselect member selected in another player slot
                                for (int i = 0; i < mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes().size(); i++) {
                                    // Deselect from another slot: the player list is searched for
                                    // the slot holding this member, which is unticked and reported
                                    // with flag 7. The loop stops at the first matching slot.
                                    PlayerTeeTime playerTeeTime = mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes().get(i);
                                    if (playerTeeTime.getReferenceId() == item.getMemberId()) {
                                        int position = i;
                                        unMarkSingleMember(members, position, item, mSearchVOps.getMemberSearchHolder().getPlayerTeeTimes());
                                        mSearchVOps.getMemberSearchHolder().setDeletingMember(item);
                                        if (callBack != null) {
                                            callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 7);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                    }catch (Exception e){
                        Utilities.log(e);
                    }



                    break;
                case R.id.txtButton:
                    try{

                        // Invite button. Only deletable rows react, and the action depends on the
                        // view type.
                        Member buddy = (MemberBuddy) view.getTag();
                        if(buddy.isDeleteAble()){
                            switch (type){
                                case 0:
                                    // In buddy mode the button toggles membership in the
                                    // invitation list. An id already present is removed and its
                                    // button shown again; otherwise the id is added and its button
                                    // disabled. Either way, flag 6 reports the list.
                                    if(mSearchVOps.getInvitations()!=null && buddy.getMemberId()!=null){
                                        if(mSearchVOps.getInvitations().contains(buddy.getMemberId())){

                                            mSearchVOps.getInvitations().remove(buddy.getMemberId());
                                            buddy.setShowInviteButton(SHOW_INVITE_BUTTON);
                                        }else{
                                            mSearchVOps.getInvitations().add(buddy.getMemberId());
                                            buddy.setShowInviteButton(DISABLE_INVITE_BUTTON);
                                        }

                                        if (callBack != null) {
                                            callBack.onReceived(mSearchVOps.getInvitations(), 6);
                                        }
                                        usersAdapter.notifyItemChanged(members.indexOf(buddy));
                                    }
                                    break;
                                case 1:
                                case 3:
                                    // In member and guest mode the button passes the row to the
                                    // roster presenter's manageBuddy; the presenter reports back
                                    // through updateBuddy.
                                    MemberBuddy itemB= (MemberBuddy) view.getTag();
                                    presenterBuddy.manageBuddy(itemB, 21, 0);
                                    break;
                            }
                        }

                    }catch (Exception e){
                        Utilities.log(e);
                    }
                    break;
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Asks for confirmation, naming the guest or falling back to generic wording. The presenter is
     * asked to delete the guest only when the dialog returns true.
     */
    private void handleDeleteGuest(View view) {
        try{
            final MemberBuddy memberBuddy= (MemberBuddy) view.getTag();
            String name=(memberBuddy.getName()!=null)?memberBuddy.getName():"this member";
            String message="Are you sure you want to delete "+name+" from your guest list?";

            BaseApplication.dockActivity.showDialog(message, "Yes", "No", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    if(memberBuddy!=null) {
                        Boolean deleteMember=(Boolean)object;
                        if(deleteMember){
                            presenter.deleteGuest(memberBuddy);
                        }
                    }
                }
            });

        }catch (Exception e){
            Utilities.log(e);

        }
    }



    /**
     * Splits results into guests hosted by this memberId and all others. Headers (memberType 1)
     * are added only when both groups are non-empty. For example, 2 own and 3 other guests give 7
     * rows: header, 2, header, 3. A single group comes back without a header, and an empty input
     * gives an empty list.
     */
    private ArrayList<MemberBuddy> getMembersWithHeaders(ArrayList<MemberBuddy> memberSearches) {
        try{
            ArrayList<MemberBuddy> members=new ArrayList<>();
            ArrayList<MemberBuddy> myGuests=new ArrayList<>();
            ArrayList<MemberBuddy> otherGuests=new ArrayList<>();

            for (MemberBuddy o: memberSearches) {
                if(o.getHostId()==memberId) {
                    myGuests.add(o);
                }else{
                    otherGuests.add(o);
                }
            }

            if(!myGuests.isEmpty() && !otherGuests.isEmpty()){
                MemberBuddy header=new MemberBuddy();
                header.setMemberType(1);
                header.setName("My Guests");
                members.add(header);
                members.addAll(myGuests);

                MemberBuddy header2=new MemberBuddy();
                header2.setMemberType(1);
                header2.setName("Other Guests");
                members.add(header2);
                members.addAll(otherGuests);
            }else if(!myGuests.isEmpty()){
                members.addAll(myGuests);
            }else if(!otherGuests.isEmpty()){
                members.addAll(otherGuests);
            }
            return members;
        }catch (Exception e){
            Utilities.log(e);
        }
        // If grouping throws, the original list is returned ungrouped.
        return memberSearches;
    }

    @Override
    public void updateBuddy(MemberBuddy item) {
        try{
            usersAdapter.notifyItemChanged(members.indexOf(item));
        }catch (Exception e){
            Utilities.log(e);
        }
    }
    private void initAttrs(Context context, AttributeSet attrs) {
    }

    /**
     * Unticks whichever other member occupies the slot at the given position. externalMember is
     * skipped because it may already be in the list. Only the first match is reset to deletable
     * with a visible invite button. Any of the three arguments being null makes this a no-op, and
     * an out-of-range position is caught and logged.
     */
    private void unMarkOthers(ArrayList<MemberBuddy> members, int position,MemberBuddy externalMember,ArrayList<PlayerTeeTime> playerTeeTimes) {
        if(members !=null && externalMember!=null && playerTeeTimes!=null) {
            try {

                Integer id=playerTeeTimes.get(position).getReferenceId();
                //externalMember can be in members, so it is necessary to ignore him from selection/deselection logic.
                for (Member member : members) {
                    if (member.getMemberId() != null && !member.getMemberId().equals(externalMember.getMemberId())) {
                        if (member.getMemberId().equals(id)) {
                            int memberPosition = members.indexOf(member);
                            member.setSelected(false);
                            member.setDeleteAble(true);
                            member.setShowInviteButton(SHOW_INVITE_BUTTON);
                            usersAdapter.notifyItemChanged(memberPosition);
                            break;
                        }
                    }
                }
            }catch (Exception e){
                Utilities.log(e);
            }
        }

    }

    /**
     * Unticks externalMember only when it is the player referenced by the slot at the given
     * position; otherwise no row changes.
     */
    private void unMarkSingleMember(ArrayList<MemberBuddy> members, int position,MemberBuddy externalMember,ArrayList<PlayerTeeTime> playerTeeTimes) {
        if(members !=null && externalMember!=null && playerTeeTimes!=null) {
            try {

                Integer id=playerTeeTimes.get(position).getReferenceId();
                // deselects externalMember only when it is the player at the given position
                for (Member member : members) {
                    if (member.getMemberId() != null && member.getMemberId().equals(externalMember.getMemberId())) {
                        if (member.getMemberId().equals(id)) {
                            int memberPosition = members.indexOf(member);
                            member.setSelected(false);
                            member.setDeleteAble(true);
                            member.setShowInviteButton(SHOW_INVITE_BUTTON);
                            usersAdapter.notifyItemChanged(memberPosition);
                            break;
                        }
                    }
                }
            }catch (Exception e){
                Utilities.log(e);
            }
        }
    }

    /**
     * Repeats the buddy load used by type 0 at start-up, whatever the current type.
     */
    public void reloadBuddies() {
        try{
            presenter.getBuddies(21, memberId, 0);
        }catch (Exception e){
            Utilities.log(e);
        }

    }
    /**
     * Loader display is delegated to the reservation view passed to the main constructor, so it
     * needs that constructor to have been used.
     */
    @Override
    public void showLoaders() {
            getReservationVOps().showLoaders();
    }

    @Override
    public void hideLoaders() {
            getReservationVOps().hideLoaders();
    }

    private int memberId;
    private int type;
    private MemberSearchHolder memberSearchHolder;
    private ArrayList<ArrayList<Integer>> groupIds;
    private boolean groupBlockSlot;

    /**
     * Every field used during initialisation is assigned first, because initMemberSearch reads
     * type, theme, teeTimeProperties, reservation, memberId and the callback while building the
     * adapter and the presenter.
     */
    public BuddySearchView(Context context, TeeTimeVOps reservationVOps, MSearchVOps mSearchVOps, int memberId, int type, TeeSheetNewTheme theme, TeeTimeProperties teeTimeProperties, OnReceivedCallBack onReceivedCallBack, ReservationTeeTimeMemberSearchMultiReservation reservation, boolean groupBlockSlot, ArrayList<ArrayList<Integer>> groupIds) {
        super(context);
        setAppContext(context);
        setReservationVOps(reservationVOps);
        this.memberId = memberId;
        this.type = type;
        this.theme = theme;
        this.teeTimeProperties = teeTimeProperties;
        this.callBack = onReceivedCallBack;
        this.reservation = reservation;
        this.mSearchVOps = mSearchVOps;
        this.setMemberSearchHolder(mSearchVOps.getMemberSearchHolder());
        // Shares the host's searched-members list rather than creating a new one, so rebuilding it
        // changes what the host sees.
        this.membersParent=mSearchVOps.getSearchedMembers();
        this.groupBlockSlot=groupBlockSlot;
        this.groupIds=groupIds;
        initMemberSearch(context);
    }

    private TeeTimeProperties teeTimeProperties;
    private OnReceivedCallBack callBack;
    private ReservationTeeTimeMemberSearchMultiReservation reservation;

    private final int MEMBER=1;
    private final int BUDDY=0;

    private TeeTimeVOps reservationVOps;
    private MSearchVOps mSearchVOps;

    /**
     * Handles Boolean results only. With no search text, true together with a matching type shows
     * the type's search bar, and anything else hides it. With text present the bar is always
     * shown. The host is then told that members have loaded.
     */
    @Override
    public void onReceived(Object object, int flag) {
        if(object instanceof Boolean){
            if(text==null || text.equalsIgnoreCase("")){
                Boolean status=(Boolean)object;
                if(status && type == flag){
                    Utilities.log(BuddySearchView.class.getSimpleName(),"Show ");
                    mSearchVOps.showSearchBar(flag);
                }else{
                    Utilities.log(BuddySearchView.class.getSimpleName(),"Hide");
                    mSearchVOps.hideSearchBar();
                }
            }else{
                mSearchVOps.showSearchBar();
            }
            mSearchVOps.memberLoaded();
        }
    }

    public TeeTimeVOps getReservationVOps() {
        return reservationVOps;
    }

    public void setReservationVOps(TeeTimeVOps reservationVOps) {
        this.reservationVOps = reservationVOps;
    }

    public MSearchVOps getmSearchVOps() {
        return mSearchVOps;
    }

    public void setmSearchVOps(MSearchVOps mSearchVOps) {
        this.mSearchVOps = mSearchVOps;
    }

    public MemberSearchHolder getMemberSearchHolder() {
        return memberSearchHolder;
    }

    public void setMemberSearchHolder(MemberSearchHolder memberSearchHolder) {
        this.memberSearchHolder = memberSearchHolder;
    }

    /**
     * Empties the rows without notifying the adapter, so the caller must refresh the list
     * afterwards.
     */
    @Override
    public void clearMembers() {
        if(members!=null){
            members.clear();
        }
    }


    /**
     * Empties the rows and refreshes the whole adapter, doing nothing when the list is already
     * empty.
     */
    @Override
    public void clearMemberSearched() {
        if(members!=null && !members.isEmpty()){
            members.clear();
            usersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In a group-blocked slot, a member whose id is not in the id list for the given player index
     * is rejected with a message naming them. Without group blocking or group ids, every member
     * passes.
     */
    private boolean validateMember(MemberBuddy memberBuddy,int playerIndex) {
        try{
            if(groupBlockSlot && groupIds!=null && !groupIds.isEmpty() && groupIds.size()>=playerIndex){
                if(!groupIds.get(playerIndex).contains(memberBuddy.getMemberId())){
                    String name=memberBuddy.getName();
                    mSearchVOps.showMessage("Member " +name+" is not allowed in this group");
                    return false;
                }
            }
        }catch (Exception e){
            Utilities.log(e);
        }
        // A check that throws is logged and the member is allowed.
        return true;
    }

}
