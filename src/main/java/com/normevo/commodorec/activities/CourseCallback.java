/*
 * Middle step of the tee-time lookup. On a valid reply that holds a course, it stores the course
 * on the activity and requests the tee slot, passing itself to TeeSlotCallback. An invalid or
 * empty reply ends the chain without notice, and any exception is logged.
 */
package com.normevo.commodorec.activities;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.commodorec.utils.Utilities;

class CourseCallback implements OnFetchData {
    final TeeTimeReservationCallback parent;
    final TeeTimeReservationRequestExtended teeTimeReservationRequest;

    CourseCallback(TeeTimeReservationCallback parent, TeeTimeReservationRequestExtended teeTimeReservationRequest) {
        this.parent = parent;
        this.teeTimeReservationRequest = teeTimeReservationRequest;
    }

    @Override
    public void receivedData(Response response) {
        try {
            if (response.isValid()) {
                if (response.getResponse() != null) {
                    // The course must be stored before the slot request, because TeeSlotCallback
                    // reads its maximum participants per slot.
                    parent.activity.course = (Course) response.getResponse();
                    OnFetchData callback = new TeeSlotCallback(this);
                    parent.teeTimeManager.getTeeSlot(parent.memberId, parent.conciergeReservation.getReservationId(), callback);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
