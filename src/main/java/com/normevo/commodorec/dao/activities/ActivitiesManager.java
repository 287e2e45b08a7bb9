/*
 * Forwards each activity request (reserving, cancelling, cancellation and duration checks, areas,
 * waivers, resources, sheet, area and trainer views, trainers, client removal) to one
 * ActivitiesOperationsProtocol taken from Operations when the manager is built. Each method passes
 * its arguments and the caller's OnFetchData through unchanged and returns at once, so results
 * reach the caller only through that callback. Several methods reach the protocol under another
 * name, for example loadActivities calls getActivities and getAreaResource calls
 * getActivityResource.
 */
package com.normevo.commodorec.dao.activities;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class ActivitiesManager {
    /**
     * Fetched once in the constructor, so every later call on this manager goes to that same
     * operations object.
     */
    private ActivitiesOperationsProtocol activtiesOperationsProtocol;
    private final Context context;

    public ActivitiesManager(Context context) {
        this.context = context;
        this.activtiesOperationsProtocol = Operations.getActivtiesOperations();
    }


    public void cancelReservation(ActivitiesReservationRequest requestParameter, OnFetchData callBack) {
        this.activtiesOperationsProtocol.cancelReservation(requestParameter, callBack);
    }

    public void checkCancellationRule(int reservationId, OnFetchData callBack) {
        this.activtiesOperationsProtocol.checkCancellationRule(reservationId, callBack);
    }

    public void checkDurationAvailability(ActivitiesReservationRequest requestParameter, OnFetchData callBack) {
        this.activtiesOperationsProtocol.checkDurationAvailability(requestParameter, callBack);
    }

    public void getActivityAreasForTrainer(ActivitiesReservationRequest requestParameter, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivityAreasForTrainer(requestParameter, callBack);
    }


    /**
     * areaId fills the protocol's customerId slot and activityType fills activityId; the JSON
     * implementation sends only that second value to the service.
     */
    public void getActivityByActivityId(int areaId, int activityType, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivityByActivityId(areaId, activityType, callBack);
    }

    public void getActivityWaivers(int activityId, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivityWaivers(activityId, callBack);
    }

    public void getAreaResource(ActivityResourceSearchCriteria searchParam, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivityResource(searchParam, callBack);
    }

    /**
     * id fills the protocol's custId slot and lineItemId fills id, and the JSON implementation
     * sends both in that order.
     */
    public void getReservationById(int id, int lineItemId, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getReservationById(id, lineItemId, callBack);
    }

    public void getSlotDurations(ActivitiesReservationRequest requestParameter, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getSlotDurations(requestParameter, callBack);
    }

    public void getTrainerDurationList(ActivitiesReservationRequest requestParameter, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getTrainerDurationList(requestParameter, callBack);
    }

    public void loadActivities(ActivitiesCriteria criteria, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivities(criteria, callBack);
    }

    public void loadActivitySheetView(ActivitySheetViewSearchCriteria criteria, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivitySheetView(criteria, callBack);
    }

    public void loadActivityView(ActivityViewSearchCriteria activityViewSearchCriteria, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivityView(activityViewSearchCriteria, callBack);

    }

    /**
     * Overload by ids; the JSON implementation parses the reply as ActivityProperties, the same
     * type the Activity overload below returns.
     */
    public void loadProperties(int customerId, int activityId, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getActivitiesProperties(customerId, activityId, callBack);
    }


    /**
     * Sends the whole Activity rather than ids, and reaches the protocol's getProperties, not
     * getActivitiesProperties.
     */
    public void loadProperties(Activity activity, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getProperties(activity, callBack);
    }


    public void loadScheduledTrainers(ScheduledTrainerCriteria searchParam, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getScheduledTrainers(searchParam, callBack);
    }


    public void loadTrainerView(TrainerViewSearchCriteria criteria, OnFetchData callBack) {
        this.activtiesOperationsProtocol.getTrainerView(criteria, callBack);
    }


    public void loadTrainers(SportsReservationRequestTrainer requestParameter, OnFetchData callBack) {
        this.activtiesOperationsProtocol.loadTrainers(requestParameter, callBack);
    }


    /**
     * clientId goes into the parameter the interface calls removalType; the JSON implementation
     * sends it as the second argument of removeClientId.
     */
    public void removeClient(int lineItemId, int clientId, OnFetchData callBack) {
        this.activtiesOperationsProtocol.removeClient(lineItemId, clientId, callBack);
    }


    /**
     * The JSON implementation hands back a TeeSheetReservationResponse in the callback's Response.
     */
    public void reserve(ActivitiesReservationRequest requestParamater, OnFetchData callBack) {
        this.activtiesOperationsProtocol.reserve(requestParamater, callBack);
    }

}
