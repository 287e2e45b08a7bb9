/*
 * Lets a member edit, save or cancel one event reservation: onCreate parses the event, its
 * properties and any existing reservation from the arguments, and initViews fills the screen.
 * Attendees come from the quick-select bar, from auto-population, or from the member search screen
 * through onReceived. Each single addition is sent to getValidatedAttendeeWithAddon in
 * validateAttendee and appended in handleAttendeeList. listGuests is the shared working list,
 * mirrored by members and copied into memberEventReservation by setReservationRequest before each
 * send. The two capacity checks tag overflow attendees "W" and relabel the create button, whose
 * press runs the head-count check, validation, the optional questionnaire, then saveReservation.
 */
package com.normevo.commodorec.fragments.events.eventsextended.eventdetailstwo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.events.EventPropertiesDetails;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.dao.events.QuestionExtended;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.share.ChatShareFragment;
import com.normevo.commodorec.fragments.events.EventWaiverFragment;
import com.normevo.commodorec.fragments.events.eventsextended.EventMemberSearchFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.EventQuestionnaireFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.EventReservationSalesItemFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.upcomingevents.UpcomingEventsListExtended;
import com.normevo.commodorec.model.PopupMessage;
import com.normevo.commodorec.model.QuestionAnswer;
import com.normevo.commodorec.model.event.AddonCharge;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.model.event.EventAttendeeWrapperExtended;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.EventReservationLimit;
import com.normevo.commodorec.model.event.ItemDetail;
import com.normevo.commodorec.model.event.Message;
import com.normevo.commodorec.model.event.SavedReservation;
import com.normevo.commodorec.model.event.Schedule;
import com.normevo.commodorec.model.event.Seating;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.EventScheduleBinderExtended;
import com.normevo.commodorec.viewbinders.EventsAttendeesBinderExtended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each child screen it opens gets this fragment as its target. onReceived handles an attendee
 * list, a question list or an AddonCharge handed to it, while clicks and touches on its own views
 * arrive through onClick and onTouch.
 */
public class EventReservationScreen2FragmentExtended extends BaseFragment implements View.OnClickListener, OnReceivedCallBack, View.OnTouchListener {
    /**
     * Returns an instance with no arguments. onCreate reads the event JSON, the properties JSON,
     * the available count and the reservation id from getArguments(), so the caller must attach a
     * Bundle before the fragment is created.
     */
    public static BaseFragment newInstance() {
        return new EventReservationScreen2FragmentExtended();
    }

    /**
     * Starts as 200 dp and is converted to pixels in onCreate; OnViewGlobalLayoutListener uses the
     * pixel value as its height cap.
     */
    private int maxHeight = 200;
    /**
     * Member copies of the attendees, sent as "KEY_MEMBER" to the member search screen.
     * addAttendeeInMemberList adds to it, the delete handler removes from it, onReceived rebuilds
     * it, and it does no duplicate check of its own.
     */
    private ArrayList<Member> members = new ArrayList<>();
    /**
     * Reserved count per member type id, copied from the event's reservation limits in setEvent
     * and sent as "member_type_count". It holds the counts as they were at that moment, not the
     * live values that appendAttendeeToList and the delete handler change on the limit objects.
     */
    private HashMap<Integer, Integer> memberTypesCount = new HashMap<>();
    private int maxGuestsAdded;
    /**
     * A new copy of listGuests given to the reservation before a revalidation after an edit or a
     * delete, so the request's attendee list is a separate ArrayList from listGuests.
     */
    private ArrayList<Attendee> tempAttendeeList = new ArrayList<>();

    /**
     * Id from the "key_event_reservation_id" argument. A value above zero puts onCreate, initViews
     * and setReservationRequest into edit mode.
     */
    private int reservationId = 0;
    /**
     * Clamps the observed view to maxHeight pixels on every global layout pass; a view at or below
     * that height keeps its own size.
     */
    private class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;

        public OnViewGlobalLayoutListener(View view) {
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            if (view.getHeight() > maxHeight) {
                view.getLayoutParams().height = maxHeight;
            }
        }
    }

    /**
     * Entry point for a single new attendee. When the event exists and its schedule forbids guest
     * reservations, anyone not flagged as a system member is refused with a dialog. Otherwise
     * validateAttendee runs with fromClick true, so the message in the reply decides whether the
     * attendee is appended.
     */
    private void addAttendeeInList(Attendee attendee) {


        if (getEvent() != null && !getEvent().getPublishSchedule().isAllowCreateReservationForGuest()) {
            if (!attendee.isSystemMember()) {
                showInfoDialog("Guests are not allowed in this event");
                return;
            }
        }
        validateAttendee(attendee, false, true);
    }

    /**
     * Mirrors an attendee into members for the search screen. The online name is the last name
     * then the first name, and attendee type 2 maps to gender "Child" while any other type maps to
     * "Adult"; type 1, for example, gives "Adult".
     */
    private void addAttendeeInMemberList(Attendee attendee) {
        Member member = new Member();
        member.setMemberId(attendee.getMemberId());
        member.setOnlineName(attendee.getLastName() + " " + attendee.getFirstName());
        member.setFirstName(attendee.getFirstName());
        member.setLastName(attendee.getLastName());
        member.setGender(attendee.getType() == 2 ? "Child" : "Adult");
        member.setPictureImage(attendee.getPictureImage());
        members.add(member);
    }


    @BindView(R.id.imgBtnAddGuests)
    ImageView imgBtnAddGuests;


    @BindView(R.id.txtEventName)
    AnyTextView txtEventName;

    @BindView(R.id.lblSelectDays)
    AnyTextView lblSelectDays;

    /**
     * Shown only in edit mode. Clicking it hands an empty reservation to the callback and leaves
     * the screen.
     */
    @BindView(R.id.txtAddNew)
    AnyButtonView txtAddNew;

    @BindView(R.id.txtCharges)
    AnyTextView txtCharges;

    @BindView(R.id.linParent)
    LinearLayout linParent;

    @BindView(R.id.listMyGuests)
    ScrollListenerListView listMyGuests;

    @BindView(R.id.lblComments)
    AnyTextView lblComments;

    @BindView(R.id.txtComments)
    AnyEditTextView txtComments;

    @BindView(R.id.txtSelectDays)
    AnyTextView txtSelectDays;

    /**
     * Waiver agreement box. validate() refuses to continue while it is unchecked and the event has
     * waivers.
     */
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.scrollBottom)
    ScrollView scrollBottom;


    @BindView(R.id.linBottomButtons)
    LinearLayout linBottomButtons;

    @BindView(R.id.imgShadown)
    ImageView imgShadown;

    @BindView(R.id.linCheckBox)
    LinearLayout linCheckBox;

    @BindView(R.id.txtPublishLabelInfo)
    AnyTextView txtPublishLabelInfo;

    @BindView(R.id.txtLabelInfo)
    AnyTextView txtLabelInfo;

    /**
     * Main action button. The capacity checks and the edit branch of initViews switch its text,
     * background, enabled state and visibility, and saveReservation disables it while a save is in
     * flight.
     */
    @BindView(R.id.txtCreateBtn)
    AnyButtonView txtCreateBtn;

    /**
     * Publish-online choice. onClick copies it into the reservation, and setReservationRequest
     * reads it again before each send.
     */
    @BindView(R.id.checkBoxPublish)
    CheckBox checkBoxPublish;

    @BindView(R.id.linCheckBoxPublish)
    LinearLayout linCheckBoxPublish;

    @BindView(R.id.txtLblAddonCharges)
    AnyTextView txtLblAddonCharges;

    @BindView(R.id.txtAddonCharges)
    AnyTextView txtAddonCharges;

    @BindView(R.id.linH2QuickSelect)
    RelativeLayout linH2QuickSelect;

    @BindView(R.id.linPanel)
    LinearLayout linPanel;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;

    @BindView(R.id.linBottom)
    LinearLayout linBottom;

    @BindView(R.id.txtCancel)
    AnyButtonView txtCancel;
    @BindView(R.id.txtLblType)
    AnyTextView txtLblType;

    @BindView(R.id.txtLblName)
    AnyTextView txtLblName;
    @BindView(R.id.txtLblCharges)
    AnyTextView txtLblCharges;
    @BindView(R.id.txtTotalCharges)
    AnyTextView txtTotalCharges;
    MemberManager memberManager;
    @BindView(R.id.linPanelSecond)
    LinearLayout linPanelSecond;
    @BindView(R.id.linPanelBottom)
    LinearLayout linPanelBottom;
    @BindView(R.id.linPanelBottomOne)
    LinearLayout linPanelBottomOne;

    View view;
    /**
     * Schedule drop-down built by showSelectionDates. It is neither focusable nor
     * outside-touchable, so it closes through the txtSelectDays toggle, onTouch or hidePopUps.
     */
    PopupWindow popupWindow;
    /**
     * The target fragment, cast to OnItemClickCallback in onCreate, or null when no target was
     * set. The Add Another and txtAddNew paths do nothing without it.
     */
    private OnItemClickCallback callback;
    /**
     * Free seats from the "event_available_count" argument, 0 when the argument is absent. The
     * capacity checks treat totalAvailableGuests plus reservationAttendeeCount as the number of
     * attendees that fit without waiting.
     */
    int totalAvailableGuests = 0;
    /**
     * Attendee count of the reservation being edited, set in initViews before its attendees are
     * appended. Those attendees already hold seats, so the count adds to the capacity.
     */
    int reservationAttendeeCount = 0;
    private EventManagerExtended eventManager;

    private MemberEventReservation memberEventReservation;
    private EventPropertiesDetails eventPropertiesDetails;
    private ArrayList<Attendee> listGuests;
    private ArrayListAdapter<Attendee> adapterMyGuests;

    /**
     * Set in initViews when the loaded reservation has an id above zero. It enables the early
     * capacity check in appendAttendeesToList, changes the waiting split in
     * populateWaitingListAttendee and is passed to the sales item screen.
     */
    private boolean fromReservation = false;
    private boolean reservationEdited = false;
    /**
     * Last add-on amount from showAddonCharges: the charge's amount when positive, else 0.0, so it
     * is never negative. setFooterSalesAmount adds it to the total.
     */
    private double addonCharge;
    private Schedule selectedSchedule;
    private Seating selectedSeating;
    private ArrayList<Attendee> tempListGuests;
    private EventExtended event;
    private ArrayList<Attendee> listQuickSelect;
    /**
     * Static, so one value is shared by every instance for as long as the class is loaded.
     * appendAttendeeToList takes the next value as a synthetic id for attendees whose member id is
     * zero or negative.
     */
    private static Integer attendeeCounter = 0;
    private final String LBL_WAITING = "Waiting";
    private final String LBL_TENTATIVE = "Tentative";
    /**
     * Shown when a saved reservation that is neither waiting nor tentative grows past capacity
     * while the settings forbid partial waiting reservations.
     */
    private final String DLG_MESSAGE = "Event capacity is full.\nPartial waiting reservation not allowed.";
    /**
     * Limits the add-to-wait-list dialog to one showing per fragment instance, across both
     * capacity checks.
     */
    private boolean messageDisplayed;

    /**
     * Adds one quick-select icon per attendee to linParent. Each call appends, so calling it twice
     * with the same list shows each attendee twice.
     */
    private void addFamilyMembers(ArrayList<Attendee> attendees) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Attendee attendee : attendees) {
            addMemberToQuickList(attendee, inflater);
        }
    }

    /**
     * Runs when a quick-select icon is tapped. When the head-count test below holds, action 0
     * blocks the add, and any other action shows a warning and still lets the attendee through.
     * For example, with a limit of 4 and 4 attendees listed, action 0 returns after its dialog
     * while action 1 warns and continues. On every path an attendee already in listGuests is
     * dropped silently, without the toast that appendAttendeeToList would show.
     */
    private void addMemberToListFromQuickList(Attendee attendee){
        if (getEvent().getGuideline().getMaxHeadCounts() > 0 && (listGuests != null && listGuests.size() == getEvent().getGuideline().getMaxHeadCounts()) || (maxGuestsAdded > getEvent().getGuideline().getMaxHeadCounts())) {
            if (getEvent().getGuideline().getMaxHeadCountAction() == 0) {
                //block
                showInfoDialog("No more attendees can be added to reservation.");
                return;
            } else {
                //warning
                showInfoDialog("Maximum Attendees Limit " + getEvent().getGuideline().getMaxHeadCounts() + " has been reached for reservation!");
                if(isMemberPresentInGuestList(attendee))
                    return;
            }
        }
        else{
            if(isMemberPresentInGuestList(attendee))
                return;
        }

        addAttendeeInList(attendee);
    }

    /**
     * Inflates one icon for the quick-select bar. A stored picture is loaded when the attendee has
     * one. Otherwise a 40 by 40 initials bitmap is drawn, and the stored picture is tried only if
     * the bitmap could not be made. Any exception is logged, so that icon may be missing while the
     * rest of the bar still builds.
     */
    private void addMemberToQuickList(Attendee attendee, LayoutInflater inflater) {
        try {
            View child = inflater.inflate(R.layout.list_item_family_picker, null);
            ImageView iconMenu = (ImageView) child.findViewById(R.id.iconBottomMenu);

            if (attendee.getIsImagePresent() && attendee.getPictureImage() != null) {
                if (Utilities.picasso(getActivity()) != null) {
                    Utilities.displayImage(getActivity(), attendee.getPictureImage().getImageInfo(),
                            iconMenu, R.drawable.ic_menu_profile);
                }

            } else {
                // The initials come from the last name then the first name, drawn in the theme's
                // primary font color with the B1 font.
                Bitmap bitmap = Utilities.createImage(Utilities.getSplittedText(attendee.getLastName() + " " + attendee.getFirstName()), 40, 40, 0,
                        theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode(),
                        BaseApplication.themeManager.getFont(BaseApplication.theme.getTypography().getFontStyle().getB1().getFontName()));
                if (bitmap != null) {
                    iconMenu.setImageBitmap(bitmap);
                } else {
                    if (Utilities.picasso(getActivity()) != null) {
                        Utilities.displayImage(getActivity(), attendee.getPictureImage().getImageInfo(), iconMenu,
                                R.drawable.ic_menu_profile);
                    }
                }
            }
            // The tag carries the attendee, so the click handler reads it back from the view.
            iconMenu.setTag(attendee);
            linParent.addView(child);
            iconMenu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A tap that comes too soon after the previous one, by the base class's
                    // debounce rule, is ignored; otherwise the time of this tap is recorded.
                    if (clickedAgain()) {
                        return;
                    }
                    setmLastClickTime(getSystemClockTime());
                    Attendee tagged = (Attendee) v.getTag();
                    // Quick-select attendees are flagged as system members so the guest gate in
                    // addAttendeeInList lets them through. The flag is set on the object held in
                    // listQuickSelect, so it stays set.
                    tagged.setSystemMember(true);
                    addMemberToListFromQuickList(tagged);
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Replaces each attendee's item list with a new list of the items that will be charged. The
     * test reduces to selected head-count items at any quantity, plus other selected items with a
     * quantity above zero. For example, a selected head-count item at quantity 0 stays, a selected
     * add-on at quantity 0 is dropped, and an attendee with null items ends with an empty list.
     */
    private void addOnlySelectedItems(ArrayList<Attendee> listGuests) {
        if (listGuests != null && !listGuests.isEmpty()) {
            for (Attendee attendee : listGuests) {
                ArrayList<ItemDetail> tempItems = new ArrayList<>();

                if (attendee.getItems() != null && !attendee.getItems().isEmpty()) {
                    for (ItemDetail details : attendee.getItems()) {
                        if ((details.isHeadCount() && details.isSelected() && details.getQuantity() > 0) || (details.isHeadCount() && details.isSelected()) || (details.isSelected() && !details.isHeadCount() && details.getQuantity() > 0)) {
                            tempItems.add(details);
                        }
                    }
                }
                attendee.setItems(tempItems);
            }
        }
    }

    /**
     * Adds a new attendee to listGuests and members and raises the reserved count of its member
     * type limit, returning true only in that case. An attendee already listed gets a toast and
     * false, so nothing is counted twice. A member id of zero or less is first replaced with the
     * next attendeeCounter value.
     */
    private boolean appendAttendeeToList(Attendee attendee) {
        boolean isMember = isMemberPresentInGuestList(attendee);
        if (!isMember) {
            if (attendee.getMemberId() <= 0) {
                attendee.setMemberId(attendeeCounter++);
            }
            listGuests.add(attendee);
            addAttendeeInMemberList(attendee);
            EventReservationLimit limit = getReservationLimit(attendee);
            if (limit != null) {
                limit.setReservedCount(limit.getReservedCount() + 1);
            }
            return true;
        } else {
            showToast("Member already added in list");
        }
        return false;
    }

    /**
     * Called after the validation reply allowed an attendee. When the list still fits the free
     * seats plus the reservation's own seats, every "W" tag is cleared first. The single-attendee
     * check then runs before the whole-list check, so the list check has the final say on the "W"
     * tags and the button.
     */
    private void appendAttendeeToListAndRefresh(final Attendee attendee) {
        if (appendAttendeeToList(attendee)) {
            if (getListGuests().size() <= totalAvailableGuests + reservationAttendeeCount)
                setGuestStatusUnchecked(getListGuests());
            ifEventSeatingCapacityFull(attendee);
            checkSeatingCapacity(getListGuests());
            refreshGuestsUI();
        }
    }

    /**
     * Loads a saved reservation's attendees. In edit mode the incoming list is capacity-checked
     * first, which may trim it or tag its tail "W" before anything is appended. Each attendee then
     * passes the duplicate check in appendAttendeeToList.
     */
    private void appendAttendeesToList(ArrayList<Attendee> attendees) {
        if (attendees != null) {
            if (fromReservation) {
                checkSeatingCapacity(attendees);
            }
            for (Attendee attendee : attendees) {
                appendAttendeeToList(attendee);
            }
        }
    }

    /**
     * Applies the portal settings: it hides the comment box when that is disabled, builds the
     * waiver label, dims the add-guests button when guests are barred, and sets the add-on label
     * when one is given. It reads the eventPropertiesDetails field that onCreate filled.
     */
    private void applyProperties(EventPropertiesDetails properties) {
        if (!eventPropertiesDetails.getPortalReservationSettings().isShowCommentBox()) {
            lblComments.setVisibility(View.GONE);
            txtComments.setVisibility(View.GONE);
        }

        // The label is a space, the agree text, then the statement, and the underline starts just
        // after the agree text. For example, an agree label of 7 characters gets underlined from
        // index 8 to the end, which leaves the space and the agree text plain.
        int startPos = eventPropertiesDetails.getEventPortalLabels().getWaiverAgreeLabel().length();
        String s = " " + eventPropertiesDetails.getEventPortalLabels().getWaiverAgreeLabel() +
                eventPropertiesDetails.getEventPortalLabels().getWaiverStatementLabel();

        SpannableString span = new SpannableString(s);

        span.setSpan(new UnderlineSpan(), startPos + 1, s.length(), 0);

        // The checkbox keeps no text. Its label lives in txtLabelInfo, which opens the waiver
        // screen when the event has waivers.
        checkBox.setText("");
        txtLabelInfo.setText(span);


        // A nonzero create-for setting, combined with a guideline that disallows guests, disables
        // the add button, fades it to alpha 50 out of 255 and hides its shadow.
        if (getEventPropertiesDetails().getPortalReservationSettings().getAllowMemberToCreateReservationFor() != 0) {
            if (!getEvent().getGuideline().isAllowGuests()) {
                imgBtnAddGuests.setEnabled(false);
                imgBtnAddGuests.setImageAlpha(50);
                imgShadown.setVisibility(View.GONE);
            }
        }

        if (eventPropertiesDetails.getEventPortalLabels().getAddOnChargeLabel() != null && !eventPropertiesDetails.getEventPortalLabels().getAddOnChargeLabel().isEmpty()) {
            txtLblAddonCharges.setText(eventPropertiesDetails.getEventPortalLabels().getAddOnChargeLabel());
        }

    }

    /**
     * True when any of the attendee's items is a selected head-count item with a quantity above
     * zero; null items give false. setFooterSalesAmount uses it to skip zero-quantity head-count
     * items when a counted one exists.
     */
    private boolean checkIfFromReservation(Attendee attendee) {
        boolean isHeadCountPresent = false;
        if (attendee.getItems() == null) return isHeadCountPresent;
        for (ItemDetail details : attendee.getItems()) {
            if (details.isHeadCount() && details.isSelected() && details.getQuantity() > 0) {
                isHeadCountPresent = true;
            }
        }
        return isHeadCountPresent;
    }

    /**
     * Result of the last checkMinHeadCount; onClick creates the reservation only when it is true.
     */
    boolean validateReservation = false;

    /**
     * A negative action or a minimum of zero skips the check. Action 1 offers an override dialog:
     * the method returns with the flag false, and the Override button later sets the flag and
     * calls createReservation itself. Any other action is a hard stop. For example, with a minimum
     * of 3 and 2 attendees, action 0 shows its dialog and blocks, while action 1 waits for
     * Override.
     */
    private void checkMinHeadCount() {
        validateReservation = false;
        if (getEvent().getGuideline().getMinHeadCountAction() >= 0) {
            if (getEvent().getGuideline().getMinHeadCounts() > 0) {
                if (getEvent().getGuideline().getMinHeadCountAction() != 1) {
                    if (listGuests.size() < getEvent().getGuideline().getMinHeadCounts()) {
                        showInfoDialog("Party size cannot be less than Min Head Count limit (" + getEvent().getGuideline().getMinHeadCounts() + ").");
                        validateReservation = false;
                        return;
                    }
                } else {

                    if (listGuests.size() < getEvent().getGuideline().getMinHeadCounts()) {
                        showInfoDialog("", "Party size cannot be less than Min Head Count limit (" + getEvent().getGuideline().getMinHeadCounts() + ").",
                                "Override", "Cancel", new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object data) {
                                        validateReservation = true;
                                        createReservation();
                                    }
                                }, new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object data) {
                                        validateReservation = false;
                                    }
                                });
                        return;
                    }
                }
            }
        }
        validateReservation = true;
    }

    /**
     * Compares the list size with the capacity, which is totalAvailableGuests plus
     * reservationAttendeeCount, and sets the create button and the "W" tags from the result. The
     * list passed in is changed in place, and at most call sites it is listGuests. Exceptions are
     * logged and leave the button as it was.
     */
    private void checkSeatingCapacity(final ArrayList<Attendee> attendee) {
        try {
            if (attendee != null) {
                if (attendee.size() > totalAvailableGuests + reservationAttendeeCount) {
                    // event is full and guests are waiting
                    if (!(getEventPropertiesDetails().getReservationSettings().isAllowPartialWaitingReservation()) && memberEventReservation.getReservationId() > 0) {
                        // This is the over-capacity case where partial waiting is forbidden on a
                        // saved reservation that is neither Waiting nor Tentative. After the
                        // dialog, entries are removed from the end until the size equals
                        // reservationAttendeeCount. For example, 3 saved attendees, 0 free seats
                        // and 5 listed means the last 2 are removed. With no saved attendees
                        // nothing is trimmed.
                        if (memberEventReservation.getStatus() != null && !(memberEventReservation.getStatus().equalsIgnoreCase(LBL_WAITING) || memberEventReservation.getStatus().equalsIgnoreCase(LBL_TENTATIVE))) {
                            showInfoDialog(DLG_MESSAGE);
                            if (reservationAttendeeCount > 0) {
                                int toRemove = attendee.size() - reservationAttendeeCount;
                                for (int i = 0; i < toRemove; i++) {
                                    attendee.remove(attendee.size() - 1);
                                }
                                return;
                            }
                        }
                    } else {

                        // Otherwise the dialog names the free seats when there are any, as the
                        // maximum-people text followed by the count. If the wait list is allowed,
                        // the overflow is tagged "W" and the button becomes the yellow wait-list
                        // button; if not, the button is hidden.
                        String msg = getString(R.string.event_capacity_full);
                        if (totalAvailableGuests > 0) {
                            msg = getString(R.string.maximum_people_message) + totalAvailableGuests + " people.";
                        }
                        if (getEvent().getPublishSchedule().isAllowWaitList()) {
                            if (!messageDisplayed) {
                                showInfoDialog(msg + "\n" + getString(R.string.add_to_wait_list_message));
                                messageDisplayed = true;
                            }
                            txtCreateBtn.setText(getString(R.string.add_to_wait_list));
                            populateWaitingListAttendee(attendee);
                            txtCreateBtn.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                        } else {
                            showInfoDialog(msg + "\nCannot reserve " + getListGuests().size() + " people.");
                            txtCreateBtn.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                } else if (!(attendee == null || totalAvailableGuests != 0) && attendee.size() == totalAvailableGuests + reservationAttendeeCount) {
                    // Event is full and no guests are waiting
                    String msg = getString(R.string.event_capacity_full);
                    if (totalAvailableGuests > 0) {
                        msg = getString(R.string.maximum_people_message) + totalAvailableGuests + " people.";
                    }

                    // This branch is reached only when there are no free seats and the list is
                    // exactly the saved reservation's size, such as when editing a 2-person
                    // reservation that still lists 2. An existing "W" attendee keeps the wait-list
                    // button; otherwise the button returns to its themed state.
                    if (getEvent().getPublishSchedule().isAllowWaitList() && findFirstIndexWithWaiting(attendee) != null) {
                        if (!messageDisplayed) {
                            showInfoDialog(msg + "\n" + getString(R.string.add_to_wait_list_message));
                            messageDisplayed = true;
                        }
                        txtCreateBtn.setText(getString(R.string.add_to_wait_list));
                        populateWaitingListAttendee(attendee);
                        txtCreateBtn.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                    } else {
                        txtCreateBtn.setEnabled(true);
                        if (getMemberEventReservation().getReservationId() > 0) {
                            txtCreateBtn.setText("Update");

                        }
                        txtCreateBtn.setVisibility(View.VISIBLE);
                        themeManager.setButtonBackground(txtCreateBtn, theme.getPalette().getSecondaryColor(), theme.getPalette().getAccentColor(),
                                theme.getTypography().getFontColor().getFontDisableColor());
                        return;
                    }

                } else if (attendee != null && attendee.size() <= totalAvailableGuests) {
                    // The list fits in the free seats alone. The button reads Reserve or Update,
                    // and populateWaitingListAttendee resets every entry to "U" because its
                    // overflow count is not positive.
                    txtCreateBtn.setEnabled(true);
                    if (getMemberEventReservation().getReservationId() > 0) {
                        txtCreateBtn.setText("Update");
                    } else {
                        txtCreateBtn.setText("Reserve");
                    }
                    txtCreateBtn.setVisibility(View.VISIBLE);
                    themeManager.setButtonBackground(txtCreateBtn, theme.getPalette().getSecondaryColor(), theme.getPalette().getAccentColor(),
                            theme.getTypography().getFontColor().getFontDisableColor());
                    populateWaitingListAttendee(attendee);
                    return;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Runs after validate() passes. If there are questions, the questionnaire screen gets the
     * questions, any saved answers and the attendees as JSON, and saving waits for the answers to
     * return through onReceived. Without questions the reservation is saved at once.
     */
    private void createReservation() {
        if (validate()) {
            if (getEvent().getQuestions()!=null && !getEvent().getQuestions().isEmpty()){
                EventQuestionnaireFragmentExtended fragment = new EventQuestionnaireFragmentExtended();
                Bundle args = new Bundle();
                args.putString("event_questions", new Gson().toJson(getEvent().getQuestions()));
                if(getMemberEventReservation()!= null && getMemberEventReservation().getQuestionIdAndAnswerMap()!=null){
                    args.putString("event_question_answers_reservation", gson.toJson(getMemberEventReservation().getQuestionIdAndAnswerMap()));

                }
                args.putString("event_attendee", new Gson().toJson(listGuests));
                fragment.setTargetFragment(EventReservationScreen2FragmentExtended.this, 0);
                fragment.setArguments(args);
                replaceFragment(fragment);

            }else {
                saveReservation();
            }
        }
    }

    /**
     * Index of the first attendee with status "W", or null when no attendee has it, which includes
     * an empty list.
     */
    private Integer findFirstIndexWithWaiting(ArrayList<Attendee> attendee) {
        for (int i = 0; i < attendee.size(); ++i) {
            if (attendee.get(i).getGuestStatus().equals("W")) {
                return i;
            }
        }
        return null;
    }

    /**
     * Turns one question's UI state into an answer. Text types copy the typed text, and a single
     * select gives the chosen option's id, or an empty answer when the index is -1. A multi select
     * joins the chosen options' ids with commas; for example, options at indexes 0 and 2 with ids
     * 11 and 15 give "11,15". Other types, and a multi select with no selection list, keep only
     * the question id.
     */
    private QuestionAnswer getAnswer(QuestionExtended ques) {
        QuestionAnswer answer = new QuestionAnswer();

        answer.setQuestionId(ques.getQuestionId());
        String selectedIds = "";
        switch (ques.getQuestionType()) {

            case "textbox":
            case "text":
                selectedIds = ques.getSelectedText();
                answer.setAnswer(selectedIds);
                break;
            case "singleSelect":
                if (ques.getSingleSelectedIndex() != -1)
                    selectedIds = ""+ques.getQuestionOptions().get(ques.getSingleSelectedIndex()).getId();
                answer.setAnswer(selectedIds);
                break;
            case "multiSelect":
                ArrayList<Integer> selectedItems = ques.getMultiSelection();
                if (selectedItems != null) {
                    for (Integer metaId : selectedItems) {
                        selectedIds += ques.getQuestionOptions().get(metaId).getId() + ",";
                    }
                    if (!selectedIds.isEmpty()) {
                        selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                    }
                    answer.setAnswer(selectedIds);
                }
                break;

        }
        return answer;
    }


    /**
     * Fetches the quick-select attendees for the signed-in member at the event's site. The loader
     * is hidden on any reply, and an invalid reply leaves the bar empty.
     */
    private void getDependants() {
        showLoader();
        eventManager.loadQuickSelectNew(getEvent().getSiteId(), Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {

            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadQuickSelect((ArrayList<Attendee>) response.getResponse());
                }
            }
        });
    }

    /**
     * Maps each question id to its answer text. It returns null for a null or empty list so that
     * callers can keep an earlier map, and a repeated question id keeps its last answer.
     */
    private Map<Integer, String> getQuestionAnsersMap(ArrayList<QuestionAnswer> list) {
        if (list != null && !list.isEmpty()) {
            Map<Integer, String> answersMap = new HashMap<>();
            for (QuestionAnswer answer : list) {
                answersMap.put(answer.getQuestionId(), answer.getAnswer());
            }
            return answersMap;
        }
        return null;
    }

    /**
     * Returns the first reservation limit whose member type id matches the attendee's, or null
     * when the event has none for it.
     */
    private EventReservationLimit getReservationLimit(Attendee attendee){
        if(getEvent().getReservationLimits()!= null){
            for(EventReservationLimit limit: getEvent().getReservationLimits()){
                if(attendee.getMemberTypeId() == limit.getMemberTypeId()){
                    return limit;
                }
            }
        }
        return null;
    }

    /**
     * Shows any add-on charge, then acts on the message in the reply only for user-initiated
     * additions. A restriction shows the joined messages and adds nothing, a warning lets the user
     * override and append, and type 0 appends at once. Nothing is appended when there is no
     * message or when fromClick is false.
     */
    private void handleAttendeeList(final EventAttendeeWrapperExtended eventAttendeeWrapper, boolean fromClick) {
        if (eventAttendeeWrapper.getAddonCharge() != null) {
            showAddonCharges(eventAttendeeWrapper.getAddonCharge(), false);
        }

        if (eventAttendeeWrapper.getMessage() != null && fromClick) {
            Message message = eventAttendeeWrapper.getMessage();
            String msg = "";
            if (message != null && message.getMessages() != null) {
                // Each message line is prefixed with a newline, so the joined text starts with an
                // empty line.
                for (String messageStr : message.getMessages()) {
                    msg = msg + "\n" + messageStr;
                }
            }

            if (message != null && message.getMessageType() == PopupMessage.POPUP_MESSAGE_RESTRICTION) {
                showInfoDialog(msg);
            } else if (message != null && message.getMessageType() == PopupMessage.POPUP_MESSAGE_WARNING) {
                showInfoDialog("", msg, "Override", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object data) {
                        appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee());
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object data) {
                        //do nothing
                    }
                });
            } else if (message != null && message.getMessageType() == 0) {
                appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee());
            }
        }
    }

    /**
     * Closes the keyboard and the schedule popup. It runs before the create action, before the
     * sales item screen opens and when the view is destroyed.
     */
    private void hidePopUps() {
        Utilities.hideKeyboard(getActivity());
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reacts to one attendee and to any "W" tag already in listGuests. When waiting attendees are
     * present it applies the same rules as the over-capacity branch of checkSeatingCapacity, but
     * it never trims or re-tags the list; in the partial-waiting case it disables the button
     * instead. An attendee with status "U" and no waiting entries restores the Reserve or Update
     * button. A null status throws inside the try and is only logged.
     */
    private void ifEventSeatingCapacityFull(final Attendee attendee) {
        try {
            if ((attendee != null && attendee.getGuestStatus().equals("W")) || findFirstIndexWithWaiting(listGuests) != null) {
                if (!(getEventPropertiesDetails().getReservationSettings().isAllowPartialWaitingReservation()) && memberEventReservation.getReservationId() > 0) {
                    if (memberEventReservation.getStatus() != null && !(memberEventReservation.getStatus().equalsIgnoreCase(LBL_WAITING) || memberEventReservation.getStatus().equalsIgnoreCase(LBL_TENTATIVE))) {
                        showInfoDialog(DLG_MESSAGE);
                        txtCreateBtn.setEnabled(false);
                    }
                } else {
                    String msg = getString(R.string.event_capacity_full);
                    if (totalAvailableGuests > 0) {
                        msg = getString(R.string.maximum_people_message) + totalAvailableGuests + " people.";
                    }

                    if (getEvent().getPublishSchedule().isAllowWaitList()) {
                        if (!messageDisplayed) {
                            showInfoDialog(msg + "\n" + getString(R.string.add_to_wait_list_message));
                            messageDisplayed = true;
                        }
                        txtCreateBtn.setText(getString(R.string.add_to_wait_list));
                        txtCreateBtn.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                    } else {
                        showInfoDialog(msg + "\nCannot reserve " + getListGuests().size() + " people.");
                        txtCreateBtn.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
            } else if (attendee != null && attendee.getGuestStatus().equals("U")) {
                txtCreateBtn.setEnabled(true);
                if (getMemberEventReservation().getReservationId() > 0) {
                    txtCreateBtn.setText("Update");
                } else {
                    txtCreateBtn.setText("Reserve");
                }
                txtCreateBtn.setVisibility(View.VISIBLE);
                themeManager.setButtonBackground(txtCreateBtn, theme.getPalette().getSecondaryColor(), theme.getPalette().getAccentColor(),
                        theme.getTypography().getFontColor().getFontDisableColor());
                return;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Fills the bound views once onViewCreated runs. The order matters: getReservationDate must
     * run before the seating times are read, and reservationAttendeeCount must be set before the
     * saved attendees are appended, since the capacity checks read it.
     */
    private void initViews() {
        scrollView.setOnTouchListener(this);
        linRoot.setOnTouchListener(this);
        scrollBottom.setOnTouchListener(this);
        linBottomButtons.setOnTouchListener(this);

        Utilities.applyMarquee(txtTotalCharges);

        txtEventName.setText(getEvent().getName());
        adapterMyGuests = new ArrayListAdapter<Attendee>(getActivity(), new ArrayList<Attendee>(), new EventsAttendeesBinderExtended(getActivity(), this));
        listMyGuests.setAdapter(adapterMyGuests);

        checkBox.setText(Html.fromHtml(getString(R.string.txt_conditions)));

        Utilities.applyMarquee(txtEventName);

        // With a single schedule, the drop-down arrow is removed and the date text stops
        // responding to clicks.
        if (getEvent().getSchedules().size() == 1) {
            setViewDrawablesLTRB(txtSelectDays, null, null, null, null);
            txtSelectDays.setOnClickListener(null);
        }


        // Uses the cached quick-select list when there is one, otherwise fetches it. The cache is
        // a fragment field, so it outlives a recreated view.
        if (getListQuickSelect() != null) {
            addFamilyMembers(getListQuickSelect());
        } else {
            getDependants();
        }
        applyProperties(getEventPropertiesDetails());

        if (getEvent().getSchedules() != null && !getEvent().getSchedules().isEmpty()) {
            // getReservationDate sets selectedSeating as a side effect, so it must run before
            // getSelectedSeating on the next line. The date is reformatted from MM/dd/yyyy to a
            // weekday, month and day.
            String txtDate = Utilities.getFormattedDate(getReservationDate(), "MM/dd/yyyy", "EEEE, MMM dd");
            txtSelectDays.setText(txtDate + " at " + getSelectedSeating().getStartTime() + " - " + getSelectedSeating().getEndTime());
        }


        // The publish checkbox appears only when both the event's schedule and the app settings
        // allow publishing online.
        if (getEvent().getPublishSchedule().isPublishReservationsOnline()) {
            if (prefHelper.getSettingsConfiguration().isShowPublishOnline())
                linCheckBoxPublish.setVisibility(View.VISIBLE);
        }
        // A saved reservation keeps its publish flag and shows its stored add-on charge. A new one
        // gets an empty reservation for this event, published by default.
        if (getMemberEventReservation() != null && getMemberEventReservation().getReservationId() > 0) {
            fromReservation = true;
            checkBoxPublish.setChecked(getMemberEventReservation().isReservationPublished());
            if (getMemberEventReservation().getAddonCharge() != null) {
                showAddonCharges(getMemberEventReservation().getAddonCharge(), true);
            }
        }else{
            memberEventReservation = new MemberEventReservation();
            memberEventReservation.setEventId(getEvent().getEventId());
            memberEventReservation.setReservationPublished(true);
            checkBoxPublish.setChecked(true);

        }

        if (getEvent().getWaivers() != null && !getEvent().getWaivers().isEmpty()) {
            linCheckBox.setVisibility(View.VISIBLE);
            txtLabelInfo.setOnClickListener(this);
        }

        // Edit mode. The cancel button is shown when the schedule allows cancellation or when the
        // reservation does, and the reservation's own flag decides whether it is enabled.
        if (reservationId > 0) {
            if (getEvent().getPublishSchedule().isAllowReservationCancellation()) {
                txtCancel.setVisibility(View.VISIBLE);
                txtCancel.setOnClickListener(this);
            }

            if (getMemberEventReservation().isAllowCancelReservation()) {
                txtCancel.setVisibility(View.VISIBLE);
                txtCancel.setEnabled(true);

            } else {
                txtCancel.setEnabled(false);
                themeManager.setButtonBackground(txtCancel, theme.getPalette().getSecondaryColor(), theme.getPalette().getAccentColor(),
                        theme.getTypography().getFontColor().getFontDisableColor());
            }

            txtAddNew.setVisibility(View.VISIBLE);
            txtAddNew.setOnClickListener(this);
            txtCreateBtn.setText("UPDATE");

            txtComments.setText(getMemberEventReservation().getComments());
            // Must be set before the append, since the capacity check inside appendAttendeesToList
            // adds it to the free seats.
            this.reservationAttendeeCount = getMemberEventReservation().getAttendees().size();
            appendAttendeesToList(getMemberEventReservation().getAttendees());


            if (getEvent().getWaivers() != null && !getEvent().getWaivers().isEmpty()) {
                // Pre-ticks the waiver box so that validate() accepts an edited reservation
                // without the box being ticked again.
                checkBox.setChecked(true);
            }
            // Fills the request with the current attendees, seating ids and schedule ids before
            // the add-on charge is fetched for it.
            setReservationRequest();

            eventManager.getAddOnCharges(getMemberEventReservation(), new OnFetchData() {

                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        showAddonCharges((AddonCharge) response.getResponse(), false);
                    }
                }
            });

        } else {
            // For a new reservation, the list can start with the signed-in member, who goes
            // through the same guest gate and validation as any other addition.
            if (getEventPropertiesDetails().getReservationSettings().isAutoPopulateMemberForNewReservation()) {
                Attendee attendee = populateAttendeeFromMember(getMember());

                addAttendeeInList(attendee);
            }
        }
        refreshGuestsUI();
    }

    /**
     * Duplicate test used before each add. An attendee with a positive member id matches on that
     * id plus an exact last name. One without such an id matches on first and last name, both
     * ignoring case, and never matches when its first name is null. Two guests with id 0 and
     * identical names therefore count as one person. The whole list is scanned even after a match.
     */
    private boolean isMemberPresentInGuestList(Attendee attendee) {
        boolean isPresent = false;
        if (listGuests != null && !listGuests.isEmpty()) {
            for (Attendee member : listGuests) {
                if(attendee.getMemberId() > 0){
                    if (member.getMemberId().equals(attendee.getMemberId()) && member.getLastName().equals(attendee.getLastName())) {
                        isPresent = true;
                    }
                }else{
                    if(attendee.getFirstName()!=null && attendee.getFirstName().equalsIgnoreCase(member.getFirstName()) && attendee.getLastName().equalsIgnoreCase(member.getLastName())){
                        isPresent = true;
                    }
                }
            }
        }
        return isPresent;
    }

    /**
     * Replaces the adapter's contents with the list and scrolls to the last row. Errors from the
     * adapter or the scroll are logged rather than thrown.
     */
    private void loadGuests(ArrayList<Attendee> listGuests) {
        if (listGuests != null) {
            try {
                adapterMyGuests.clearList();
                adapterMyGuests.addAll(listGuests);
                listMyGuests.smoothScrollToPosition(listGuests.size() - 1);

            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * Caches a non-empty reply so that a recreated view can rebuild the bar without another
     * request. An empty or null reply leaves the cache unset, so the next initViews fetches again.
     */
    private void loadQuickSelect(ArrayList<Attendee> members) {
        if (members != null && !members.isEmpty()) {
            setListQuickSelect(members);
            addFamilyMembers(members);
        }
    }

    /**
     * Builds the auto-populated attendee from a member. It starts as waiting when there are no
     * free seats and as unchecked otherwise, and the member type is copied only when present. A
     * member flagged as a guest (isGuest 1) is set to unchecked regardless of seats, while any
     * other member is marked a system member, which is what the guest gate in addAttendeeInList
     * checks.
     */
    private Attendee populateAttendeeFromMember(Member member) {
        Attendee attendee = new Attendee();
        attendee.setMemberId(member.getMemberId());
        attendee.setFirstName(member.getFirstName());
        attendee.setLastName(member.getLastName());
        attendee.setComments("");
        attendee.setPictureImage(member.getPictureImage());

        attendee.setGuestStatus(totalAvailableGuests <= 0 ? Constants.GUEST_STATUS_WAITING : Constants.GUEST_STATUS_UNCHECKED);
        if (member.getMemberTypeId() != null) {
            attendee.setMemberTypeId(member.getMemberTypeId());
        }
        if (member.getIsGuest() == 1) {
            attendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
            if (member.getGender().equalsIgnoreCase("Child"))
                attendee.setType(2);

            attendee.setType(2);
        } else {
            attendee.setSystemMember(true);
        }
        return attendee;
    }

    /**
     * Rewrites every entry's status: all become "U", then the tail is tagged "W". With free seats,
     * the tail length is the size minus the free seats, minus the saved attendees as well in edit
     * mode. For example, 3 free and 5 listed tags the last 2, and editing with 2 saved, 1 free and
     * 5 listed also tags 2. A count of zero or less tags nothing.
     */
    private void populateWaitingListAttendee(ArrayList<Attendee> attendee) {
        // The first waiting index is taken before the reset below wipes the tags, and it is used
        // when there are no free seats. For example, statuses U, U, W, U give index 2, so entries
        // 2 and 3 end up as "W".
        Integer waitingIndex = findFirstIndexWithWaiting(attendee);
        for (Attendee attendee1 : attendee)
            attendee1.setGuestStatus("U");

        if (totalAvailableGuests != 0) {
            int numToSet = fromReservation ? attendee.size() - (reservationAttendeeCount + totalAvailableGuests) : attendee.size() - totalAvailableGuests;
            if (numToSet != 0) {
                int i = 0;
                while (i < numToSet) {
                    attendee.get(attendee.size() - 1 - i).setGuestStatus("W");
                    ++i;
                }
            }
        } else if (waitingIndex != null) {
            for (int i = waitingIndex; i < attendee.size(); ++i) {
                attendee.get(i).setGuestStatus("W");
            }
        }
    }

    /**
     * Redraws the guest list and recomputes the footer total. It does nothing while listGuests is
     * null and logs any exception.
     */
    private void refreshGuestsUI() {
        try {
            if (getListGuests() != null) {
                loadGuests(getListGuests());
                setFooterSalesAmount();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends the request built by setReservationRequest, and the guest rule is checked against the
     * first attendee only. On success, a dialog offers Done, which syncs the calendar file and
     * leaves, and Add Another, which hands an empty reservation to the callback. With buddy
     * features on, it also offers Share, which opens chat sharing with the saved event and
     * reservation ids. A failed reply shows its message.
     */
    private void saveReservation() {
        try {

            // The button is disabled to block a double submit. It is enabled again when the server
            // replies, or when the guest rule refuses the reservation.
            txtCreateBtn.setEnabled(false);
            showLoader();
            setReservationRequest();

            if (!getEvent().getPublishSchedule().isAllowCreateReservationForGuest()) {
                if(!getMemberEventReservation().getAttendees().get(0).isSystemMember()){
                    hideLoader();
                    txtCreateBtn.setEnabled(true);
                    showInfoDialog("Guest is not allowed to create reservation");
                    return;
                }
            }

            // The loader and the button are restored before any dialog, whatever the reply.
            eventManager.saveEventReservation(getMemberEventReservation(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    txtCreateBtn.setEnabled(true);
                    if (response.isValid()) {
                        if(getMainActivity().isBuddyEnabled()) {
                            final SavedReservation savedReservation = (SavedReservation) response.getResponse();
                            prefHelper.setLoadEvent(true);
                            showInfoDialogThreeButtons("", response.getResponseMessage(), "Done", "Add Another", "Share", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    try {
                                        // Flags the upcoming-events list for reload before
                                        // leaving. The two back presses leave this screen and one
                                        // more.
                                        UpcomingEventsListExtended.refreshRequired = true;
                                        Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                                        onBackPressed();
                                        onBackPressed();

                                    } catch (Exception e) {
                                        Utilities.log(e);
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    if (callback != null) {
                                        callback.onItemClicked(new MemberEventReservation());
                                        onBackPressed();
                                    }
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    EventChat eventChat = new EventChat(savedReservation.getEvent().getEventId(), savedReservation.getReservationId());
                                    replaceFragment(ChatShareFragment.newInstance(eventChat, 23));
                                }
                            });
                        }else {
                            prefHelper.setLoadEvent(true);
                            showInfoDialog("", response.getResponseMessage(), "Done", "Add Another", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    Utilities.downloadAndSyncICalFile(getMainActivity(), getMemberId());
                                    onBackPressed();
                                    onBackPressed();
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object data) {
                                    if (callback != null) {
                                        callback.onItemClicked(new MemberEventReservation());
                                        onBackPressed();
                                    }
                                }
                            });

                        }
                    } else {
                        showInfoDialog(response.getResponseMessage());
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Changes the first attendee whose status equals the waiting constant to the unchecked
     * constant, then stops. It runs after an unchecked attendee is deleted, so the freed place
     * goes to the earliest waiter. A list with no waiting entry is left unchanged.
     */
    private void setFirstWaitingGuestStatus(ArrayList<Attendee> list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                Attendee attendee = list.get(i);
                if (attendee != null && attendee.getGuestStatus() != null && attendee.getGuestStatus().equals(Constants.GUEST_STATUS_WAITING)) {
                    attendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
                    return;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sums what the listed attendees will pay and writes it to txtCharges. A selected head-count
     * item counts once at price minus discount, and a zero-quantity one counts only when the
     * attendee has no head-count item with a quantity above zero. Other selected items count price
     * minus discount, times quantity. For example, price 10, discount 2 and quantity 3 adds 24,
     * while a head-count item at price 10 and quantity 3 adds 10.
     */
    private void setFooterSalesAmount() {
        Double priceTotal = 0.0d;
        for (Attendee attendee : listGuests) {
            boolean isHeadCountPresent = checkIfFromReservation(attendee);
            if (attendee.getItems() != null && !attendee.getItems().isEmpty()) {
                for (ItemDetail details : attendee.getItems()) {

                    if (details.isHeadCount() && details.isSelected() && details.getQuantity() > 0) {
                        if (details.getDiscount() > 0) {
                            priceTotal += details.getPrice() - details.getDiscount();
                        } else {
                            priceTotal += details.getPrice() * 1;
                        }
                    } else if (details.isHeadCount() && details.isSelected() && !isHeadCountPresent) {
                        if (details.getDiscount() > 0) {
                            priceTotal += details.getPrice() - details.getDiscount();
                        } else {
                            priceTotal += details.getPrice() * 1;
                        }
                    } else if (details.isSelected() && !details.isHeadCount() && details.getQuantity() > 0) {
                        if (details.getDiscount() > 0) {
                            priceTotal += (details.getPrice() - details.getDiscount()) * (details.getQuantity());
                        } else {
                            priceTotal += details.getPrice() * (details.getQuantity());
                        }
                    }
                }
            }
        }

        // Counts the selected seatings across all schedules; for per-day events this count is the
        // multiplier.
        int daysCount = 0;
        if (getEvent() != null && getEvent().getSchedules() != null) {
            for (Schedule schedule : getEvent().getSchedules()) {
                for (Seating seating : schedule.getSeatings()) {
                    if (seating.isSelected()) {
                        daysCount++;
                    }
                }
            }
        }
        // Per-day events show the item total times the day count, followed by the result with the
        // add-on included. For example, items of 25, two selected seatings and an add-on of 5 give
        // "25 x 2 days" and a result of 55.
        if (getEvent().isChargePerDay()) {
            String txtTotal = Configuration.getInstance().getClient().getUnit() + "(" + Utilities.getFormattedDouble((double) priceTotal, "00") + " x " + daysCount + " days) = ";
            double dayCount = priceTotal * daysCount;

            if(addonCharge > 0){
                dayCount = dayCount + addonCharge;
            }
            txtTotal = txtTotal + Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(dayCount, "00");
            txtCharges.setText(txtTotal);
        } else {
            // For other events the add-on is added exactly once on either path, because
            // addonCharge is never negative. For example, items of 40 with an add-on of 5 show 45.
            if(fromReservation){
                priceTotal = priceTotal + addonCharge;
            }
            if(addonCharge > 0 && !fromReservation){
                priceTotal = priceTotal + addonCharge;
            }
            txtCharges.setText(Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(priceTotal, "00"));
        }
    }

    /**
     * A positive add-on amount is stored and its panel shown; a null or non-positive charge zeroes
     * the amount and hides the panel. In both cases the footer is recomputed.
     */
    private void showAddonCharges(AddonCharge charge, boolean view) {

        try {
            if (charge != null && charge.getAmount() > 0) {
                addonCharge = 0.0;
                addonCharge = charge.getAmount();
                if (getEvent() != null && getEvent().getSchedules() != null) {
                    for (Schedule schedule : getEvent().getSchedules()) {
                        for (Seating seating : schedule.getSeatings()) {
                            if (seating.isSelected()) {

                            }
                        }
                    }
                }

                linPanelBottomOne.setVisibility(View.VISIBLE);
                txtAddonCharges.setText(Utilities.getCurrencyWithAmount(charge.getAmount()));
            } else {
                addonCharge = 0.0;
                linPanelBottomOne.setVisibility(View.GONE);
            }
            setFooterSalesAmount();


        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows the event's schedules in a popup list dropped below the anchor view, with its width
     * taken from the x300dp dimension. When the popup closes, the arrow on txtSelectDays points
     * down again.
     */
    private void showSelectionDates(List<Schedule> datelist, View view) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_up_window_more, null);
        int width = (int) getResources().getDimension(R.dimen.x300dp);
        popupWindow = new PopupWindow(layout, width, ListPopupWindow.WRAP_CONTENT);
        ScrollListenerListView listMenu = (ScrollListenerListView) layout.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listMenu);
        ArrayListAdapter<Schedule> arrayAdapter = new ArrayListAdapter<Schedule>(getActivity(), datelist, new EventScheduleBinderExtended(getActivity(), this));
        listMenu.setAdapter(arrayAdapter);
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Transparent background. The popup takes no focus and ignores outside touches, so onTouch
        // and the date text toggle are what close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        popupWindow.update();
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = ContextCompat.getDrawable(getContext(), com.normevo.commodorec.R.drawable.ic_down_arrow);
                themeManager.getColoredDrawable(drawable);
                setViewDrawablesLTRB(txtSelectDays, null, null, drawable, null);

            }
        });
    }

    /**
     * Requires at least one attendee, and a ticked waiver box when the event has waivers. Each
     * failure shows its own dialog and returns false.
     */
    private boolean validate() {
        if (getListGuests() != null && getListGuests().size() > 0) {
            if (getEvent().getWaivers() != null && !getEvent().getWaivers().isEmpty() && !checkBox.isChecked()) {
                showInfoDialog("Please select Terms & Conditions");
                return false;
            }
        } else {
            showInfoDialog("Please add attendees to reservation.");
            return false;
        }
        return true;
    }

    /**
     * Applies the theme's typography, colors, panel styles and divider colors to the bound views.
     */
    @Override
    protected void applyFragmentTheme() {

        themeManager.applyH1TextStyle(txtEventName);
        themeManager.applyBackgroundFontColor(txtEventName);

        themeManager.applyB1TextStyle(txtSelectDays);
        themeManager.applyPrimaryFontColor(lblSelectDays);
        themeManager.applyPrimaryFontColor(txtTotalCharges);
        themeManager.applyPrimaryFontColor(txtCharges);

        themeManager.applyPrimaryFontColor(txtLblAddonCharges);
        themeManager.applyPrimaryFontColor(txtCharges);

        themeManager.applyPrimaryFontColor(txtAddonCharges);

        themeManager.applyB1TextStyle(lblComments);
        themeManager.applyB1TextStyle(txtComments);

        themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());

        themeManager.setShapeBackgroundColor(txtSelectDays.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.applySecondaryFontColor(txtSelectDays);

        themeManager.applyH2ViewStyle(linH2QuickSelect);
        themeManager.applyH2ViewStyle(linPanel);
        themeManager.applyH2ViewStyle(linPanelBottom);

        themeManager.applyBackgroundColor(scrollBottom);

        themeManager.applyPrimaryFontColor(txtLblName);
        themeManager.applyPrimaryFontColor(txtLblType);
        themeManager.applyPrimaryFontColor(txtLblCharges);
        themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getPalette().getAccentColor().getColorCode());

        themeManager.applyListDividerColor(listMyGuests);

        Drawable drawable = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_down_arrow);
        themeManager.getColoredDrawable(drawable);
    }

    public EventExtended getEvent() {
        return event;
    }

    public EventPropertiesDetails getEventPropertiesDetails() {
        return eventPropertiesDetails;
    }

    public ArrayList<Attendee> getListGuests() {
        return listGuests;
    }

    public ArrayList<Attendee> getListQuickSelect() {
        return listQuickSelect;
    }

    public MemberEventReservation getMemberEventReservation() {
        return memberEventReservation;
    }

    /**
     * Returns the date of the selected schedule, or an empty string when none is selected. As a
     * side effect it sets selectedSchedule and the first selected seating within that schedule.
     * With several selected schedules the date and schedule come from the last one; with none, the
     * earlier selections are left as they were.
     */
    public String getReservationDate() {
        String eventDate = "";
        List<Schedule> schedules = getEvent().getSchedules();
        if (schedules != null && !getEvent().getSchedules().isEmpty()) {
            for (Schedule date : getEvent().getSchedules()) {
                if (date.isSelected()) {
                    eventDate = date.getEventDate();
                    selectedSchedule = date;
                    for (Seating seating : date.getSeatings()) {
                        if (seating.isSelected()) {
                            selectedSeating = seating;
                            break;
                        }
                    }
                }
            }
        }
        return eventDate;
    }

    /**
     * Returns the last attendee with status "W", or null; attendees with a null status are
     * skipped.
     */
    public Attendee getSelectedAttendeeWithGuestStatusWaiting() {
        Attendee attendee = null;
        for (Attendee guest : getListGuests()) {
            if (guest.getGuestStatus() != null && guest.getGuestStatus().equals("W")) {
                attendee = guest;
            }
        }
        return attendee;
    }

    /**
     * The same scan, but every "W" attendee is also added to members on the way. onReceived uses
     * it when the returned list keeps its waiting tags.
     */
    public Attendee getSelectedAttendeeWithGuestStatusWaitingAndAddInMemberList() {
        Attendee attendee = null;
        for (Attendee guest : getListGuests()) {
            if (guest.getGuestStatus() != null && guest.getGuestStatus().equals("W")) {
                addAttendeeInMemberList(guest);
                attendee = guest;
            }
        }
        return attendee;
    }

    public Schedule getSelectedSchedule() {
        return selectedSchedule;
    }

    public Seating getSelectedSeating() {
        return selectedSeating;
    }

    public ArrayList<Attendee> getTempListGuests() {
        return tempListGuests;
    }

    /**
     * Tells the base class which bottom menu state to use, keyed by this class's simple name.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventReservationScreen2FragmentExtended.class.getSimpleName());
    }

    /**
     * Merges an attendee edited elsewhere back into listGuests. An attendee with a positive member
     * id or the system member flag matches by member id; any other attendee matches the first
     * listed guest with the same last name. Only items and comments are copied, and the match is
     * marked as not validated. When the list is non-empty, the reservation gets a new copy of it
     * and the match is revalidated with fromClick false, so only the add-on charges refresh.
     */
    public void onCallBacReceived(Attendee attendee) {
        Attendee attendee1 = new Attendee();
        for (Attendee attendee2 : listGuests) {
            if (attendee.getMemberId() > 0 || attendee.isSystemMember()) {
                if (attendee2.getMemberId().equals(attendee.getMemberId())) {
                    attendee2.setItems(attendee.getItems());
                    attendee2.setComments(attendee.getComments());
                    attendee2.setValidatedAttendee(false);
                    attendee1 = attendee2;
                    break;
                }
            } else if (attendee2.getLastName().equals(attendee.getLastName())) {
                attendee2.setItems(attendee.getItems());
                attendee2.setComments(attendee.getComments());
                attendee2.setValidatedAttendee(false);
                attendee1 = attendee2;
                break;
            }
        }
        if (!listGuests.isEmpty()) {
            tempAttendeeList.clear();
            tempAttendeeList = new ArrayList<>(listGuests);
            getMemberEventReservation().setAttendees(tempAttendeeList);
            validateAttendee(attendee1, false, false);
        }
        refreshGuestsUI();
    }

    /**
     * Clicks are debounced with the same rule as the quick-select icons.
     */
    @Override
    public void onClick(View v) {
        if (clickedAgain()) {
            return;
        }
        setmLastClickTime(getSystemClockTime());
        Bundle args;
        BaseFragment fragment;
        switch (v.getId()) {
            case R.id.txtCreateBtn:
                hidePopUps();
                Utilities.hideKeyboard(getActivity());
                // checkMinHeadCount sets validateReservation before returning. In the override
                // case the flag is false here, and the dialog creates the reservation later.
                checkMinHeadCount();
                if(validateReservation)
                createReservation();
                break;

            case R.id.checkBoxPublish:
                getMemberEventReservation().setReservationPublished(checkBoxPublish.isChecked());
                break;
            // Opens member search. The request is rebuilt first so that the serialized reservation
            // lists the current attendees. "only_guest_screen" is true when the create-for setting
            // is 1, and the screen also receives the free seat count, the event, the member copies
            // and the per-type counts.
            case R.id.imgBtnAddGuests:
                args = new Bundle();
                args.putBoolean("only_guest_screen", getEventPropertiesDetails().getPortalReservationSettings().getAllowMemberToCreateReservationFor() == 1 ? true : false);
                args.putString("reservation_attendee", gson.toJson(listGuests));

                setReservationRequest();

                args.putString("event_reservation", gson.toJson(getMemberEventReservation()));
                args.putString("event_properties", gson.toJson(eventPropertiesDetails));
                String memberTypeJsonStr = gson.toJson(memberTypesCount);
                args.putString("member_type_count", memberTypeJsonStr);

                args.putInt("no_of_members", totalAvailableGuests);
                args.putString(Constants.KEY_EVENT, gson.toJson(getEvent()));
                args.putString("KEY_MEMBER", gson.toJson(members));
                args.putBoolean("show_adult_child", getEventPropertiesDetails().getPortalReservationSettings().isShowAdultChildTypeColumn());
                fragment = new EventMemberSearchFragmentExtended();
                fragment.setTargetFragment(EventReservationScreen2FragmentExtended.this, 0);
                fragment.setArguments(args);
                replaceFragment(fragment);

                break;
            // Deletes the tapped attendee, matched on member id, guest flag and last name ignoring
            // case. The removal frees one place in its member type limit, and if the attendee held
            // an unchecked place, the first waiter is promoted. The rest of the list is
            // revalidated against its first "W" entry, or its first entry when no one waits. An
            // emptied list resets the add-on charge instead.
            case R.id.imgDeleteGuest:
                Attendee attendee = (Attendee) v.getTag();
                if (attendee != null && listGuests != null && !listGuests.isEmpty()) {
                    Iterator<Attendee> attendeeIterator = listGuests.iterator();
                    Integer index = null;
                    while (attendeeIterator.hasNext()) {
                        Attendee next = attendeeIterator.next();
                        if (next.getMemberId().equals(attendee.getMemberId())
                                && next.getIsGuest() == attendee.getIsGuest()
                                && next.getLastName().equalsIgnoreCase(attendee.getLastName())) {
                            EventReservationLimit limit = getReservationLimit(next);
                            if(limit!=null){
                                limit.setReservedCount(limit.getReservedCount()-1);
                            }
                            String guestStatus = next.getGuestStatus();
                            // The removal goes through the iterator so that the loop over
                            // listGuests stays valid, and the break below stops after the first
                            // match.
                            attendeeIterator.remove();
                            if (guestStatus != null && guestStatus.equalsIgnoreCase(Constants.GUEST_STATUS_UNCHECKED)) {
                                setFirstWaitingGuestStatus(listGuests);
                            }
                            tempAttendeeList.clear();
                            tempAttendeeList = new ArrayList<>(listGuests);
                            if (listGuests.size() > 0) {
                                getMemberEventReservation().setAttendees(tempAttendeeList);
                                index = findFirstIndexWithWaiting(listGuests);
                                if (index != null) {
                                    validateAttendee(listGuests.get(index), false, false);
                                } else {
                                    validateAttendee(listGuests.get(0), false, false);
                                    index = 0;
                                }
                            } else {
                                showAddonCharges(new AddonCharge(), false);
                            }
                            if(index != null && listGuests!=null && listGuests.size()> 0){
                                ifEventSeatingCapacityFull(listGuests.get(index));
                            }
                            refreshGuestsUI();
                            break;
                        }
                    }
                    // Drops the matching Member copy. Its guest flag is numeric, so it is compared
                    // with 1 and the result is then matched against the attendee's boolean flag.
                    Iterator<Member> memberIterator = members.iterator();
                    while (memberIterator.hasNext()){
                        Member next = memberIterator.next();
                        if (next.getMemberId().equals(attendee.getMemberId())
                                && (next.getIsGuest() == 1) == attendee.getIsGuest()
                                && next.getLastName().equalsIgnoreCase(attendee.getLastName())) {
                            memberIterator.remove();
                            break;
                        }
                    }

                    // The capacity check runs on the remaining list even when no attendee matched.
                    checkSeatingCapacity(listGuests);
                }
                break;
            // Starts a new reservation: the callback receives an empty reservation, then this
            // screen closes.
            case R.id.txtAddNew:
                if (callback != null) {
                    callback.onItemClicked(new MemberEventReservation());
                    onBackPressed();
                }
                break;
            // Cancellation asks for confirmation first. On success the upcoming list is flagged
            // for reload, the calendar entry named after the event is deleted and two screens are
            // left. On failure, a passed cancellation date gets its own message; otherwise the
            // reply's message is shown.
            case R.id.txtCancel:
                if (getEvent().getPublishSchedule().isAllowReservationCancellation()) {
                    showInfoDialog("", "Are you sure you want to cancel this reservation?", "Yes", "No", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {
                            showLoader();
                            prefHelper.setLoadEvent(true);
                            eventManager.cancelEventReservationExtended(getMemberEventReservation().getMemberId(), getMemberEventReservation().getReservationId(), new OnFetchData() {
                                @Override
                                public void receivedData(Response response) {
                                    hideLoader();
                                    if (response.isValid()) {
                                        UpcomingEventsListExtended.refreshRequired = true;
                                        Utilities.deleteEvent(getEvent().getName(), getContext(), true);
                                        onBackPressed();
                                        onBackPressed();
                                    } else {
                                        if (Utilities.isDateTimePassed("", getEvent().getPublishSchedule().getCancellationDate()))
                                            showInfoDialog("Cancellation allowed date has passed.");
                                        else
                                            showInfoDialog(response.getResponseMessage());
                                    }
                                }
                            });
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {
                        }
                    });
                } else {
                    showInfoDialog("Reservation cancellation time expired.");
                }
                break;
            // Opens the waiver screen with the event's waivers as JSON.
            case R.id.txtLabelInfo:
                fragment = new EventWaiverFragment();
                args = new Bundle();
                args.putString("event_waivers", gson.toJson(getEvent().getWaivers()));
                fragment.setArguments(args);
                fragment.setTargetFragment(EventReservationScreen2FragmentExtended.this, 0);
                replaceFragment(fragment);
                break;

            // Toggles the schedule popup, and the arrow points up while the popup is open.
            case R.id.txtSelectDays:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_up_arrow);
                    themeManager.getColoredDrawable(drawable);
                    setViewDrawablesLTRB(txtSelectDays, null, null, drawable, null);

                    showSelectionDates(getEvent().getSchedules(), txtSelectDays);
                }
                break;
        }
    }

    /**
     * Reads the arguments and creates the managers before any view exists. The event must be
     * parsed before the reservation search, which walks its schedules and seatings. A reservation
     * is looked up by its id first and, if that fails, by parent reservation id; when neither
     * matches, memberEventReservation stays null and initViews creates a new one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxHeight = Utilities.dpToPx(maxHeight);
        memberManager = new MemberManager(getActivity());
        eventManager = new EventManagerExtended(getActivity());
        // Null when no target fragment was set; a target that does not implement
        // OnItemClickCallback throws a ClassCastException here.
        callback = (OnItemClickCallback) getTargetFragment();
        // The lists are created only if missing, so an existing list is never replaced here.
        if (listGuests == null) {
            listGuests = new ArrayList<>();
        }
        if (tempListGuests == null) {
            tempListGuests = new ArrayList<>();
        }
        String json = getArguments().getString(Constants.KEY_EVENT);
        setEvent(gson.fromJson(json, EventExtended.class));

        reservationId = getArguments().getInt("key_event_reservation_id");
        if(reservationId > 0){
            boolean reservationFound = false;
            for (Schedule schedule : getEvent().getSchedules()) {
                for (Seating seating : schedule.getSeatings()) {
                    for (MemberEventReservation ever : seating.getReservations()) {
                        if (reservationId == ever.getReservationId()) {
                            memberEventReservation = ever;
                            setMemberEventReservation(ever);
                            reservationFound = true;
                            break;
                        }
                    }
                }
            }
            if (!reservationFound) {
                for (Schedule schedule : getEvent().getSchedules()) {
                    for (Seating seating : schedule.getSeatings()) {
                        for (MemberEventReservation ever : seating.getReservations()) {
                            if (reservationId == ever.getParentReservationId()) {
                                memberEventReservation = ever;
                                setMemberEventReservation(ever);
                                reservationFound = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        String json1 = getArguments().getString("event_properties");
        EventPropertiesDetails eventPropertiesDetails = gson.fromJson(json1, EventPropertiesDetails.class);
        setEventPropertiesDetails(eventPropertiesDetails);
        // Free seat count. getInt returns 0 when the argument is absent, and the capacity checks
        // treat 0 as no free seats.
        totalAvailableGuests = getArguments().getInt("event_available_count");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and binds the layout; every @BindView field is null until this runs.
        view = inflater.inflate(R.layout.fragment_reservationscreentwo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Dismisses the popup and the keyboard while the views still exist.
     */
    @Override
    public void onDestroyView() {
        hidePopUps();
        super.onDestroyView();
    }

    /**
     * Handles results handed back by child screens. A list whose first element is an Attendee
     * replaces the guest list. Any other non-empty list is treated as questionnaire output, with
     * the question list as its first element, and leads to the save. An AddonCharge updates the
     * charges. The loader shown at the start is hidden on every path, including an exception.
     */
    @Override
    public void onReceived(Object object, int taskId) {
        try {

            showLoader();
            if (object instanceof List) {

                ArrayList tempList = (ArrayList) object;
                if (tempList != null && !tempList.isEmpty()) {
                    if (tempList.get(0) instanceof Attendee) {
                        ArrayList<Attendee> listGuests = (ArrayList<Attendee>) object;

                        // members is rebuilt from scratch from the returned list, so removed
                        // attendees disappear from it.
                        members.clear();
                        for (Attendee guest : listGuests) {
                            if (!"W".equals(guest.getGuestStatus())) {
                                addAttendeeInMemberList(guest);
                            }
                        }

                        // The returned list object itself becomes listGuests.
                        this.listGuests = listGuests;
                        tempAttendeeList.addAll(listGuests);

                        // The returned list replaces listGuests outright. Waiting flags are
                        // cleared only if everything fits and the reservation is not itself
                        // Waiting; otherwise the waiting attendees are kept as they are. Either
                        // path adds the waiting attendees to the members list; the others were
                        // added above.
                        if (getListGuests().size() <= totalAvailableGuests + reservationAttendeeCount && memberEventReservation.getStatus() != null && !memberEventReservation.getStatus().equals("Waiting"))
                            setGuestStatusUncheckedAndAddInMemberList(getListGuests());
                        else
                            getSelectedAttendeeWithGuestStatusWaitingAndAddInMemberList();

                        // The first returned attendee, not necessarily a waiting one, drives the
                        // single-attendee check; the whole-list check after it settles the "W"
                        // tags and the button.
                        Attendee fwaiting = null;
                        if (listGuests != null && !listGuests.isEmpty()) {
                            fwaiting = listGuests.get(0);
                        }

                        ifEventSeatingCapacityFull(fwaiting);
                        checkSeatingCapacity(getListGuests());
                        hideLoader();
                        refreshGuestsUI();
                    } else {
                        // Element 0 is the full question list. Questions for 0 become
                        // reservation-level answers, and questions for 1 are matched to attendees
                        // whose member id equals the question's event attendee id.
                        ArrayList<QuestionExtended> questionList = (ArrayList<QuestionExtended>) tempList.get(0);
                        if (questionList != null) {
                            ArrayList<QuestionAnswer> list = new ArrayList<>();
                            for (QuestionExtended que_ans : questionList) {
                                if (que_ans.getQuestionFor() == 0) {
                                    list.add(getAnswer(que_ans));
                                }
                            }

                            getMemberEventReservation().setQuestionAnswersList(list);
                            ArrayList<QuestionExtended> attendeeQuestions = new ArrayList<>();
                            for (QuestionExtended que_ans : questionList) {
                                if (que_ans.getQuestionFor() == 1) {
                                    attendeeQuestions.add(que_ans);
                                }
                            }

                            // Each attendee's answers are reset before matching, so answers from
                            // an earlier pass do not pile up.
                            for (Attendee attendee : listGuests) {
                                attendee.setQuestionAnswersList(new ArrayList<QuestionAnswer>());
                                for (QuestionExtended que_ans : attendeeQuestions) {
                                    if (attendee.getMemberId().equals(que_ans.getEventAttendeeId())) {
                                        attendee.getQuestionAnswersList().add(getAnswer(que_ans));
                                    }
                                }
                            }
                        }

                        hideLoader();
                        // The save follows directly here, since createReservation deferred it to
                        // the questionnaire.
                        saveReservation();

                    }
                } else {
                    hideLoader();
                }
                return;
            } else if (object instanceof AddonCharge) {
                hideLoader();
                showAddonCharges((AddonCharge) object, false);
            } else {
                hideLoader();
            }


        } catch (Exception ex) {
            Utilities.log(ex);

            hideLoader();
        }
    }

    /**
     * A press on any of the bound containers closes the keyboard and the popup. Returning false
     * lets scrolling and clicks carry on as normal.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utilities.hideKeyboard(getActivity());
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views were bound in onCreateView, so initViews can use them here.
        initViews();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Event Reservation");

    }
    /**
     * Stores the event and copies each limit's reserved count into memberTypesCount. A repeated
     * member type keeps the last count, and a null limit list leaves the map untouched.
     */
    public void setEvent(EventExtended event) {
        this.event = event;
        if (event.getReservationLimits() != null) {
            for(EventReservationLimit limit: event.getReservationLimits()){
                memberTypesCount.put(limit.getMemberTypeId(),limit.getReservedCount());
            }
        }
    }

    /**
     * Wires the remaining listeners. Tapping a listed attendee opens the sales item screen, with
     * this fragment as its target, that attendee as JSON and the edit-mode flag.
     */
    @Override
    protected void setEventListeners() {
        txtSelectDays.setOnClickListener(this);
        listMyGuests.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickedAgain()) {
                    return;
                }
                setmLastClickTime(getSystemClockTime());
                hidePopUps();
                Bundle args = new Bundle();
                EventReservationSalesItemFragmentExtended fragment = new EventReservationSalesItemFragmentExtended();
                Attendee attendee = adapterMyGuests.getItem(position);
                args.putString("event_attendee", gson.toJson(attendee));
                args.putBoolean("KEY_RESERVATION", fromReservation);
                fragment.setArguments(args);
                fragment.setTargetFragment(EventReservationScreen2FragmentExtended.this, 0);
                replaceFragment(fragment);
            }
        });

        imgBtnAddGuests.setOnClickListener(this);

        checkBoxPublish.setOnClickListener(this);
        txtCreateBtn.setOnClickListener(this);
    }

    public void setEventPropertiesDetails(EventPropertiesDetails eventPropertiesDetails) {
        this.eventPropertiesDetails = eventPropertiesDetails;
    }

    /**
     * Turns every "W" into "U" and leaves other statuses, including null ones, alone.
     */
    public void setGuestStatusUnchecked(ArrayList<Attendee> attendees) {
        for (Attendee attendee : attendees) {
            if (attendee.getGuestStatus() != null && attendee.getGuestStatus().equals("W")) {
                attendee.setGuestStatus("U");
            }
        }
    }

    /**
     * The same conversion, and each converted attendee is also added to members.
     */
    public void setGuestStatusUncheckedAndAddInMemberList(ArrayList<Attendee> attendees) {
        for (Attendee attendee : attendees) {
            if (attendee.getGuestStatus() != null && attendee.getGuestStatus().equals("W")) {
                attendee.setGuestStatus("U");
                addAttendeeInMemberList(attendee);
            }
        }
    }

    public void setListGuests(ArrayList<Attendee> listGuests) {
        this.listGuests = listGuests;
    }

    public void setListQuickSelect(ArrayList<Attendee> listQuickSelect) {
        this.listQuickSelect = listQuickSelect;
    }

    public void setMemberEventReservation(MemberEventReservation memberEventReservation) {
        this.memberEventReservation = memberEventReservation;
    }

    /**
     * Copies the screen state into memberEventReservation before a save, an add-on fetch or the
     * member search, creating a reservation first if none exists. Schedule ids come from the
     * selected schedules, and seating ids from the selected seatings in every schedule. Items are
     * filtered by addOnlySelectedItems, which rewrites the attendees' item lists in place, and the
     * attendee list set on the request is listGuests itself.
     */
    public void setReservationRequest() {
        if (getMemberEventReservation() == null) {
            setMemberEventReservation(new MemberEventReservation());
        }
        List<Integer> selectedSchedule = new ArrayList<>();
        List<Integer> selectedSeating = new ArrayList<>();

        // In edit mode the request carries the argument's reservation id, even when the loaded
        // reservation was found by the parent id search.
        if (reservationId > 0) {
            getMemberEventReservation().setReservationId(reservationId);
        }

        for (Schedule schedule : getEvent().getSchedules()) {
            if (schedule.isSelected()) {
                selectedSchedule.add(schedule.getScheduleId());
            }
            for (Seating seating : schedule.getSeatings()) {
                if (seating.isSelected()) {
                    selectedSeating.add(seating.getSeatingId());
                }
            }
        }
        addOnlySelectedItems(listGuests);
        getMemberEventReservation().setAttendees(listGuests);
        getMemberEventReservation().setEventId(getEvent().getEventId());
        getMemberEventReservation().setMemberId(getMemberId());
        getMemberEventReservation().setComments(getText(txtComments));
        getMemberEventReservation().setPublishReservation(checkBoxPublish.isChecked());
        getMemberEventReservation().setSeatingIds(selectedSeating);
        getMemberEventReservation().setScheduleIds(selectedSchedule);


        // The question map is replaced only when answers exist, so an earlier map stays when the
        // list is empty. Each attendee with an answer list gets its own map, which is null when
        // that list is empty.
        if (getQuestionAnsersMap(getMemberEventReservation().getQuestionAnswersList()) != null)
            getMemberEventReservation().setQuestionIdAndAnswerMap(getQuestionAnsersMap(getMemberEventReservation().getQuestionAnswersList()));

        for (Attendee attendee : getMemberEventReservation().getAttendees()) {
            if (attendee.getQuestionAnswersList() != null) {
                attendee.setQuestionIdAndAnswerMap(getQuestionAnsersMap(attendee.getQuestionAnswersList()));
            }
        }
    }

    public void setSelectedSchedule(Schedule selectedSchedule) {
        this.selectedSchedule = selectedSchedule;
    }

    public void setSelectedSeating(Seating selectedSeating) {
        this.selectedSeating = selectedSeating;
    }

    public void setTempListGuests(ArrayList<Attendee> tempListGuests) {
        this.tempListGuests = tempListGuests;
    }

    /**
     * Sends the list with this attendee included for validation and add-on pricing. The temporary
     * list is listGuests plus the attendee, unless the attendee is already present or
     * wasCheckedBefore is true; when listGuests is empty it is the attendee alone. A valid reply
     * goes to handleAttendeeList, which decides whether to append, and an invalid one only hides
     * the loader.
     */
    public void validateAttendee(Attendee attendee, boolean wasCheckedBefore, boolean fromClick) {
        EventReservationLimit limit = getReservationLimit(attendee);
        // Reject a new attendee once the reserved count for this member type reaches its maximum.
        // For example, with a maximum of 2 and 2 already reserved, the third attendee of that type
        // is refused.
        if(limit!=null && limit.getReservedCount() >= limit.getMaximumReservationsAllowed() && !isMemberPresentInGuestList(attendee)){
            showInfoDialog("Max limit exceeds for Member Type "+limit.getMemberTypeName());
            return;
        }
        // Called before the seating is read below, because it refreshes selectedSeating and
        // selectedSchedule.
        String date = getReservationDate();
        if (listGuests != null && !listGuests.isEmpty()) {

            attendee.setValidatedAttendee(false);

            tempListGuests.clear();
            tempListGuests.addAll(listGuests);
            if (!wasCheckedBefore) {
                if (!isMemberPresentInGuestList(attendee)) {
                    tempListGuests.add(attendee);
                }
            }
        } else {
            if (!wasCheckedBefore) {
                tempListGuests.clear();
                tempListGuests.add(attendee);
            }
        }
        List<Integer> selectedScheduleIds = new ArrayList<>();
        List<Integer> selectedSeatIds = new ArrayList<>();

        if (memberEventReservation != null) {
            // The request carries the temporary list, not listGuests, so listGuests changes only
            // when handleAttendeeList appends.
            memberEventReservation.setAttendees(tempListGuests);
            memberEventReservation.setEventId(getEvent().getEventId());
            memberEventReservation.setMemberId(getMemberId());

            memberEventReservation.setReservationStartDate(date);
            // Only the one seating chosen by getReservationDate is sent; without one, the previous
            // seating ids stay.
            if (getSelectedSeating() != null) {
                selectedSeatIds.add(getSelectedSeating().getSeatingId());
                memberEventReservation.setSeatingIds(selectedSeatIds);
            }

            // Schedule ids are collected from every selected schedule; with none selected, the
            // reservation keeps its previous schedule ids.
            for (Schedule schedule : getEvent().getSchedules()) {
                if (schedule.isSelected()) {
                    selectedScheduleIds.add(schedule.getScheduleId());
                    memberEventReservation.setScheduleIds(selectedScheduleIds);
                }
            }
        }
        showLoader();
        eventManager.getValidatedAttendeeWithAddon(getMemberEventReservation(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    if (fromReservation) {
                        reservationEdited = true;
                    }
                    handleAttendeeList((EventAttendeeWrapperExtended) response.getResponse(), fromClick);
                }
            }
        });


    }
}
