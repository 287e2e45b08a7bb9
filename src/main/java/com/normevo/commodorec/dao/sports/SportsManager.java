/*
 * Passes each sports reservation call straight through to one SportsOperations implementation,
 * which the constructor obtains from Operations.getSportsOperations(). Each method hands the
 * caller's request object and OnFetchData callback unchanged to the method of the same name on
 * that implementation. Results arrive only through the callback, never as a return value, so
 * callers must wait for receivedData rather than read anything after the call.
 */
package com.normevo.commodorec.dao.sports;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.SportsReservationRequest;
import com.normevo.commodorec.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

public class SportsManager {

    Context context;
    /**
     * Chosen once at construction and never reassigned, so every call on this manager uses the
     * same implementation that Operations returned at that moment.
     */
    SportsOperations sportsOperationsProtocol;

    public SportsManager(Context context) {
        this.context = context;
        sportsOperationsProtocol = Operations.getSportsOperations();
    }


    public void checkReservationLockAvailability(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        sportsOperationsProtocol.checkReservationLockAvailability(sportsReservationRequest,onFetchData);
    }

    public void continueReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        sportsOperationsProtocol.continueReservation(sportsReservationRequest,onFetchData);
    }

    public void getActivityReservationView(ActivityReservationViewSearchCriteria activityReservationViewSearchCriteria, OnFetchData onFetchData) {
        sportsOperationsProtocol.getActivityReservationView(activityReservationViewSearchCriteria,onFetchData);
    }

    public void lockForReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        sportsOperationsProtocol.lockForReservation(sportsReservationRequest,onFetchData);
    }

    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData onFetchData) {
        sportsOperationsProtocol.requestForUpdates(sheetRequestHeader,onFetchData);
    }

    /**
     * The two unlockForReservation overloads are picked at compile time by the static type of the
     * request argument, ActivitiesReservationRequest here and SportsReservationRequest below.
     */
    public void unlockForReservation(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData onFetchData) {
        sportsOperationsProtocol.unlockForReservation(activitiesReservationRequest,onFetchData);
    }

    public void unlockForReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        sportsOperationsProtocol.unlockForReservation(sportsReservationRequest,onFetchData);
    }

}
