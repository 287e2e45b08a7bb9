/*
 * Turns each member operation into an asynchronous Retrofit request and hands the parsed reply to
 * an OnFetchData listener. Each networked method builds a RetrofitWebServices proxy from the
 * shared Retrofit instance and enqueues one endpoint call. Inside a RetrofitCallback, it replaces
 * the raw payload of the Response with a typed object or list parsed by NorthstarJSON, then passes
 * that same Response on. The class keeps no fields, so calls share no state and may come in any
 * order. Exceptions raised before enqueue are only logged, and the listener then never hears back.
 */
package com.normevo.commodorec.dao.member;

import com.normevo.commodorec.MemberDevice;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.dao.DatesConstants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.commodorec.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.commodorec.dao.member.model.Beacon;
import com.normevo.commodorec.dao.member.model.Committee;
import com.normevo.commodorec.dao.member.model.MemberBeacon;
import com.normevo.commodorec.dao.member.model.MemberCardInformation;
import com.normevo.commodorec.dao.member.model.MemberIntend;
import com.normevo.commodorec.dao.member.model.MemberLocation;
import com.normevo.commodorec.dao.member.model.MemberLocationProperties;
import com.normevo.commodorec.dao.member.model.MemberPreferences;
import com.normevo.commodorec.dao.member.model.MemberRequest;
import com.normevo.commodorec.dao.member.model.MemberRoasterProperties;
import com.normevo.commodorec.dao.member.model.MemberRosterQuery;
import com.normevo.commodorec.dao.member.model.MemberTrackerCriteria;
import com.normevo.commodorec.dao.member.model.SchoolAffiliation;
import com.normevo.commodorec.dao.settings.Settings;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.tracker.model.Venue;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.GenericList;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.Occupation;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;
import com.normevo.commodorec.model.chat.BuddyInfo;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.ModuleBuddiesSearch;
import com.normevo.commodorec.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.commodorec.model.event.EventMemberSearchExtended;
import com.normevo.commodorec.model.member.Address;
import com.normevo.commodorec.model.member.AddressDetailProperties;
import com.normevo.commodorec.model.member.AddressType;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.model.member.MemberAddress;
import com.normevo.commodorec.model.member.MemberCustomPreferences;
import com.normevo.commodorec.model.member.MemberSettingRequest;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.member.memberinterests.Interest;
import com.normevo.commodorec.model.member.memberinterests.InterestGroup;
import com.normevo.commodorec.model.registration.GuestRegistration;
import com.normevo.commodorec.model.registration.MemberType;
import com.normevo.commodorec.model.registration.RegistrationProperties;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The protocol mixes blocking methods, which return a value directly, with callback methods, which
 * return at once and report later through OnFetchData. In this implementation only the callback
 * methods reach the network; the blocking ones answer without any request.
 */
public class MemberOperationsNorthstarJson implements MemberOperationsProtocol {

    public MemberOperationsNorthstarJson(Client client) {
    }

    /**
     * Returns null for any member passed in, and makes no lookup. The callback-based getMember
     * overloads further down are the ones that actually fetch a member.
     */
    @Override
    public Member read(Member member) {
        return null;
    }

    /**
     * Returns null without sending anything, so no member is created on the server by this path.
     * saveMember and registerMember are the methods that post new member data.
     */
    @Override
    public Member create(Member member) {
        return null;
    }

    /**
     * Does nothing with the member it is given. Saving goes through saveMember, which takes a
     * MemberRequest and reports back through a listener.
     */
    @Override
    public void save(Member member) {
    }

    /**
     * Returns null and sends nothing. updateMember, which takes a listener, is the method that
     * posts a member and delivers the server's copy.
     */
    @Override
    public Member update(Member member) {
        return null;
    }

    /**
     * Does nothing and reports nothing. This differs from deleteMember below, which at least calls
     * its listener, with null.
     */
    @Override
    public void delete(Member member) {

    }

    /**
     * Returns null for every memberId, including zero or negative ids, since no request is built.
     */
    @Override
    public Member getDefaultMember(int memberId) {
        return null;
    }

    /**
     * Does nothing with the member. deleteDependant is the method here that actually sends a
     * delete request.
     */
    @Override
    public void deleteExtended(Member member) {

    }

    //Auth Operations

    @Override
    public void validateMember(Member member, OnFetchData onFetchData) {
        try {
            // A fresh service proxy is built from the shared Retrofit instance on every call
            // rather than being kept in a field. The same pattern repeats in each networked method
            // below.
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = null;
                RetrofitCallback retrofitCallback = null;
                // The member's own flag chooses between the current and the legacy validation
                // endpoint. Both branches parse the reply the same way, into a single Member, so
                // only the request sent differs.
                if (member.isUseNewService()) {
                    call = service.validateMember(member);
                    retrofitCallback = new RetrofitCallback((response) -> {
                        // The raw payload is replaced in place with the parsed Member. The
                        // listener therefore receives the very Response object the callback got,
                        // now carrying a typed body instead of raw JSON.
                        response.setResponse((Member) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                        onFetchData.receivedData(response);
                    });
                } else {
                    call = service.validateMemberLegacy(member);
                    retrofitCallback = new RetrofitCallback((response) -> {
                        response.setResponse((Member) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                        onFetchData.receivedData(response);
                    });
                }
                // Enqueue returns at once, and the callback runs later, after this method and its
                // try block have finished. An exception thrown while parsing inside the callback
                // is therefore not caught by the catch below.
                call.enqueue(retrofitCallback);
            }
        } catch (Exception ex) {
            // Only failures up to and including the enqueue land here, such as an error while
            // building the proxy or a null member. They are logged, and onFetchData is then never
            // called, so the caller receives no reply at all.
            Utilities.log(ex);
        }
    }

    /**
     * Sends the email together with a fixed first argument of 1, and hands back the reply parsed
     * as a String. Nothing in this method checks the email before sending, so an empty or null
     * address goes to the endpoint as given.
     */
    @Override
    public void forgotPassword(String email, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.forgotPassword(1, email).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Posts the whole member to the device-id endpoint and reads the reply as a Boolean. The
     * member object itself is not changed by this code.
     */
    @Override
    public void updateDeviceUniqueId(Member member, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.updateDeviceUniqueId(member).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sends only the device id. The reply is reduced to a Boolean before the listener sees it, so
     * any other data the server returns is lost after parsing.
     */
    @Override
    public void logout(int deviceId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.logout(deviceId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Takes the same int as logout but calls the device-token logout endpoint instead. The reply
     * is read as a Boolean in exactly the same way, so callers can treat both results alike.
     */
    @Override
    public void logoutWithDeviceId(int deviceId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.logoutWithDeviceToken(deviceId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sends two ids, the member location first and then the checking-in user, in that order. The
     * reply is delivered as a Boolean.
     */
    @Override
    public void checkInByMemberLocation(int memberLocationId, int checkInUserId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.checkInByMemberLocation(memberLocationId, checkInUserId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Only the dependant's member id goes to the server, not the whole Member object. Other fields
     * set on dependant therefore have no effect on which record is deleted.
     */
    @Override
    public void deleteDependant(Member dependant, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.deleteDependant(dependant.getMemberId()).enqueue(new RetrofitCallback((response) -> {
                    // The cast keeps a Boolean, so a failed reply that parses to null is passed on
                    // as null and data is still called.
                    response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sends a MemberRequest rather than a Member, and the reply is parsed into a full Member. The
     * caller thus gets the server's version of the saved record, not its own request back.
     */
    @Override
    public void saveMember(MemberRequest memberRequest, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.saveMember(memberRequest).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Member) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Posts the guest registration. Unlike saveMember, which delivers a Member, the reply here is
     * reduced to a Boolean, so no member record reaches the caller.
     */
    @Override
    public void registerMember(GuestRegistration guestRegistration, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.registerMember(guestRegistration).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Posts the Member as it stands and delivers the server's reply parsed into a new Member. The
     * argument itself is not updated by this code, so callers that want the stored values must
     * read them from the response.
     */
    @Override
    public void updateMember(Member member, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.updateMember(member).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Member) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Uses the picture endpoint with a MemberRequest. Like saveMember, it delivers the updated
     * member parsed as a Member, so the caller receives the whole record rather than just the
     * image.
     */
    @Override
    public void updateMemberImage(MemberRequest memberRequest, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.updateMemberPictureImage(memberRequest).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Member) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Fetches profile properties for the given member id and parses them into
     * MemberProfileProperties. The same type is delivered by the Self variant and by
     * getMemberSettings with an app type.
     */
    @Override
    public void getMemberProfileProperties(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMemberProperties(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberProfileProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberProfileProperties.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sends no member id at all, so the endpoint alone decides whose properties come back. The
     * reply is parsed into the same MemberProfileProperties type as the id-based variant.
     */
    @Override
    public void getMemberProfilePropertiesSelf(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMemberPropertiesSelf().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberProfileProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberProfileProperties.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Looks the member up by plain numeric id. The reply is parsed into MemberDetails, not Member,
     * so callers receive the detailed type from both getMember overloads.
     */
    @Override
    public void getMember(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMemberById(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberDetails) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberDetails.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMember(String encryptedMemberId, OnFetchData data) {
        try {
            // Wraps the encrypted id in an otherwise empty Member, because the endpoint takes a
            // Member as its request. All other fields keep whatever defaults Member's constructor
            // sets.
            Member member = new Member();
            member.setEncryptedMemberId(encryptedMemberId);
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMember(member).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberDetails) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberDetails.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sends the member id and a dependant type, and delivers the matching dependants as a list.
     */
    @Override
    public void loadDependents(int memberId, int dependantType, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.loadDependants(memberId, dependantType).enqueue(new RetrofitCallback((response) -> {
                    // The cast checks only that the parsed result is an ArrayList. Because of
                    // generic erasure, the Member element type is not checked at runtime, so a
                    // wrong element type would only fail later, where an element is read.
                    response.setResponse((ArrayList<Member>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void deleteMember(Member member, OnFetchData data) {
        // Sends no request. It calls data synchronously with null rather than with a Response, so
        // the listener runs before this method returns and must accept a null argument.
        data.receivedData(null);
    }

    /**
     * Fetches one billing address for the member and parses it as a single Address, unlike
     * getAddressList, which delivers a list.
     */
    @Override
    public void loadBillingAddress(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getBillingAddress(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Address) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Address.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAppSettingsConfiguration(int memberType, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Calls the no-argument profile-properties endpoint and reads its reply as a
                // SettingsConfiguration, a different type from the one
                // getMemberProfilePropertiesSelf parses.
                service.getMemberProfileProperties().enqueue(new RetrofitCallback((response) -> {
                    // Unlike most methods here, the listener is called only for a valid reply.
                    // When isValid is false the callback simply ends, so data is never called and
                    // the caller gets no signal.
                    if (response.isValid()) {
                        response.setResponse((SettingsConfiguration) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SettingsConfiguration.class));
                        data.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void deleteAddress(MemberAddress memberAddress, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The reply to a delete is parsed as a list of Address rather than a status flag.
                // saveAddress reads its reply the same way, so both hand the caller an address
                // list.
                service.deleteAddress(memberAddress).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Address>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Address.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void saveAddress(MemberAddress memberAddress, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Posts the address and delivers the server's reply as a list of Address, the same
                // shape that deleteAddress and getAddressList deliver.
                service.saveAddress(memberAddress).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Address>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Address.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAddressList(int addressTypeId, int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The address type id comes first and the member id second, matching the order of
                // this method's own parameters.
                service.getMemberAddresses(addressTypeId, memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Address>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Address.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberAffiliations(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Delivers the member's school affiliations as a list. With erasure, only the
                // ArrayList part of the cast is checked when it runs.
                service.getMemberAffiliations(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<SchoolAffiliation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SchoolAffiliation.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberCommittees(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Delivers the member's committees as a list parsed with Committee as the element
                // class.
                service.getMemberCommittees(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Committee>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Committee.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberInterests(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Delivers the member's interests as a list of Interest, the same type updateGroup
                // hands back after a change.
                service.getMemberInterests(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Interest>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Interest.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberSettings(int memberId, int appCockpitTypeId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Despite the method name, this calls the profile-properties endpoint with both
                // the member id and the app type id, and parses the reply into
                // MemberProfileProperties.
                service.getMemberProfileProperties(memberId, appCockpitTypeId).enqueue(new RetrofitCallback((response) -> {
                    // As in getAppSettingsConfiguration, an invalid reply is dropped here and data
                    // is never called. The one-argument overload below has no such check.
                    if (response.isValid()) {
                        response.setResponse((MemberProfileProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberProfileProperties.class));
                        data.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberSettings(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // This overload uses a different endpoint and type from the two-argument one:
                // Settings instead of MemberProfileProperties. Its listener is called for every
                // reply, valid or not.
                service.getMemberSettings(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Settings) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Settings.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.updateMemberSettings(memberSettingRequest).enqueue(new RetrofitCallback((response) -> {
                    // The cast is to the primitive boolean, unlike the Boolean casts elsewhere, so
                    // the parsed value is unboxed at this point before being stored.
                    response.setResponse((boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), boolean.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getRoasterMemberProperties(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments. It fetches roster configuration parsed as
                // MemberRoasterProperties, not the roster entries themselves.
                service.getMemberRoasterProperties().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberRoasterProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberRoasterProperties.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberRosterItems(MemberRosterQuery memberRosterQuery, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMemberRoster(memberRosterQuery).enqueue(new RetrofitCallback((response) -> {
                    // The reply is read as a GenericList wrapper, not a bare list, and only its
                    // roster items are forwarded.
                    GenericList<Member> genericList = NorthstarJSON.getGenericList(response.getResponse(), Member.class);
                    // If parsing yields no wrapper, the listener gets null as the payload rather
                    // than an empty list. For example, an unparseable reply produces a Response
                    // whose body is null, while the listener is still called.
                    response.setResponse(genericList != null ? genericList.getMemberRosterItems() : null);
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberRosterItemsBuddies(MemberRosterQuery memberRosterQuery, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Uses the chat roster endpoint with the same query type as loadMemberRosterItems.
                // It unwraps a GenericList of MemberBuddy the same way, and yields null when there
                // is no wrapper.
                service.getChatMemberRoster(memberRosterQuery).enqueue(new RetrofitCallback((response) -> {
                    GenericList<MemberBuddy> genericList = NorthstarJSON.getGenericList(response.getResponse(), MemberBuddy.class);
                    response.setResponse(genericList != null ? genericList.getMemberRosterItems() : null);
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberPrivileges(int memberType, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getPrivilages(memberType).enqueue(new RetrofitCallback((response) -> {
                    // Privileges are parsed by their own NorthstarJSON helper instead of the
                    // generic Gson decoder. The shape of the payload is whatever that helper
                    // returns.
                    response.setResponse(NorthstarJSON.getMemberPrivileges(response.getResponse()));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void getCustomMemberPrefernces(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Delivers custom preferences as a list, while getMemberPreferences below delivers
                // a single MemberPreferences object.
                service.getMemberCustomPreferences(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<MemberCustomPreferences>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberCustomPreferences.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberPreferences(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Fetches the member's preferences as one MemberPreferences object rather than a
                // list.
                service.getMemberPreferences(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberPreferences) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberPreferences.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadVenues(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments and delivers every venue the endpoint returns, as a list of
                // Venue.
                service.getVenues().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Venue>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Venue.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch request, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Sends a single-reservation search and delivers matching members as a list of
                // Member.
                service.getMembersForTeeTimeReservation(request).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Member>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearchMultiReservation memberSearch, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The overload for a multi-reservation search calls an endpoint with the same name
                // but a different request type. Its reply is likewise a list of Member.
                service.getMembersForTeeTimeReservation(memberSearch).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Member>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMembersForTeeTimeReservationBuddy(ReservationTeeTimeMemberSearch request, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Uses the buddy variant of the tee-time search endpoint with the
                // single-reservation request, but still parses the reply into plain Member
                // elements.
                service.getMembersForTeeTimeReservationBuddy(request).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Member>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation memberSearch, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Although it takes the same multi-reservation request as the overload above, this
                // uses the buddies endpoint and parses MemberBuddy elements instead of Member.
                service.getMembersForTeeTimeReservationBuddies(memberSearch).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<MemberBuddy>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberBuddy.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest reservationMemberSearch, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Activity, dining and event searches each send their own request type, but all
                // three deliver a list of Member.
                service.getActivitiesMemberSearch(reservationMemberSearch).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Member>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMembersForDiningReservation(DiningReservationMemberSearch memberSearch, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Sends the dining search object unchanged and delivers the matching members as a
                // list of Member.
                service.getMembersForDiningReservation(memberSearch).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Member>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMembersForEvent(EventMemberSearchExtended eventMemberSearch, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Sends the extended event search and delivers the members for the event
                // reservation as a list of Member.
                service.getEventReservationMembers(eventMemberSearch).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Member>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getFriendInfo(int buddyId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Fetches one buddy by id and parses it as BuddyInfo, a type separate from
                // MemberBuddy.
                service.getFriendInfo(buddyId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((BuddyInfo) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), BuddyInfo.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getChatConfigurations(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Reads the buddy-properties endpoint and parses the reply into
                // ChatConfigurations.
                service.getBuddyProperties().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ChatConfigurations) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ChatConfigurations.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberCard(int memberId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The card information arrives as a list of MemberCardInformation even though a
                // single member id is sent.
                service.getMemberCard(memberId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<MemberCardInformation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberCardInformation.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberBeacons(int memberTypeId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The original beacon endpoint delivers MemberBeacon elements. The New variant
                // below uses a different endpoint and the Beacon class, so the two results are not
                // interchangeable.
                service.getMemberBeacons(memberTypeId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<MemberBeacon>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberBeacon.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberBeaconsNew(int memberTypeId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Sends the same member type id as loadMemberBeacons, but parses each element as
                // Beacon.
                service.getMemberBeaconsNew(memberTypeId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Beacon>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Beacon.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getActiveMemberTypes(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments and delivers the member types as a list of MemberType.
                service.getMemberTypes().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<MemberType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberType.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void updateMemberDeviceToken(Member member, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Posts the member to the device-token endpoint. The reply is parsed into a
                // MemberDevice, not a Boolean as the other device-id calls are.
                service.updateDeviceToken(member).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberDevice) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberDevice.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAppInfo(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments and reduces the app-info reply to a Boolean before the
                // listener sees it.
                service.getAppInfo().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void updateMemberLocation(int settingsId, int moduleId, int moduleType, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The second argument is always the beacon device-type constant from
                // DatesConstants, whatever the caller passes. The reply is parsed into
                // MemberIntend.
                service.updateMemberLocation(settingsId, DatesConstants.MEMBER_TRACKER_DEVICE_TYPE_BEACON).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberIntend) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberIntend.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Sends the whole tracker criteria object and delivers the locations found as a
                // list of MemberLocation.
                service.getMemberLocation(memberTrackerCriteria).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<MemberLocation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberLocation.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberLocationProperty(int propertyId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Calls the no-argument location-properties endpoint and parses the reply into a
                // single MemberLocationProperties object.
                service.getMemberLocationProperties().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((MemberLocationProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberLocationProperties.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getBuddiesForReservation(BuddiesRequestForReservation buddyRequest, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Sends the reservation buddy request and parses the reply into a
                // ModuleBuddiesSearch.
                service.getBuddiesForReservation(buddyRequest).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ModuleBuddiesSearch) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ModuleBuddiesSearch.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getBuddiesForReservationTeeTime(BuddiesRequestForReservation buddyRequest, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Calls the same endpoint with the same request type as getBuddiesForReservation.
                // Only the parse target differs: ModuleBuddiesSearchTeeTime instead of
                // ModuleBuddiesSearch.
                service.getBuddiesForReservation(buddyRequest).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ModuleBuddiesSearchTeeTime) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ModuleBuddiesSearchTeeTime.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getBuddyTags(OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments and delivers all buddy tags as a list of BuddyTags.
                service.getBuddyTags().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<BuddyTags>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), BuddyTags.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getWebSocketUrl(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The reply is parsed as a String holding the socket address. This class does not
                // open any connection with it.
                service.getWebSocketUrl().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void updateGroup(InterestGroup request, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Posts the interest group to the interests endpoint and delivers the reply as a
                // list of Interest, the same shape getMemberInterests returns.
                service.updateInterests(request).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<Interest>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Interest.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void addNewOccupation(Occupation occupation, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Posts the new occupation and delivers the server's reply parsed as an
                // Occupation, which can differ from the object that was sent.
                service.addNewOccupation(occupation).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Occupation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Occupation.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void addNewEmployer(Employer employer, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Posts the new employer and delivers the server's reply parsed as an Employer, in
                // the same way addNewOccupation does.
                service.addNewEmployer(employer).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((Employer) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Employer.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAddressDetailsProperties(int addressTypeId, int countryId, OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The address type id comes before the country id. The reply is a single
                // AddressDetailProperties object, not a list.
                service.getAddressDetailProperties(addressTypeId, countryId).enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((AddressDetailProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), AddressDetailProperties.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAddressTypes(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments and delivers all address types as a list of AddressType.
                service.getAddressTypes().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((ArrayList<AddressType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), AddressType.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getRegistrationProperties(OnFetchData data) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments and parses the reply into one RegistrationProperties object
                // for the listener.
                service.getRegistrationProperties().enqueue(new RetrofitCallback((response) -> {
                    response.setResponse((RegistrationProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), RegistrationProperties.class));
                    data.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
