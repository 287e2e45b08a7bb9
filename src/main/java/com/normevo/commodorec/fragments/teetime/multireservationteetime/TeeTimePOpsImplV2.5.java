package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.content.Context;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.LotteryReservationRequest;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryReservationTime;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSheetReservationResponse;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.event.Message;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    final TeeTimeVOpsExtended vOps;
    private final Context context;

    private ReservationTeeTimeExtended reservation;
    int time;
    private ArrayList<Member> buddies;
    private TeeTimeManager teeTimeManager;

    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;

    private ArrayList<PlayerTeeTime> playersToSend;

    private boolean ignoreWarning;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private boolean unlockRequired;

    private final boolean editReservation;

    private ArrayList<LotteryTime> alternateLotteryTimes;
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;
    private TeeTimeProperties teeTimeProperties;
    private ResourceTeeTime defaultResource;


    /**
     * Decides whether a player row shows the remove control. The checks run in order, and the
     * first one that applies returns false. If none applies, the control is shown.
     */
    private boolean showCross(MultiReservationViewable reservationViewable, PlayerTeeTime playerTeeTime) {

        // A reservation the viewer cannot edit shows no remove controls at all. The exception is
        // when the viewer is an invited buddy.
        if (getReservation() != null && !getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy()) {
            return false;
        }

        // The last remaining player in a reservation can never be removed.
        if (checkIfLastPlayer(reservationViewable))
            return false;


        // A non-zero reservation id means the reservation already exists. This branch covers
        // existing reservations that the viewer does not own.
        if (reservationViewable.getReservationTeeTime().getReservationId() != 0 && !reservationViewable.getReservationTeeTime().isReservationOwner()) {

            // A decided player stays when the viewable's player is editable, or when the player is
            // the viewer. Players still to be decided fall through to the editability check below.
            if (!playerTeeTime.isToBeDecided()
                    && (reservationViewable.getPlayerTeeTime().isEditable() || playerTeeTime.getReferenceId() == getMemberId())) {
                return false;
            }
            if (!reservationViewable.getReservationTeeTime().isEditable()) {
                return false;
            }
        } else if (teeTimeProperties != null && !teeTimeProperties.isAllowReservationWithoutOwner()
                && !playerTeeTime.isToBeDecided() && playerTeeTime.getReferenceId() == getMemberId()) {
            return false;
        }

        return true;

    }


    /**
     * Sends every reservation in reservationsToSend as one multi-reservation request. Nothing is
     * sent when validation fails. Exceptions thrown while building the request are logged, not
     * rethrown.
     */
    private void onBookTeeTime() {
        try {
            if (validateReservation()) {
                vOps.showLoadersLocal();

                // When the user has already accepted a warning, the flag is set on the main
                // reservation and on every reservation sent. This lets the repeated request pass
                // the same warning.
                if (ignoreWarning) {
                    reservation.setIgnoreWarning(true);
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        reservation.setIgnoreWarning(true);
                    }
                }

                TeeTimeMultiReservationRequest teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
                teeTimeReservationRequest.setTeeTimeReservations(reservationsToSend);
                teeTimeReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
                teeTimeManager.reserveNewTime(teeTimeReservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The reserve button is re-enabled and loaders hidden before any branch
                        // runs, so every outcome leaves the screen usable.
                        vOps.enableReserveButton();

                        vOps.hideLoadersLocal();
                        if (response.isValid()) {
                            // Code "20" is the only one handled as a completed call. The response
                            // list is then read per reservation.
                            if (response.getResponseCode().equalsIgnoreCase("20")) {

                                vOps.syncToCalendar();

                                final ArrayList<TeeSheetReservationResponse> responseList = (ArrayList<TeeSheetReservationResponse>) response.getResponse();


                                if (response.getResponseMessage() != null) {
                                    if (isBuddyEnabled()) {
                                        // The response message must hold an integer string here,
                                        // because Integer.parseInt throws on anything else.
                                        final ConciergeReservation conciergeReservation = new ConciergeReservation(Integer.parseInt(response.getResponseMessage()));

                                        vOps.showDialogWithSingleCallBack(responseList.get(0).getMessage(), "Share", "Ok", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                // Cleared once the user answers the share dialog,
                                                // whether they share or not.
                                                unlockRequired = false;
                                                boolean success = (boolean) object;
                                                if (success) {
                                                    try {
                                                        vOps.share(conciergeReservation);
                                                        setSyncFlag(true);
                                                    } catch (Exception e) {
                                                        Utilities.log(e);
                                                    }
                                                } else {
                                                    setSyncFlag(true);
                                                    vOps.navigateBack();
                                                }
                                            }
                                        });

                                    } else {
                                        // Message type 1 is handled as a warning that needs
                                        // confirmation. The user sees all message lines, one per
                                        // line, instead of the single response message.
                                        if (responseList.get(0) != null && responseList.get(0).getMessageType() == 1) {
                                            String responseData = response.getResponseMessage();

                                            if (responseList.get(0).getMessages() != null && !responseList.get(0).getMessages().isEmpty()) {
                                                StringBuilder builder = new StringBuilder();
                                                for (String string : responseList.get(0).getMessages()) {
                                                    builder.append(string).append("\n");
                                                }
                                                responseData = builder.toString();
                                            }

                                            vOps.showInfoDialogWithCallBack("", responseData, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    // Answering "Yes" re-enters this method with
                                                    // ignoreWarning set, so the same reservations are
                                                    // sent again with the warning flag on. Answering
                                                    // "No" leaves the screen as it is.
                                                    ignoreWarning = true;
                                                    setSyncFlag(true);
                                                    onBookTeeTime();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {

                                                }
                                            }, null);
                                        } else {
                                            ArrayList<Integer> listForFailedIndexes = new ArrayList<Integer>();
                                            // With more than one response, each response's
                                            // position is matched against a viewable's reservation
                                            // index. The server list order must therefore follow
                                            // the order of reservationsToSend.
                                            if (responseList.size() > 1) {
                                                Iterator<TeeSheetReservationResponse> iterator = responseList.iterator();
                                                int position = 0;
                                                int failedIndex = 0;
                                                boolean fail = false;
                                                while (iterator.hasNext()) {
                                                    TeeSheetReservationResponse responseObject = iterator.next();
                                                    // Message type 2 marks a failure. failedIndex keeps
                                                    // the position of the last failing response, and
                                                    // that message is the one shown below.
                                                    if (responseObject.getMessageType() == 2) {
                                                        fail = true;
                                                        failedIndex = position;
                                                    } else {
                                                        // This list collects the positions whose message
                                                        // type is not 2.
                                                        listForFailedIndexes.add(position);
                                                    }

                                                    position = position + 1;
                                                }
                                                if (fail) {
                                                    Iterator<MultiReservationViewable> viewableIterator = reservationViewables.iterator();
                                                    MultiReservationViewable viewableOfFailedReservation = null;

                                                    // Keyed by reservation index, so each viewable is
                                                    // passed to deleteReservation at most once, even if
                                                    // several viewables share an index.
                                                    HashMap<Integer, MultiReservationViewable> map = new HashMap<Integer, MultiReservationViewable>();
                                                    while (viewableIterator.hasNext()) {
                                                        MultiReservationViewable multiReservationViewable = viewableIterator.next();
                                                        for (Integer index : listForFailedIndexes) {
                                                            if (multiReservationViewable.getReservationIndex() == index) {
                                                                map.put(multiReservationViewable.getReservationIndex(), multiReservationViewable);
                                                            }
                                                        }
                                                    }

                                                    for (Map.Entry<Integer, MultiReservationViewable> entry : map.entrySet()) {
                                                        viewableOfFailedReservation = entry.getValue();
                                                        deleteReservation(viewableOfFailedReservation);

                                                    }


                                                    vOps.showInformationDialogWithSingleButton(responseList.get(failedIndex).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {

                                                        }
                                                    });


                                                } else {
                                                    // No response was type 2, so the first message is
                                                    // shown and the screen closes after it.
                                                    vOps.showInformationDialogWithSingleButton(responseList.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            setSyncFlag(true);
                                                            vOps.navigateBack();
                                                        }
                                                    });
                                                }

                                            } else {
                                                // A single response of type 2 keeps the screen open
                                                // so the user can change the reservation. Any other
                                                // type closes the screen after the message.
                                                if (responseList.get(0) != null && responseList.get(0).getMessageType() == 2) {

                                                    vOps.showInformationDialogWithSingleButton(responseList.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {

                                                        }
                                                    });
                                                } else {
                                                    vOps.showInformationDialogWithSingleButton(responseList.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            unlockRequired = false;
                                                            vOps.navigateBack();
                                                        }
                                                    });
                                                }

                                            }
                                        }
                                    }
                                }

                            } else {
                                throw null;
                            }
                        } else {
                            // An invalid response shows its message only when there is one;
                            // otherwise nothing is shown.
                            if (response.getResponseMessage() != null) {
                                vOps.showMessage(response.getResponseMessage());
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Builds one lottery request entry per reservation. New requests and edits use different
     * paths. Validation failure, or too few alternate times, stops the method before anything is
     * sent.
     */
    private void onRequestLottery() {

        try {
            if (validateReservation()) {
                ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendedList = new ArrayList<LotteryReservationTeeTimeExtended>();
                if (!editReservation) {
                    ArrayList<LotteryReservationTeeTimeExtended> lotteryReservations = new ArrayList<LotteryReservationTeeTimeExtended>();
                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {


                        if (multiReservationViewable.isLotteryReservation() && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                            lotteryReservations.add(multiReservationViewable.getLotteryReservationTeeTimeExtended());

                            // getReservationIndex must be a valid position in timeSlotTeeTimes.
                            // The lottery id is always taken from the slot's first tee.
                            TimeSlotTeeTime timeSlotTeeTime = timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex());
                            TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().setLotteryId(teeSlot.getLottery().getLotteryId());

                            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {

                                if (timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex()) != null) {

                                    // When earliest and latest times are allowed, the slot's own
                                    // time becomes both the earliest and the latest, added with
                                    // priority 1.
                                    LotteryReservationTime earliestAndLatestTime = new LotteryReservationTime(timeSlotTeeTime.getTime(), timeSlotTeeTime.getTime(), 1);
                                    multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().add(earliestAndLatestTime);
                                }
                            }
                        }
                    }

                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        int position = 0;
                        for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservations) {
                            // Positions pair lotteryReservations with alternateLotteryTimes by
                            // order. For example, if entry 0 has 2 times and index 0 requires 3,
                            // the method shows a message and returns.
                            if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes() != null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(position).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            position = position + 1;
                        }
                    }


                    int index = 0;
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservation);
                        // reservationsToSend and lotteryReservations are paired by position.
                        // lotteryReservations must be at least as long, or get throws.
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtendedTmp = lotteryReservations.get(index);

                        lotteryReservationTeeTimeExtended.setLotteryId(lotteryReservationTeeTimeExtendedTmp.getLotteryId());
                        lotteryReservationTeeTimeExtended.setBreakLinkAllow(lotteryReservationTeeTimeExtendedTmp.isBreakLinkAllow());
                        // The times list is shared by reference with the viewable's entry, not
                        // copied. The reverse below therefore also changes the viewable's list.
                        lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTeeTimeExtendedTmp.getTimes());
                        lotteryReservationTeeTimeExtended.setLinkGroups(lotteryReservationTeeTimeExtendedTmp.isLinkGroups());
                        lotteryReservationTeeTimeExtended.setTryOtherCourses(lotteryReservationTeeTimeExtendedTmp.isTryOtherCourses());
                        lotteryReservationTeeTimeExtended.setLotteryCourses(lotteryReservationTeeTimeExtendedTmp.getLotteryCourses());
                        lotteryReservationTeeTimeExtended.setExecutionPreference(lotteryReservationTeeTimeExtendedTmp.getExecutionPreference());
                        lotteryReservationTeeTimeExtendedList.add(lotteryReservationTeeTimeExtended);


                        // A reservation id of 0 means a new reservation, which is marked as the
                        // viewer's own.
                        if (lotteryReservationTeeTimeExtended.getReservationId() == 0) {
                            lotteryReservationTeeTimeExtended.setViewerReservation(true);
                        }

                        index = index + 1;
                    }


                } else {


                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = null;

                    if (reservationViewables != null && !reservationViewables.isEmpty()) {
                        // When editing, only the first viewable is used, and only when its type is
                        // 1. Otherwise the list stays empty.
                        if (reservationViewables.get(0).getLotteryReservationTeeTimeExtended() != null && reservationViewables.get(0).getType() == 1) {
                            lotteryReservationTeeTimeExtended = reservationViewables.get(0).getLotteryReservationTeeTimeExtended();
                        }
                    }

                    if (lotteryReservationTeeTimeExtended != null) {
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            LotteryReservationTeeTimeExtended lotteryReservation = new LotteryReservationTeeTimeExtended(reservation);
                            lotteryReservation.setLotteryId(getReservationLottery().getLotteryId());
                            lotteryReservation.setBreakLinkAllow(getReservationLottery().isBreakLinkAllow());
                            lotteryReservation.setTimes(lotteryReservationTeeTimeExtended.getTimes());
                            lotteryReservation.setLinkGroups(lotteryReservationTeeTimeExtended.isLinkGroups());

                            // Request and group ids are carried over only for linked groups, so
                            // the edit keeps the existing link.
                            if (lotteryReservationTeeTimeExtended.isLinkGroups()) {
                                lotteryReservation.setRequestId(lotteryReservationTeeTimeExtended.getRequestId());
                                lotteryReservation.setRequestGroupId(lotteryReservationTeeTimeExtended.getRequestGroupId());
                            }
                            lotteryReservationTeeTimeExtendedList.add(lotteryReservation);
                        }
                    }

                    int index = 0;
                    // The first priority-1 time from the stored lottery is appended to the first
                    // entry only. This needs lotteryReservationTeeTimeExtendedList to be
                    // non-empty.
                    if (getReservationLottery() != null && getReservationLottery().getTimes() != null && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        for (LotteryReservationTime lotteryReservationTime : getReservationLottery().getTimes()) {
                            if (lotteryReservationTime.getPriority() == 1) { // earliest and latest time
                                lotteryReservationTeeTimeExtendedList.get(0).getTimes().add(lotteryReservationTime);
                                break;
                            }
                        }
                    }


                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        for (LotteryReservationTeeTimeExtended extended : lotteryReservationTeeTimeExtendedList) {
                            // The same mandatory alternate-time check as for new requests, here
                            // over the built list.
                            if (extended != null && extended.getTimes() != null && extended.getTimes().size() < alternateLotteryTimes.get(index).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            index = index + 1;
                        }
                    }


                }


                vOps.showLoadersForLotteryReservations();

                // Set after validation so a confirmed warning applies to every entry in the
                // repeated request.
                if (ignoreWarning) {
                    for (LotteryReservationTeeTimeExtended extended : lotteryReservationTeeTimeExtendedList) {
                        extended.setIgnoreWarning(true);

                    }
                }
                // Each times list is reversed before sending. For example, [t1, t2, p1] becomes
                // [p1, t2, t1], so an appended priority-1 time goes first.
                if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    for (LotteryReservationTeeTimeExtended extended : lotteryReservationTeeTimeExtendedList) {
                        if (extended.getTimes() != null && !extended.getTimes().isEmpty())
                            Collections.reverse(extended.getTimes());

                    }
                }

                teeTimeManager.requestLotteries(new LotteryReservationRequest(lotteryReservationTeeTimeExtendedList), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoadersForLotteryReservations();
                        if (response.isValid()) {
                            // Code "20": the first returned message is shown, or the response
                            // message when the list is empty. The screen closes after the dialog.
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                final ArrayList<Message> messageList = (ArrayList<Message>) response.getResponse();
                                if (messageList != null && !messageList.isEmpty()) {
                                    vOps.showInformationDialogWithSingleButton(messageList.get(0).getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                } else {
                                    vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                }

                            } else if (response.getResponseCode().equalsIgnoreCase("10")) {
                                final ArrayList<Message> list = (ArrayList<Message>) response.getResponse();
                                if (list != null) {
                                    // list.get(0) requires at least one message when the list is
                                    // non-null.
                                    if (list.get(0).getMessageType() != 2) {  //not error but warning
                                        String responseData = response.getResponseMessage();

                                        if (list.get(0).getMessages() != null && !list.get(0).getMessages().isEmpty()) {
                                            StringBuilder builder = new StringBuilder();
                                            for (String string : list.get(0).getMessages()) {
                                                builder.append(string).append("\n");
                                            }
                                            responseData = builder.toString();
                                        }
                                        vOps.showInfoDialogWithCallBack("", responseData, "Yes", "No", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                // Accepting the warning repeats the whole request
                                                // with ignoreWarning set, including validation and
                                                // the mandatory-time checks.
                                                ignoreWarning = true;
                                                onRequestLottery();
                                            }
                                        }, new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {

                                            }
                                        }, null);

                                    } else {
                                        vOps.showInformationDialogWithSingleButton(list.get(0).getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                vOps.navigateBack();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Any other code shows the response message and closes the screen.
                                vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        vOps.navigateBack();
                                    }
                                });
                            }
                        } else {

                            vOps.showMessage(response.getResponseMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    /**
     * Hides every visible player with the given display name, except players still to be decided.
     *
     * @param displayName
     */
    private void removeUnSelectedPlayers(String displayName) {
        // The match is case-insensitive. Players are flagged hidden, not taken out of
        // playersToSend, so the list size and order stay the same.
        try {
            Iterator<PlayerTeeTime> iterator = playersToSend.iterator();
            while (iterator.hasNext()) {
                PlayerTeeTime playerTeeTime = iterator.next();
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(displayName) && !playerTeeTime.isToBeDecided()) {
                    playerTeeTime.setHidden(true);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Replaces the contents of this.buddies with the given list. Both branches clear first, so an
     * empty argument leaves no buddies. this.buddies must not be null.
     */
    private void saveBuddies(ArrayList<Member> buddies) {
        if (!buddies.isEmpty()) {
            this.buddies.clear();
            this.buddies.addAll(buddies);
        } else {
            this.buddies.clear();
        }


    }


    /**
     * Gives the player the resource whose id matches the member's default. Every other case falls
     * back to defaultResource: the viewer has no default, resources are unavailable, the member
     * has no default, or no id matches.
     */
    private void setDefaultResourceForPlayer(PlayerTeeTime playerTeeTime, Member member) {
        try {
            // The viewer's own default resource, not the player's, decides whether a match is
            // looked for.
            if (getMember().getDefaultTeeTimeResource() != null && !getMember().getDefaultTeeTimeResource().isEmpty()) {
                if (getResources() != null) {
                    boolean resourceSet = false;
                    if (member.getDefaultTeeTimeResource() != null) {
                        int playerResourceID = getResourceID(member);
                        Iterator<ResourceTeeTime> iterator = getResources().iterator();
                        while (iterator.hasNext()) {
                            ResourceTeeTime resourceTeeTime = iterator.next();
                            // Resources with a null name are skipped even when their id matches.
                            if (resourceTeeTime.getResourceName() != null) {
                                if (playerResourceID == resourceTeeTime.getResourceID()) {
                                    resourceSet = true;
                                    playerTeeTime.setResource(resourceTeeTime);
                                    break;
                                }
                            }
                        }

                    }
                    if (!resourceSet) {
                        playerTeeTime.setResource(defaultResource);
                    }
                } else {
                    playerTeeTime.setResource(defaultResource);
                }
            } else {
                playerTeeTime.setResource(defaultResource);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


}
