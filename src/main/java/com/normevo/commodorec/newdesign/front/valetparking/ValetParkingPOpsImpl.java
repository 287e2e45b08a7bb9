/*
 * Drives the valet parking screen. The screen is redrawn only from getStatus, which fetches the
 * member's current request, stores it in valetParkingRequest and hands off to showRequest or
 * showNoRequest. addRequest, updateParking and addExperience each call getStatus again after their
 * own step. The stored request decides whether the submit button asks for a car or only refreshes.
 * The rating from manageExperience and the comment from manageExperienceComments collect in
 * surveyFeedback until addExperience sends them. Every callback first checks destroyed, so answers
 * arriving after onDestroy are ignored.
 */
package com.normevo.commodorec.newdesign.front.valetparking;

import com.google.gson.Gson;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.DatesConstants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.newdesign.valetparking.SurveyFeedback;
import com.normevo.commodorec.model.newdesign.valetparking.ValetParkingRequest;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.PreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

/**
 * Valet parking: the member asks for the car by its receipt number, follows the request (requested,
 * then arrived), and once the car has arrived rates the service with a comment. The state comes
 * from the server's status of the member's current request.
 */
public class ValetParkingPOpsImpl implements ValetParkingPOps {
    /**
     * This hint is used when the club settings are missing or their placeholder text is empty.
     */
    private static final String DEFAULT_RECEIPT_HINT = "Enter Receipt No";
    /**
     * The remarks value sent for a positive rating. FEEDBACK_BAD is sent for a negative one.
     */
    private static final String FEEDBACK_GOOD = "Good";
    private static final String FEEDBACK_BAD = "Bad";
    private final ValetParkingVOps vOps;
    private final BasePreferenceHelper prefHelper;
    /**
     * A null value means no open request. addRequest and addExperience both read this field to
     * decide what to do.
     */
    private ValetParkingRequest valetParkingRequest;
    /**
     * Replaced by a fresh object after a successful submit, so the next rating starts empty.
     */
    private SurveyFeedback surveyFeedback = new SurveyFeedback();
    /**
     * Set by manageExperience. addExperience refuses to send while it is false and clears it after
     * a successful send.
     */
    private boolean experienceRated;
    private boolean destroyed;

    /**
     * The activity, the Gson and the second preference helper are accepted to fit the screen's
     * call; answers are parsed through NorthstarJSON and the club settings come from prefHelper.
     */
    public ValetParkingPOpsImpl(DockActivity mainActivity, ValetParkingVOps vOps, Gson gson, BasePreferenceHelper prefHelper, PreferenceHelper preferenceHelper) {
        this.vOps = vOps;
        this.prefHelper = prefHelper;
    }

    /**
     * Builds the Retrofit service from the shared Retrofit instance on each request.
     */
    private RetrofitWebServices getWebServices() {
        return RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
    }

    /**
     * Returns the club's valet label, or the Constants default when the settings or the label are
     * empty.
     */
    private String getSubmitLabel() {
        SettingsConfiguration settingsConfiguration = prefHelper.getSettingsConfiguration();
        if (settingsConfiguration != null && Utilities.notNullOrEmpty(settingsConfiguration.getValetPlaceHolderLabel())) {
            return settingsConfiguration.getValetPlaceHolderLabel();
        }
        return Constants.LABEL_SHORT_CUT_VALET_PARKING;
    }

    /**
     * Shows the club's receipt hint and button label, then the member's current request.
     */
    @Override
    public void manageParking() {
        SettingsConfiguration settingsConfiguration = prefHelper.getSettingsConfiguration();
        vOps.setReceiptHint(settingsConfiguration != null && Utilities.notNullOrEmpty(settingsConfiguration.getValetPlaceHolderText())
                ? settingsConfiguration.getValetPlaceHolderText() : DEFAULT_RECEIPT_HINT);
        vOps.showSubmitButtonText(getSubmitLabel());
        // The form stays disabled until the status answer decides otherwise.
        vOps.showDisabledView();
        // The first load always passes true for feedbacksEnabled.
        getStatus(Configuration.getInstance().getMember().getMemberId(), true);
    }

    @Override
    public void getStatus(int accessorMemberId, boolean feedbacksEnabled) {
        try {
            vOps.showLoaders();
            getWebServices().getParkingStatus(accessorMemberId).enqueue(new RetrofitCallback((Response response) -> {
                // Checked before hideLoaders, so a destroyed screen is never touched.
                if (destroyed) {
                    return;
                }
                vOps.hideLoaders();
                // An invalid answer is treated as having no open request, and the form is reset.
                if (!response.isValid()) {
                    showNoRequest();
                    return;
                }
                // The request is stored before the redraw because addRequest and addExperience
                // read it later.
                valetParkingRequest = (ValetParkingRequest) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ValetParkingRequest.class);
                showRequest(feedbacksEnabled);
            }));
        } catch (Exception e) {
            vOps.hideLoaders();
            Utilities.log(e);
        }
    }

    /**
     * With no open request the member can type or scan a receipt number.
     */
    private void showNoRequest() {
        // Clearing the stored request makes the next addRequest send a new request instead of only
        // refreshing.
        valetParkingRequest = null;
        vOps.enabledSearchView();
        vOps.loadDefaultEdtBackground();
        vOps.setReceiptNo("");
        vOps.hideArrivedTime();
        // Button type 0 is the no-request state. The other two states use the request status
        // constants.
        vOps.setSubmitButtonType(0);
        vOps.showSubmitButtonText(getSubmitLabel());
        vOps.showDisabledView();
    }

    private void showRequest(boolean feedbacksEnabled) {
        // A missing request, or any status other than requested or arrived, is shown as no
        // request.
        if (valetParkingRequest == null || (valetParkingRequest.getStatus() != ValetParkingRequest.STATUS_REQUESTED
                && valetParkingRequest.getStatus() != ValetParkingRequest.STATUS_ARRIVED)) {
            showNoRequest();
            return;
        }
        vOps.setReceiptNo(valetParkingRequest.getReceiptNo());
        vOps.disableSearchView();
        vOps.loadDefaultEdtBackground();
        // In the arrived state the feedback form is enabled only when feedbacks are on and none
        // has been submitted. Every other case keeps it disabled.
        if (valetParkingRequest.getStatus() == ValetParkingRequest.STATUS_ARRIVED) {
            vOps.setSubmitButtonType(ValetParkingRequest.STATUS_ARRIVED);
            vOps.showSubmitButtonText("Car Arrived");
            vOps.showArrivedTime("Your car arrived at " + getDisplayTime(valetParkingRequest.getArrivedTime()));
            if (feedbacksEnabled && !valetParkingRequest.isFeedbackSubmitted()) {
                vOps.hideDisabledView();
            } else {
                vOps.showDisabledView();
            }
        } else {
            // In the requested state the request time is shown and the feedback form stays
            // disabled.
            vOps.setSubmitButtonType(ValetParkingRequest.STATUS_REQUESTED);
            vOps.showSubmitButtonText("Car Requested");
            vOps.showArrivedTime("Requested at " + getDisplayTime(valetParkingRequest.getRequestTime()));
            vOps.showDisabledView();
        }
    }

    private String getDisplayTime(String serverTime) {
        // Parses the server time with one format and formats it with another.
        String time = Utilities.getFormattedDate(serverTime, Constants.APP_DATE_FORMAT_VALET_PARKING_WITH_TIME_SECONDS, DatesConstants.APP_DATE_FORMAT_VALET_PARKING);
        // If formatting returns null, the raw server string is shown instead. A null input shows
        // an empty string.
        return time != null ? time : (serverTime != null ? serverTime : "");
    }

    /**
     * Asks for the car. While a request is open the button only refreshes its status.
     */
    @Override
    public void addRequest(int accessorMemberId, String accessorTeetime) {
        // With an open request, tapping the button only refreshes its status. No second request is
        // sent.
        if (valetParkingRequest != null) {
            getStatus(accessorMemberId, true);
            return;
        }
        try {
            vOps.showLoaders();
            getWebServices().addRequest(new ValetParkingRequest(accessorMemberId, accessorTeetime)).enqueue(new RetrofitCallback((Response response) -> {
                if (destroyed) {
                    return;
                }
                vOps.hideLoaders();
                vOps.showMessage(response.getResponseMessage());
                if (response.isValid()) {
                    getStatus(accessorMemberId, true);
                } else {
                    // The message is shown either way. On a refusal the receipt field also gets a
                    // red-cornered background.
                    vOps.loadRedCorneredEdtBackground();
                }
            }));
        } catch (Exception e) {
            vOps.hideLoaders();
            Utilities.log(e);
        }
    }

    @Override
    public void updateParking(int accessorMemberId, String receiptNo) {
        // The receipt number appears at once, before the status answer arrives.
        vOps.setReceiptNo(receiptNo);
        getStatus(accessorMemberId, true);
    }

    @Override
    public void manageExperience(boolean b) {
        // Either choice counts as rated. true sends "Good" and false sends "Bad".
        experienceRated = true;
        surveyFeedback.setRemarks(b ? FEEDBACK_GOOD : FEEDBACK_BAD);
    }

    @Override
    public void manageExperienceComments(String toString) {
        surveyFeedback.setComments(toString);
    }

    /**
     * Sends the rating and comment of the arrived request; the form closes once the server takes
     * it.
     */
    @Override
    public void addExperience() {
        // There is nothing to rate until a request has been loaded.
        if (valetParkingRequest == null) {
            return;
        }
        if (!experienceRated) {
            vOps.showMessage("Please rate your experience.");
            return;
        }
        try {
            // The reference id is taken from the stored request at send time.
            surveyFeedback.setReferenceId(valetParkingRequest.getValetParkingRequestId());
            vOps.showLoaders();
            getWebServices().addMemberExperience(surveyFeedback).enqueue(new RetrofitCallback((Response response) -> {
                if (destroyed) {
                    return;
                }
                vOps.hideLoaders();
                vOps.showMessage(response.getResponseMessage());
                if (response.isValid()) {
                    // After a successful send the rating state is reset. The status is then
                    // fetched for the configured member, so showRequest sees the submitted
                    // feedback and disables the form.
                    surveyFeedback = new SurveyFeedback();
                    experienceRated = false;
                    vOps.resetFeedBackScreen();
                    getStatus(Configuration.getInstance().getMember().getMemberId(), true);
                }
            }));
        } catch (Exception e) {
            vOps.hideLoaders();
            Utilities.log(e);
        }
    }

    /**
     * Answers that arrive after the screen is gone are dropped.
     */
    @Override
    public void onDestroy() {
        // The flag is set once and read by every callback.
        destroyed = true;
    }
}
