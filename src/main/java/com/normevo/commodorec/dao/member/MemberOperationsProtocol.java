/*
 * Declares the member operations that MemberManager forwards to. The seven methods from read
 * through deleteExtended take no callback and either return a Member or nothing. Every other
 * method returns void and takes an OnFetchData. Three names are overloaded (getMember,
 * getMemberSettings and loadMembersForTeeTimeReservation), and each call is resolved by its
 * parameter types. MemberManager calls only part of the interface, so changing a method it does
 * not call leaves MemberManager untouched.
 */
package com.normevo.commodorec.dao.member;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.commodorec.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.commodorec.dao.member.model.MemberRequest;
import com.normevo.commodorec.dao.member.model.MemberRosterQuery;
import com.normevo.commodorec.dao.member.model.MemberTrackerCriteria;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.Occupation;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;
import com.normevo.commodorec.model.event.EventMemberSearchExtended;
import com.normevo.commodorec.model.member.MemberAddress;
import com.normevo.commodorec.model.member.MemberSettingRequest;
import com.normevo.commodorec.model.member.memberinterests.InterestGroup;
import com.normevo.commodorec.model.registration.GuestRegistration;

/**
 * The member data operations; results come back through OnFetchData, except for the local record
 * calls, which return at once.
 */
public interface MemberOperationsProtocol {
    /**
     * Synchronous: the Member comes back as the return value rather than through a callback.
     */
    Member read(Member member);

    Member create(Member member);

    void save(Member member);

    Member update(Member member);

    void delete(Member member);

    /**
     * Takes a member id and returns synchronously; MemberManager.getDefaultMember does not use it
     * and reads Room by club id instead.
     */
    Member getDefaultMember(int memberId);

    /**
     * MemberManager.deleteMemberExtended does not call this; it deletes through the Room DAO.
     */
    void deleteExtended(Member member);

    void validateMember(Member member, OnFetchData onFetchData);

    void forgotPassword(String email, OnFetchData data);

    void updateDeviceUniqueId(Member member, OnFetchData data);

    /**
     * logout and logoutWithDeviceId share the same int-and-callback shape; MemberManager calls
     * only logout.
     */
    void logout(int deviceId, OnFetchData onFetchData);

    void logoutWithDeviceId(int deviceId, OnFetchData onFetchData);

    void checkInByMemberLocation(int memberLocationId, int checkInUserId, OnFetchData onFetchData);

    void deleteDependant(Member dependant, OnFetchData data);

    void saveMember(MemberRequest memberRequest, OnFetchData data);

    void registerMember(GuestRegistration guestRegistration, OnFetchData data);

    /**
     * A server-side update with a callback, distinct from the synchronous update(Member) above
     * that returns a Member.
     */
    void updateMember(Member member, OnFetchData data);

    void updateMemberImage(MemberRequest memberRequest, OnFetchData data);

    void getMemberProfileProperties(int memberId, OnFetchData data);

    void getMemberProfilePropertiesSelf(OnFetchData data);

    /**
     * Overloaded with the String form below; an int argument selects this one, and a String
     * selects the encrypted-id lookup.
     */
    void getMember(int memberId, OnFetchData data);

    void getMember(String encryptedMemberId, OnFetchData data);

    void loadDependents(int memberId, int dependantType, OnFetchData data);

    /**
     * Goes to the server with a callback; delete(Member) above takes none.
     */
    void deleteMember(Member member, OnFetchData data);

    void loadBillingAddress(int memberId, OnFetchData data);

    void getAppSettingsConfiguration(int memberType, OnFetchData data);

    void deleteAddress(MemberAddress memberAddress, OnFetchData data);

    void saveAddress(MemberAddress memberAddress, OnFetchData data);

    void getAddressList(int addressTypeId, int memberId, OnFetchData data);

    void getMemberAffiliations(int memberId, OnFetchData data);

    void getMemberCommittees(int memberId, OnFetchData data);

    void getMemberInterests(int memberId, OnFetchData data);

    /**
     * The cockpit-type variant; the two-argument getMemberSettings below omits it.
     */
    void getMemberSettings(int memberId, int appCockpitTypeId, OnFetchData data);

    void getMemberSettings(int memberId, OnFetchData data);

    void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData data);

    void getRoasterMemberProperties(OnFetchData data);

    void loadMemberRosterItems(MemberRosterQuery memberRosterQuery, OnFetchData data);

    void loadMemberRosterItemsBuddies(MemberRosterQuery memberRosterQuery, OnFetchData data);

    void loadMemberPrivileges(int memberType, OnFetchData data);

    /**
     * Spelled as declared; MemberManager reaches it through getCustomMemberSettings.
     */
    void getCustomMemberPrefernces(int memberId, OnFetchData data);

    void getMemberPreferences(int memberId, OnFetchData data);

    void loadVenues(OnFetchData data);

    /**
     * The two overloads differ only in request type, so the static type of the search object picks
     * the call; MemberManager uses only the MultiReservation one.
     */
    void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch request, OnFetchData data);

    void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearchMultiReservation memberSearch, OnFetchData onFetchData);

    void loadMembersForTeeTimeReservationBuddy(ReservationTeeTimeMemberSearch request, OnFetchData data);

    void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation memberSearch, OnFetchData onFetchData);

    void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest reservationMemberSearch, OnFetchData data);

    void loadMembersForDiningReservation(DiningReservationMemberSearch memberSearch, OnFetchData data);

    void loadMembersForEvent(EventMemberSearchExtended eventMemberSearch, OnFetchData data);

    void getFriendInfo(int buddyId, OnFetchData data);

    void getChatConfigurations(OnFetchData data);

    void getMemberCard(int memberId, OnFetchData data);

    /**
     * loadMemberBeacons and loadMemberBeaconsNew share one signature; MemberManager calls only the
     * New one.
     */
    void loadMemberBeacons(int memberTypeId, OnFetchData data);

    void loadMemberBeaconsNew(int memberTypeId, OnFetchData data);

    void getActiveMemberTypes(OnFetchData data);

    void updateMemberDeviceToken(Member member, OnFetchData data);

    void getAppInfo(OnFetchData data);

    void updateMemberLocation(int settingsId, int moduleId, int moduleType, OnFetchData data);

    void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, OnFetchData data);

    void loadMemberLocationProperty(int propertyId, OnFetchData data);

    /**
     * Takes the same request type as getBuddiesForReservationTeeTime below, so callers choose
     * between the two by method name, not by argument type.
     */
    void getBuddiesForReservation(BuddiesRequestForReservation buddyRequest, OnFetchData data);

    void getBuddiesForReservationTeeTime(BuddiesRequestForReservation buddyRequest, OnFetchData data);

    void getBuddyTags(OnFetchData onFetchData);

    void getWebSocketUrl(OnFetchData data);

    void updateGroup(InterestGroup request, OnFetchData data);

    void addNewOccupation(Occupation occupation, OnFetchData onFetchData);

    void addNewEmployer(Employer employer, OnFetchData onFetchData);

    void getAddressDetailsProperties(int addressTypeId, int countryId, OnFetchData data);

    void getAddressTypes(OnFetchData data);

    void getRegistrationProperties(OnFetchData data);
}
