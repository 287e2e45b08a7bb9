/*
 * Declares the asynchronous activity operations. Each method returns void and reports its result
 * only through the OnFetchData passed in. ActivitiesManager gets an implementation from Operations
 * and forwards to it, and ActivitiesOperationsNorthStarJson implements it over Retrofit.
 */
package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface ActivitiesOperationsProtocol {
    void cancelReservation(ActivitiesReservationRequest requestParameter, OnFetchData callBack);

    /**
     * The JSON implementation names this value activityRuleId and the manager names it
     * reservationId; it is sent unchanged.
     */
    void checkCancellationRule(int reservationLineItemId, OnFetchData callBack);

    void checkDurationAvailability(ActivitiesReservationRequest requestParameter, OnFetchData callBack);

    void getActivities(ActivitiesCriteria criteria, OnFetchData callBack);

    /**
     * The JSON implementation sends id before customerId to the service, so callers must keep this
     * parameter order.
     */
    void getActivitiesProperties(int customerId, int id, OnFetchData callBack);

    void getActivityAreasForTrainer(ActivitiesReservationRequest requestParameter, OnFetchData callBack);

    /**
     * The JSON implementation sends only activityId and parses an Activity.
     */
    void getActivityByActivityId(int customerId, int activityId, OnFetchData callBack);

    void getActivityByAreaId(int areaId, OnFetchData callBack);

    void getActivityResource(ActivityResourceSearchCriteria requestParameter, OnFetchData callBack);

    void getActivitySheetView(ActivitySheetViewSearchCriteria requestParameter, OnFetchData callBack);

    void getActivityView(ActivityViewSearchCriteria requestParameter, OnFetchData callback);

    void getActivityWaivers(int activityId, OnFetchData callBack);


    void getProperties(Activity activity, OnFetchData callBack);

    void getReservationById(int custId, int id, OnFetchData callBack);

    void getScheduledTrainers(ScheduledTrainerCriteria scheduledTrainerCriteria, OnFetchData callBack);


    void getSlotDurations(ActivitiesReservationRequest requestParameter, OnFetchData callBack);

    void getTrainerDurationList(ActivitiesReservationRequest requestParameter, OnFetchData callBack);

    void getTrainerView(TrainerViewSearchCriteria criteria,OnFetchData callBack);

    void loadTrainers(SportsReservationRequestTrainer sportsReservationRequestTrainer, OnFetchData callBack);

    /**
     * ActivitiesManager passes a client id in removalType's place.
     */
    void removeClient(int lineItemId, int removalType, OnFetchData callBack);


    void reserve(ActivitiesReservationRequest requestParamater, OnFetchData callBack);
}
