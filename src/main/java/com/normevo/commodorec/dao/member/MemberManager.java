/*
 * Gives screens one place to reach member data. Calls on the stored signed-in member records go
 * straight to the Room DAO in BaseApplication.memberDao and run on the calling thread. Every other
 * method forwards its arguments unchanged to the MemberOperationsProtocol that Operations
 * supplies. The forwarding methods return nothing themselves, so their outcome reaches the caller
 * only through the OnFetchData passed in. Apart from the Context given to the constructor, no
 * state is kept between calls, so the methods can be called in any order.
 */
package com.normevo.commodorec.dao.member;

import android.content.Context;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.Operations;

import java.util.List;
import com.normevo.commodorec.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.commodorec.dao.member.model.MemberRequest;
import com.normevo.commodorec.dao.member.model.MemberRosterQuery;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.Occupation;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;
import com.normevo.commodorec.model.event.EventMemberSearchExtended;
import com.normevo.commodorec.model.member.MemberAddress;
import com.normevo.commodorec.model.member.MemberSettingRequest;
import com.normevo.commodorec.model.registration.GuestRegistration;

/**
 * Facade over the member operations of the club's server, and over the signed-in member records
 * kept in Room (one MemberCD per club).
 */
public class MemberManager {
    private final Context context;

    public MemberManager(Context context) {
        this.context = context;
    }

    /**
     * Looked up on each call rather than cached in a field, so every request goes to whatever
     * implementation Operations.getMemberOperations returns at that moment.
     */
    private MemberOperationsProtocol operations() {
        return Operations.getMemberOperations();
    }

    /**
     * The stored member of the club, or null when nobody is signed in there.
     */
    public MemberCD getDefaultMember(int clientId) {
        List<MemberCD> members = BaseApplication.memberDao.getMemberByClientId(clientId);
        // A null list and an empty list both give null; with several rows only the first is used,
        // so for [A, B] the result is A and B is ignored.
        return members == null || members.isEmpty() ? null : members.get(0);
    }

    /**
     * Writes directly through the DAO with no server call; updateMember and deleteMemberCD below
     * do the same for changes and removal.
     */
    public void saveMemberCD(MemberCD memberCD) {
        BaseApplication.memberDao.addMember(memberCD);
    }

    public void updateMember(MemberCD memberCD) {
        BaseApplication.memberDao.updateMember(memberCD);
    }

    /**
     * Unlike deleteMemberExtended, passes the record on without a null check.
     */
    public void deleteMemberCD(MemberCD memberCD) {
        BaseApplication.memberDao.deleteMember(memberCD);
    }

    /**
     * Only forwards the check to the server; nothing is written to Room here.
     */
    public void validateMember(Member member, OnFetchData onFetchData) {
        operations().validateMember(member, onFetchData);
    }

    public void getAppInfo(OnFetchData onFetchData) {
        operations().getAppInfo(onFetchData);
    }

    public void getAppSettingsConfigurations(int memberType, OnFetchData onFetchData) {
        operations().getAppSettingsConfiguration(memberType, onFetchData);
    }

    public void updateDeviceUniqueId(Member member, OnFetchData onFetchData) {
        operations().updateDeviceUniqueId(member, onFetchData);
    }

    /**
     * Calls the protocol's logout, not logoutWithDeviceId.
     */
    public void logout(int memberId, OnFetchData onFetchData) {
        operations().logout(memberId, onFetchData);
    }

    public void checkInByMemberLocation(int memberId, int beaconId, OnFetchData onFetchData) {
        operations().checkInByMemberLocation(memberId, beaconId, onFetchData);
    }

    /**
     * Looks up by numeric id; the String overload below looks up by an encrypted id, and Java
     * picks between the two by the argument's static type.
     */
    public void getMember(int memberId, OnFetchData onFetchData) {
        operations().getMember(memberId, onFetchData);
    }

    public void getMemberSettings(int memberId, OnFetchData onFetchData) {
        operations().getMemberSettings(memberId, onFetchData);
    }

    /**
     * Same as the two-argument form, plus the app cockpit type, which is passed through as given.
     */
    public void getMemberSettings(int memberId, int appCockpitTypeId, OnFetchData onFetchData) {
        operations().getMemberSettings(memberId, appCockpitTypeId, onFetchData);
    }

    public void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData onFetchData) {
        operations().updateMemberSettings(memberSettingRequest, onFetchData);
    }

    public void updateMemberImage(MemberRequest memberRequest, OnFetchData onFetchData) {
        operations().updateMemberImage(memberRequest, onFetchData);
    }

    public void getRegistrationProperties(OnFetchData onFetchData) {
        operations().getRegistrationProperties(onFetchData);
    }

    public void registerMember(GuestRegistration guestRegistration, OnFetchData onFetchData) {
        operations().registerMember(guestRegistration, onFetchData);
    }

    /**
     * Drops the stored member of a club that is being removed; nothing when there is none.
     */
    public void deleteMemberExtended(MemberCD memberCD) {
        // The guard lets callers pass the result of getDefaultMember, which is null when the club
        // has no stored member, without checking it first.
        if (memberCD != null) {
            deleteMemberCD(memberCD);
        }
    }

    public void loadBillingAddress(int memberId, OnFetchData onFetchData) {
        operations().loadBillingAddress(memberId, onFetchData);
    }

    public void loadMembersForEvent(EventMemberSearchExtended eventMemberSearch, OnFetchData onFetchData) {
        operations().loadMembersForEvent(eventMemberSearch, onFetchData);
    }

    /**
     * Overload of getMember(int) for an encrypted id string; the string is passed through as
     * given, with no decoding here.
     */
    public void getMember(String encryptedMemberId, OnFetchData onFetchData) {
        operations().getMember(encryptedMemberId, onFetchData);
    }

    public void saveMember(MemberRequest memberRequest, OnFetchData onFetchData) {
        operations().saveMember(memberRequest, onFetchData);
    }

    public void addNewEmployer(Employer employer, OnFetchData onFetchData) {
        operations().addNewEmployer(employer, onFetchData);
    }

    public void addNewOccupation(Occupation occupation, OnFetchData onFetchData) {
        operations().addNewOccupation(occupation, onFetchData);
    }

    public void loadDependents(int memberId, int contextId, OnFetchData onFetchData) {
        operations().loadDependents(memberId, contextId, onFetchData);
    }

    public void deleteDependant(Member dependant, OnFetchData onFetchData) {
        operations().deleteDependant(dependant, onFetchData);
    }

    public void getAddressTypes(OnFetchData onFetchData) {
        operations().getAddressTypes(onFetchData);
    }

    /**
     * Which address fields the club shows for the member, as AddressDetailProperties.
     */
    public void getAddressDetailsProperties(int memberId, int contextId, OnFetchData onFetchData) {
        operations().getAddressDetailsProperties(memberId, contextId, onFetchData);
    }

    public void getAddressList(int memberId, int contextId, OnFetchData onFetchData) {
        operations().getAddressList(memberId, contextId, onFetchData);
    }

    public void saveAddress(MemberAddress memberAddress, OnFetchData onFetchData) {
        operations().saveAddress(memberAddress, onFetchData);
    }

    public void getMemberCommittees(int memberId, OnFetchData onFetchData) {
        operations().getMemberCommittees(memberId, onFetchData);
    }

    public void getMemberAffiliations(int memberId, OnFetchData onFetchData) {
        operations().getMemberAffiliations(memberId, onFetchData);
    }

    public void loadMemberRosterItems(MemberRosterQuery memberRosterQuery, OnFetchData onFetchData) {
        operations().loadMemberRosterItems(memberRosterQuery, onFetchData);
    }

    /**
     * Takes the same query body as loadMemberRosterItems, but sends it to the buddies variant of
     * the roster call.
     */
    public void loadMemberRosterItemsBuddies(MemberRosterQuery memberRosterQuery, OnFetchData onFetchData) {
        operations().loadMemberRosterItemsBuddies(memberRosterQuery, onFetchData);
    }

    public void getBuddyTags(OnFetchData onFetchData) {
        operations().getBuddyTags(onFetchData);
    }

    public void getBuddiesForReservation(BuddiesRequestForReservation buddiesRequest, OnFetchData onFetchData) {
        operations().getBuddiesForReservation(buddiesRequest, onFetchData);
    }

    public void loadMembersForDiningReservation(DiningReservationMemberSearch memberSearch, OnFetchData onFetchData) {
        operations().loadMembersForDiningReservation(memberSearch, onFetchData);
    }

    /**
     * Its argument type selects the MultiReservation overload of loadMembersForTeeTimeReservation
     * in the protocol, not the one that takes ReservationTeeTimeMemberSearch.
     */
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearchMultiReservation memberSearch, OnFetchData onFetchData) {
        operations().loadMembersForTeeTimeReservation(memberSearch, onFetchData);
    }

    public void getFriendInfo(int buddyId, OnFetchData onFetchData) {
        operations().getFriendInfo(buddyId, onFetchData);
    }

    public void getChatConfigurations(OnFetchData onFetchData) {
        operations().getChatConfigurations(onFetchData);
    }

    public void getWebSocketUrl(OnFetchData onFetchData) {
        operations().getWebSocketUrl(onFetchData);
    }

    public void loadMemberBeaconsNew(int memberId, OnFetchData onFetchData) {
        operations().loadMemberBeaconsNew(memberId, onFetchData);
    }

    public void loadMemberLocationProperty(int memberId, OnFetchData onFetchData) {
        operations().loadMemberLocationProperty(memberId, onFetchData);
    }

    /**
     * Named for settings, but forwards to the protocol's getCustomMemberPrefernces, whose spelling
     * must be kept when calling the protocol.
     */
    public void getCustomMemberSettings(int memberId, OnFetchData onFetchData) {
        operations().getCustomMemberPrefernces(memberId, onFetchData);
    }

    /**
     * Same request body as getBuddiesForReservation, sent to the tee-time variant.
     */
    public void getBuddiesForReservationTeeTime(BuddiesRequestForReservation buddiesRequest, OnFetchData onFetchData) {
        operations().getBuddiesForReservationTeeTime(buddiesRequest, onFetchData);
    }

    /**
     * Shares its request type with loadMembersForTeeTimeReservation but calls the protocol's
     * separate search method.
     */
    public void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation memberSearch, OnFetchData onFetchData) {
        operations().loadMembersForTeeTimeReservationSearch(memberSearch, onFetchData);
    }
}
