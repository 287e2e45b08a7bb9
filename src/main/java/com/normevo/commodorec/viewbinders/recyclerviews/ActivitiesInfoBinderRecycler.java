/*
 * Turns a list of ActivitySlot objects into slot rows for one sheet date. onBindViewHolder decides
 * each row in a fixed order: first a slot whose start has passed, then a blocked slot, then the
 * slot type. From that decision it sets the status text, the theme colors, the dimming and whether
 * taps reach the shared listener. bindReservation and isMine fill in and judge reserved slots, and
 * isChanged marks slots edited elsewhere. The slot list is the caller's own object, and
 * memberRuleEnabled is read at bind time, so both must be set before rows are bound.
 */
package com.normevo.commodorec.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.ActivitiesConstants;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityProperties;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivitySlot;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.theme.ActivitiesSheetTheme;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The slot list of one area's or one trainer's activity sheet. Each row shows the slot's span,
 * what is on it (free, a reservation with its players, an event, blocked) and, for a slot that can
 * be booked, a "Reserve" button. Taps on the row and on the button go to the sheet with the
 * ActivitySlot as the tag. Slots whose start has passed, blocked slots, and free slots while the
 * member's advance booking rule holds are shown dimmed and take no taps.
 */
public class ActivitiesInfoBinderRecycler extends RecyclerView.Adapter<ActivitiesInfoBinderRecycler.SlotHolder> {

    /**
     * Row texts are shown exactly as written here, not read from string resources.
     */
    private static final String LABEL_AVAILABLE = "Available";
    private static final String LABEL_RESERVED = "Reserved";
    private static final String LABEL_BLOCKED = "Blocked";
    private static final String LABEL_RESTRICTED = "Restricted";
    private static final String LABEL_TRAINER_HOLD = "On hold";
    private static final String LABEL_EVENT = "Event";
    private static final String LABEL_BOOKING_NOT_OPEN = "Booking not open yet";
    private static final String LABEL_CHANGED = "Changed, refresh to see";
    private static final String LABEL_RESERVE = "Reserve";
    private static final String LABEL_VIEW = "View";

    /**
     * Holds the caller's list itself when one is given, so clearList empties it for the caller
     * too; a null list becomes an empty one so getItemCount never fails.
     */
    private final ArrayList<ActivitySlot> activitySlots;
    private final ActivityProperties activityProperties;
    private final View.OnClickListener listener;
    /**
     * The sheet's date, combined with each slot's start time to tell whether the slot has passed.
     */
    private final String selectedDate;
    /**
     * Capacity shown as players/capacity on reserved slots; 0, which is also used when null is
     * passed, shows only the player count.
     */
    private final int defaultNoOfPlayers;
    private final ActivityAreaView activityAreaView;
    /**
     * Compared with each player's reference id to find the member's own reservations.
     */
    private final int memberId;
    /**
     * May be null; the device clock then decides whether a slot has passed.
     */
    private final SettingsConfiguration settingsConfiguration;
    /**
     * Turns on the advance booking check for open slots; it is false until the setter is called.
     */
    private boolean memberRuleEnabled;

    public ActivitiesInfoBinderRecycler(Context context, ArrayList<ActivitySlot> activitySlots, ActivityProperties activityProperties,
                                        View.OnClickListener listener, String selectedDate, Integer defaultNoOfPlayers,
                                        ActivityAreaView activityAreaView, int memberId, SettingsConfiguration settingsConfiguration) {
        this.activitySlots = activitySlots != null ? activitySlots : new ArrayList<ActivitySlot>();
        this.activityProperties = activityProperties;
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.defaultNoOfPlayers = defaultNoOfPlayers != null ? defaultNoOfPlayers : 0;
        this.activityAreaView = activityAreaView;
        this.memberId = memberId;
        this.settingsConfiguration = settingsConfiguration;
    }

    public void clearList() {
        // Leaves zero rows and redraws the whole list.
        activitySlots.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old state until they are
     * bound again.
     */
    public void setMemberRuleEnabled(boolean memberRuleEnabled) {
        this.memberRuleEnabled = memberRuleEnabled;
    }

    @Override
    public int getItemCount() {
        return activitySlots.size();
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activity_slot, parent, false);
        return new SlotHolder(view);
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, int position) {
        try {
            ActivitySlot activitySlot = activitySlots.get(position);
            // Records the row index on the slot, so the slot later handed over as a tag also
            // carries its row.
            activitySlot.setPosition(position);
            ActivitiesSheetTheme sheetTheme = BaseApplication.theme.getActivitiesSheetTheme();
            String background = sheetTheme.getDefaultSlotColorBackground().getColorCode();
            String foreground = sheetTheme.getDefaultSlotColorForeground().getColorCode();

            // For example, start 07:00 and end 07:30 give "07:00 - 07:30"; with no end, only
            // "07:00" shows.
            holder.txtTime.setText(activitySlot.getEndTime() != null ? activitySlot.getStartTime() + " - " + activitySlot.getEndTime() : activitySlot.getStartTime());
            // The player count and the button are reset first, because a recycled holder still
            // shows the last slot it held; only the reserved and open cases fill them again.
            holder.txtPlayers.setText("");
            holder.txtReserveNow.setVisibility(View.GONE);

            boolean clickable;
            // The server's clock decides when it is known, so a wrong device clock does not matter.
            boolean timePassed = settingsConfiguration != null && settingsConfiguration.getCurrentDateTime() != null
                    ? Utilities.isTimePassedByServerTime(activitySlot.getStartTime(), selectedDate, settingsConfiguration.getCurrentDateTime())
                    : Utilities.isDateTimePassed(activitySlot.getStartTime(), selectedDate);
            // A slot counts as blocked either through its availability label, matched ignoring
            // case, or through its slot type.
            boolean blocked = Constants.LABEL_BLOCK.equalsIgnoreCase(activitySlot.getAvailability())
                    || activitySlot.getSlotType() == ActivitiesConstants.ACTIVITIES_TYPE_BLOCKED;
            // A passed slot wins over every other state: even a blocked or reserved slot then
            // shows only the passed text, in default colors, and takes no taps.
            if (timePassed) {
                holder.txtStatus.setText(Constants.TIME_PASSED);
                clickable = false;
            } else if (blocked) {
                holder.txtStatus.setText(LABEL_BLOCKED);
                background = sheetTheme.getBlockSlotColorBackground().getColorCode();
                foreground = sheetTheme.getBlockSlotColorForeground().getColorCode();
                clickable = false;
            } else {
                switch (activitySlot.getSlotType()) {
                    case ActivitiesConstants.ACTIVITIES_SLOT_TYPE_OPEN:
                        // Booking is not open only when the member rule is on and the area says
                        // its advance rule applies; with a null area the slot stays bookable.
                        if (memberRuleEnabled && activityAreaView != null && activityAreaView.isAdvanceBookingRuleApplicable()) {
                            holder.txtStatus.setText(LABEL_BOOKING_NOT_OPEN);
                            clickable = false;
                        } else {
                            holder.txtStatus.setText(LABEL_AVAILABLE);
                            holder.txtReserveNow.setText(LABEL_RESERVE);
                            holder.txtReserveNow.setVisibility(View.VISIBLE);
                            clickable = true;
                        }
                        break;
                    case ActivitiesConstants.ACTIVITIES_TYPE_RESERVED:
                        // Reserved slots take taps, with a View button, only when isMine holds;
                        // other members' reservations show their text but ignore taps.
                        bindReservation(holder, activitySlot.getReservationActivities());
                        clickable = isMine(activitySlot.getReservationActivities());
                        if (clickable) {
                            holder.txtReserveNow.setText(LABEL_VIEW);
                            holder.txtReserveNow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case ActivitiesConstants.ACTIVITIES_TYPE_EVENT:
                        holder.txtStatus.setText(LABEL_EVENT);
                        background = sheetTheme.getEventSlotColorBackground().getColorCode();
                        foreground = sheetTheme.getEventSlotColorForeground().getColorCode();
                        // Event slots take taps but get no button.
                        clickable = true;
                        break;
                    case ActivitiesConstants.ACTIVITIES_TYPE_RESTRICT:
                        holder.txtStatus.setText(LABEL_RESTRICTED);
                        clickable = false;
                        break;
                    case ActivitiesConstants.ACTIVITIES_TRAINER_HOLD_TIME:
                        holder.txtStatus.setText(LABEL_TRAINER_HOLD);
                        clickable = false;
                        break;
                    // Unknown slot types show no status and take no taps.
                    default:
                        holder.txtStatus.setText("");
                        clickable = false;
                        break;
                }
                // A slot another viewer changed since the sheet loaded says so until reloaded.
                if (isChanged(activitySlot.getAvailability())) {
                    // Only the text changes; the colors and clickability stay as the switch chose
                    // them.
                    holder.txtStatus.setText(LABEL_CHANGED);
                }
            }

            // The color codes go to Color.parseColor, which throws on a malformed code; the catch
            // then logs it, and the row keeps whatever was already set.
            BaseApplication.themeManager.applyBackgroundCustomColor(holder.linParentSingleTeeTime, background);
            holder.txtTime.setTextColor(Color.parseColor(foreground));
            holder.txtStatus.setTextColor(Color.parseColor(foreground));
            holder.txtPlayers.setTextColor(Color.parseColor(foreground));
            // Reserved slots stay at full opacity even when they take no taps, so other members'
            // bookings do not look disabled; every other row that takes no taps is drawn at half
            // opacity.
            holder.linParentSingleTeeTime.setAlpha(clickable || activitySlot.getSlotType() == ActivitiesConstants.ACTIVITIES_TYPE_RESERVED ? 1.0F : 0.5F);

            // Tags are set even on rows that take no taps, so a recycled holder never carries an
            // older slot.
            holder.linParentSingleTeeTime.setTag(activitySlot);
            holder.txtReserveNow.setTag(activitySlot);
            // Listeners are set or removed on every bind; setOnClickListener(null) leaves a view
            // clickable, so setClickable is called explicitly.
            holder.linParentSingleTeeTime.setOnClickListener(clickable ? listener : null);
            holder.linParentSingleTeeTime.setClickable(clickable);
            holder.txtReserveNow.setOnClickListener(clickable ? listener : null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Names show for the member's own reservations, or when the club lets members see each other;
     * otherwise only "Reserved" and the player count.
     */
    private void bindReservation(SlotHolder holder, ActivityReservation reservation) {
        if (reservation == null) {
            holder.txtStatus.setText(LABEL_RESERVED);
            return;
        }
        // Names show when the reservation is the member's, or when the activity properties allow
        // showing other members; with null properties, names show only on the member's own
        // reservations.
        boolean showNames = isMine(reservation) || (activityProperties != null && activityProperties.isShowOtherMembersOnReservation());
        String status = LABEL_RESERVED;
        // For example, players Ann and Bo give "Ann, Bo"; with no players the owner's name is
        // shown, and with neither, "Reserved" stays.
        if (showNames && reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (PlayerActivity player : reservation.getPlayers()) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(player.getDisplayName());
            }
            status = names.toString();
        } else if (showNames && reservation.getReservationOwnerName() != null) {
            status = reservation.getReservationOwnerName();
        }
        holder.txtStatus.setText(status);
        // For example, 2 players and a default of 4 show "2/4"; with a default of 0, 2 players
        // show "2", and 0 players leave the blank set in onBindViewHolder.
        int players = reservation.getPlayers() != null ? reservation.getPlayers().size() : 0;
        if (defaultNoOfPlayers > 0) {
            holder.txtPlayers.setText(players + "/" + defaultNoOfPlayers);
        } else if (players > 0) {
            holder.txtPlayers.setText(String.valueOf(players));
        }
    }

    /**
     * The member's own reservation: editable for the member, or the member plays on it.
     */
    private boolean isMine(ActivityReservation reservation) {
        if (reservation == null) {
            return false;
        }
        // An editable reservation counts as the member's even when the member is not among its
        // players.
        if (reservation.isEditable()) {
            return true;
        }
        if (reservation.getPlayers() != null) {
            for (PlayerActivity player : reservation.getPlayers()) {
                // The first player whose reference id equals memberId ends the search.
                if (player.getReferenceId() == memberId) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isChanged(String availability) {
        // A null availability means unchanged; the four labels are matched ignoring case.
        return availability != null && (availability.equalsIgnoreCase(Constants.LABEL_DIRTY) || availability.equalsIgnoreCase(Constants.LABEL_ADD)
                || availability.equalsIgnoreCase(Constants.LABEL_UPDATE) || availability.equalsIgnoreCase(Constants.LABEL_DELETE));
    }

    /**
     * Looks up the row's views once, when the holder is created; each id must exist in
     * list_item_activity_slot, or the field is null and binding fails into the catch.
     */
    public class SlotHolder extends RecyclerView.ViewHolder {
        LinearLayout linParentSingleTeeTime;
        TextView txtTime;
        TextView txtStatus;
        TextView txtPlayers;
        TextView txtReserveNow;

        public SlotHolder(View itemView) {
            super(itemView);
            linParentSingleTeeTime = itemView.findViewById(R.id.linParentSingleTeeTime);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtPlayers = itemView.findViewById(R.id.txtPlayers);
            txtReserveNow = itemView.findViewById(R.id.txtReserveNow);
        }
    }
}
