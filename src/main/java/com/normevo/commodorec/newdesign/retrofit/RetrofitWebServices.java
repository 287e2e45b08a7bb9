/*
 * Declares the app's REST endpoints as a Retrofit service. Retrofit builds a proxy for the
 * interface, and calling a method does not send anything: it reads the method's annotations and
 * returns an unexecuted Call, which the caller runs with execute() or enqueue(). Arguments reach
 * the request in four ways. @Path values fill {placeholders} in a relative path, @Body objects are
 * serialized by the Retrofit instance's converter, @Url supplies the whole address, and @Header
 * sets a header for that one request. Every method returns Call<Response>, so every reply is
 * decoded into the same dao Response type.
 */
package com.normevo.commodorec.newdesign.retrofit;

import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.model.MemberRosterQuery;
import com.normevo.commodorec.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.commodorec.model.newdesign.feed.FeedRequest;
import com.normevo.commodorec.model.newdesign.feed.FeedRequestCriteria;
import com.normevo.commodorec.model.newdesign.feed.MemberFeedPreferenceRequest;
import com.normevo.commodorec.model.newdesign.openchecks.CheckRequest;
import com.normevo.commodorec.model.newdesign.openchecks.PaymentRequest;
import com.normevo.commodorec.model.newdesign.valetparking.SurveyFeedback;
import com.normevo.commodorec.model.newdesign.valetparking.ValetParkingRequest;
import com.normevo.commodorec.newdesign.front.glances.MemberGlanceCriteria;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit.create accepts only an interface. Retrofit parses each method's annotations lazily, on
 * its first invocation unless eager validation is enabled, so a problem in one method shows up
 * when that method is first called, not when the proxy is built. No template here starts with a
 * slash, so each path is appended to the base URL's path rather than replacing it. For example,
 * with a base URL ending in api/, teetime/reserve resolves to .../api/teetime/reserve. A Call can
 * be executed only once; retrying needs clone().
 */
public interface RetrofitWebServices {

    // region Reservations
    // region TeeTime
    @POST("teetime/bookTeeTimes")
    Call<Response> reserveNewTeeTime(@Body TeeTimeMultiReservationRequest TeeTimeMultiReservationRequest);

    @POST("teetime/reserve")
    Call<Response> reserve(@Body Object Request);

    /**
     * Cancels by posting the caller's object. Any reservation identifier travels inside that
     * serialized body, because the path has no placeholder.
     */
    @POST("teetime/cancel")
    Call<Response> cancelTeeTimeReservation(@Body Object Request);

    // endregion
    //region Activity
    @POST("activities/reserve")
    Call<Response> reserveActivity(@Body Object Request);


    /**
     * Uses the same untyped-body pattern as reserveActivity. The path alone selects cancel versus
     * reserve, so passing the wrong object here is not caught by the compiler.
     */
    @POST("activities/cancel-reservation")
    Call<Response> cancelActivityReservation(@Body Object Request);

    //endregion
    //region Dining
    @POST("dining/cancel-reservation")
    Call<Response> cancelDiningReservations(@Body Object Request);

    @POST("dining/reserve-dining")
    Call<Response> reserveDining(@Body Object Request);

    /**
     * Despite reading data, this is a POST, because the query criteria travel as a serialized body
     * rather than as path segments.
     */
    @POST("dining/get-unreserved-dining-slot")
    Call<Response> loadUnReservedSlots(@Body Object Request);

    //endregion
    //region Spa
    @POST("spa/cancel-reservation-app/")
    Call<Response> cancelSpaReservation(@Body Object Request);

    @POST("spa/save-spa-reservation")
    Call<Response> saveSpaReservation(@Body Object Request);

    //endregion

    //region EVENTS
    @POST("events/create-reservation")
    Call<Response> createEventReservation(@Body Object Request);

    /**
     * Event reservations have two removal endpoints: this one posts to events/delete-reservation
     * and the next posts to events/cancel-reservation. Callers pick the server action by picking
     * the method.
     */
    @POST("events/delete-reservation")
    Call<Response> deleteEventReservations(@Body Object Request);


    @POST("events/cancel-reservation")
    Call<Response> cancelEventReservations(@Body Object Request);

    //endregion
    //region Concierge
    @POST("concierge/cancel-reservation")
    Call<Response> cancelConciergeReservation(@Body Object Request);

    /**
     * The member id is the only path segment. The next method differs by hitting a grouped path
     * that adds two fixed trailing segments.
     */
    @GET("concierge/get-reservations/{memberId}")
    Call<Response> getConciergeReservations(@Path("memberId") int memberId);

    /**
     * The two trailing segments are literals in the template, not placeholders, so every call
     * sends them unchanged. For memberId 42 the path is concierge/get-reservations-group/42/0/0.
     */
    @GET("concierge/get-reservations-group/{memberId}/0/0")
    Call<Response> getConciergeReservationsNew(@Path("memberId") int memberId);

    @GET("concierge/get-club-activity-reservations/{memberId}")
    Call<Response> getClubActivityReservations(@Path("memberId") int memberId);

    @GET("concierge/get-todays-reservations/{memberId}")
    Call<Response> getTodaysConciergeReservations(@Path("memberId") int memberId);
    //endregion

    //region Payments
    @POST("payment/process-payment")
    Call<Response> processPayments(@Body Object Request);


    /**
     * Posts under pos/ rather than payment/ like processPayments. It also takes a typed
     * PaymentRequest, where processPayments accepts any object.
     */
    @POST("pos/do-check-payment")
    Call<Response> quickPayment(@Body PaymentRequest Request);

    @POST("creditBook/get-credit-books")
    Call<Response> getCreditBooks(@Body Object Request);
    //endregion
    //endregion

    //region newAPIs
    //region teeTime
    @POST("teetime/is-caddie-allowed")
    Call<Response> getCaddieAllowed(@Body Object Request);

    /**
     * Member-rule lookup for tee times. The criteria are in the posted body, so the same path
     * serves every member and rule combination the body can express.
     */
    @POST("teetime/max-players-by-member-rule")
    Call<Response> getMaxPlayersMemberRule(@Body Object Request);

    @POST("member/get-tee-time-member-list")
    Call<Response> getMembersForTeeTimeReservationBuddies(@Body Object Request);

    @POST("member/get-buddies")
    Call<Response> getMembersForTeeTimeReservationBuddy(@Body Object Request);

    @POST("teetime/get-slot-properties")
    Call<Response> getTeeSlotCriteria(@Body Object Request);

    @POST("teetime/get-tee-time-data")
    Call<Response> loadTeeTimeData(@Body Object Request);
    //endregion

    @POST("member/get-tee-time-members")
    Call<Response> getMembersForTeeTimeReservation(@Body Object Request);

    // endregion

    //region RegisterMember
    @POST("guest/add-new-member")
    Call<Response> registerMember(@Body Object Request);

    @POST("employer/add-new-employer")
    Call<Response> addNewEmployer(@Body Object Request);

    @GET("employer/get-all-employers/{memberId}")
    Call<Response> getEmployers(@Path("memberId") int memberId);

    @POST("lookup/save-occupation")
    Call<Response> addNewOccupation(@Body Object Request);
    //endregion

    // region Member


    @POST("autocomplete/get-autocomplete-response")
    Call<Response> getAutoCompleteResponse(@Body Object Request);

    /**
     * Posts credentials or validation data in the body to member/authenticate.
     * validateMemberLegacy below hits member/validate-member with the same untyped body, so the
     * method name alone chooses the server endpoint.
     */
    @POST("member/authenticate")
    Call<Response> validateMember(@Body Object Request);

    @POST("member/validate-member")
    Call<Response> validateMemberLegacy(@Body Object Request);

    @GET("member/get-privileges")
    Call<Response> getPrivilages(@Path("memberId") int memberId);

    /**
     * A GET with no body, so the member whose app session ends is identified only by the id placed
     * in the path.
     */
    @GET("member/logout-from-app/{memberId}")
    Call<Response> logout(@Path("memberId") int memberId);

    /**
     * Identifies the device by an integer id in the path, not by a token string.
     */
    @GET("member/logout/{memberDeviceId}")
    Call<Response> logoutWithDeviceToken(@Path("memberDeviceId") int memberDeviceId);

    @GET("member/forgot-password/{companyId}/{userName}")
    Call<Response> forgotPassword(@Path("companyId") int sitesId, @Path("userName") String userName);

    /**
     * Fetches a member by posted criteria. getMemberById just below does the same kind of lookup
     * with the id in the path instead of a body.
     */
    @POST("member/get-member")
    Call<Response> getMember(@Body Object Request);

    @GET("member/get-member/{memberId}")
    Call<Response> getMemberById(@Path("memberId") int memberId);

    @GET("member/get-member-card-preferences/{memberId}")
    Call<Response> getMemberPreferences(@Path("memberId") int memberId);

    @GET("member/get-member-card-with-dependants/{memberId}")
    Call<Response> getMemberCard(@Path("memberId") int memberId);

    @GET("member/get-member-preferences/{memberId}")
    Call<Response> getMemberCustomPreferences(@Path("memberId") int memberId);

    /**
     * Two ints fill {memberId} then {contextId} by annotation name. It shares its name with the
     * no-argument getMemberProfileProperties further down, which targets a different path,
     * app-configuration/get-configuration-settings. The argument list alone decides which endpoint
     * is called.
     */
    @GET("member/get-member-preferences/{memberId}/{contextId}")
    Call<Response> getMemberProfileProperties(@Path("memberId") int memberId, @Path("contextId") int contextId);

    @GET("member/get-notification-setting-categories/{memberId}")
    Call<Response> getNotificationSettingCategories(@Path("memberId") int memberId);

    /**
     * Only a MemberRosterQuery compiles here. getChatMemberRoster posts to buddy/get-member-roster
     * with an untyped body instead.
     */
    @POST("member/get-member-roster")
    Call<Response> getMemberRoster(@Body MemberRosterQuery MemberRosterQuery);

    @GET("member/get-dependents/{memberId}/{context}")
    Call<Response> loadDependants(@Path("memberId") int memberId, @Path("context") int context);

    @POST("member/get-event-members")
    Call<Response> getEventReservationMembers(@Body Object Request);

    @GET("member/get-billing-address/{memberId}")
    Call<Response> getBillingAddress(@Path("memberId") int memberId);

    /**
     * This is the only PUT in the interface. Its body is serialized by the same converter as the
     * POST bodies.
     */
    @PUT("member/update-member")
    Call<Response> updateMember(@Body Object Request);

    @POST("member/save-member")
    Call<Response> saveMember(@Body Object Request);

    @POST("member/update-setting")
    Call<Response> updateMemberSettings(@Body Object Request);

    @GET("member/get-settings/{memberId}")
    Call<Response> getMemberSettings(@Path("memberId") int memberId);

    @POST("member/save-notification-settings")
    Call<Response> saveNotificationSettings(@Body Object Request);

    /**
     * No parameters, so every call sends the identical fixed request.
     */
    @GET("membertype/get-all-active-member-types")
    Call<Response> getMemberTypes();
//endregion

    //region Events

    @GET("events-reservation/get-upcoming-events-with-member-reservations-filter/{memberId}/{dataFrom}")
    Call<Response> getUpComingEventsWithMemberReservationsExtendedFilter(@Path("memberId") int memberId, @Path("dataFrom") int dataFrom);

    /**
     * Takes the site id as a String, which Retrofit percent-encodes into the single {siteId}
     * segment.
     */
    @GET("events/get-properties/{siteId}")
    Call<Response> getEventProperties(@Path("siteId") String siteId);

    /**
     * Same path template as loadEventProperties below but with a String argument. Both calls
     * produce the same URL for the same id text.
     */
    @GET("events-reservation/get-events-properties/{eventSiteId}")
    Call<Response> getEventPropertiesExtended(@Path("eventSiteId") String eventSiteId);

    /**
     * Int twin of getEventPropertiesExtended: 5 here and "5" there both give
     * events-reservation/get-events-properties/5.
     */
    @GET("events-reservation/get-events-properties/{eventSiteId}")
    Call<Response> loadEventProperties(@Path("eventSiteId") int eventSiteId);

    /**
     * The member id is a String here, while most other member calls take an int. A null value
     * fails the call, and other text is percent-encoded into one segment.
     */
    @GET("events/get-upcoming-events/{memberId}")
    Call<Response> getUpComingEvents(@Path("memberId") String memberId);

    /**
     * Both ints fill placeholders by name. memberId 42 and eventId 7 give
     * events-reservation/get-event/42/7.
     */
    @GET("events-reservation/get-event/{memberId}/{eventId}")
    Call<Response> loadEventDetailExtended(@Path("memberId") int memberId, @Path("eventId") int eventId);

    @GET("events/get-event-detail/{memberId}/{eventId}")
    Call<Response> loadEventDetail(@Path("eventId") int eventId);

    @GET("events-reservation/get-upcoming-events-with-member-reservations/{memberId}")
    Call<Response> getUpComingEventsWithMemberReservationsExtended(@Path("memberId") int memberId);

    @GET("events/get-upcoming-events-with-member-reservations/{memberId}")
    Call<Response> getUpComingEventsWithMemberReservations(@Path("memberId") String memberId);

    /**
     * Overloaded with the GET getFilteredEvents(String) further down. Java chooses the most
     * specific overload at compile time, so a String argument, including a String-typed null,
     * selects the GET. Any other object selects this POST, and casting to Object forces it.
     */
    @POST("events/get-upcoming-event-by-criteria")
    Call<Response> getFilteredEvents(@Body Object Request);

    @POST("events-reservation/get-upcoming-event-by-criteria")
    Call<Response> getFilteredEventsExtended(@Body Object Request);

    @POST("events/get-events")
    Call<Response> getEvents(@Body Object Request);

    @GET("events/get-filtered-events-with-member-reservations/{memberId}")
    Call<Response> getFilteredEventsWithMemberReservations(@Path("memberId") String memberId);

    @GET("events-reservation/get-quick-select-of-event/{siteId}/{memberId}")
    Call<Response> getQuickSelectOfEventExtended(@Path("siteId") int siteId, @Path("memberId") int memberId);

    @GET("events/get-quick-select-of-event/{siteId}/{memberId}")
    Call<Response> getQuickSelectOfEvent(@Path("siteId") String siteId, @Path("memberId") String memberId);

    /**
     * Three String path values fill the placeholders in template order: event, then seating, then
     * member. Each one is percent-encoded on its own.
     */
    @GET("events/get-published-reservations/{eventId}/{seatingId}/{memberId}")
    Call<Response> getPublishedEventsReservations(@Path("eventId") String eventId, @Path("seatingId") String seatingId, @Path("memberId") String memberId);

    @POST("events-reservation/get-validated-attendee/{eventId}")
    Call<Response> getValidatedAttendeeCriteria(@Body Object Request);

    /**
     * Mixes a path value with a body. eventId fills the placeholder, while Request is serialized
     * as the request body.
     */
    @POST("events/get-validated-attendee/{eventId}")
    Call<Response> getValidatedAttendee(@Path("eventId") String eventId, @Body Object Request);

    @FormUrlEncoded
    @POST("events/delete-reservation")
    Call<Response> getValidatedAttendee(@Body Object Request, @Field("eventId") String eventId);

    @POST("events-reservation/save-reservation")
    Call<Response> createMemberEventReservation(@Body Object Request);

    @POST("events-reservation/get-validated-attendee-addoncharge")
    Call<Response> getValidatedAttendeeAddOn(@Body Object Request);

    @POST("events-reservation/get-add-on-charges")
    Call<Response> getAddOnCharges(@Body Object Request);

    @POST("events-reservation/get-reservations-list")
    Call<Response> getReservationsList(@Body Object Request);

    @GET("events/get-event-reservations-of-member/{eventId}/{memberId}")
    Call<Response> getEventReservationsOfMember(@Path("eventId") String eventId, @Path("memberId") String memberId);

    /**
     * Both ids go into the path. The reservation is looked up through the events-reservation
     * prefix, unlike the events/ lookup two methods below.
     */
    @GET("events-reservation/get-event-by-reservation-id/{memberId}/{reservationId}")
    Call<Response> getEventByReservationId(@Path("memberId") int memberId, @Path("reservationId") int reservationId);

    @GET("events/get-reservation-by-reservation-id/{reservationId}")
    Call<Response> getReservationByReservationId(@Path("reservationId") String reservationId);

    /**
     * Cancellation is sent as a GET with no body, so the server receives only the member id and
     * reservation id from the path.
     */
    @GET("events-reservation/cancel-reservation/{memberId}/{reservationId}")
    Call<Response> cancelReservationExtended(@Path("memberId") int memberId, @Path("reservationId") int reservationId);

    /**
     * Single-id event detail under the events/ prefix. The id is a String and is percent-encoded.
     */
    @GET("events/get-event-detail/{eventId}")
    Call<Response> getEventDetail(@Path("eventId") String eventId);

    /**
     * Reached by any String argument, since String is more specific than the Object parameter of
     * the POST getFilteredEvents overload.
     */
    @GET("events/get-filtered-events/{memberId}")
    Call<Response> getFilteredEvents(@Path("memberId") String memberId);

    @GET("events/get-event-types/{memberId}")
    Call<Response> getEventTypes(@Path("memberId") int memberId);

    @GET("location/get-event-locations-for-search")
    Call<Response> getEventLocations();

    @POST("events/get-validated-attendee")
    Call<Response> validateAttendee(@Body Object Request);

    @POST("buddy/shared-to-unshared")
    Call<Response> markUnshared(@Body Object Request);

    @POST("statement/get-statement-pdf-bytes")
    Call<Response> getStatementsInBytes(@Body Object Request);

    @GET("statement/get-statement-bytes")
    Call<Response> getStatementsInBytes(@Path("memberId") String Request, @Path("statementDate") String date);

    /**
     * memberId is an int, while statementDate is a String copied into the path after
     * percent-encoding. The date format is therefore whatever the caller builds.
     */
    @GET("statement/get-statement/{memberId}/{statementDate}")
    Call<Response> getStatement(@Path("memberId") int memberId, @Path("statementDate") String statementDate);

    @GET("statement/get-statement-dates/{memberId}")
    Call<Response> getStatementDates(@Path("memberId") int memberId);

    @GET("statement/get-recent-activity/{memberId}")
    Call<Response> getRecentActivity(@Path("memberId") int memberId);

    @GET("statement/get-recent-minimums/{memberId}")
    Call<Response> getRecentMinimums(@Path("memberId") int memberId);
    // endregion

    //region special
    @POST("spa/get-providers")
    Call<Response> getProviders(@Body Object Request);

    @POST
    Call<Response> dynamicCall(@Url String Request, @Header("Authorization") String token, @Body Object body);

    @GET("wsconnection/connect")
    Call<Response> getWebSocketUrl();

    /**
     * A fixed path with no arguments, so each call sends an identical request.
     */
    @GET("ping/simple")
    Call<Response> ping();

    /**
     * Same path as getClientbyUniqueID further down, but this one also carries a caller-supplied
     * Authorization header. A null auth value drops that header.
     */
    @GET("client/get-client-by-unique-id/{uniqueId}")
    Call<Response> dynamicCallGet(@Header("Authorization") String auth, @Path("uniqueId") String unique);

    @POST("member/get-dining-members")
    Call<Response> getMembersForDiningReservation(@Body Object Request);

    @GET("payment/get-due-payments/{memberId}")
    Call<Response> getDuePayments(@Path("memberId") int memberId);
    //endregion

    @GET("teetime/get-last-three-reservations/{memberId}")
    Call<Response> getLastThreeReservations(@Path("memberId") int memberId);

    @GET("payment/get-automated-charge/{referenceId}")
    Call<Response> getAutomatedCharge(@Path("referenceId") int referenceId);

    /**
     * The sectionId argument fills {referenceId}. The placeholder name, not the Java parameter
     * name, links them.
     */
    @GET("charges/get-section-charge/{referenceId}")
    Call<Response> getSectionCharge(@Path("referenceId") int sectionId);

    @GET("poa/assignment/get-by-folio-payment-id/{referenceId}")
    Call<Response> getAssignmentByFolioPaymentId(@Path("referenceId") int referenceId);

    @GET("poa/assignment/get-by-deposit/{referenceId}")
    Call<Response> getPoAAssignmentByDeposit(@Path("referenceId") int referenceId);

    @GET("payment/get-payment/{referenceId}")
    Call<Response> getPayments(@Path("referenceId") int referenceId);

    @GET("notification/get-notification/{notificationId}")
    Call<Response> getNotificationDetail(@Path("notificationId") int notificationId);

    @POST("address/save-address")
    Call<Response> saveAddress(@Body Object Request);

    @POST("address/delete-address")
    Call<Response> deleteAddress(@Body Object Request);

    /**
     * The two ints fill {memberId} and {contextId}. The annotation is split across two lines
     * without changing the request.
     */
    @GET("address/get-addresses-with-pending-changes-context/{memberId}/{contextId}")
    Call<Response> getMemberAddresses(@Path("memberId") int memberId,
                                      @Path("contextId") int contextId);

    @GET("address/get-address-types")
    Call<Response> getAddressTypes();

    @GET("app-views/get-app-info")
    Call<Response> getAppInfo();

    @GET("notification/get-notifications/{memberId}")
    Call<Response> getNotifications(@Path("memberId") int memberId);

    @GET("notification/delete-recipient-all-notification/{memberId}")
    Call<Response> deleteAllNotifications(@Path("memberId") int memberId);

    @GET("notification/notifications-read/{memberId}")
    Call<Response> readAllNotifications(@Path("memberId") int memberId);

    @GET("member-tracker/check-in-by-member-location/{memberId}/{beaconId}")
    Call<Response> checkInByMemberLocation(@Path("memberId") int memberId, @Path("beaconId") int beaconId);

    @GET("notification/notification-read-by-member/{notificationId}")
    Call<Response> readSingleNotification(@Path("notificationId") int notificationId);

    /**
     * Both ints go into the path in template order. notificationId 9 and type 2 give
     * notification/delete-recipient-notification/9/2.
     */
    @GET("notification/delete-recipient-notification/{notificationId}/{type}")
    Call<Response> deleteNotification(@Path("notificationId") int notificationId, @Path("type") int type);

    /**
     * Bulk counterpart of the per-id GET deletes above. The selection is whatever the serialized
     * body carries, not path segments.
     */
    @POST("notification/delete-notifications")
    Call<Response> deleteNotifications(@Body Object Request);

    @POST("notification/notifications-read-by-member")
    Call<Response> readSpecificNotifications(@Body Object Request);

    @GET("dining/get-dining-locations-by-site/{siteId}")
    Call<Response> getDiningLocationsBySiteId(@Path("siteId") int siteId);

    @GET("dining/get-dining-locations")
    Call<Response> loadDiningLocations();

    @GET("dining/get-properties")
    Call<Response> getDiningProperties();

    @GET("dining/get-blocked-dates/{locationId}/{siteId}")
    Call<Response> getBlockedDates(@Path("locationId") int locationId, @Path("siteId") int siteId);

    @POST("activities/get-activities")
    Call<Response> getActivities(@Body Object Request);

    @POST("activities/get-activities-properties")
    Call<Response> getActivityProperties(@Body Object Request);

    @POST("member/get-activities-members")
    Call<Response> getActivitiesMemberSearch(@Body Object Request);

    @POST("activities/get-area-equipments")
    Call<Response> getActivitiesResources(@Body Object Request);

    @POST("activities/get-areas-for-trainer")
    Call<Response> getActivityAreasForTrainer(@Body Object Request);

    @POST("activities/is-reservation-duration-available")
    Call<Response> getActivityDuration(@Body Object Request);

    @POST("activities/get-activity-reservation-view")
    Call<Response> getActivityReservationView(@Body Object Request);

    @POST("activities/get-activity-sheet-view")
    Call<Response> getActivitySheetView(@Body Object Request);

    @POST("activities/get-initial-activity-sheet-view")
    Call<Response> getInitialSheetView(@Body Object Request);

    @POST("activities/get-durations")
    Call<Response> getSlotDurations(@Body Object Request);

    @POST("activities/get-trainer-durations")
    Call<Response> getTrainerDurationList(@Body Object Request);

    @POST("activities/get-available-trainers")
    Call<Response> loadTrainers(@Body Object Request);

    /**
     * Rule check for a single reservation, identified only by the int in the path, with no body.
     */
    @GET("activities/check-cancellation-rule/{reservationId}")
    Call<Response> checkCancellationRule(@Path("reservationId") int reservationId);


    @POST("activities/get-trainer-view")
    Call<Response> getTrainerView(@Body Object Request);

    @POST("activities/get-scheduled-trainers")
    Call<Response> getScheduledTrainers(@Body Object Request);

    @GET("activities/get-activty-by-area-id/{areaId}")
    Call<Response> getActivityAreaByAreaId(@Path("areaId") int areaId);

    /**
     * The final path segment is a literal, so every call requests the same theme path and takes no
     * caller input.
     */
    @GET("theme/get-mobile-app-theme/2")
    Call<Response> getAppTheme();

    @POST("payment/process-addon")
    Call<Response> getSurcharges(@Body Object Request);

    @GET("payment/get-payment-instruments/{memberId}")
    Call<Response> getPaymentInstruments(@Path("memberId") int memberId);

    @GET("payment/get-credit-card-types/{memberId}")
    Call<Response> getCreditCardTypes(@Path("memberId") int memberId);

    @GET("payment/get-bank-account-types")
    Call<Response> getBankAccountTypes();

    @GET("payment/get-payment-properties")
    Call<Response> getPaymentProperties();

    @POST("payment/create-credit-card-account")
    Call<Response> createCreditCardAccount(@Body Object Request);

    @GET("client/get-client-by-unique-id/{uniqueId}")
    Call<Response> getClientbyUniqueID(@Path("uniqueId") String uniqueId);

    @GET("theme/get-font-families/{typeId}")
    Call<Response> getClientFontFamily(@Path("typeId") String stringToAppend);

    @POST("sports/update-system-guest")
    Call<Response> updateExternalGuest(@Body Object Request);

    @POST("buddy/get-member-roster")
    Call<Response> getChatMemberRoster(@Body Object Request);

    @POST("activities/unlock-for-reservation")
    Call<Response> unlockForReservation(@Body Object Request);

    /**
     * Posts an arbitrary body to the tee-time unlock endpoint. unlockForReservation above targets
     * activities/ instead.
     */
    @POST("teetime/unlock-for-reservation")
    Call<Response> unlockReservation(@Body Object Request);

    /**
     * Maps to the same endpoint as unlockReservation just above. For the same body, both names
     * send an identical request.
     */
    @POST("teetime/unlock-for-reservation")
    Call<Response> unlockForReservationForTeeTime(@Body Object Request);

    @GET("spa/get-sites")
    Call<Response> getAllSpaSites();

    /**
     * The trailing slash is part of the template and is kept in the request URL. Removing it would
     * address a different path.
     */
    @GET("concierge-request/get-request-area/")
    Call<Response> getRequestAreas();

    @POST("concierge-request/get-request-types")
    Call<Response> getRequestTypes(@Body Object Request);

    @POST("concierge-request/create-service-request")
    Call<Response> createConciergeRequest(@Body Object Request);

    @POST("concierge-request/get-request-list")
    Call<Response> getRequests(@Body Object Request);

    @GET("member/get-member-settings/{memberId}")
    Call<Response> getMemberProperties(@Path("memberId") int memberId);


    /**
     * One of the sports lock endpoints, along with lock, continue and request-updates below.
     * Nothing here enforces an order between them, so any sequencing is up to the callers.
     */
    @POST("sports/reservation-lock-available")
    Call<Response> checkReservationLockAvailability(@Body Object Request);

    @POST("sports/continue-reservation")
    Call<Response> continueReservation(@Body Object Request);

    @POST("sports/lock-for-reservation")
    Call<Response> lockForReservation(@Body Object Request);

    @POST("sports/request-updates")
    Call<Response> requestForUpdates(@Body Object Request);

    /**
     * Both ints fill their placeholders by name. clientId 3 and moduleId 1 give
     * sports/remove-client-id/3/1.
     */
    @GET("sports/remove-client-id/{clientId}/{moduleId}")
    Call<Response> removeClientId(@Path("clientId") int clientId, @Path("moduleId") int moduleId);

    @POST("buddy/get-shared-publishable")
    Call<Response> getSocialEvents(@Body Object Request);

    @POST("buddy/get-buddies-for-reservation")
    Call<Response> getBuddiesForReservation(@Body Object Request);

    @POST("buddy/create-buddy-group")
    Call<Response> createBuddyGroup(@Body Object Request);

    @GET("buddy/get-groups-and-buddies/{memberId}")
    Call<Response> getBuddiesGroups(@Path("memberId") int memberId);

    @GET("buddy/get-buddy-properties")
    Call<Response> getBuddyProperties();

    @GET("buddy/get-tags")
    Call<Response> getBuddyTags();

    @GET("buddy/get-buddy-info/{buddyId}")
    Call<Response> getFriendInfo(@Path("buddyId") int buddyId);

    @GET("notification/notification-delivered/{notificationId}/{deviceId}")
    Call<Response> deliveredNotification(@Path("notificationId") int notificationId, @Path("deviceId") int deviceId);

    @POST("member/delete-member-dependant")
    Call<Response> deleteDependant(@Body Object Request);

    @POST("member/delete-member-dependant/{dependantId}")
    Call<Response> deleteGuestFromTeetime(@Path("dependantId") int dependantId);

    @POST("member/update-member-picture-image")
    Call<Response> updateMemberPictureImage(@Body Object Request);

    @POST("member/update-member-device-token-info")
    Call<Response> updateDeviceToken(@Body Object Request);

    @POST("member/update-device-unique-id")
    Call<Response> updateDeviceUniqueId(@Body Object Request);

    @POST("shuttle/leaveGroup-shuttle")
    Call<Response> leaveShuttle(@Body Object Request);

    @POST("shuttle/acquire-shuttle")
    Call<Response> acquireShuttle(@Body Object Request);

    @POST("shuttle/update-shuttle-location")
    Call<Response> updateShuttleLocation(@Body Object Request);

    @GET("shuttle/get-shuttles/{memberId}")
    Call<Response> getShuttles(@Path("memberId") int memberId);

    @GET("shuttle/get-shuttle-locations/{memberId}")
    Call<Response> getShuttleLocations(@Path("memberId") int memberId);

    @POST("member-tracker/get-member-location")
    Call<Response> getMemberLocation(@Body Object Request);

    @GET("calendar/get-calendar-event-types/{memberId}")
    Call<Response> getCalendarEventsType(@Path("memberId") int memberId);

    @POST("calendar/get-calendar-events")
    Call<Response> loadCalendarEventsWith(@Body Object Request);

    @POST("calendar/get-calendar-event-dates")
    Call<Response> loadCalendarEventsDates(@Body Object Request);

    @POST("teetime/get-member-reservation")
    Call<Response> getReservationTeeTime(@Body Object Request);

    @GET("teetime/get-reservation-by-id-with-request/{memberId}/{reservationId}")
    Call<Response> loadReservationByIdWithRequest(@Path("memberId") int memberId, @Path("reservationId") int reservationId);

    @GET("teetime/get-reservation-by-id/{memberId}/{reservationId}")
    Call<Response> getReservationById(@Path("memberId") int memberId, @Path("reservationId") int reservationId);

    @GET("activities/get-reservation-by-id/{memberId}/{reservationId}")
    Call<Response> getActivityReservationById(@Path("memberId") int memberId, @Path("reservationId") int reservationId);

    @GET("dining/get-reservation-by-id/{memberId}/{reservationId}")
    Call<Response> getDiningReservation(@Path("memberId") int memberId, @Path("reservationId") int reservationId);

    @GET("spa/get-reservation/{reservationId}")
    Call<Response> getSpaReservationById(@Path("reservationId") int reservationId);

    /**
     * The parameter id fills {reservationId}, and memberId fills {memberId}.
     */
    @GET("teetime/get-reservation-slot/{memberId}/{reservationId}")
    Call<Response> getTeeSlot(@Path("memberId") int memberId, @Path("reservationId") int id);

    @POST("teetime/continue-reservation")
    Call<Response> getContinueReservation(@Body Object Request);

    @POST("teetime/lock-for-reservation")
    Call<Response> getLockForReservation(@Body Object Request);

    @POST("teetime/reservation-slot-available")
    Call<Response> checkReservationLockAvailabilityNew(@Body Object Request);


    /**
     * The time String is percent-encoded into one segment, so its format is whatever the caller
     * produces.
     */
    @GET("teetime/get-advance-booking-timer/{time}")
    Call<Response> getAdvanceBookingTimer(@Path("time") String time);

    /**
     * The int named date supplies {reservationId}. Only the annotation's name decides which
     * placeholder it fills.
     */
    @GET("teetime/get-available-players-count-on-slot/{reservationId}")
    Call<Response> getAvailablePlayersCountOnSlot(@Path("reservationId") int date);

    @POST("teetime/get-lottery-timings")
    Call<Response> getEarliestAndLatestTimings(@Body Object Request);

    /**
     * Three placeholders: memberId, the int id for {lotteryId}, and the String date for
     * {selectedTime}. The String is percent-encoded like other String path values.
     */
    @GET("teetime/get-lottery-alternate-timings/{memberId}/{lotteryId}/{selectedTime}")
    Call<Response> getLotteryAlternateTimings(@Path("memberId") int memberId, @Path("lotteryId") int id, @Path("selectedTime") String date);

    @GET("teetime/get-request-by-id/{memberId}/{requestId}")
    Call<Response> getLotteryRequestById(@Path("memberId") int memberId, @Path("requestId") int requestId);

    @GET("teetime/get-member-cart-interest-field/{memberId}/{courseId}/{reservationDate}")
    Call<Response> getMemberInterestCart(@Path("memberId") int memberId, @Path("courseId") int courseId, @Path("reservationDate") String reservationDate);

    /**
     * The plural placeholder {courseIds} receives a single int, so each call sends exactly one
     * course id.
     */
    @GET("teetime/get-advance-reservation-groups/{memberId}/{courseIds}")
    Call<Response> getAdvanceReservationGroup(@Path("memberId") int memberId, @Path("courseIds") int courseId);

    /**
     * All request ids travel as one String in a single segment. Retrofit percent-encodes a '/'
     * inside it, so it never adds extra path levels.
     */
    @GET("teetime/cancel-lottery-requests/{requestIds}")
    Call<Response> cancelLotteryRequests(@Path("requestIds") String requestIds);

    @POST("teetime/lotteries-request")
    Call<Response> requestLotteries(@Body Object Request);

    @POST("teetime/request-lottery")
    Call<Response> requestLottery(@Body Object Request);

    @GET("teetime/get-lottery-requests/{memberId}")
    Call<Response> getLotteryRequests(@Path("memberId") int memberId);

    @Deprecated
    @POST("teetime/request-updates")
    Call<Response> requestUpdates(@Body Object Request);

    @GET("announcement/get-announcements/{memberId}")
    Call<Response> getAnnouncements(@Path("memberId") int memberId);

    @GET("announcement/get-today-announcements/{memberId}")
    Call<Response> getTodayAnnouncements(@Path("memberId") int memberId);

    /**
     * Overloaded with getServices(int) just below. An int argument selects that GET, but a boxed
     * Integer matches this Object parameter without unboxing and so sends this POST.
     */
    @POST("spa/get-services")
    Call<Response> getServices(@Body Object Request);

    /**
     * Reached only by a primitive int, or an expression Java resolves as int. Boxed values go to
     * the POST overload above.
     */
    @GET("spa/get-all-services/{memberId}")
    Call<Response> getServices(@Path("memberId") int memberId);

    @GET("spa/get-spa-property")
    Call<Response> getSpaProperty();

    /**
     * Overloaded with the POST getProviders(Object) earlier in the file. A String argument binds
     * here because String is more specific than Object, so the POST is reached only with a
     * non-String argument or an explicit Object cast.
     */
    @GET("spa/get-all-providers/{memberId}")
    Call<Response> getProviders(@Path("memberId") String memberId);

    @GET("site/get-module-sites/{memberId}")
    Call<Response> getSpaSitesByModuleId(@Path("memberId") int memberId);

    @POST("spa/get-service-available-slots")
    Call<Response> getTimeSlots(@Body Object Request);

    @POST("activities/get-activity-view")
    Call<Response> getActivityView(@Body Object Request);

    @GET("spa/get-spa-types-by-member/{memberId}")
    Call<Response> getSpaTyperByMemberId(@Path("memberId") int memberId);

    @GET("dining/get-sites")
    Call<Response> getSitesByModuleId();

    @GET("spa/get-spa-types-by-site-by-member/{siteId}/{memberId}")
    Call<Response> getSpaTypesBySiteId(@Path("siteId") int siteId, @Path("memberId") int memberId);

    @GET("activities/get-activty-by-activty-id/{activityId}")
    Call<Response> getActivityByActivityId(@Path("activityId") int activityId);

    @GET("activities/get-properties/{memberId}/{activityId}")
    Call<Response> getProperties(@Path("memberId") int memberId, @Path("activityId") int activityId);

    @GET("activities/get-activity-waivers/{activityId}")
    Call<Response> getActivityWaivers(@Path("activityId") int activityId);

    @POST("teetime/reservation-lock-available")
    Call<Response> getReservationLockAvailable(@Body Object Request);

    @POST("teetime/get-course-resources")
    Call<Response> getCourseResources(@Body Object Request);

    @POST("teetime/get-course-view")
    Call<Response> getCourseView(@Body Object Request);

    @GET("teetime/get-courses")
    Call<Response> getTeeTimeCourses();

    /**
     * The int parameter id fills {courseId}.
     */
    @GET("teetime/get-course/{courseId}")
    Call<Response> getCourseByCourseId(@Path("courseId") int id);

    @GET("teetime/get-teetime-properties")
    Call<Response> getTeeTimeProperties();

    @GET("teetime/get-teetime-resources")
    Call<Response> getTeeTimeResources();

    //region RETROFIT INSTAMED APIS

    @POST("payment/create-ACH-eft-account")
    Call<Response> createAchEftAccount(@Body Object Request);

    /**
     * Posts credit-card account data in an untyped body. createCreditCardAccount earlier targets a
     * different payment path with the same kind of body.
     */
    @POST("payment/create-credit-card-eft-account")
    Call<Response> createCreditCardEftAccount(@Body Object request);

    /**
     * Typed body: only a CheckRequest compiles here. getCheckDetail below takes a single int
     * reference id in the path instead.
     */
    @POST("pos/get-member-checks")
    Call<Response> getMemberChecks(@Body CheckRequest checkRequest);

    @GET("pos/get-check-detail/{referenceId}")
    Call<Response> getCheckDetail(@Path("referenceId") int refId);

    //endregion

    @GET("charges/get-charge/{referenceId}")
    Call<Response> getCharge(@Path("referenceId") int referenceId);

    /**
     * The argument named parseInt fills {referenceId}. This and the deposit and folio-payment
     * lookups that follow each take one int reference id and differ only in path.
     */
    @GET("rooms/reservation/get-by-deposit/{referenceId}")
    Call<Response> getRoomsReservationByDeposit(@Path("referenceId") int parseInt);

    @GET("banquet/function/get-by-deposit/{referenceId}")
    Call<Response> getBenquetByDeposit(@Path("referenceId") int parseInt);

    @GET("rooms/reservation/get-by-folio-payment-id/{referenceId}")
    Call<Response> getRoomsReservationByFolioPaymentId(@Path("referenceId") int parseInt);

    @GET("banquet/function/get-by-folio-payment-id/{referenceId}")
    Call<Response> getBenquetByFolioPaymentId(@Path("referenceId") int parseInt);

    @GET("marina/reservation/get-by-folio-payment-id/{referenceId}")
    Call<Response> getFolioByPaymentId(@Path("referenceId") int parseInt);

    @GET("marina/reservation/get-by-deposit/{referenceId}")
    Call<Response> getMarinaReservationByDeposit(@Path("referenceId") int parseInt);

    @GET("charges/get-adjustment/{referenceId}")
    Call<Response> getAdjustment(@Path("referenceId") int parseInt);

    @GET("member-tracker/get-tracking-devices/{memberId}")
    Call<Response> getMemberBeaconsNew(@Path("memberId") int memberId);

    @GET("member-tracker/update-member-location/{memberId}/{beaconId}")
    Call<Response> updateMemberLocation(@Path("memberId") int memberId, @Path("beaconId") int id);

    @GET("member-tracker/get-venues")
    Call<Response> getVenues();

    @POST("parking/wave-member-towards-parking")
    Call<Response> memberEnteredInParkingRegion(@Body Object body);

    @GET("member/get-school-affiliations-by-memberId/{memberId}")
    Call<Response> getMemberAffiliations(@Path("memberId") int memberId);

    @GET("committee/get-committees-by-memberId/{memberId}")
    Call<Response> getMemberCommittees(@Path("memberId") int memberId);

    @GET("interest/get-interests-by-member-id/{memberId}")
    Call<Response> getMemberInterests(@Path("memberId") int memberId);

    @POST("interest/update-member-interests")
    Call<Response> updateInterests(@Body Object Request);

    //app-views
    @POST("app-views/get-feed-view")
    Call<Response> getFeedView(@Body FeedRequestCriteria feedRequestCriteria);

    /**
     * Both ints go into the path in order. feedId 12 and feedType 1 give app-views/get-feed/12/1.
     */
    @GET("app-views/get-feed/{feedId}/{feedType}")
    Call<Response> getFeed(@Path("feedId") int feedId, @Path("feedType") int feedType);

    @GET("app-views/delete-feed/{feedId}")
    Call<Response> deleteFeed(@Path("feedId") int feedId);

    /**
     * Only a FeedRequest compiles as the body. The converter serializes it like the untyped
     * bodies.
     */
    @POST("app-views/add-feed")
    Call<Response> addFeed(@Body FeedRequest Request);

    /**
     * Takes a typed MemberFeedPreferenceRequest body, posted to its own app-views path.
     */
    @POST("app-views/add-member-feed-preference")
    Call<Response> addFeedPreferences(@Body MemberFeedPreferenceRequest Request);

    @GET("app-views/get-feed-post-types")
    Call<Response> getPostTypes();

    @GET("app-views/get-home-view-data/{memberId}")
    Call<Response> getHomeData(@Path("memberId") int memberId);

    @GET("app-miscellaneous/get-member-home-properties/{memberId}")
    Call<Response> getHomeInfo(@Path("memberId") int memberId);

    @GET("app-views/get-glance-view/{memberId}")
    Call<Response> getMemberGlances(@Path("memberId") int memberId);

    /**
     * Takes a typed MemberGlanceCriteria body. getMemberGlances above reads glances with a GET by
     * member id.
     */
    @POST("app-views/add-member-glances")
    Call<Response> addMemberGlances(@Body MemberGlanceCriteria Request);

    @GET("app-configuration/get-member-profile-properties")
    Call<Response> getMemberPropertiesSelf();

    /**
     * No-argument overload of getMemberProfileProperties. It hits the configuration-settings path,
     * not the member-preferences path used by the two-int version.
     */
    @GET("app-configuration/get-configuration-settings")
    Call<Response> getMemberProfileProperties();

    @GET("app-configuration/get-member-roster-properties")
    Call<Response> getMemberRoasterProperties();

    @GET("app-configuration/get-member-location-properties")
    Call<Response> getMemberLocationProperties();

    @GET("app-configuration/get-calendar-properties")
    Call<Response> getCalendarProperties();

    @GET("app-configuration/get-upcoming-event-properties")
    Call<Response> getUpComingEventsProperties();

    /**
     * contextId is the only placeholder, so the request carries no member id.
     */
    @GET("app-configuration/get-statement-properties/{contextId}")
    Call<Response> getStatemenetProperties(@Path("contextId") int contextId);

    @GET("app-configuration/get-address-detail-properties/{memberId}/{contextId}")
    Call<Response> getAddressDetailProperties(@Path("memberId") int memberId, @Path("contextId") int contextId);

    @GET("app-configuration/get-announcements/{memberId}")
    Call<Response> getFeedAnnouncements(@Path("memberId") int memberId);

    /**
     * Deprecated variant that takes the member id as a String in the path. getHomePageMenuItems
     * below requests the same resource name with no argument.
     */
    @Deprecated
    @GET("app-configuration/get-home-page-menu-items/{memberId}")
    Call<Response> getBottomMenu(@Path("memberId") String memberId);

    /**
     * No parameters, so the request contains no member identifier.
     */
    @GET("app-configuration/get-home-page-menu-items")
    Call<Response> getHomePageMenuItems();

    @GET("app-configuration/get-guest-menu-items")
    Call<Response> getGuestMenuItems();

    @GET("app-configuration/get-menu-items")
    Call<Response> getMenuItems();

    /**
     * Overloads the no-argument getMenuItems above. Adding the int argument appends {memberId} to
     * the same base path.
     */
    @GET("app-configuration/get-menu-items/{memberId}")
    Call<Response> getMenuItems(@Path("memberId") int memberId);

    @GET("app-configuration/get-menu-items-with-categories/{memberId}")
    Call<Response> getMenuWithCategories(@Path("memberId") int memberId);

    @GET("app-configuration/get-app-menu-item/{referenceId}")
    Call<Response> getSideMenuItem(@Path("referenceId") int referenceId);

    @GET("site/get-all-sites")
    Call<Response> getSpaSites();

    @GET("app-views/get-nsconnect-event-description/{referenceId}")
    Call<Response> getNSConnectEventDescription(@Path("referenceId") int referenceId);

    @GET("notification/get-unread-notifications/{memberId}")
    Call<Response> getUnReadNotifications(@Path("memberId") int memberId);

    @GET("member-tracker/get-member-beacons/{memberId}")
    Call<Response> getMemberBeacons(@Path("memberId") int memberId);

    @GET("campaign/get-campaign-catagories/{memberId}")
    Call<Response> getCampaignsCategories(@Path("memberId") int memberId);

    @POST("campaign/update-campaign-category-association")
    Call<Response> updateCampaignCategory(@Body Object requestObject);

    @GET("charges/get-finance-charge/{referenceId}")
    Call<Response> getFinanceCharge(@Path("referenceId") int referenceId);

    /**
     * Only a ValetParkingRequest compiles as the body, here held in a parameter named
     * valetParkingAddOn.
     */
    @POST("valet-parking/add-request")
    Call<Response> addRequest(@Body ValetParkingRequest valetParkingAddOn);

    @POST("valet-parking/add-member-experience")
    Call<Response> addMemberExperience(@Body SurveyFeedback surveyFeedback);

    @GET("valet-parking/get-status/{memberId}")
    Call<Response> getParkingStatus(@Path("memberId") int memberId);

    @GET("parking/get-parkings/{memberId}")
    Call<Response> getParkingsForFencing(@Path("memberId") int memberId);

    @GET("spa/get-spa-types-by-site-by-member/{parkingId}")
    Call<Response> getParkingsForParkingSite(@Path("parkingId") int parkingId);

    @GET("lookup/get-genders-list")
    Call<Response> getGenders();

    @GET("lookup/get-prefixes-list")
    Call<Response> getPrefixes();

    @GET("lookup/get-suffixes-list")
    Call<Response> getSuffixes();

    @GET("lookup/get-marital-statuses")
    Call<Response> getMeritalStatus();

    @GET("lookup/get-occupations")
    Call<Response> getOccupations();

    @GET("lookup/get-countries")
    Call<Response> getCountries();

    /**
     * Two ints fill the path in order. memberId 42 and siteId 3 give ical/app-calendar/42/3.
     */
    @GET("ical/app-calendar/{memberId}/{siteId}")
    Call<Response> getIcalFile(@Path("memberId") int memberId, @Path("siteId") int siteId);

    /**
     * No parameters, so every call sends the same fixed request.
     */
    @GET("guest/get-guest-registration-properties")
    Call<Response> getRegistrationProperties();

}
