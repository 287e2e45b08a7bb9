/*
 * Last step of the tee-time lookup: it stores the fetched tee slot on the activity and opens the
 * reservation view with it. When a valid reply holds no slot, a slot is built from the reservation
 * request and the course. An invalid reply does nothing.
 */
package com.normevo.commodorec.activities;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.TeeSlot;

class TeeSlotCallback implements OnFetchData {
    final CourseCallback parent;

    TeeSlotCallback(CourseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void receivedData(Response response) {

        if (response.isValid()) {
            // The raw reply is stored before the null check, so the activity's teeSlot is null
            // whenever the fallback branch runs.
            parent.parent.activity.teeSlot = (TeeSlot) response.getResponse();
            if (parent.parent.activity.teeSlot != null) {
                parent.parent.activity.showTeeTimeReservation(parent.parent.conciergeReservation, parent.parent.teeTimeManager
                        , parent.parent.activity.teeSlot, parent.teeTimeReservationRequest, parent.parent.insideOpen);
            } else {
                TeeSlot teeSlot = new TeeSlot();
                // An available hole of zero is left unset on the built slot.
                if (parent.teeTimeReservationRequest.getReservationTeeTime().getAvailableHole() != 0) {
                    teeSlot.setAvailableHole(parent.teeTimeReservationRequest.getReservationTeeTime().getAvailableHole());
                }
                int maxParticipant = parent.parent.activity.course.getMaxParticipantsPerSlot();
                int playerCount = 0;
                // Free places come from getAvailableSlots, using the course's maximum per slot and
                // the number of booked players. With no player list every place counts as free, so
                // a maximum of 4 gives 4.
                if (parent.teeTimeReservationRequest.getReservationTeeTime().getPlayers() != null) {
                    playerCount = parent.teeTimeReservationRequest.getReservationTeeTime().getPlayers().size();
                    playerCount = parent.parent.activity.getAvailableSlots(maxParticipant, playerCount);
                } else {
                    playerCount = maxParticipant;
                }
                teeSlot.setNoOfFreePlayerSlots(playerCount);
                teeSlot.setTeeOffLabel(parent.teeTimeReservationRequest.getReservationTeeTime().getTeeOffLabel());
                parent.parent.activity.showTeeTimeReservation(parent.parent.conciergeReservation, parent.parent.teeTimeManager
                        , teeSlot, parent.teeTimeReservationRequest, parent.parent.insideOpen);
            }
        }
    }
}
