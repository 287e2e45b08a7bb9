/*
 * Presents buddy and member search results by asking MemberManager for data asynchronously and
 * pushing each result to BuddiesSearchVperations. All fetches share one members list. getBuddies
 * replaces it with the merged buddy groups, the dining and tee-time searches append each page to
 * it through handleMembers, and getLocalBuddySearch and selectAll read it. The selection flag
 * keeps the last select-all state so that reloaded buddy lists and local filter results get the
 * same state. memberIds lists ids that bulk selection leaves untouched.
 */
package com.normevo.commodorec.fragments.search;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.MemberSearchFragment;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.ModuleBuddiesSearch;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuddiesSearchPOpsImpl implements BuddiesSearchPOps {
    Context context;
    BuddiesSearchVperations vperations;
    MemberManager memberManager;
    /**
     * Shared result list, null until the first load. getBuddies replaces it and handleMembers
     * appends to it, so dining or tee-time pages accumulate until a first-page search with text
     * clears it.
     */
    private ArrayList<Member> members;
    /**
     * Ids that selectAll never changes or reports; the list is held by reference as passed to the
     * constructor.
     */
    private final ArrayList<Integer> memberIds;
    private TeeTimeProperties teeTimeProperties;
    /**
     * Last value passed to selectAll or set by the auto-select in getBuddies; it is reapplied
     * whenever buddies are reloaded or filtered locally.
     */
    private boolean selection;

    public BuddiesSearchPOpsImpl(Context context, BuddiesSearchVperations vperations, MemberManager memberManager, ArrayList<Integer> memberIds, TeeTimeProperties teeTimeProperties){
        this.context = context;
        this.vperations = vperations;
        this.memberManager = memberManager;
        this.memberIds = memberIds;
        this.teeTimeProperties = teeTimeProperties;
    }

    //region private methods
    private ArrayList<Member> getBuddiesFromSearch(ModuleBuddiesSearch moduleBuddiesSearch){
        // Concatenates the three buddy groups in priority order: module-and-type matches, then
        // module matches, then the rest, skipping null or empty groups. For example, groups of 2,
        // 0 and 3 give a 5-member list with the two module-and-type matches first. All groups
        // empty gives an empty list; an exception is logged and null returned, which getBuddies
        // then skips.
        ArrayList<Member> members = new ArrayList<>();
        try{
            if(moduleBuddiesSearch.getModuleAndTypeMatchingBuddies()!=null && !moduleBuddiesSearch.getModuleAndTypeMatchingBuddies().isEmpty()){
                members.addAll(moduleBuddiesSearch.getModuleAndTypeMatchingBuddies());
            }
            if(moduleBuddiesSearch.getModuleMatchingBuddies()!=null && !moduleBuddiesSearch.getModuleMatchingBuddies().isEmpty()){
                members.addAll(moduleBuddiesSearch.getModuleMatchingBuddies());
            }
            if(moduleBuddiesSearch.getOtherBuddies()!=null && !moduleBuddiesSearch.getOtherBuddies().isEmpty()){
                members.addAll(moduleBuddiesSearch.getOtherBuddies());
            }
            return members;
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    //endregion

    //region Public Methods
    @Override
    public void getBuddies(int resId,int buddiesRequestType, final int selectedMemberTypeFilter){
        try {
            // The request carries the request type, reservation id and member-type filter, and the
            // result arrives in the callback, so members changes only when the response comes
            // back.
            BuddiesRequestForReservation buddiesRequestForReservation = new BuddiesRequestForReservation(buddiesRequestType, resId, selectedMemberTypeFilter);
            memberManager.getBuddiesForReservation(buddiesRequestForReservation, new OnFetchData() {
                @Override
                public void receivedData(Response reportResponse) {
                    // An invalid response leaves the view and members unchanged, while a valid one
                    // with no payload clears the view.
                    if(reportResponse.isValid()){
                        ModuleBuddiesSearch buddiesSearch = (ModuleBuddiesSearch) reportResponse.getResponse();
                        if(buddiesSearch!=null){
                            // Replaces rather than appends, discarding any pages loaded earlier by
                            // the dining or tee-time searches.
                            members = getBuddiesFromSearch(buddiesSearch);
                            if(members!=null){
                                // Auto-select: when getMakeEmptyRowsTBDorAdditionalGuestOnline
                                // returns 2, getAllowedInviteBuddies returns 1, members or guests
                                // are not mandatory and nothing is selected yet, loaded buddies
                                // start selected. Once true, the flag stays true until selectAll
                                // is called with false.
                                if(teeTimeProperties!=null &&
                                        teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline()==2 &&
                                        teeTimeProperties.getAllowedInviteBuddies()==1 &&
                                        !teeTimeProperties.isMemberOrGuestMandatoryForReservation() &&
                                        !selection){
                                    selection = true;
                                }
                                // Applied before showBuddies so the view renders the new list with
                                // its selection flags already set; members listed in memberIds
                                // keep their own state.
                                selectAll(selection, memberIds);
                                vperations.showBuddies(members);
                            }
                        }else {
                            vperations.clearMembers();
                        }
                    }
                }
            });
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void getDiningMembers(DiningReservationMemberSearch diningReservationMemberSearch, final String criteria){
        try{
            // Sets the query on the caller's search object, which is changed in place.
            diningReservationMemberSearch.setQuery(criteria);
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // Nothing clears the list first, so each response is appended to members; only
                    // manageMemberSearch clears it, for a first page.
                    if (response.isValid()) {
                        // A null or non-list payload is ignored and the view is left as it was.
                        if(response.getResponse()!=null && response.getResponse() instanceof List<?>){
                            ArrayList<Member> members = (ArrayList<Member>) response.getResponse();
                            handleMembers(members);
                        }
                    }
                }
            };
            memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, onFetchData);
        }catch (Exception e){
            Utilities.log(e);
        }
    }


    /**
     * Appends a page to the shared list, creating the list on first use, then shows the whole
     * accumulated list, not just the new page. For example, a 20-member page after 20 existing
     * members shows 40. A null page clears the view but keeps the stored list; an empty page
     * re-shows the existing list.
     */
    private void handleMembers(ArrayList<Member> members){
        if(members !=null){
            if(this.members ==null) {
                this.members = new ArrayList<>();
            }
            this.members.addAll(members);
            vperations.showMembers(this.members);
        }else {
            vperations.clearMembers();
        }
    }


    @Override
    public void getLocalBuddySearch(String criteria) {
        try {
            ArrayList<Member> members = new ArrayList<>();
            // Filters already loaded members without a server call. A null or empty criteria, or
            // nothing loaded, returns without touching the view, so the last shown list stays.
            // Matching is a trimmed, case-insensitive substring test on the display name, so "
            // ANN" matches "Joanne Lee".
            if (criteria != null && !criteria.isEmpty() && this.members != null && !this.members.isEmpty()) {
                for (Member member : this.members) {
                    if (member.getDisplayName().trim().toLowerCase().contains(criteria.trim().toLowerCase())) {
                        members.add(member);
                    }
                }
                // selectAll runs over the full stored list, not only the matches. members itself
                // is not narrowed, so a later, wider search filters the full list again.
                if(!members.isEmpty()) {
                    selectAll(selection, memberIds);
                    vperations.showBuddies(members);
                }else {
                    vperations.clearMembers();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getMemberTypes(ArrayList<BuddyTags> buddyTags) {
        try{
            // Maps tags to their names in the same order, so two tags give a two-element array.
            // Null or empty input passes null to the view instead of an empty array.
            if(buddyTags!=null && !buddyTags.isEmpty()){
                String[] arr = new String[buddyTags.size()];
                for (int i = 0; i < buddyTags.size(); i++) {
                    arr[i] = buddyTags.get(i).getName();
                }
                vperations.showMemberTypes(arr);
            }else{
                vperations.showMemberTypes(null);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }
    //endregion

    @Override
    public void manageMemberSearch(MemberSearchFragment.SearchType searchType, Object args, final String criteria, final int count) {
        try {
            // A request starts only for DINNING with DiningReservationMemberSearch args or TEETIME
            // with ReservationTeeTimeMemberSearchMultiReservation args; any other combination does
            // nothing.
            switch (searchType) {
                case DINNING:
                    try{
                        if(args instanceof DiningReservationMemberSearch){
                            DiningReservationMemberSearch diningReservationMemberSearch = (DiningReservationMemberSearch) args;
                            // count becomes the page number on the caller's search object. For
                            // example, count 1 with "smi" replaces the results, and count 2 then
                            // appends page two to them. criteria is read again by the callback
                            // through isEmpty, so it is expected to be non-null.
                            diningReservationMemberSearch.setQuery(criteria);
                            diningReservationMemberSearch.setPageNumber(count);
                            OnFetchData onFetchData = new OnFetchData() {
                                @Override
                                public void receivedData(Response response) {
                                    if(response.isValid()) {
                                        // Clearing happens only when the response arrives, so a
                                        // failed request keeps the old results. A later page, or
                                        // an empty criteria, is appended to the existing list.
                                        if(!criteria.isEmpty() && count == 1) {
                                            if (members != null && !members.isEmpty()) {
                                                members.clear();
                                            }
                                        }
                                        if(response.getResponse()!=null && response.getResponse() instanceof List<?>){
                                            ArrayList<Member> members = (ArrayList<Member>) response.getResponse();
                                            handleMembers(members);
                                        }
                                    }
                                }
                            };
                            memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, onFetchData);
                        }
                    }catch (Exception e){
                        Utilities.log(e);
                    }
                    break;
                case TEETIME:
                    // Same flow as the dining case, against the tee-time search. A first page with
                    // non-empty criteria clears members when the response arrives; other pages
                    // append.
                    if(args instanceof ReservationTeeTimeMemberSearchMultiReservation) {
                        ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearch = (ReservationTeeTimeMemberSearchMultiReservation) args;
                        reservationTeeTimeMemberSearch.setQuery(criteria);
                        reservationTeeTimeMemberSearch.setPageNumber(count);
                        OnFetchData onFetchData = new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if(response.isValid()) {
                                    if(!criteria.isEmpty() && count == 1) {
                                        if (members != null && !members.isEmpty()) {
                                            members.clear();
                                        }
                                    }
                                    if(response.getResponse()!=null && response.getResponse() instanceof List<?>){
                                        ArrayList<Member> members = (ArrayList<Member>) response.getResponse();
                                        handleMembers(members);
                                    }
                                }
                            }
                        };
                        memberManager.loadMembersForTeeTimeReservation(reservationTeeTimeMemberSearch, onFetchData);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageTabs(MemberSearchFragment.MemberSearchType memberSearchType, MemberSearchFragment.SearchType searchType) {
        try {
            // GUEST picks the external tab by search type: dining gets the external guest tab and
            // tee time gets its own external tab. GUEST with any other search type, or any other
            // member search type, makes no view call.
            switch (memberSearchType) {
                case BUDDY:
                    vperations.showBuddyTab();
                    break;
                case MEMBER:
                    vperations.showMembersTab();
                    break;
                case GUEST:
                    switch (searchType) {
                        case DINNING:
                            vperations.showExternalGuestTab();
                            break;
                        case TEETIME:
                            vperations.showExternalTabForTeeTime();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void selectAll(boolean selection, ArrayList<Integer> memberIds) {
        try{
            // Stored first so later buddy reloads and local filters reapply the same state.
            this.selection = selection;
            // Collects the ids newly marked selected; when selection is false it stays empty, so
            // the view receives an empty invitation list.
            ArrayList<Integer> members = new ArrayList<>();
            if(this.members!=null) {
                for (Member member : this.members) {
                    // Members whose ids are in memberIds are skipped both for the flag and for the
                    // id list. For example, ids 5, 7 and 9 with memberIds [7] and selection true
                    // mark 5 and 9 and report [5, 9].
                    if(!memberIds.contains(member.getMemberId())) {
                        member.setSelected(selection);
                        if (selection) {
                            members.add(member.getMemberId());
                        }
                    }
                }
            }
            // The list is refreshed before ids are reported so it shows the new flags. With no
            // members loaded, the view still gets a refresh and an empty id list.
            vperations.refreshList();
            vperations.updateInvitationList(members);
        }catch (Exception ex){

        }
    }

}
