/*
 * Declares the asynchronous sports reservation calls that SportsManager forwards and
 * SportsReservationsNorthStarJSON implements. Every method takes a request object and an
 * OnFetchData callback and returns void, so results come back only through the callback.
 */
package com.normevo.commodorec.dao.sports;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.SportsReservationRequest;
import com.normevo.commodorec.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

public interface SportsOperations {


    void  checkReservationLockAvailability(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData);

    void  continueReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData);

    void  getActivityReservationView(ActivityReservationViewSearchCriteria activityReservationViewSearchCriteria, OnFetchData onFetchData);

    void  lockForReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData);

    void  requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData onFetchData);

    /**
     * Overloaded by request type; passing null without a cast would be ambiguous between the two.
     */
    void  unlockForReservation(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData onFetchData);

    void  unlockForReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData);


}
