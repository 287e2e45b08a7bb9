/*
 * Presenter for tee time buddy search. It fetches buddies and members through MemberManager,
 * deletes guests through TeeTimeManager, and pushes results to a BuddySearchVOps from inside
 * OnFetchData callbacks. The members field is shared state: getBuddies and manageMemberSearch each
 * replace it with their latest result. getLocalBuddySearch filters whichever list was stored last,
 * so a local search has data only after one of those callbacks has run. Every public method
 * catches and logs exceptions instead of throwing them.
 */
package com.normevo.commodorec.customviews.teetimemembersearch.searchbuddy;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BuddySearchPOpsImpl implements BuddySearchPOps {

    Context context;
    BuddySearchVOps vperations;
    MemberManager memberManager;
    /**
     * May be null. getBuddies then neither runs the selection check nor shows results.
     */
    private TeeTimeProperties teeTimeProperties;
    /**
     * Null until the first successful fetch stores a list.
     */
    private ArrayList<MemberBuddy> members;
    /**
     * Starts false and is set to true at most once, inside getBuddies.
     */
    private boolean selection;
    private final OnReceivedCallBack callBack;
    public BuddySearchPOpsImpl(Context context,
                               BuddySearchVOps vperations,
                               TeeTimeProperties teeTimeProperties,
                               OnReceivedCallBack callBack) {
        this.context = context;
        this.vperations = vperations;
        this.teeTimeProperties=teeTimeProperties;
        // One MemberManager serves both fetch methods for the life of the presenter.
        memberManager = new MemberManager(context);
        this.callBack = callBack;
    }

    /**
     * Concatenates the module-and-type matches, module matches and other buddies, skipping any
     * group that is null or empty, then sorts the whole list by name, so the group order is lost.
     * Groups of 2, null and 3 give one list of 5. Returns null only when an exception is thrown,
     * such as when data is null.
     */
    private ArrayList<MemberBuddy> getBuddiesFromSearch(ModuleBuddiesSearchTeeTime data) {
        try{
            ArrayList<MemberBuddy> members=new ArrayList<>();
            if(data.getModuleAndTypeMatchingBuddies()!=null && !data.getModuleAndTypeMatchingBuddies().isEmpty()){
                members.addAll(data.getModuleAndTypeMatchingBuddies());
            }
            if(data.getModuleMatchingBuddies()!=null && !data.getModuleMatchingBuddies().isEmpty()){
                members.addAll(data.getModuleMatchingBuddies());
            }
            if(data.getOtherBuddies()!=null && !data.getOtherBuddies().isEmpty()){
                members.addAll(data.getOtherBuddies());
            }
            return getSortedBuddies(members);

        }catch (Exception e){
            Utilities.log(e);
        }
        return null;
    }

    /**
     * Sorts in place by name, ignoring case, and returns the same list, so "anna" and "Bob" come
     * out as anna, Bob. A null name makes the comparator throw; the sort stops, the error is
     * logged, and the list is returned in whatever order it had reached.
     */
    private ArrayList<MemberBuddy> getSortedBuddies(ArrayList<MemberBuddy> members) {
        try{
            Collections.sort(members, new Comparator<MemberBuddy>() {
                @Override
                public int compare(MemberBuddy memberBuddy, MemberBuddy t1) {
                    return memberBuddy.getName().compareToIgnoreCase(t1.getName());
                }
            });
        }catch (Exception e){
            Utilities.log(e);
        }
        return members;
    }

    /**
     * The participant id is captured before the asynchronous call and passed to refreshList(int
     * index) once the server confirms. The loader is hidden on every response. The message is
     * shown only for a valid response, and the refresh runs only when the payload is true.
     */
    public void deleteGuest(MemberBuddy memberBuddy){
        try{
            final int memberBuddyIndex = memberBuddy.getParticipantId();
            vperations.showLoaders();
            // A new TeeTimeManager is created on each call, and this local name shadows the
            // memberManager field.
            TeeTimeManager memberManager=new TeeTimeManager(context);
            memberManager.deleteGuestFromTeetime(memberBuddy, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vperations.hideLoaders();
                    if(response.isValid()){
                        vperations.showMessage(response.getResponseMessage());
                        if((Boolean)(response.getResponse())){
                            vperations.refreshList(memberBuddyIndex);
                        }

                    }
                }
            });
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void getBuddies(int componentId, int memberId, int moduleId) {

        try{
            // The request is built as (memberId, componentId, moduleId), the second argument
            // first, so getBuddies(5, 9, 3) sends (9, 5, 3).
            BuddiesRequestForReservation reservationTeeTimeMemberSearch=new BuddiesRequestForReservation(memberId,componentId,moduleId);
            memberManager.getBuddiesForReservationTeeTime(reservationTeeTimeMemberSearch, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // An invalid response changes nothing. A valid one with a null payload clears
                    // the view's members. Otherwise members is replaced by the sorted merge, and
                    // the view gets it only if the merge succeeded and teeTimeProperties is set.
                    if(response.isValid()){
                        ModuleBuddiesSearchTeeTime buddiesSearchTeeTime=(ModuleBuddiesSearchTeeTime)response.getResponse();
                        if(buddiesSearchTeeTime!=null){
                            members=getBuddiesFromSearch(buddiesSearchTeeTime);
                            if(members!=null && teeTimeProperties != null){
                                // All four conditions must hold:
                                // getMakeEmptyRowsTBDorAdditionalGuestOnline() returns 2,
                                // getAllowedInviteBuddies() returns 1, a member or guest is not
                                // mandatory, and selection is still false. Once true, it stays
                                // true for later calls.
                                if(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline()== 2 && teeTimeProperties.getAllowedInviteBuddies()==1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !selection){
                                    selection=true;
                                }
                                vperations.showBuddiesSearched(members);
                            }
                        }else{
                            vperations.clearMembers();
                        }
                    }
                }
            });
        }catch(Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void getLocalBuddySearch(String query) {
        try{
            ArrayList<Member> memberArrayList=new ArrayList<>();
            // With a non-empty query and stored members, matches go to showBuddies and no match
            // clears the view. Otherwise the full stored list is shown again through
            // showBuddiesSearched, including when it is empty; if members is null, nothing is
            // shown.
            if(query!=null && !query.isEmpty() && members!=null && !members.isEmpty()){
                // MemberBuddy is a Member subtype, so the loop reads it as Member and collects
                // matches as the Member list that showBuddies takes.
                for(Member member:members){
                    // Both sides are trimmed and lower-cased, so "an" matches "Dan" and "ANNA". A
                    // query of only spaces passes the isEmpty check but trims to "", which every
                    // name contains, so all members match.
                    if(member.getDisplayName().trim().toLowerCase().contains(query.trim().toLowerCase())){
                        memberArrayList.add(member);
                    }
                }
                if(!memberArrayList.isEmpty()){
                    vperations.showBuddies(memberArrayList);
                }else{
                    vperations.clearMembers();
                }
            }else {
                if(members!=null){
                    vperations.showBuddiesSearched(members);
                }
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void getMemberTypes(ArrayList<BuddyTags> memberTypes) {
        try {
            // Maps each tag to its name in order, so three tags give a three-element array. A null
            // or empty list sends null to showMemberTypes rather than an empty array.
            if(memberTypes!=null && !memberTypes.isEmpty()){
                String[] arrayTypes = new String[memberTypes.size()];
                for(int i = 0; i < memberTypes.size(); i++) {
                    arrayTypes[i] = memberTypes.get(i).getName();
                }
                vperations.showMemberTypes(arrayTypes);
            }else {
                vperations.showMemberTypes(null);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void manageMemberSearch(final Object object, final String query) {
        try{
            vperations.showLoaders();
            if(object instanceof ReservationTeeTimeMemberSearchMultiReservation){
                final ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearch=(ReservationTeeTimeMemberSearchMultiReservation )object;
                // The query is written into the caller's request object before sending, so that
                // object keeps the last query afterwards.
                reservationTeeTimeMemberSearch.setQuery(query);
                memberManager.loadMembersForTeeTimeReservationSearch(reservationTeeTimeMemberSearch,new OnFetchData(){
                    @Override
                    public void receivedData(Response response) {
                        vperations.hideLoaders();
                        if(response.isValid()){
                            // On page 0 of a member search the earlier results are cleared before
                            // new ones are shown; later pages leave them in place.
                            if((reservationTeeTimeMemberSearch.getPageNumber() == 0) && reservationTeeTimeMemberSearch.isShowMembers()){
                                vperations.clearMemberSearched();
                            }
                            // Replaces the shared members list, so a later getLocalBuddySearch
                            // filters these search results instead of the buddy list.
                            members=(ArrayList<MemberBuddy>)response.getResponse();
                            if(members!=null && !members.isEmpty()){
                                vperations.showMembersSearched(members);

                                // Guests are also shown when the request asks for them and the
                                // first result has a host id above 0. Only that first entry is
                                // checked, and both view calls receive the same list.
                                if(reservationTeeTimeMemberSearch.isShowGuests() && members.get(0)!=null && members.get(0).getHostId()>0){
                                    vperations.showGuestSearched(members);
                                }

                            }else{
                                // For an empty or null result without showMembers, the whole list
                                // is cleared. With showMembers, the searched members are cleared
                                // only for a non-empty query, so an empty query leaves them as
                                // they were.
                                if(!reservationTeeTimeMemberSearch.isShowMembers()){
                                    vperations.clearMembers();
                                }else{
                                    if(query!=null && !query.isEmpty()){
                                        vperations.clearMemberSearched();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }
}
