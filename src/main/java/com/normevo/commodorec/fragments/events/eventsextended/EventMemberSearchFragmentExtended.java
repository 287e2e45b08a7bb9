/*
 * Lets the user pick members and guests for an event reservation, checking each pick locally and
 * then with the server before it joins the attendee list. onCreate restores the event, attendees,
 * reservation, properties and per-member-type counts from JSON arguments. A pick goes from
 * addSelectedMember through isAttendeeValidatedProperties and validateAttendee, and the server
 * reply decides whether addAttendee commits it. attendees holds committed attendees, while
 * tempEventAttendee is a working copy that also holds the pending pick; each commit or rollback
 * rebuilds it from attendees. The top bar tick hands the committed list and the latest addon
 * charge back to the caller.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.events.EventPropertiesDetails;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.fragments.MemberSearchFragment;
import com.normevo.commodorec.model.PopupMessage;
import com.normevo.commodorec.model.event.AddonCharge;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.model.event.EventAttendeeWrapperExtended;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.EventMemberSearchExtended;
import com.normevo.commodorec.model.event.EventReservationLimit;
import com.normevo.commodorec.model.event.Message;
import com.normevo.commodorec.utils.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the base member search with event rules, using inherited state such as members and
 * recyclerAdapter2, and overrides search, add and delete.
 */
@Instrumented
public class EventMemberSearchFragmentExtended extends MemberSearchFragment {

    public static final String SHOW_ONLY_GUESTS = "only_guest_screen";
    public static final String SHOW_ADULT_CHILD = "show_adult_child";

    public static final String EVENT_RESERVATION = "event_reservation";
    public static final String EVENT_PROPERTIES = "event_properties";
    public static final String RESERVATION_ATTENDEES = "reservation_attendee";

    public static final String GUEST_CREATE_RESERVATION_NOT_ALLOWED =
            "Guest is not allowed to create reservation";

    private boolean showOnlyGuestScreen = false;
    private boolean showAdultChild = false;
    private boolean onTopBarClick;

    /**
     * -1 means no head-count limit; setEvent replaces it only when the guideline gives a positive
     * maximum.
     */
    private int maxMembers = -1;
    /**
     * Committed attendees: the list the tick button returns and the source for every rebuild of
     * tempEventAttendee.
     */
    private ArrayList<Attendee> attendees = new ArrayList<>();
    private int totalAvaialbleGuests = 0;
    private EventExtended event;
    private EventMemberSearchExtended eventMemberSearch;
    public static final String MEMBER_TYPE_COUNT = "member_type_count";
    /**
     * Counts keyed by member type id, compared against reservation limits; addAttendee increments
     * only keys already present.
     */
    private Map<Integer, Integer> memberTypeCount = new HashMap<>();
    /**
     * Member whose attendee awaits server validation; addAttendee passes it to the base class once
     * committed and then clears it.
     */
    private Member addedMember;
    private int selectedMode = 0;
    private final int MODE_GUEST_ALLOWED = 2;
    private final int MODE_GUEST_ALLOWED_MEMBER_ONLY = 3;
    private final int MODE_MEMBER_ONLY = 4;
    EventPropertiesDetails eventProperties;
    private AddonCharge addonCharge;

    /**
     * Static, so the count keeps growing across fragment instances; it supplies the negative
     * member numbers given to guests.
     */
    public static int additionalGuestCount = 0;
    private MemberEventReservation memberEventReservation;
    /**
     * Working copy: the committed attendees plus any pick still awaiting the server.
     */
    private ArrayList<Attendee> tempEventAttendee = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = SearchType.EVENT;

        try {
            if (getArguments() != null) {
                String jsonEvent = "";
                jsonEvent = getArguments().getString(Constants.KEY_EVENT);

                // The event is parsed first because setEvent also builds the search request and
                // the head-count allowance.
                setEvent(GsonInstrumentation.fromJson(gson, jsonEvent, EventExtended.class));

                showOnlyGuestScreen = getArguments().getBoolean(SHOW_ONLY_GUESTS);
                showAdultChild = getArguments().getBoolean(SHOW_ADULT_CHILD);


                String jsonAttendees = getArguments().getString(RESERVATION_ATTENDEES);
                Type listType = new TypeToken<ArrayList<Attendee>>() {
                }.getType();
                attendees = GsonInstrumentation.fromJson(gson, jsonAttendees, listType);

                if (getArguments().containsKey(EVENT_RESERVATION)) {
                    String jsonReservation = getArguments().getString(EVENT_RESERVATION);
                    memberEventReservation = GsonInstrumentation.fromJson(gson, jsonReservation, MemberEventReservation.class);
                    memberEventReservation.setEventId(getEvent().getEventId());
                    // tempEventAttendee is the list handed to the reservation here; later code
                    // changes that list in place and never calls setAttendees again.
                    memberEventReservation.setAttendees(tempEventAttendee);
                }

                if (getArguments().containsKey(EVENT_PROPERTIES)) {
                    String jsonProperties = getArguments().getString(EVENT_PROPERTIES);
                    eventProperties = GsonInstrumentation.fromJson(gson, jsonProperties, EventPropertiesDetails.class);
                }

                if (getArguments().containsKey(MEMBER_TYPE_COUNT)) {

                    Type listMemberTypeCount = new TypeToken<Map<Integer, Integer>>() {
                    }.getType();
                    String jsonMemberTypeCount = getArguments().getString(MEMBER_TYPE_COUNT);
                    memberTypeCount = GsonInstrumentation.fromJson(gson, jsonMemberTypeCount, listMemberTypeCount);

                }
                // Seeds the working copy with the attendees passed in.
                tempEventAttendee.addAll(attendees);

            }
        } catch (Exception exp) {
            // A failure part way leaves any fields not yet read at their initial values.
            Utilities.log(exp);
        }
    }

    /**
     * Commits an attendee the server accepted. Each call bumps the static counter, and a
     * non-system attendee gets member id 0 and the member number "-" plus the counter, e.g.
     * counter 0 becomes 1 and gives "-1", then "-2" for the next guest.
     */
    private void addAttendee(Attendee attendee) {
        try {
            if (attendee != null) {
                additionalGuestCount++;
                if (!attendee.isSystemMember()) {
                    attendee.setMemberId(0);
                    attendee.setMemberNumber("-" + additionalGuestCount);

                }
                // The guest status is read before the base-class call and written back after it,
                // so the attendee keeps the status it arrived with.
                String guestStatus = attendee.getGuestStatus();


                // Only types already in the map are counted: with {4: 1}, a type 4 attendee gives
                // {4: 2}, while a missing key or a null type id leaves the map unchanged.
                if (!memberTypeCount.isEmpty() && attendee.getMemberTypeId() != null) {
                    Integer currentMemberTypeId = memberTypeCount.get(attendee.getMemberTypeId());
                    if (currentMemberTypeId != null) {
                        memberTypeCount.put(attendee.getMemberTypeId(), currentMemberTypeId + 1);
                    }
                }
                // The picked member reaches the base list only now, after acceptance; clearing it
                // stops a later commit from adding it again.
                if (addedMember != null) {
                    super.addSelectedMember(addedMember);
                    addedMember = null;
                }
                attendee.setGuestStatus(guestStatus);
                attendees.add(attendee);
                // Rebuilds the working copy so it matches the committed list, which now includes
                // this attendee.
                tempEventAttendee.clear();
                tempEventAttendee.addAll(attendees);
            }

        } catch (Exception exp) {
            Utilities.log(exp);
        }
    }

    /**
     * Local check before asking the server. A negative maxMembers means no limit was set, and it
     * skips the head-count branch. Action 0 blocks the add. Any other action only shows a
     * toast and lets the add continue.
     */
    private boolean isAttendeeValidatedProperties(Attendee attendee) {

        // Example: maxMembers 2 with two attendees enters this branch; action 0 returns false, and
        // any other action shows a toast only if the guideline maximum is positive, then falls
        // through.
        if (maxMembers >= 0 && attendees.size() >= maxMembers) {

            if (event.getGuideline().getMaxHeadCountAction() == 0) {
                Toast.makeText(getContext(), "No more attendees can be added to Reservation!", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (event.getGuideline().getMaxHeadCounts() > 0)
                    Toast.makeText(getContext(), "Maximum Attendees limit(" + event.getGuideline().getMaxHeadCounts() + ") has been reached for reservation!", Toast.LENGTH_SHORT).show();
            }
        }

        // With no limits list, only the head-count check applies.
        if (event.getReservationLimits() == null)
            return true;
        for (EventReservationLimit limits : event.getReservationLimits()) {
            // Only the limit for the attendee's own type is checked; e.g. a count of 3 against a
            // maximum of 3 blocks the add.
            if (attendee.getMemberTypeId() != null && limits.getMemberTypeId() == attendee.getMemberTypeId()) {
                Integer currentValue = memberTypeCount.get(limits.getMemberTypeId());
                // currentValue is null when the map has no key for this type, and such a type is
                // not checked here.
                if (currentValue != null && currentValue >= limits.getMaximumReservationsAllowed()) {
                    Toast.makeText(getContext(), "Max limit exceeds for Member Type " + limits.getMemberTypeName(), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends the reservation to the server and stores any addon charge in the reply. Only when
     * forAdd is true does the reply's message decide the pending pick: type 0 commits it, a
     * restriction drops it and shows the text, and a warning lets the user choose.
     */
    private void validateAttendee(final Attendee attendee, final boolean forAdd) {
        try {
            EventManagerExtended eventManagerExtended = new EventManagerExtended(getActivity());
            memberEventReservation.setEventId(getEvent().getEventId());

            if (memberEventReservation.getSchedule() != null && !memberEventReservation.getSchedule().isEmpty()) {
                memberEventReservation.getSchedule().get(0).getEventDate();
                // The first schedule entry's date becomes the reservation start date.
                memberEventReservation.setReservationStartDate(memberEventReservation.getSchedule().get(0).getEventDate());
            }

            if (memberEventReservation != null && memberEventReservation.getReservationId() > 0 && memberEventReservation.getReservationCreationDate() != null) {
                memberEventReservation.getReservationCreationDate();
            }
            eventManagerExtended.getValidatedAttendeeWithAddon(memberEventReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    final EventAttendeeWrapperExtended eventAttendeeWrapper = (EventAttendeeWrapperExtended) response.getResponse();
                    if (eventAttendeeWrapper.getAddonCharge() != null) {
                        setAddonCharge(eventAttendeeWrapper.getAddonCharge());
                    }


                    if (forAdd) {
                        try {
                            Message message = null;
                            if (eventAttendeeWrapper.getMessage() != null) {
                                message = eventAttendeeWrapper.getMessage();
                                String msg = "";
                                if (message != null && message.getMessages() != null) {
                                    for (String messageStr : message.getMessages()) {
                                        // Each message line gets a leading newline, so the joined
                                        // text starts with one.
                                        msg += "\n" + messageStr;
                                    }
                                }

                                if (message != null && message.getMessageType() == PopupMessage.POPUP_MESSAGE_RESTRICTION) {
                                    // A restriction rebuilds the working copy from committed
                                    // attendees, which drops the pending pick.
                                    tempEventAttendee.clear();
                                    tempEventAttendee.addAll(attendees);
                                    showInfoDialog(msg);
                                } else if (message != null && message.getMessageType() == PopupMessage.POPUP_MESSAGE_WARNING) {
                                    // A warning lets the user override it and commit anyway.
                                    // Cancel removes the pending attendee by rebuilding the
                                    // working copy from the committed list.
                                    showInfoDialog("", msg, "Override", "Cancel", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            addAttendee(eventAttendeeWrapper.getAttendee());
                                        }
                                    }, new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            tempEventAttendee.clear();
                                            tempEventAttendee.addAll(attendees);
                                        }
                                    });
                                } else if (message != null && message.getMessageType() == 0) {
                                    // Message type 0 commits at once; the attendee committed is
                                    // the one in the server reply, not the one built locally.
                                    addAttendee(eventAttendeeWrapper.getAttendee());
                                }

                            }
                        } catch (Exception exp) {
                            Utilities.log(exp);
                        }
                    }

                }
            });
        } catch (Exception exp) {
            Utilities.log(exp);
        }
    }

    @Override
    protected void onRequestSearchQuery() {
        // Query and page number come from the base class search state.
        eventMemberSearch.setQuery(getSearchText());
        eventMemberSearch.setPageNumber(getPageNumber());
        memberManager.loadMembersForEvent(eventMemberSearch, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The loader is hidden whatever the response.
                hideLoader();
                if (response.isValid()) {
                    // A non-empty query replaces the current results; an empty one appends, so
                    // each later page adds to the list.
                    if (!eventMemberSearch.getQuery().isEmpty()) {
                        if (members != null && !members.isEmpty())
                            members.clear();
                    }
                    if (response.getResponse() instanceof List) {
                        ArrayList<Member> memberList = (ArrayList<Member>) response.getResponse();

                        if (members != null && memberList != null) {
                            members.addAll(memberList);
                            // The adapter is refreshed only when the merged list is non-empty.
                            if (members != null && !members.isEmpty()) {
                                removeSelf(members);
                                recyclerAdapter2.setMembers(members);
                                recyclerAdapter2.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void addSelectedMember(Member member) {
        boolean isMemberExists = false;
        // Duplicates are checked by member id against committed attendees only; a member id of 0
        // skips the check, so guests are never treated as duplicates.
        if (member.getMemberId() != 0)
            for (Attendee existingAttendee : attendees) {
                if (existingAttendee.getMemberId() != null && member.getMemberId() != null)
                    if (existingAttendee.getMemberId().intValue() == member.getMemberId().intValue()) {
                        isMemberExists = true;
                        break;
                    }
            }

        if (!isMemberExists) {
            Attendee attendee = member.eventAttendeeNew();
            // Member id 0 marks a guest, and any other id marks a system member.
            attendee.setIsGuest(member.getMemberId() == 0);
            attendee.setSystemMember(member.getMemberId() != 0);

            // A status of "Waiting" gives the waiting guest status, a null status gives unchecked,
            // and any other status leaves the status as built.
            if (memberEventReservation.getStatus() != null) {
                if (memberEventReservation.getStatus().equals("Waiting")) {
                    attendee.setGuestStatus(Constants.GUEST_STATUS_WAITING);
                }
            } else {
                attendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
            }

            if (isAttendeeValidatedProperties(attendee)) {
                // The pending pick is kept for the base-class add and placed in the working copy,
                // so the server validates it together with the others.
                addedMember = member;
                tempEventAttendee.add(attendee);
                validateAttendee(attendee, true);
            }

        } else {
            Toast.makeText(getContext(), "This member is already in member list", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the additional guests row and marks members of type 2 as selected and all others as
     * not.
     */
    public void disableGuests() {
        try {
            linAdditionalGuests.setVisibility(View.GONE);
            if (members != null && !members.isEmpty()) {
                for (Member member : members) {
                    if (member.getType() != 2) {
                        member.setSelected(false);
                    } else {
                        member.setSelected(true);
                    }
                }
            }
            recyclerAdapter2.notifyDataSetChanged();
        } catch (Exception exp) {
            Utilities.log(exp);
        }
    }

    /**
     * Shows the additional guests row and marks every loaded member as selected.
     */
    public void enableGuests() {
        try {
            linAdditionalGuests.setVisibility(View.VISIBLE);
            if (members != null && !members.isEmpty()) {
                for (Member member : members) {
                    member.setSelected(true);
                }
            }
            recyclerAdapter2.notifyDataSetChanged();
        } catch (Exception exp) {
            Utilities.log(exp);
        }
    }

    public AddonCharge getAddonCharge() {
        return addonCharge;
    }

    public void setAddonCharge(AddonCharge addonCharge) {
        this.addonCharge = addonCharge;
    }

    @Override
    protected void deleteMember(int index, boolean isConfirmed) {
        try {
            // An out-of-range index is ignored. The remaining attendees are revalidated with
            // forAdd false, which only refreshes the addon charge; if none remain, no request is
            // made and the last charge stays.
            if (attendees.size() > index) {
                attendees.remove(index);
                if (!attendees.isEmpty()) {
                    tempEventAttendee.clear();
                    tempEventAttendee.addAll(attendees);
                    validateAttendee(attendees.get(0), false);
                }
                // The base class then removes its own entry at the same index.
                super.deleteMember(index, isConfirmed);
                hideKeyboard();
            }
        } catch (Exception exp) {
            Utilities.log(exp);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The tick does nothing without a callback or with no attendees.
        customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectCallback != null && !attendees.isEmpty()) {

                    // The reservation may be returned if the schedule lets guests create one or
                    // the first attendee is a system member.
                    if ((getEvent().getPublishSchedule() != null && getEvent().getPublishSchedule().isAllowCreateReservationForGuest()) || attendees.get(0).isSystemMember()) {
                        onTopBarClick = true;
                        // Two callbacks share the request code: the attendee list first, then the
                        // latest addon charge, which may be null.
                        onSelectCallback.onReceived(attendees, getTargetRequestCode());
                        onSelectCallback.onReceived(getAddonCharge(),getTargetRequestCode());
                        getMainActivity().onBackPressed();
                    } else {
                        showInfoDialog(GUEST_CREATE_RESERVATION_NOT_ALLOWED);
                    }
                }
            }
        });
    }

    public EventExtended getEvent() {
        return event;
    }

    /**
     * Builds the search request from the event, an empty query and 20, and sets the head-count
     * allowance to the guideline maximum minus current attendees, e.g. 10 and 3 give 7; a maximum
     * of 0 or less keeps -1.
     */
    public void setEvent(EventExtended event) {
        this.event = event;
        eventMemberSearch = new EventMemberSearchExtended(event, "", 20);
        if (event.getGuideline().getMaxHeadCounts() > 0) {
            maxMembers = event.getGuideline().getMaxHeadCounts() - attendees.size();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            btnAddGuestNew.setVisibility(View.GONE);
            if (showOnlyGuestScreen) {
                // INVISIBLE keeps the list's space in the layout, unlike GONE.
                recyclerView2.setVisibility(View.INVISIBLE);
            }

            if (showAdultChild ){
                linAdultChild.setVisibility(View.VISIBLE);
            }

            // If guests are allowed the additional guests row stays; otherwise it is hidden and
            // the mode becomes member-only.
            if (event.getGuideline().isAllowGuests()) {
                selectedMode = MODE_GUEST_ALLOWED;
            } else {
                linAdditionalGuests.setVisibility(View.GONE);
                selectedMode = MODE_MEMBER_ONLY;
            }

            linForFutureUsage.setVisibility(View.GONE);
        } catch (Exception exp) {
            Utilities.log(exp);
        }
    }


}
