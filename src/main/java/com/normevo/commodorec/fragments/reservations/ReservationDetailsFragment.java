/*
 * Shows one dining reservation and lets the member cancel it. onCreate parses the reservation from
 * the JSON argument, and onViewCreated fills the labels, showing the cancel button only when the
 * reservation allows cancelling. Clicking that button asks for confirmation before
 * cancelReservation sends the request through DiningManager. On success it calls
 * Utilities.downloadAndSyncICalFile and shows a message whose dismissal goes back; on failure it
 * shows the server's message.
 */
package com.normevo.commodorec.fragments.reservations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.dining.DiningManager;
import com.normevo.commodorec.dao.dining.model.DiningReservation;
import com.normevo.commodorec.dao.dining.model.DiningReservationRequest;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A member's dining reservation (KEY_DINING_RESERVATION, the reservation as JSON): the dining
 * location, the date and time, the party size, the comments and the status. When the reservation
 * may still be cancelled, the member can cancel it here.
 */
public class ReservationDetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which the caller passes the reservation as a JSON string.
     */
    public static final String KEY_DINING_RESERVATION = "KEY_DINING_RESERVATION";

    @BindView(R.id.txtLocationName)
    AnyTextView txtLocationName;
    @BindView(R.id.txtDate)
    AnyTextView txtDate;
    @BindView(R.id.txtTime)
    AnyTextView txtTime;
    @BindView(R.id.txtPartySize)
    AnyTextView txtPartySize;
    @BindView(R.id.txtComments)
    AnyTextView txtComments;
    @BindView(R.id.txtStatus)
    AnyTextView txtStatus;
    @BindView(R.id.btnCancelReservation)
    AnyButtonView btnCancelReservation;

    /**
     * Null when no arguments were given, in which case onViewCreated leaves every label unset.
     */
    private DiningReservation reservation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reservation = gson.fromJson(getArguments().getString(KEY_DINING_RESERVATION), DiningReservation.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reservation_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (reservation != null) {
            txtLocationName.setText(reservation.getLocationName());
            // Converts the date from the pattern MM/dd/yyyy to EEEE, MMM dd, which gives the full
            // weekday name, the short month and the day.
            txtDate.setText(Utilities.getFormattedDate(reservation.getReservationDate(), "MM/dd/yyyy", "EEEE, MMM dd"));
            txtTime.setText(reservation.getReservationTime());
            // Shown as the words Party of and the number, for example Party of 4.
            txtPartySize.setText("Party of " + reservation.getPartySize());
            txtComments.setText(reservation.getComments());
            txtStatus.setText(reservation.getStatus());
            btnCancelReservation.setVisibility(reservation.isAllowCancelReservation() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ReservationDetailsFragment.class.getSimpleName());
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH1TextStyle(txtLocationName);
        themeManager.setButtonBackground(btnCancelReservation);
    }

    @Override
    protected void setEventListeners() {
        btnCancelReservation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is acted on only when clickedAgain returns false. The current time is stored
        // through setmLastClickTime before the dialog opens.
        if (v.getId() == R.id.btnCancelReservation && !clickedAgain()) {
            setmLastClickTime(getSystemClockTime());
            // Only the Yes answer has a listener, and it runs cancelReservation; No has a null
            // listener here.
            showInfoDialog("", "Are you sure you want to cancel this reservation?", "Yes", "No", item -> cancelReservation(), null);
        }
    }

    /**
     * Cancels the reservation for the signed-in member and goes back when the club confirms it.
     */
    private void cancelReservation() {
        showLoader();
        // The request carries the signed-in member's id in its header together with the whole
        // reservation. The loader stays up until the reply arrives.
        new DiningManager(getMainActivity()).cancelDiningReservation(new DiningReservationRequest(new RequestHeader(getMemberId()), reservation), response -> {
            hideLoader();
            // On success the sync call runs before the message, and the fragment goes back only
            // after the member dismisses the message. If the reply has no message, a default text
            // is shown.
            if (response.isValid()) {
                Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : "Your reservation is cancelled.", item -> onBackPressed());
            } else {
                // On failure the screen stays open with the cancel button still shown.
                showInfoDialog(response.getResponseMessage());
            }
        });
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Reservation Details");
    }
}
