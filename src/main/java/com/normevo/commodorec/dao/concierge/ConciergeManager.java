/*
 * Entry point for reading and cancelling a member's reservations across club modules. The read
 * methods and cancelConciergeReservation pass straight through to the ConciergeOperations object
 * taken from Operations at construction. cancelReservation picks a module manager from the
 * reservation's activity type, builds that module's request from the concierge reservation, and
 * relays the module's Response to the caller's callback unchanged. Types with no case fall back to
 * the generic concierge cancel. The stored Context serves only to build those module managers.
 */
package com.normevo.commodorec.dao.concierge;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.dining.DiningManager;
import com.normevo.commodorec.dao.dining.model.DiningReservation;
import com.normevo.commodorec.dao.dining.model.DiningReservationRequest;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.dao.spa.SpaManager;
import com.normevo.commodorec.dao.spa.SpaReservation;
import com.normevo.commodorec.dao.spa.SpaReservationModelRequest;
import com.normevo.commodorec.dao.teetime.ReservationTeeTime;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequest;
import com.normevo.commodorec.model.concierge.ConciergeReservation;

public class ConciergeManager {
    private final Context context;
    private final ConciergeOperations conciergeOperations;

    public ConciergeManager(Context context) {
        this.context=context;
        // Fetched once per manager, and every method here reuses the same operations object.
        conciergeOperations= Operations.getConciergeOperations();
    }

    /**
     * Forwards to getConciergeReservations, passing the member id as that method's requester id.
     */
    public void getClubActivityReservations(int memberId, final OnFetchData onFetchData){
        conciergeOperations.getConciergeReservations(memberId,onFetchData);
    }

    public void cancelConciergeReservation(ConciergeReservation conciergeReservation, final OnFetchData onFetchData){
        conciergeOperations.cancelConciergeReservation(conciergeReservation,onFetchData);
    }

    public void loadMemberReservations(final int memberId , final OnFetchData callback){
        conciergeOperations.loadMemberReservations(memberId,callback);
    }

    public void getConciergeReservationsNew(int memberId, final OnFetchData onFetchData) {
        conciergeOperations.getConciergeReservationsNew(memberId,onFetchData);
    }

    public void loadTodaysMemberReservations(final int memberId , final OnFetchData callback){
        conciergeOperations.loadTodaysMemberReservations(memberId,callback);
    }

    /**
     * Each module branch puts the signed-in member's id from Configuration on its request, not the
     * id stored on req. Only the dining branch also copies req's own member id onto the
     * reservation body. Results arrive asynchronously through callback.
     */
    public void cancelReservation(final ConciergeReservation req, final OnFetchData callback) {

        // Dispatch the cancellation to the module that owns the reservation
        int type = req.getActivityType();
        // The case values are activity type codes matched exactly. For example, type 21 takes the
        // tee time branch, and a type with no case, such as 0, reaches default.
        switch (type) {
            // Dining cancels send the reservation id, req's member id and req's location id in the
            // body, with the signed-in member in the header.
            case 32: {
                RequestHeader header = new RequestHeader();
                DiningReservation diningReservation = new DiningReservation();
                header.setMemberId(Configuration.getInstance().getMember().getMemberId());
                diningReservation.setReservationId(req.getReservationId());
                diningReservation.setMemberId(req.getMemberId());
                diningReservation.setLocationId(req.getLocationId());

                DiningReservationRequest request = new DiningReservationRequest(header, diningReservation);
                DiningManager diningManager = new DiningManager(context);
                // The anonymous callback only relays the response, and every branch below repeats
                // this relay.
                diningManager.cancelDiningReservation(request, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            }
            case 21: {
                SheetRequestHeader header = new SheetRequestHeader();
                ReservationTeeTime time = new ReservationTeeTime();
                header.setMemberId(Configuration.getInstance().getMember().getMemberId());
                time.setReservationId(req.getReservationId());

                TeeTimeReservationRequest request = new TeeTimeReservationRequest(header, time);
                // The for-me-only flag is set before the lottery check, but the lottery path sends
                // only the reservation id, so the flag reaches only the regular tee time cancel.
                request.setCancelForMeOnly(req.isDeleteForMeEnabled());
                TeeTimeManager teeTimeManager = new TeeTimeManager(context);
                // Lottery requests are cancelled by the reservation id as a decimal string, so
                // 1234 is sent as "1234".
                if (req.isLotteryRequest()) {
                    teeTimeManager.cancelLotteryRequests(Integer.toString(req.getReservationId()), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            callback.receivedData(response);
                        }
                    });
                } else {
                    teeTimeManager.cancelReservation(request, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            callback.receivedData(response);
                        }
                    });
                }
                break;
            }
            case 210: {
                SheetRequestHeader header = new SheetRequestHeader();
                ActivityReservation request = new ActivityReservation();
                header.setMemberId(Configuration.getInstance().getMember().getMemberId());
                // Only this branch stamps a module id on the header, and it uses the case value
                // 210.
                header.setModuleId(210);
                request.setReservationId(req.getReservationId());
                // Carries req's ignore-warning choice into the activities cancel.
                request.setIgnoreWarning(req.isIgnoreWarning());
                ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                activitiesReservationRequest.setReservationActivities(request);
                activitiesReservationRequest.setSheetRequestHeader(header);
                // req's cancellation text is attached to the activity reservation after it has
                // been placed in the wrapper request.
                request.setCancelReservationText(req.getCancelReservationText());
                new ActivitiesManager(context).cancelReservation(activitiesReservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            }
            case 23: {
                // Events are cancelled with plain member and reservation ids, and this object only
                // holds those two values for the call below.
                MemberEventReservation memberEventReservation = new MemberEventReservation();
                memberEventReservation.setReservationId(req.getReservationId());
                memberEventReservation.setMemberId(Configuration.getInstance().getMember().getMemberId());
                EventManagerExtended eventManagerExtended = new EventManagerExtended(context);
                eventManagerExtended.cancelEventReservationExtended(memberEventReservation.getMemberId(), memberEventReservation.getReservationId(), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            }
            case 29: {
                RequestHeader header = new RequestHeader();
                SpaReservation spaReservation = new SpaReservation();
                header.setMemberId(Configuration.getInstance().getMember().getMemberId());
                spaReservation.setReservationId(req.getReservationId());
                // Spa cancels send req's cancellation text as the reservation comment.
                spaReservation.setComment(req.getCancelReservationText());
                SpaReservationModelRequest request = new SpaReservationModelRequest(header, spaReservation);
                SpaManager spaManager = new SpaManager(context);
                spaManager.cancelSpaReservation(request, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        callback.receivedData(response);
                    }
                });
                break;
            }
            default: {
                // Overwrites req's member id with the signed-in member's id before the generic
                // cancel, so the caller's object changes in place.
                req.setMemberId(Configuration.getInstance().getMember().getMemberId());
                cancelConciergeReservation(req, callback);
            }
        }
    }

}
