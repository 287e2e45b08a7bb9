/*
 * Runs a spa booking form whose choices depend on each other in a fixed order: spa, then service,
 * then an optional provider and a day, then a time slot. Each choice clears what lies below it and
 * loads fresh data. selectSpaType resets service, provider and slots and picks the spa's first
 * service. selectService resets the provider, fetches the service's providers and calls
 * loadTimeSlots, and a new provider or date reloads only the slots. The selected fields carry this
 * state between taps and network callbacks, and reserve builds its request from them. When
 * onCreate decodes an existing reservation, onViewCreated fills the form read-only and offers only
 * cancelling.
 */
package com.normevo.commodorec.fragments.spa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.spa.Provider;
import com.normevo.commodorec.dao.spa.ProviderServiceSearchCriteria;
import com.normevo.commodorec.dao.spa.Service;
import com.normevo.commodorec.dao.spa.SlotSearchCriteria;
import com.normevo.commodorec.dao.spa.SpaManager;
import com.normevo.commodorec.dao.spa.SpaReservation;
import com.normevo.commodorec.dao.spa.SpaReservationModelRequest;
import com.normevo.commodorec.dao.spa.SpaReservee;
import com.normevo.commodorec.dao.spa.SpaTimeSlot;
import com.normevo.commodorec.dao.spa.SpaType;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Spa booking. The member picks the spa, a service, a provider if they want one and a day; the
 * spa's free times for that service show, and the member reserves one of them. Opened with an
 * existing reservation (SPA_RESERVATION as JSON, KEY_FROM 1), it shows that reservation and lets
 * the member cancel it.
 */
public class SpaReservationFragment extends BaseFragment implements View.OnClickListener {
    public static final String KEY_SPA_RESERVATION = "SPA_RESERVATION";
    public static final String KEY_FROM = "KEY_FROM";

    @BindView(R.id.txtSpaType)
    AnyTextView txtSpaType;
    @BindView(R.id.txtService)
    AnyTextView txtService;
    @BindView(R.id.txtProvider)
    AnyTextView txtProvider;
    @BindView(R.id.txtDate)
    AnyTextView txtDate;
    @BindView(R.id.linTimeSlots)
    LinearLayout linTimeSlots;
    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;
    @BindView(R.id.txtReservationInfo)
    AnyTextView txtReservationInfo;
    @BindView(R.id.btnReserve)
    AnyButtonView btnReserve;
    @BindView(R.id.btnCancelReservation)
    AnyButtonView btnCancelReservation;

    private SpaManager spaManager;
    /**
     * Non-null only when opened with a reservation; it chooses the read-only view in onViewCreated
     * and decides the top-bar title.
     */
    private SpaReservation existingReservation;
    private ArrayList<SpaType> spaTypes = new ArrayList<>();
    /**
     * Providers of the selected service; replaced when their request succeeds and emptied by
     * clearProvider.
     */
    private ArrayList<Provider> providers = new ArrayList<>();
    private SpaType selectedSpaType;
    private Service selectedService;
    private Provider selectedProvider;
    /**
     * Starts at the current time, so the first search is for today.
     */
    private Date selectedDate = new Date();
    /**
     * Set only by tapping a slot row and reset by clearSlots, so a slot whose row was removed
     * cannot stay selected.
     */
    private SpaTimeSlot selectedSlot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spaManager = new SpaManager(getActivity());
        // Unless all three conditions hold, the fragment opens as a new booking instead of showing
        // a reservation.
        if (getArguments() != null && getArguments().getInt(KEY_FROM) == 1 && getArguments().getString(KEY_SPA_RESERVATION) != null) {
            existingReservation = gson.fromJson(getArguments().getString(KEY_SPA_RESERVATION), SpaReservation.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_spa_reservation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (existingReservation != null) {
            showExistingReservation();
        } else {
            txtReservationInfo.setVisibility(View.GONE);
            btnCancelReservation.setVisibility(View.GONE);
            // The day label pattern gives the full weekday name, the short month name and a
            // two-digit day.
            txtDate.setText(Utilities.getFormattedDate(selectedDate, "EEEE, MMM dd"));
            loadSpaTypes();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(SpaReservationFragment.class.getSimpleName());
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.setButtonBackground(btnReserve);
        themeManager.setButtonBackground(btnCancelReservation);
    }

    @Override
    protected void setEventListeners() {
        txtSpaType.setOnClickListener(this);
        txtService.setOnClickListener(this);
        txtProvider.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        btnReserve.setOnClickListener(this);
        btnCancelReservation.setOnClickListener(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle(existingReservation != null ? "Spa Reservation" : "Spa");
    }

    @Override
    public void onClick(View v) {
        // A tap that clickedAgain reports is dropped; otherwise the current clock time is stored
        // as the last click before the action runs.
        if (clickedAgain()) {
            return;
        }
        setmLastClickTime(getSystemClockTime());
        switch (v.getId()) {
            case R.id.txtSpaType:
                chooseSpaType();
                break;
            case R.id.txtService:
                chooseService();
                break;
            case R.id.txtProvider:
                chooseProvider();
                break;
            case R.id.txtDate:
                chooseDate();
                break;
            case R.id.btnReserve:
                reserve();
                break;
            case R.id.btnCancelReservation:
                // cancelReservation runs only from the Yes button; No is given a null listener.
                showInfoDialog("", "Are you sure you want to cancel this reservation?", "Yes", "No", item -> cancelReservation(), null);
                break;
        }
    }

    /**
     * The spas the member may book; the first one is picked.
     */
    private void loadSpaTypes() {
        showLoader();
        // On success spaTypes is replaced by the response; an empty list selects nothing, and
        // chooseSpaType then opens no dialog.
        spaManager.getSpaTypesByMemberId(getMemberId(), response -> {
            hideLoader();
            if (response.isValid() && response.getResponse() != null) {
                spaTypes = (ArrayList<SpaType>) response.getResponse();
                if (!spaTypes.isEmpty()) {
                    selectSpaType(spaTypes.get(0));
                }
            } else {
                // The generic error text stands in when the server sends no message.
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : getString(R.string.str_some_thing_wrong));
            }
        });
    }

    private void chooseSpaType() {
        // Names are built in list order, so the dialog's index maps straight back to spaTypes.
        String[] names = new String[spaTypes.size()];
        for (int i = 0; i < spaTypes.size(); i++) {
            names[i] = spaTypes.get(i).getSpaActivityName();
        }
        choose("Spa", names, index -> selectSpaType(spaTypes.get(index)));
    }

    /**
     * Service, provider and slots are reset so that nothing from the previous spa is searched
     * under this one; then the first service, if any, is selected, which loads providers and
     * slots.
     */
    private void selectSpaType(SpaType spaType) {
        selectedSpaType = spaType;
        txtSpaType.setText(spaType.getSpaActivityName());
        selectedService = null;
        // This placeholder stays when the spa has no services; no slots are then searched, and
        // reserve refuses because selectedService is null.
        txtService.setText("Select a service");
        clearProvider();
        clearSlots();
        if (spaType.getServiceList() != null && !spaType.getServiceList().isEmpty()) {
            selectService(spaType.getServiceList().get(0));
        }
    }

    private void chooseService() {
        // Nothing opens until a spa with a service list is selected.
        if (selectedSpaType == null || selectedSpaType.getServiceList() == null) {
            return;
        }
        final ArrayList<Service> services = selectedSpaType.getServiceList();
        String[] names = new String[services.size()];
        for (int i = 0; i < services.size(); i++) {
            names[i] = services.get(i).getServiceName();
        }
        choose("Service", names, index -> selectService(services.get(index)));
    }

    /**
     * The service's providers are loaded for the provider choice, and its free times for the day.
     */
    private void selectService(Service service) {
        selectedService = service;
        txtService.setText(service.getServiceName());
        // Dropping the previous service's providers at once means the provider dialog offers only
        // Any provider until the new list arrives.
        clearProvider();
        ProviderServiceSearchCriteria criteria = new ProviderServiceSearchCriteria();
        criteria.setMemberId(getMemberId());
        criteria.setServiceId(service.getServiceId());
        criteria.setSpaActivityId(selectedSpaType.getSpaActivityId());
        criteria.setScheduleDate(Utilities.getFormattedDate(selectedDate, "MM/dd/yyyy"));
        // No loader is shown for this request, and loadTimeSlots runs right after it without
        // waiting for the callback; with the provider just cleared, that search is for any
        // provider. A failed response leaves the provider list empty.
        spaManager.getAllProvidersBySearchCritera(criteria, response -> {
            if (response.isValid() && response.getResponse() != null) {
                providers = (ArrayList<Provider>) response.getResponse();
            }
        });
        loadTimeSlots();
    }

    private void chooseProvider() {
        // Index 0 is Any provider, so provider i sits at index i + 1. With two providers the names
        // are Any provider, first, second, and picking index 2 selects providers.get(1).
        String[] names = new String[providers.size() + 1];
        names[0] = "Any provider";
        for (int i = 0; i < providers.size(); i++) {
            names[i + 1] = providers.get(i).getProviderName();
        }
        choose("Provider", names, index -> {
            selectedProvider = index == 0 ? null : providers.get(index - 1);
            // The label comes from the same names array, so it shows exactly what was tapped.
            txtProvider.setText(names[index]);
            loadTimeSlots();
        });
    }

    private void clearProvider() {
        selectedProvider = null;
        providers = new ArrayList<>();
        txtProvider.setText("Any provider");
    }

    private void chooseDate() {
        // The picker opens at the selected date, passed as MM/dd/yyyy text.
        Utilities.DatePickerFragment dialog = Utilities.DatePickerFragment.newInstance(Utilities.getFormattedDate(selectedDate, "MM/dd/yyyy"));
        dialog.setCallback(object -> {
            // Any other result type is ignored, leaving the date and slots unchanged.
            if (object instanceof Date) {
                selectedDate = (Date) object;
                txtDate.setText(Utilities.getFormattedDate(selectedDate, "EEEE, MMM dd"));
                loadTimeSlots();
            }
        });
        dialog.show(getMainActivity().getSupportFragmentManager(), Utilities.DatePickerFragment.class.getSimpleName());
    }

    /**
     * The free times of the service on the day, with the chosen provider or any.
     */
    private void loadTimeSlots() {
        // Old rows and the picked slot are cleared even when no search follows, so a time from an
        // earlier search cannot be reserved.
        clearSlots();
        if (selectedSpaType == null || selectedService == null) {
            return;
        }
        SlotSearchCriteria criteria = new SlotSearchCriteria();
        criteria.setMemberId(getMemberId());
        criteria.setSpaActivityId(selectedSpaType.getSpaActivityId());
        criteria.setServiceId(selectedService.getServiceId());
        // With no provider chosen the id is null, and each slot row then shows that slot's
        // provider, which reserve falls back to.
        criteria.setProviderId(selectedProvider != null ? selectedProvider.getProviderId() : null);
        criteria.setScheduleDate(Utilities.getFormattedDate(selectedDate, "MM/dd/yyyy"));
        showLoader();
        spaManager.getSpaTimeSlots(criteria, response -> {
            hideLoader();
            if (response.isValid() && response.getResponse() != null) {
                // A failed response leaves the slot area empty, with no message.
                showSlots((ArrayList<SpaTimeSlot>) response.getResponse());
            }
        });
    }

    private void clearSlots() {
        selectedSlot = null;
        linTimeSlots.removeAllViews();
    }

    private void showSlots(ArrayList<SpaTimeSlot> slots) {
        clearSlots();
        // An empty result shows one row with the no-slots text and no click listener, so nothing
        // can be picked.
        if (slots.isEmpty()) {
            TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_spa_time_slot, linTimeSlots, false);
            empty.setText(getString(R.string.no_slot_available));
            linTimeSlots.addView(empty);
            return;
        }
        for (final SpaTimeSlot slot : slots) {
            final TextView txtSlot = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_spa_time_slot, linTimeSlots, false);
            // The row text is the start and end times joined by a dash, followed by two spaces and
            // the provider's name when the slot has one.
            txtSlot.setText(slot.getStartTime() + " - " + slot.getEndTime()
                    + (slot.getProviderName() != null ? "  " + slot.getProviderName() : ""));
            txtSlot.setOnClickListener(v -> {
                selectedSlot = slot;
                // Every row is reset to the outlined shape before the tapped one is filled, so
                // only the tapped slot looks chosen.
                for (int i = 0; i < linTimeSlots.getChildCount(); i++) {
                    linTimeSlots.getChildAt(i).setBackground(getDrawable(R.drawable.shape_circled_corners));
                }
                txtSlot.setBackground(getDrawable(R.drawable.shape_circled_corners_filled));
            });
            linTimeSlots.addView(txtSlot);
        }
    }

    /**
     * Reserves the picked time for the signed-in member.
     */
    private void reserve() {
        // selectedSpaType is not checked: selectedService is only ever set after selectedSpaType,
        // so a chosen service implies a chosen spa.
        if (selectedService == null || selectedSlot == null) {
            showInfoDialog("Please select a service and a time.");
            return;
        }
        Member member = getMember();
        SpaReservee reservee = new SpaReservee();
        reservee.setReferenceId(getMemberId());
        // Without a stored member the display name is empty.
        reservee.setDisplayName(member != null ? member.getFirstName() + " " + member.getLastName() : "");
        SpaReservation reservation = new SpaReservation();
        reservation.setSpaType(selectedSpaType);
        reservation.setSpaActivityId(selectedSpaType.getSpaActivityId());
        reservation.setServiceId(selectedService.getServiceId());
        reservation.setServiceName(selectedService.getServiceName());
        // Otherwise the duration is left unset on the reservation.
        if (selectedService.getDuration() != null) {
            reservation.setDuration(selectedService.getDuration());
        }
        reservation.setReservationDate(Utilities.getFormattedDate(selectedDate, "MM/dd/yyyy"));
        reservation.setReservationStartTime(selectedSlot.getStartTime());
        reservation.setReservationEndTime(selectedSlot.getEndTime());
        // With Any provider chosen, the tapped slot's provider is sent instead, built from that
        // slot's id and name.
        reservation.setProvider(selectedProvider != null ? selectedProvider
                : new Provider(selectedSlot.getProviderId(), selectedSlot.getProviderName()));
        reservation.setSpaReservee(reservee);
        reservation.setComment(getText(edtComments));
        showLoader();
        spaManager.createSpaReservation(new SpaReservationModelRequest(new RequestHeader(getMemberId()), reservation), response -> {
            hideLoader();
            if (response.isValid()) {
                // On success downloadAndSyncICalFile runs first, and the confirmation's listener
                // calls onBackPressed to leave the form.
                Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : "Your spa reservation is confirmed.", item -> onBackPressed());
            } else {
                // On failure the form keeps its choices so the member can try again.
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : getString(R.string.str_some_thing_wrong));
            }
        });
    }

    private void showExistingReservation() {
        txtSpaType.setText(existingReservation.getSpaType() != null ? existingReservation.getSpaType().getSpaActivityName() : "");
        txtService.setText(existingReservation.getServiceName());
        txtProvider.setText(existingReservation.getProvider() != null ? existingReservation.getProvider().getProviderName() : "Any provider");
        // The stored date is parsed as MM/dd/yyyy and shown in the same weekday pattern the
        // booking form uses.
        txtDate.setText(Utilities.getFormattedDate(existingReservation.getReservationDate(), "MM/dd/yyyy", "EEEE, MMM dd"));
        // The booked times go into the info line, since the slot list is hidden below.
        txtReservationInfo.setText(existingReservation.getReservationStartTime() + " - " + existingReservation.getReservationEndTime());
        edtComments.setText(existingReservation.getComment());
        edtComments.setEnabled(false);
        // Disabled views get no click events, so these pickers cannot change the shown
        // reservation.
        for (View field : new View[]{txtSpaType, txtService, txtProvider, txtDate}) {
            field.setEnabled(false);
        }
        linTimeSlots.setVisibility(View.GONE);
        btnReserve.setVisibility(View.GONE);
        btnCancelReservation.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the shown reservation for the signed-in member and goes back when the club confirms
     * it.
     */
    private void cancelReservation() {
        showLoader();
        // The request carries the reservation as decoded from the arguments.
        spaManager.cancelSpaReservation(new SpaReservationModelRequest(new RequestHeader(getMemberId()), existingReservation), response -> {
            hideLoader();
            if (response.isValid()) {
                Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : "Your spa reservation is cancelled.", item -> onBackPressed());
            } else {
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : getString(R.string.str_some_thing_wrong));
            }
        });
    }

    /**
     * Receives the position tapped in a choose dialog.
     */
    private interface OnChosen {
        void onChosen(int index);
    }

    private void choose(String title, String[] names, OnChosen onChosen) {
        // When there are no names, no dialog opens, so callers' index lookups only run on
        // non-empty lists; chooseProvider always has at least its Any provider entry.
        if (names.length == 0) {
            return;
        }
        // The tapped position in names is passed on unchanged; each caller maps it back to its own
        // list.
        new AlertDialog.Builder(getMainActivity())
                .setTitle(title)
                .setItems(names, (dialog, which) -> onChosen.onChosen(which))
                .show();
    }
}
