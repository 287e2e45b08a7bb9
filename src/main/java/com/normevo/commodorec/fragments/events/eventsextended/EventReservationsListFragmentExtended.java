/*
 * Shows a list of event reservations that arrive as JSON in the fragment arguments, and lets the
 * user pick one to hand back to the target fragment. onCreate parses the arguments into
 * reservations and memberEventReservations. onCreateView inflates and binds the views, and
 * onViewCreated builds the adapter and then flattens the reservations into list rows. Clicking a
 * row header passes its Reservation to the callback and then calls onBackPressed. Only the
 * reservations list is displayed; the member reservation list is stored and exposed only through
 * its getter.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.event.EventReservationListUIExtended;
import com.normevo.commodorec.model.event.Reservation;
import com.normevo.commodorec.model.event.ReservationDetail;
import com.normevo.commodorec.model.event.SubReservation;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.AlreadyReservedUsersBinderExtended;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class EventReservationsListFragmentExtended extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.linHeader)
    LinearLayout linHeader;
    @BindView(R.id.txtLblDate)
    AnyTextView txtLblDate;
    @BindView(R.id.txtLblStatus)
    AnyTextView txtLblStatus;
    @BindView(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @BindView(R.id.txtLblname)
    AnyTextView txtLblname;
    /**
     * Root view inflated in onCreateView and used as the source for ButterKnife binding.
     */
    View view;
    private ArrayList<Reservation> reservations;
    private ArrayList<MemberEventReservation> memberEventReservations;
    /**
     * Target fragment cast in onCreate; it is null when no target fragment was set, and then
     * clicks do nothing.
     */
    private OnItemClickCallback callback;
    @BindView(R.id.listResrvations)
    ScrollListenerListView listResrvations;
    /**
     * Created in initViews; handleReservationsList appends rows to it, so it must exist before
     * that call.
     */
    private ArrayListAdapter<EventReservationListUIExtended> adapterEventReservations;

    /**
     * Builds a top-level row for one reservation. Only when section is true does the row keep the
     * Reservation object itself; i is the 1-based position of the reservation among the top-level
     * rows and is stored as the section count.
     */
    private EventReservationListUIExtended getPopulatedEventReservationListUI(Reservation reservation, boolean section, boolean subSection, boolean subSectionIndexZero, int i) {
        EventReservationListUIExtended eventReservationNewList = new EventReservationListUIExtended();
        eventReservationNewList.setMemberId(reservation.getMemberId());
        eventReservationNewList.setName(reservation.getMemberName());
        eventReservationNewList.setDate(Utilities.getFormattedDate(reservation.getDate(), "MM/dd/yyyy", "MM/dd/yyyy"));
        eventReservationNewList.setStatus(reservation.getStatus());
        if (section) {
            eventReservationNewList.setMemberEventReservation(reservation);
        }
        eventReservationNewList.setSection(section);
        eventReservationNewList.setSectionCount(i);
        eventReservationNewList.setSubSection(subSection);
        eventReservationNewList.setSubSectionIndexZero(subSectionIndexZero);
        return eventReservationNewList;
    }

    /**
     * Builds a nested row from a child reservation: it copies getName rather than getMemberName,
     * stores the date as given without formatting, and sets no member id.
     */
    private EventReservationListUIExtended getPopulatedEventReservationListUI(Reservation reservation, boolean subSectionRow) {
        EventReservationListUIExtended eventReservationListUI = new EventReservationListUIExtended();
        eventReservationListUI.setName(reservation.getName());
        eventReservationListUI.setStatus(reservation.getStatus());
        eventReservationListUI.setSubSectionRow(subSectionRow);
        eventReservationListUI.setDate(reservation.getDate());
        return eventReservationListUI;
    }

    /**
     * Builds a nested row from one detail of a sub-reservation, carrying only the name and status,
     * with no date.
     */
    private EventReservationListUIExtended getPopulatedEventReservationListUI(ReservationDetail reservationDetail, boolean subSectionRow) {
        EventReservationListUIExtended eventReservationListUI = new EventReservationListUIExtended();
        eventReservationListUI.setName(reservationDetail.getName());
        eventReservationListUI.setStatus(reservationDetail.getStatus());
        eventReservationListUI.setSubSectionRow(subSectionRow);
        return eventReservationListUI;
    }

    /**
     * Flattens the reservations into one row list, where each reservation gives a numbered section
     * row followed by its nested rows. Sub-reservation details take precedence, and child
     * reservations are used only when there are no sub-reservations. Example: reservation A with
     * one sub-reservation of two details, then reservation B with one child, gives five rows:
     * A(1), detail, detail, B(2), child. A null or empty input leaves the adapter untouched.
     */
    private void handleReservationsList(ArrayList<Reservation> reservations) {
        int i;
        ArrayList<EventReservationListUIExtended> eventReservationListUIList = new ArrayList<EventReservationListUIExtended>();
        if (reservations != null && !reservations.isEmpty()) {
            i = 0;
            for (Reservation reservation : reservations) {
                i++;
                eventReservationListUIList.add(getPopulatedEventReservationListUI(reservation, true, false, false, i));
                if (reservation.getSubReservations() != null && !reservation.getSubReservations().isEmpty()) {
                    for (SubReservation subReservation : reservation.getSubReservations()) {
                        // Each sub-reservation's details list must be non-null, since it is
                        // iterated without a check.
                        for (ReservationDetail reservationDetail : subReservation.getDetails()) {
                            eventReservationListUIList.add(getPopulatedEventReservationListUI(reservationDetail, true));
                        }
                    }
                } else if (!(reservation.getChildReservations() == null || reservation.getChildReservations().isEmpty())) {
                    for (Reservation reservationElm : reservation.getChildReservations()) {
                        eventReservationListUIList.add(getPopulatedEventReservationListUI(reservationElm, true));
                    }
                }
            }
            // Rows are added in one batch after the whole list is built.
            this.adapterEventReservations.addAll(eventReservationListUIList);
        }
    }

    private void initViews() {
        // The adapter starts empty; rows come only from handleReservationsList.
        this.adapterEventReservations = new ArrayListAdapter<EventReservationListUIExtended>(getActivity(), new ArrayList<EventReservationListUIExtended>(), new AlreadyReservedUsersBinderExtended(getActivity(), this,prefHelper));
        this.listResrvations.setAdapter(this.adapterEventReservations);
    }

    public static BaseFragment newInstance() {
        return new EventReservationsListFragmentExtended();
    }

    @Override
    protected void applyFragmentTheme() {
        // The four header labels share the primary font colour, while the header container and the
        // list divider are styled separately.
        ArrayList<Object> viewList = new ArrayList<Object>();
        viewList.add(txtLblWelcome);
        viewList.add(txtLblDate);
        viewList.add(txtLblStatus);
        viewList.add(txtLblname);
        themeManager.applyGroupPrimaryFontColor(viewList);
        themeManager.applyH2ViewStyle(linHeader);
        themeManager.applyListDividerColor(listResrvations);
    }

    public ArrayList<MemberEventReservation> getMemberEventReservations() {
        return this.memberEventReservations;
    }

    public ArrayList<Reservation> getReservations() {
        return this.reservations;
    }

    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The bottom menu is keyed by this class's simple name.
        handleBottomMenu(EventReservationsListFragmentExtended.class.getSimpleName());
    }

    /**
     * Reacts only to views with id linTop, whose tag must hold a Reservation. The callback
     * receives the reservation before onBackPressed is called, and nothing happens if either the
     * callback or the tag is null.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.linTop) {
            Reservation reservation = (Reservation) v.getTag();
            if (this.callback != null && reservation != null) {
                this.callback.onItemClicked(reservation);
                onBackPressed();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any click arrives, since onClick reads it.
        this.callback = (OnItemClickCallback) getTargetFragment();
        // Both keys hold JSON arrays. The TypeTokens give Gson the generic element types, so the
        // lists hold Reservation and MemberEventReservation objects rather than maps. getArguments
        // must be non-null.
        String arraReservations = getArguments().getString("key_event_reservations");
        Type typeArray = new TypeToken<ArrayList<Reservation>>() {
        }.getType();

        String arrayMemberReservations = getArguments().getString("key_event_all_reservations");
        Type typeArrayMember = new TypeToken<ArrayList<MemberEventReservation>>() {
        }.getType();
        // A missing argument string makes Gson return null here, which handleReservationsList
        // treats the same as an empty list.
        setReservations((ArrayList) gson.fromJson(arraReservations, typeArray));
        setMemberEventReservations((ArrayList) gson.fromJson(arrayMemberReservations, typeArrayMember));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_events_reservations, container, false);
        // Binding must happen before onViewCreated, because initViews uses listResrvations.
        ButterKnife.bind(this, this.view);
        return this.view;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        // initViews must run first, because handleReservationsList adds rows to the adapter it
        // creates.
        initViews();
        handleReservationsList(getReservations());
    }

    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Event Reservation List");
    }

    protected void setEventListeners() {

    }

    public void setMemberEventReservations(ArrayList<MemberEventReservation> memberEventReservations) {
        this.memberEventReservations = memberEventReservations;
    }

    public void setReservations(ArrayList<Reservation> reservations) {
        this.reservations = reservations;
    }
}
