/*
 * Builds the screen in three stages: onCreate creates the manager and presenter and decodes the
 * arguments, onCreateView inflates and binds the layout, and onViewCreated fills the fields and
 * starts the presenter requests. The presenter answers through the TrainerViewOperations callbacks
 * (load…, show…, reset…), which fill rows and open choice dialogs. One ActivityReservation object
 * is shared by all of them: picking a duration, start time, trainer or area changes its times,
 * trainer or area id in place. reserve() sends that object. The reserved flag decides whether
 * onDestroy still releases the slot.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.ActivitiesConstants;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivityReservationMemberSearch;
import com.normevo.commodorec.dao.activities.ActivityResourceSearchCriteria;
import com.normevo.commodorec.dao.activities.ActivityResourceType;
import com.normevo.commodorec.dao.activities.ActivitySheetView;
import com.normevo.commodorec.dao.activities.ActivitySlot;
import com.normevo.commodorec.dao.activities.ActivityTrainerView;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.dao.activities.Trainer;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.sports.SportsManager;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSheetReservationResponse;
import com.normevo.commodorec.model.PopupMessage;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The activity reservation screen, opened from a slot of the activity sheet (or from a reservation
 * in the calendar). For a free slot it holds the slot (lock), offers the durations, the trainers
 * (on the area sheet) or the areas (on the trainer sheet), lists the players with their equipment
 * and reserves; leaving without reserving lets the slot go. For an existing reservation
 * (KEY_FROM = 1) it shows the reservation and, when the member may change it, cancels it. It reads
 * everything the sheet put in its arguments (ActivitiesConstants keys, Gson JSON).
 */
public class ActivitiesDetailsFragmentExtendedView extends BaseActivitiesDetailsFragment implements TrainerViewOperations, View.OnClickListener {

    /**
     * Only the value FROM_EXISTING_RESERVATION under this key opens an existing reservation; a
     * missing key reads as 0 and any other value opens a new one.
     */
    private static final String KEY_FROM = "KEY_FROM";
    /**
     * When the arguments lack this key, editable falls back to the reservation's own isEditable().
     */
    private static final String KEY_EDITABLE = "KEY_EDITABLE";
    private static final int FROM_EXISTING_RESERVATION = 1;
    /**
     * The sheet counts as a trainer sheet when either the boolean argument is set or the sheet
     * type argument equals this text.
     */
    private static final String SHEET_TYPE_TRAINER = "trainerSheet";
    private static final String TITLE_RESERVATION = "Reservation";
    private static final String MESSAGE_RESERVED = "Your reservation has been made.";
    private static final String MESSAGE_CANCELLED = "Your reservation has been cancelled.";
    private static final String MESSAGE_CANCEL_CONFIRM = "Do you want to cancel this reservation?";
    private static final String LABEL_NONE = "None";

    @BindView(R.id.txtActivityName)
    AnyTextView txtActivityName;
    @BindView(R.id.txtReservationType)
    AnyTextView txtReservationType;
    @BindView(R.id.txtAreaName)
    AnyTextView txtAreaName;
    @BindView(R.id.txtReservationDate)
    AnyTextView txtReservationDate;
    @BindView(R.id.txtReservationTime)
    AnyTextView txtReservationTime;
    @BindView(R.id.linDuration)
    LinearLayout linDuration;
    @BindView(R.id.txtDuration)
    AnyTextView txtDuration;
    @BindView(R.id.linTrainerArea)
    LinearLayout linTrainerArea;
    @BindView(R.id.txtTrainerArea)
    AnyTextView txtTrainerArea;
    @BindView(R.id.linTrainer)
    LinearLayout linTrainer;
    @BindView(R.id.txtTrainer)
    AnyTextView txtTrainer;
    @BindView(R.id.linPlayers)
    LinearLayout linPlayers;
    @BindView(R.id.btnReserve)
    AnyButtonView btnReserve;
    @BindView(R.id.btnCancelReservation)
    AnyButtonView btnCancelReservation;

    private ActivitiesManager activitiesManager;
    /**
     * Besides answering requests, the presenter holds the current player list (activityPlayers),
     * which reserve() copies into the reservation.
     */
    private TrainerPresenterOperationsImpl presenter;

    private Activity activity;
    private ActivitySlot activitySlot;
    private ActivityReservation reservation;
    private ActivityArea selectedArea;
    private ActivityAreaView activityAreaView;
    private ActivityTrainerView activityTrainerView;
    private SheetRequestHeader sheetRequestHeader;
    /**
     * Lengths in minutes, in the same order as the duration choices shown; the duration picker
     * indexes this list with the position the member taps, so each list that replaces it must keep
     * that order.
     */
    private ArrayList<Integer> slotDurations;
    private ArrayList<Trainer> trainers;
    private ArrayList<ActivityArea> trainerAreas;
    private ArrayList<ActivityResourceType> resourceTypes;
    private String selectedDate;
    private boolean trainerSheet;
    private boolean existingReservation;
    private boolean editable;
    /**
     * Set only after a successful reservation, so onDestroy does not release a slot that now
     * belongs to the member.
     */
    private boolean reserved;
    private View view;

    public ActivitiesDetailsFragmentExtendedView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before initPresenters, which passes it to the presenter;
        // arguments are read here so every field is set before the view is built.
        activitiesManager = new ActivitiesManager(getActivity());
        initPresenters();
        getArgumentsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_activities_details, container, false);
        // The views must be bound before onViewCreated, which writes to them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showReservation already shows an error when there is no reservation, so the return below
        // only skips the presenter requests.
        showReservation();
        if (reservation == null) {
            return;
        }
        if (existingReservation) {
            if (editable) {
                // An editable reservation loads its players for editing with the member as owner;
                // otherwise they are shown read-only, and the cancel button stays hidden.
                presenter.getPlayersForEditReservation(getMember(), reservation.getPlayers());
            } else {
                presenter.getPlayersForViewReservation(reservation.getPlayers());
            }
            btnCancelReservation.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            // A new reservation starts with the signed-in member as its only player.
            ArrayList<Member> members = new ArrayList<>();
            members.add(getMember());
            presenter.getPlayersForNewReservation(getMemberId(), members);
            btnReserve.setVisibility(View.VISIBLE);
            if (activity != null && activity.getTypes() != null && !activity.getTypes().isEmpty()) {
                presenter.getActivityTypes(activity);
            }
            // On a trainer sheet the trainer is fixed, so the member picks an area; on an area
            // sheet the slot is locked first, and equipment is loaded for the area.
            if (trainerSheet) {
                presenter.getActivityAreasForTrainers(reservation, activityTrainerView);
                presenter.getNoOfIntervals(reservation, selectedArea, activityTrainerView);
            } else {
                presenter.lockAvailabilityCheck(getMemberId(), reservation, activityAreaView);
                presenter.getNoOfIntervals(reservation, selectedArea, activityAreaView);
                loadResources();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ActivitiesDetailsFragmentExtendedView.class.getSimpleName());
    }

    @Override
    protected void setEventListeners() {
        btnReserve.setOnClickListener(this);
        btnCancelReservation.setOnClickListener(this);
        txtDuration.setOnClickListener(this);
        txtTrainer.setOnClickListener(this);
        txtTrainerArea.setOnClickListener(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle(TITLE_RESERVATION);
    }

    /**
     * A new reservation that was not made gives its slot back when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only a slot this screen took and did not reserve: existing reservations,
        // completed reservations and screens that never got a reservation are left alone.
        if (!existingReservation && !reserved && reservation != null && presenter != null) {
            presenter.unblockActivityReservation(reservation, sheetRequestHeader);
        }
    }

    @Override
    public void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Gson gives null for a missing argument string, so each of these objects may be null and
        // later code checks them.
        activity = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY), Activity.class);
        activitySlot = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY_SLOT), ActivitySlot.class);
        selectedArea = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY_SELECTED_AREA), ActivityArea.class);
        activityAreaView = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY_AREA_VIEW), ActivityAreaView.class);
        activityTrainerView = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY_TRAINER_VIEW), ActivityTrainerView.class);
        ActivitySheetView activitySheetView = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY_SHEET_VIEW), ActivitySheetView.class);
        Trainer selectedTrainer = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY_SELECTED_TRAINER), Trainer.class);
        slotDurations = gson.fromJson(bundle.getString(ActivitiesConstants.ACTIVITY_SLOT_DURATIONS), new TypeToken<ArrayList<Integer>>() {
        }.getType());
        selectedDate = bundle.getString(ActivitiesConstants.ACTIVITY_DATE);
        trainerSheet = bundle.getBoolean(ActivitiesConstants.ACTIVITY_IS_TRAINER_SHEET)
                || SHEET_TYPE_TRAINER.equals(bundle.getString(ActivitiesConstants.ACTIVITY_SHEET_TYPE));
        // Read before the reservation check so onDestroy still knows whether the reservation was
        // an existing one even when the slot had none.
        existingReservation = bundle.getInt(KEY_FROM, 0) == FROM_EXISTING_RESERVATION;

        // The reservation comes from the slot; without one the remaining setup is skipped and
        // showReservation reports the error.
        reservation = activitySlot != null ? activitySlot.getReservationActivities() : null;
        if (reservation == null) {
            return;
        }
        editable = bundle.getBoolean(KEY_EDITABLE, reservation.isEditable());
        if (reservation.getReservationDate() == null) {
            // A slot without its own date takes the date chosen on the sheet, so later requests
            // and the date label have one.
            reservation.setReservationDate(selectedDate);
        }
        // On a trainer sheet the trainer picked there becomes the reservation's trainer, with the
        // slot's start and end times.
        if (trainerSheet && reservation.getTrainer() == null && selectedTrainer != null) {
            selectedTrainer.setStartTime(reservation.getReservationStartTime());
            selectedTrainer.setEndTime(reservation.getReservationEndTime());
            reservation.setTrainer(selectedTrainer);
        }

        // The header the server gave the sheet (with this viewer's client id) goes with every
        // request; the views the presenter needs are built around it when the sheet sent none.
        if (activityAreaView != null && activityAreaView.getSheetRequestHeader() != null) {
            sheetRequestHeader = activityAreaView.getSheetRequestHeader();
        } else if (activityTrainerView != null && activityTrainerView.getSheetRequestHeader() != null) {
            sheetRequestHeader = activityTrainerView.getSheetRequestHeader();
        } else if (activitySheetView != null && activitySheetView.getSheetRequestHeader() != null) {
            sheetRequestHeader = activitySheetView.getSheetRequestHeader();
        } else {
            sheetRequestHeader = new SheetRequestHeader(getMemberId());
        }
        // The member id is written even into a header the server sent, so every request carries
        // the signed-in member.
        sheetRequestHeader.setMemberId(getMemberId());
        // Both views are made non-null and share the same header, so the presenter can use either
        // one whatever the sheet sent.
        if (activityAreaView == null) {
            activityAreaView = new ActivityAreaView();
        }
        if (activityAreaView.getActivityArea() == null) {
            activityAreaView.setActivityArea(selectedArea);
        }
        activityAreaView.setSheetRequestHeader(sheetRequestHeader);
        if (activityTrainerView == null) {
            activityTrainerView = new ActivityTrainerView();
            // A trainer view built here takes the reservation's trainer, which is null when none
            // was set above.
            activityTrainerView.setActivityTrainer(reservation.getTrainer());
        }
        activityTrainerView.setSheetRequestHeader(sheetRequestHeader);
    }

    @Override
    public void initPresenters() {
        presenter = new TrainerPresenterOperationsImpl(this, activitiesManager, new SportsManager(getActivity()), new MemberManager(getActivity()));
    }

    private void showReservation() {
        if (activity != null) {
            txtActivityName.setText(activity.getActivityName());
        }
        if (reservation == null) {
            showInfoDialog(getString(R.string.str_some_thing_wrong));
            return;
        }
        // An area with a null or non-positive id has no name shown.
        txtAreaName.setText(selectedArea != null && selectedArea.getAreaId() != null && selectedArea.getAreaId() > 0 ? selectedArea.getAreaName() : "");
        // Converts the MM/dd/yyyy date to a weekday, month, day and year label; with no date the
        // label stays empty.
        txtReservationDate.setText(reservation.getReservationDate() != null ? Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEE, MMM d yyyy") : "");
        showReservationTime();
        if (reservation.getTrainer() != null && reservation.getTrainer().getTrainerId() > 0) {
            linTrainer.setVisibility(View.VISIBLE);
            txtTrainer.setText(reservation.getTrainer().getTrainerName());
        }
        // For an existing reservation the length comes from its start and end; a new reservation's
        // length is shown when the presenter calls loadSlotDurations.
        if (existingReservation && slotDurations != null && !slotDurations.isEmpty()) {
            linDuration.setVisibility(View.VISIBLE);
            txtDuration.setText(Utilities.getTimeDifference(reservation.getReservationEndTime(), reservation.getReservationStartTime()) + " Mins");
        }
    }

    private void showReservationTime() {
        // Shows "start - end", e.g. "09:00 - 09:30", or just the start time when there is no end
        // yet.
        txtReservationTime.setText(reservation.getReservationEndTime() != null
                ? reservation.getReservationStartTime() + " - " + reservation.getReservationEndTime()
                : reservation.getReservationStartTime());
    }

    /**
     * The equipment of the area that is free for the slot; players can each take one.
     */
    private void loadResources() {
        // Equipment is looked up only for a real area (positive id); otherwise resourceTypes stays
        // null and the equipment labels stay hidden.
        if (selectedArea == null || selectedArea.getAreaId() == null || selectedArea.getAreaId() <= 0) {
            return;
        }
        ActivityResourceSearchCriteria criteria = new ActivityResourceSearchCriteria();
        criteria.setAreaId(selectedArea.getAreaId());
        criteria.setDate(reservation.getReservationDate());
        criteria.setStartTime(reservation.getReservationStartTime());
        criteria.setEndTime(reservation.getReservationEndTime());
        activitiesManager.getAreaResource(criteria, response -> {
            // An invalid answer is ignored, leaving the equipment labels hidden.
            if (response.isValid()) {
                resourceTypes = (ArrayList<ActivityResourceType>) response.getResponse();
                // Player rows may already exist by now, so their labels are shown or hidden to
                // match the equipment that came back.
                showPlayerResources();
            }
        });
    }

    private void showPlayerResources() {
        boolean hasResources = resourceTypes != null && !resourceTypes.isEmpty();
        for (int i = 0; i < linPlayers.getChildCount(); i++) {
            // Relies on the row layout built in showGuest: each child of linPlayers is a
            // LinearLayout whose second child is the equipment label.
            TextView txtResource = (TextView) ((LinearLayout) linPlayers.getChildAt(i)).getChildAt(1);
            txtResource.setVisibility(hasResources ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; equipment labels are recognised by the PlayerActivity tag
        // that showGuest puts on them.
        if (v == btnReserve) {
            reserve(false);
        } else if (v == btnCancelReservation) {
            checkCancellation();
        } else if (v == txtDuration) {
            presenter.getSlotDurationsArray(slotDurations);
        } else if (v == txtTrainer) {
            presenter.getTrainerNames(trainers);
        } else if (v == txtTrainerArea) {
            presenter.getAreaNames(trainerAreas);
        } else if (v.getTag() instanceof PlayerActivity) {
            presenter.getResources((TextView) v, resourceTypes);
        }
    }

    /**
     * Sends the reservation with its players. A warning (message type 1) is shown for the member
     * to accept, which sends it again with ignoreWarning set; an error (type 2) is shown.
     */
    private void reserve(boolean ignoreWarning) {
        if (!checkInternet()) {
            return;
        }
        // The flag is sent as set for this call, so a plain tap on Reserve always asks for
        // warnings again.
        reservation.setIgnoreWarning(ignoreWarning);
        // A copy of the presenter's players as they are now; later changes to that list do not
        // reach a request already sent.
        reservation.setPlayers(new ArrayList<>(presenter.activityPlayers));
        ActivitiesReservationRequest request = new ActivitiesReservationRequest();
        request.setSheetRequestHeader(sheetRequestHeader);
        request.setReservationActivities(reservation);
        showLoader();
        activitiesManager.reserve(request, response -> {
            hideLoader();
            if (!response.isValid()) {
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : getString(R.string.str_some_thing_wrong));
                return;
            }
            TeeSheetReservationResponse reservationResponse = (TeeSheetReservationResponse) response.getResponse();
            // Type 2 stops the reservation and shows its messages; type 1 asks first; any other
            // type, or no body, counts as success.
            if (reservationResponse != null && reservationResponse.getMessageType() == 2) {
                showInfoDialog(messageOf(reservationResponse.getMessage(), reservationResponse.getMessages()));
            } else if (reservationResponse != null && reservationResponse.getMessageType() == 1) {
                // Continue sends the same reservation again with ignoreWarning true; Cancel leaves
                // the slot held until the screen goes away.
                showInfoDialog(TITLE_RESERVATION, messageOf(reservationResponse.getMessage(), reservationResponse.getMessages()), "Continue", "Cancel",
                        item -> reserve(true), null);
            } else {
                // Set before the dialog so closing the screen after success does not release the
                // slot.
                reserved = true;
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : MESSAGE_RESERVED, item -> onBackPressed());
            }
        });
    }

    /**
     * Asks the server's cancellation rule first: a restriction stops the cancel, a warning or no
     * message is put to the member before cancelling.
     */
    private void checkCancellation() {
        if (!checkInternet()) {
            return;
        }
        showLoader();
        activitiesManager.checkCancellationRule(reservation.getReservationId(), response -> {
            hideLoader();
            if (!response.isValid()) {
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : getString(R.string.str_some_thing_wrong));
                return;
            }
            PopupMessage popupMessage = (PopupMessage) response.getResponse();
            // A restriction only shows its messages; no cancel request is sent.
            if (popupMessage != null && popupMessage.getMessageType() == PopupMessage.POPUP_MESSAGE_RESTRICTION) {
                showInfoDialog(messageOf(null, popupMessage.getMessages()));
                return;
            }
            // With messages the prompt gets them below, e.g. messages ["Fee applies"] give "Do you
            // want to cancel this reservation?\nFee applies".
            String message = popupMessage != null && popupMessage.getMessages() != null && !popupMessage.getMessages().isEmpty()
                    ? messageOf(MESSAGE_CANCEL_CONFIRM, popupMessage.getMessages()) : MESSAGE_CANCEL_CONFIRM;
            // Any popup message that came back, even an empty one, makes the cancel request set
            // ignoreWarning.
            showInfoDialog(TITLE_RESERVATION, message, "Yes", "No", item -> cancelReservation(popupMessage != null), null);
        });
    }

    private void cancelReservation(boolean ignoreWarning) {
        // The cancel request carries only the reservation id and flag, with a header built here
        // for the member rather than the sheet's header.
        ActivityReservation cancel = new ActivityReservation();
        cancel.setReservationId(reservation.getReservationId());
        cancel.setIgnoreWarning(ignoreWarning);
        SheetRequestHeader header = new SheetRequestHeader(getMemberId());
        header.setModuleId(210);
        ActivitiesReservationRequest request = new ActivitiesReservationRequest();
        request.setSheetRequestHeader(header);
        request.setReservationActivities(cancel);
        showLoader();
        activitiesManager.cancelReservation(request, response -> {
            hideLoader();
            if (response.isValid()) {
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : MESSAGE_CANCELLED, item -> onBackPressed());
            } else {
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : getString(R.string.str_some_thing_wrong));
            }
        });
    }

    /**
     * Joins a headline and lines with newlines, skipping the separator while the text is still
     * empty: headline null and lines ["A", "B"] give "A\nB".
     */
    private String messageOf(String headline, ArrayList<String> lines) {
        StringBuilder message = new StringBuilder(headline != null ? headline : "");
        if (lines != null) {
            for (String line : lines) {
                if (message.length() > 0) {
                    message.append("\n");
                }
                message.append(line);
            }
        }
        return message.toString();
    }

    /**
     * A list of choices; an entry without a name (the "no trainer" entry) shows as "None".
     */
    private void showChoices(String[] choices, DialogInterface.OnClickListener listener) {
        // Nothing opens for a null or empty list, or when the screen is no longer attached to its
        // main activity.
        if (choices == null || choices.length == 0 || getMainActivity() == null) {
            return;
        }
        String[] labels = new String[choices.length];
        for (int i = 0; i < choices.length; i++) {
            // The labels are a copy, so the listener's index still points into the caller's list.
            labels[i] = choices[i] != null ? choices[i] : LABEL_NONE;
        }
        new AlertDialog.Builder(getMainActivity()).setItems(labels, listener).show();
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showError(String message, boolean closeScreen) {
        // With closeScreen the screen closes once the message is dismissed.
        String text = message != null ? message : getString(R.string.str_some_thing_wrong);
        if (closeScreen) {
            showInfoDialog(text, item -> onBackPressed());
        } else {
            showInfoDialog(text);
        }
    }

    @Override
    public void showActivityTypes(String[] types, int defaultType) {
        // The type label is shown only when defaultType is below the array length.
        if (types != null && defaultType < types.length) {
            txtReservationType.setVisibility(View.VISIBLE);
            txtReservationType.setText(types[defaultType]);
        }
    }

    @Override
    public void loadSlotDurations(ArrayList<Integer> slotDurations) {
        this.slotDurations = slotDurations;
        if (slotDurations != null && !slotDurations.isEmpty()) {
            linDuration.setVisibility(View.VISIBLE);
            // The length is the difference between the reservation's end and start, e.g. 09:00 to
            // 09:45 shows "45 Mins".
            txtDuration.setText(Utilities.getTimeDifference(reservation.getReservationEndTime(), reservation.getReservationStartTime()) + " Mins");
        }
    }

    /**
     * The presenter sends null when there are no choices; only a real list opens the picker.
     */
    @Override
    public void showSlotDurations(String[] durations) {
        showChoices(durations, (dialog, which) -> {
            txtDuration.setText(durations[which]);
            if (trainerSheet) {
                // On a trainer sheet the new end time is worked out here: start plus the chosen
                // length, e.g. 09:00 with 30 gives 09:30.
                reservation.setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), String.valueOf(slotDurations.get(which))));
                showReservationTime();
            } else {
                // On an area sheet the presenter checks the lock for the new length; the time
                // shown next is whatever the reservation holds when that call returns.
                presenter.checkAvailabilityReservationLock(reservation, String.valueOf(slotDurations.get(which)), activityAreaView);
                showReservationTime();
            }
        });
    }

    @Override
    public void resetSlotDurations() {
        showReservationTime();
        txtDuration.setText(Utilities.getTimeDifference(reservation.getReservationEndTime(), reservation.getReservationStartTime()) + " Mins");
    }

    @Override
    public void loadTrainers(ArrayList<Trainer> trainers) {
        this.trainers = trainers;
        showReservationTime();
        // The trainer row is offered only on an area sheet; on a trainer sheet the trainer was
        // already fixed from the sheet.
        if (trainers != null && !trainers.isEmpty() && !trainerSheet) {
            linTrainer.setVisibility(View.VISIBLE);
            if (reservation.getTrainer() == null) {
                txtTrainer.setText(LABEL_NONE);
            }
        }
    }

    @Override
    public void showTrainers(String[] trainerNames) {
        // The tapped trainer is not stored here; it goes to the presenter with the slot length in
        // minutes and its position, for validation.
        showChoices(trainerNames, (dialog, which) -> presenter.validateTrainer(trainers.get(which),
                Utilities.getTimeDifference(reservation.getReservationEndTime(), reservation.getReservationStartTime()), which));
    }

    @Override
    public void resetTrainers() {
        reservation.setTrainer(null);
        txtTrainer.setText(LABEL_NONE);
    }

    @Override
    public void onValidateTrainer(Trainer trainer, int trainerIndex) {
        // The accepted trainer is booked for exactly the reservation's current times.
        trainer.setStartTime(reservation.getReservationStartTime());
        trainer.setEndTime(reservation.getReservationEndTime());
        reservation.setTrainer(trainer);
        txtTrainer.setText(trainer.getTrainerName());
    }

    @Override
    public void showTrainersDurations(String[] trainerDurations) {
        showChoices(trainerDurations, (dialog, which) -> {
            txtDuration.setText(trainerDurations[which]);
            // Non-digits are stripped from the label before adding minutes, e.g. "45 Mins" gives
            // 45.
            reservation.setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), trainerDurations[which].replaceAll("\\D", "")));
            if (reservation.getTrainer() != null) {
                // Keeps the trainer's end time in step with the reservation's new end.
                reservation.getTrainer().setEndTime(reservation.getReservationEndTime());
            }
            showReservationTime();
        });
    }

    @Override
    public void loadTrainerDurations(ArrayList<String> trainerDurations) {
        presenter.getTrainerDurations(trainerDurations);
    }

    @Override
    public void resetTrainerDurations() {
        txtDuration.setText("");
    }

    @Override
    public void showTrainersAvailableTimes(String[] trainerFromValues) {
        showChoices(trainerFromValues, (dialog, which) -> {
            // Only the start time changes; the end time stays as it was.
            reservation.setReservationStartTime(trainerFromValues[which]);
            showReservationTime();
        });
    }

    @Override
    public void loadTrainerFrom(ArrayList<String> trainerFromValues) {
        presenter.getTrainerFromValues(trainerFromValues);
    }

    @Override
    public void resetTrainersAvailableTimes() {
        showReservationTime();
    }

    /**
     * One row per player: the name and, when the area has equipment, the player's equipment,
     * which a tap lets the member choose.
     */
    @Override
    public void showGuest(PlayerActivity player) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 8 dp to pixels, e.g. 16 px at a density of 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        AnyTextView txtName = new AnyTextView(getActivity());
        // Zero width with weight 1 lets the name take the space the equipment label leaves.
        txtName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        txtName.setText(player.getDisplayName());
        AnyTextView txtResource = new AnyTextView(getActivity());
        txtResource.setText(player.getResource() != null ? player.getResource().getResourceName() : LABEL_NONE);
        // The tag marks the label for onClick and tells the presenter which player it belongs to.
        txtResource.setTag(player);
        txtResource.setVisibility(resourceTypes != null && !resourceTypes.isEmpty() ? View.VISIBLE : View.GONE);
        // Only players whose equipment may be changed get a click listener.
        if (player.isEditableResource()) {
            txtResource.setOnClickListener(this);
        }
        row.addView(txtName);
        row.addView(txtResource);
        linPlayers.addView(row);
    }

    @Override
    public void removeGuest(int position) {
        // A position outside the current rows is ignored.
        if (position >= 0 && position < linPlayers.getChildCount()) {
            linPlayers.removeViewAt(position);
        }
    }

    /**
     * Players other than the member are added by the member search screens, which are not part of
     * this screen; the search criteria are kept for them.
     */
    @Override
    public void loadSearchedMembers(int memberId, ArrayList<Member> members, ActivityReservationMemberSearch searchCriteria) {
        presenter.getMemberSearched(memberId, members);
    }

    @Override
    public void showResources(TextView tvResources, ArrayList<ActivitiesResourcesWrapper> resources) {
        ArrayList<ActivitiesResourcesWrapper> choices = new ArrayList<>();
        for (ActivitiesResourcesWrapper wrapper : resources) {
            // Parent entries are left out, so the dialog position indexes choices and not the full
            // list.
            if (!wrapper.isParent()) {
                choices.add(wrapper);
            }
        }
        String[] names = new String[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            ActivitiesResourcesWrapper wrapper = choices.get(i);
            // A resource with id 0 shows just its name; others add the available count, e.g.
            // "Racket (3)".
            names[i] = wrapper.getResource().getResourceId() == 0
                    ? wrapper.getResource().getResourceName()
                    : wrapper.getResource().getResourceName() + " (" + wrapper.getResource().getAvailableCount() + ")";
        }
        showChoices(names, (dialog, which) -> presenter.manageResourcesCount(tvResources, choices.get(which).getResource(), resourceTypes));
    }

    @Override
    public void showResourcesText(TextView tvPlayerResource, String resourceName) {
        tvPlayerResource.setText(resourceName);
    }

    @Override
    public void hideResourcesPicker(TextView tvPlayerResource) {
        tvPlayerResource.setSelected(false);
    }

    @Override
    public void loadAreaDurations(ArrayList<Integer> areaDurations) {
        // The area's durations replace the slot durations, so later duration picks index this
        // list.
        slotDurations = areaDurations;
        presenter.getAreaDurationsArray(areaDurations);
    }

    @Override
    public void resetAreaDurations() {
        showReservationTime();
    }

    @Override
    public void showAreaDurations(String[] durationChoices) {
        linDuration.setVisibility(View.VISIBLE);
        txtDuration.setText(Utilities.getTimeDifference(reservation.getReservationEndTime(), reservation.getReservationStartTime()) + " Mins");
    }

    @Override
    public void showTrainerAreas(String[] areaNames) {
        showChoices(areaNames, (dialog, which) -> {
            ActivityArea area = trainerAreas.get(which);
            txtTrainerArea.setText(area.getAreaName());
            // An area without an id is stored as area 0, and durations are reloaded only for an
            // area with a positive id.
            reservation.setAreaId(area.getAreaId() != null ? area.getAreaId() : 0);
            if (area.getAreaId() != null && area.getAreaId() > 0) {
                selectedArea = area;
                presenter.getAreaDurations(reservation, activityTrainerView, area);
            }
        });
    }

    @Override
    public void resetAreas() {
        txtTrainerArea.setText(LABEL_NONE);
    }

    @Override
    public void loadTrainerAreas(ArrayList<ActivityArea> activityAreas) {
        trainerAreas = activityAreas;
        // The area row appears only when there is more than one area; it shows the first one's
        // name.
        if (activityAreas != null && activityAreas.size() > 1) {
            linTrainerArea.setVisibility(View.VISIBLE);
            txtTrainerArea.setText(activityAreas.get(0).getAreaName());
        }
    }
}
