/*
 * First of three chained callbacks that show a tee-time reservation. It takes the reservation
 * request, then fetches the course through CourseCallback, which in turn fetches the slot through
 * TeeSlotCallback. Its final fields are read by those later callbacks through their parent links.
 */
package com.normevo.commodorec.activities;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.commodorec.model.concierge.ConciergeReservation;

class TeeTimeReservationCallback implements OnFetchData {
    final DockActivity activity;
    final TeeTimeManager teeTimeManager;
    final int memberId;
    final ConciergeReservation conciergeReservation;
    final boolean insideOpen;

    TeeTimeReservationCallback(DockActivity activity, TeeTimeManager teeTimeManager, int memberId, ConciergeReservation conciergeReservation, boolean insideOpen) {
        this.activity = activity;
        this.teeTimeManager = teeTimeManager;
        this.memberId = memberId;
        this.conciergeReservation = conciergeReservation;
        this.insideOpen = insideOpen;
    }

    @Override
    public void receivedData(Response response) {
        // The loader is hidden as soon as this first reply arrives, whatever its outcome; the
        // later steps do not show it again.
        activity.hideLoader();
        if (response.isValid()) {

            TeeTimeReservationRequestExtended teeTimeReservationRequest = (TeeTimeReservationRequestExtended) response.getResponse();
            // The chain stops if the request or its tee time is missing, since the course id is
            // taken from the tee time.
            if (teeTimeReservationRequest != null && teeTimeReservationRequest.getReservationTeeTime() != null) {
                OnFetchData callback = new CourseCallback(this, teeTimeReservationRequest);
                teeTimeManager.getCourseByCourseId(teeTimeReservationRequest.getReservationTeeTime().getCourseId(), callback);
            }
        }
    }
}
