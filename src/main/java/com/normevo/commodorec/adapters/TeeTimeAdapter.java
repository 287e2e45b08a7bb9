/*
 * Shows a booking's reservations and their players as one flat RecyclerView list, where items of
 * type 1 become header rows and every other item becomes a player row. A player row finds its
 * reservation through its parent index in the same list, so collapsing a header hides the players
 * under it. Each tappable view gets its item as the tag and shares one click listener, and the
 * caddie switch reports to a separate checked-change listener. A caddie comment the user types is
 * written straight back onto the PlayerTeeTime by the holder's TextWatcher. Call setCourse before
 * rows are bound, because until then the 18 hole choice is offered for every course.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryReservationTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The golfers of a tee time booking: for each reservation a header row (its time and tee, how
 * many golfers, its holes, the lottery times and courses of a request, the last play button)
 * followed by a row for each player place (the player, TBD, holes, resource and caddie). Every
 * tappable view carries its row's MultiReservationViewable as the tag and reports to the booking
 * view, which hands the tap to its presenter.
 */
public class TeeTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with MultiReservationViewable.getType(); any other value, not just TYPE_PLAYER, is
     * bound as a player row.
     */
    private static final int TYPE_RESERVATION = 1;
    private static final int TYPE_PLAYER = 2;
    /**
     * Text colour on a filled (selected) chip or choice.
     */
    private static final String COLOR_WHITE = "#ffffff";
    /**
     * Grey text for a TBD button that cannot be clicked.
     */
    private static final String COLOR_DISABLED = "#C0C0C0";

    /**
     * The caller's list itself is kept, so the caller's later edits show after a notify; player
     * rows also look up their parent header in it by index.
     */
    private final ArrayList<MultiReservationViewable> reservationViewables;
    private final View.OnClickListener listener;
    private final ThemeManager themeManager;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final View.OnTouchListener touchListener;
    private final TeeTimeProperties teeTimeProperties;
    private final Drawable shapeUnFilled;
    private final Drawable shapeFilled;
    private final TeeSheetNewTheme teeSheetNewTheme;
    private final Drawable drawableDownArrow;
    private final Drawable drawableUpArrow;
    /**
     * Null until setCourse is called; markHoles treats null as a course that offers 18 holes.
     */
    private Course course;

    public TeeTimeAdapter(Context context, ArrayList<MultiReservationViewable> reservationViewables, View.OnClickListener listener,
                          ThemeManager themeManager, CompoundButton.OnCheckedChangeListener checkedChangeListener, View.OnTouchListener touchListener,
                          int memberId, TeeTimeProperties teeTimeProperties, Drawable shapeUnFilled, Drawable shapeFilled,
                          TeeSheetNewTheme teeSheetNewTheme, Drawable drawableDownArrow, Drawable drawableUpArrow) {
        // The drawables stored below are shared by every row, so each bind sets a row's background
        // rather than changing the drawable.
        this.reservationViewables = reservationViewables;
        this.listener = listener;
        this.themeManager = themeManager;
        this.checkedChangeListener = checkedChangeListener;
        this.touchListener = touchListener;
        this.teeTimeProperties = teeTimeProperties;
        this.shapeUnFilled = shapeUnFilled;
        this.shapeFilled = shapeFilled;
        this.teeSheetNewTheme = teeSheetNewTheme;
        this.drawableDownArrow = drawableDownArrow;
        this.drawableUpArrow = drawableUpArrow;
    }

    /**
     * The course booked: a 9 hole course offers no 18 hole choice.
     */
    public void setCourse(Course course) {
        this.course = course;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 falls through to TYPE_PLAYER.
        return reservationViewables.get(position).getType() == TYPE_RESERVATION ? TYPE_RESERVATION : TYPE_PLAYER;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the other methods never index into it.
        return reservationViewables == null ? 0 : reservationViewables.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_RESERVATION) {
            return new ReservationHolder(inflater.inflate(R.layout.list_item_tee_time_reservation_header, parent, false));
        }
        return new PlayerHolder(inflater.inflate(R.layout.list_item_tee_time_reservation_player, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception while binding is logged and swallowed, which can leave a recycled row
        // showing part of its previous item rather than crashing the list.
        try {
            MultiReservationViewable viewable = reservationViewables.get(position);
            if (holder instanceof ReservationHolder) {
                bindReservation((ReservationHolder) holder, viewable);
            } else {
                bindPlayer((PlayerHolder) holder, viewable);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Builds the header from the reservation and the viewable's flags; every panel below the title
     * is hidden while the header is collapsed.
     */
    private void bindReservation(ReservationHolder holder, MultiReservationViewable viewable) {
        ReservationTeeTimeExtended reservation = viewable.getReservationTeeTime();
        holder.itemView.setOnTouchListener(touchListener);

        // Example: a lottery item at index 0 with time "8:00 AM" and tee label "Tee 10" gives
        // "Request 1: 8:00 AM Tee 10"; with no reservation or time it is just "Request 1".
        StringBuilder title = new StringBuilder(viewable.isLotteryReservation() ? "Request " : "Reservation ");
        title.append(viewable.getReservationIndex() + 1);
        if (reservation != null && reservation.getTime() != null) {
            title.append(": ").append(reservation.getTime());
            if (reservation.getTeeOffLabel() != null) {
                title.append(" ").append(reservation.getTeeOffLabel());
            }
        }
        holder.txtTitle.setText(title.toString());
        themeManager.applyCustomFontColor(holder.txtTitle, teeSheetNewTheme.getTeeSheetTopBarColor());
        // The right-hand arrow points down while collapsed and up while expanded.
        Utilities.setViewDrawablesLTRB(holder.itemView.getContext(), holder.txtTitle, null, null, viewable.isHidden() ? drawableDownArrow : drawableUpArrow, null);

        // The cross needs both flags; the tag and listener are set even when it is gone.
        holder.imgCross.setVisibility(viewable.isImgCross() && viewable.isEditable() ? View.VISIBLE : View.GONE);
        holder.imgCross.setTag(viewable);
        holder.imgCross.setOnClickListener(listener);

        // Player rows check the same hidden flag through their parent index, so one flag collapses
        // the whole reservation.
        boolean expanded = !viewable.isHidden();

        // The number of golfers: a chip for each place up to the most the slot takes, the chips up
        // to the one picked filled.
        holder.linGolfers.setVisibility(expanded && viewable.isShowIndividualHeader() ? View.VISIBLE : View.GONE);
        // The holder has eight chips, keyed 0 to 7, so a max player count above 8 still shows
        // eight. Only the chip whose index equals getSelectedIndex is filled; for example, max 4
        // and selected 2 show chips 1 to 4 with "3" filled.
        for (int index = 0; index < holder.golfers.size(); index++) {
            TextView chip = holder.golfers.get(index);
            if (index < viewable.getMaxPlayer()) {
                chip.setVisibility(View.VISIBLE);
                chip.setText(String.valueOf(index + 1));
                chip.setTag(viewable);
                // A reservation that cannot be edited still shows its chips, but no listener is
                // attached to them.
                chip.setOnClickListener(viewable.isEditable() ? listener : null);
                boolean selected = index == viewable.getSelectedIndex();
                chip.setBackground(selected ? shapeFilled : shapeUnFilled);
                themeManager.applyCustomFontColor(chip, selected ? COLOR_WHITE : teeSheetNewTheme.getTeeSheetTopBarColor());
            } else {
                chip.setVisibility(View.GONE);
            }
        }

        // The holes of the whole reservation; a reservation whose slot fixes the holes has none
        // to choose.
        boolean holesChoice = expanded && viewable.isShowIndividualHeader() && reservation != null && reservation.getAvailableHole() == 0;
        holder.linHoles.setVisibility(holesChoice ? View.VISIBLE : View.GONE);
        if (holesChoice) {
            // Holes of the reservation are always editable here, unlike a player's holes.
            markHoles(holder.txtHole9, holder.txtHole18, reservation.getHoles(), true);
            holder.txtHole9.setTag(viewable);
            holder.txtHole18.setTag(viewable);
            holder.txtHole9.setOnClickListener(listener);
            holder.txtHole18.setOnClickListener(listener);
        }

        // A lottery request's alternate times and, when it may cross over, its preferred courses.
        boolean lottery = expanded && viewable.isLotteryReservation() && viewable.isShowLotteryPanel();
        holder.linLottery.setVisibility(lottery ? View.VISIBLE : View.GONE);
        // Fetched outside the lottery branch because the cross-over panel also reads its course
        // names.
        LotteryReservationTeeTimeExtended lotteryReservation = viewable.getLotteryReservationTeeTimeExtended();
        if (lottery) {
            holder.txtLottery.setText(getLotteryTimes(lotteryReservation));
            holder.txtLottery.setTag(viewable);
            holder.txtLottery.setOnClickListener(listener);
            Utilities.setViewDrawablesLTRB(holder.itemView.getContext(), holder.txtLottery, null, null, drawableDownArrow, null);
        }
        // Cross-over is shown independently of the lottery panel flag, so lotteryReservation can
        // be null here; that case falls back to the prompt text.
        boolean crossOver = expanded && viewable.isShowCrossOverTime();
        holder.linCrossOver.setVisibility(crossOver ? View.VISIBLE : View.GONE);
        if (crossOver) {
            String courses = lotteryReservation != null && !lotteryReservation.getCoursesNames().isEmpty()
                    ? "Courses: " + join(lotteryReservation.getCoursesNames()) : "Select preferred courses";
            holder.txtCourses.setText(courses);
            Utilities.setViewDrawablesLTRB(holder.itemView.getContext(), holder.txtCourses, null, null, drawableDownArrow, null);
            boolean tryOther = reservation != null && reservation.isTryOtherCourses();
            // The ticked or empty ballot box character stands in for a checkbox.
            holder.txtTryOtherCourse.setText(tryOther ? "\u2611 Try other courses" : "\u2610 Try other courses");
            // Preference 1 fills "time over course" and 2 fills "course over time"; any other
            // value, including the 0 used without a reservation, leaves both unfilled.
            int preference = reservation != null ? reservation.getExecutionPreference() : 0;
            markChoice(holder.txtTimeOverCourse, preference == 1);
            markChoice(holder.txtCourseOverTime, preference == 2);
            // The four views share the tag and listener, so the listener must tell them apart by
            // the view itself.
            for (TextView textView : new TextView[]{holder.txtCourses, holder.txtTryOtherCourse, holder.txtTimeOverCourse, holder.txtCourseOverTime}) {
                textView.setTag(viewable);
                textView.setOnClickListener(listener);
            }
        }

        holder.btnIndividualLastPlay.setVisibility(expanded && viewable.isShowLastReservations() ? View.VISIBLE : View.GONE);
        holder.btnIndividualLastPlay.setTag(viewable);
        holder.btnIndividualLastPlay.setOnClickListener(listener);
        themeManager.applyCustomFontColor(holder.btnIndividualLastPlay, teeSheetNewTheme.getTeeSheetTopBarColor());
    }

    /**
     * Binds one player place, or collapses the row when the player, or the header it belongs to,
     * is hidden.
     */
    private void bindPlayer(PlayerHolder holder, MultiReservationViewable viewable) {
        PlayerTeeTime player = viewable.getPlayerTeeTime();
        holder.itemView.setOnTouchListener(touchListener);
        // A parent index outside the list skips the header check rather than throwing.
        if (player == null || player.isHidden() || (viewable.getParentIndex() < reservationViewables.size()
                && reservationViewables.get(viewable.getParentIndex()).isHidden())) {
            holder.itemView.setVisibility(View.GONE);
            // A zero height makes the hidden row take no space; the visible branch restores
            // WRAP_CONTENT because holders are recycled between hidden and shown items.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The place is the player's position in the reservation plus one, so the third player
        // gives the hint "Player 3". A player that is not found (indexOf -1), or a missing player
        // list, gives 0.
        int place = viewable.getReservationTeeTime() != null && viewable.getReservationTeeTime().getPlayers() != null
                ? viewable.getReservationTeeTime().getPlayers().indexOf(player) + 1 : 0;
        boolean named = player.getDisplayName() != null && !player.getDisplayName().isEmpty();
        // TBD takes priority over a name.
        if (player.isToBeDecided()) {
            holder.txtSelectPlayers.setText("TBD");
        } else if (named) {
            holder.txtSelectPlayers.setText(player.getDisplayName());
        } else {
            // The text is cleared so a recycled row does not keep an earlier name, which would
            // also hide the hint.
            holder.txtSelectPlayers.setText("");
            holder.txtSelectPlayers.setHint("Player " + place);
        }
        holder.txtSelectPlayers.setTypeface(null, player.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        // A selected player is outlined with the unfilled shape, and other players get no
        // background.
        holder.linPlayer.setBackground(player.isSelected() ? shapeUnFilled : null);
        holder.txtSelectPlayers.setTag(viewable);
        holder.imgAddGuests.setTag(viewable);
        holder.txtSelectPlayers.setOnClickListener(player.isEnablePlayerClick() ? listener : null);
        holder.imgAddGuests.setOnClickListener(player.isEnablePlayerClick() ? listener : null);
        // Add guests shows only on an empty place that is not TBD and can be clicked.
        holder.imgAddGuests.setVisibility(!named && !player.isToBeDecided() && player.isEnablePlayerClick() ? View.VISIBLE : View.GONE);

        holder.btnTbd.setVisibility(player.isShowTbd() ? View.VISIBLE : View.GONE);
        holder.btnTbd.setTag(viewable);
        // A TBD button that cannot be clicked is disabled, has no listener and is greyed.
        holder.btnTbd.setEnabled(viewable.isTbdClickable());
        holder.btnTbd.setOnClickListener(viewable.isTbdClickable() ? listener : null);
        themeManager.applyCustomFontColor(holder.btnTbd, viewable.isTbdClickable() ? teeSheetNewTheme.getTeeSheetTopBarColor() : COLOR_DISABLED);

        // isShowPlayerCross decides between the two delete controls: the icon shows when it is
        // false (and the player is named and deletable), the delete view when it is true.
        holder.imgDeletePlayer.setVisibility(named && player.isDeletable() && !player.isShowPlayerCross() ? View.VISIBLE : View.GONE);
        holder.imgDeletePlayer.setTag(viewable);
        holder.imgDeletePlayer.setOnClickListener(listener);
        holder.linDeleteView.setVisibility(player.isShowPlayerCross() ? View.VISIBLE : View.GONE);
        holder.linDeleteView.setTag(viewable);
        holder.linDeleteView.setOnClickListener(listener);

        // Each player's own holes, when the club lets players choose them.
        holder.linHolesIndividual.setVisibility(player.isShowIndividualHoles() ? View.VISIBLE : View.GONE);
        if (player.isShowIndividualHoles()) {
            // Unlike the header, these holes follow the player's editable flag, for both state and
            // listener.
            markHoles(holder.txtHole9Individual, holder.txtHole18Individual, player.getHoles(), player.isHolesEditable());
            holder.txtHole9Individual.setTag(viewable);
            holder.txtHole18Individual.setTag(viewable);
            holder.txtHole9Individual.setOnClickListener(player.isHolesEditable() ? listener : null);
            holder.txtHole18Individual.setOnClickListener(player.isHolesEditable() ? listener : null);
        }

        // The resource (cart, walking ...) the player takes.
        holder.txtLblAddResources.setVisibility(player.isShowResource() ? View.VISIBLE : View.GONE);
        if (player.isShowResource()) {
            // Falls back from the player's resource name to the club's resource label, and then to
            // "Resource".
            String label = teeTimeProperties != null && teeTimeProperties.getResourceLabel() != null ? teeTimeProperties.getResourceLabel() : "Resource";
            holder.txtLblAddResources.setText(player.getResource() != null && player.getResource().getResourceName() != null
                    ? player.getResource().getResourceName() : label);
            holder.txtLblAddResources.setTag(viewable);
            holder.txtLblAddResources.setOnClickListener(player.isResourceEditable() ? listener : null);
            // The arrow hints at a picker and is shown only when the resource can be changed.
            Utilities.setViewDrawablesLTRB(holder.itemView.getContext(), holder.txtLblAddResources, null, null, player.isResourceEditable() ? drawableDownArrow : null, null);
        }

        // The caddie: a switch to ask for one and a comment for them.
        holder.linCaddie.setVisibility(player.isShowCaddy() ? View.VISIBLE : View.GONE);
        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not report a change the user never made.
        holder.switchGeneralSettings.setOnCheckedChangeListener(null);
        holder.switchGeneralSettings.setChecked(player.isCaddieRequired());
        holder.switchGeneralSettings.setEnabled(player.isCaddyEditable());
        holder.switchGeneralSettings.setTag(viewable);
        holder.switchGeneralSettings.setOnCheckedChangeListener(checkedChangeListener);
        // Set before setText below: setText fires afterTextChanged, and with the old player still
        // stored, the new player's comment would be written onto the previous player.
        holder.player = player;
        holder.edtCaddieComment.setVisibility(player.isShowCaddy() && player.isCaddieRequired() ? View.VISIBLE : View.GONE);
        holder.edtCaddieComment.setEnabled(player.isCommentEditable());
        holder.edtCaddieComment.setText(player.getCaddieComment());
    }

    /**
     * Marks 9 when holes equals 9 and 18 for any other value, so 0 shows 18 as picked. The 18
     * option is hidden only for a known 9 hole course, and a hidden 18 can still show as filled.
     */
    private void markHoles(TextView txtHole9, TextView txtHole18, int holes, boolean enabled) {
        boolean eighteenHoles = course == null || course.getHoles() != 9;
        txtHole18.setVisibility(eighteenHoles ? View.VISIBLE : View.GONE);
        markChoice(txtHole9, holes == 9);
        markChoice(txtHole18, holes != 9);
        txtHole9.setEnabled(enabled);
        txtHole18.setEnabled(enabled);
    }

    /**
     * Filled shape with white text when selected; otherwise the outline shape in the top bar
     * colour.
     */
    private void markChoice(TextView textView, boolean selected) {
        textView.setBackground(selected ? shapeFilled : shapeUnFilled);
        themeManager.applyCustomFontColor(textView, selected ? COLOR_WHITE : teeSheetNewTheme.getTeeSheetTopBarColor());
    }

    /**
     * Lists times with priority above 1, or the single time when there is only one. Example:
     * priorities 1, 2, 3 with starts 8:00, 8:10, 8:20 give "Alternate times: 8:10, 8:20". A
     * missing or empty result gives the prompt.
     */
    private String getLotteryTimes(LotteryReservationTeeTimeExtended lotteryReservation) {
        ArrayList<String> times = new ArrayList<>();
        if (lotteryReservation != null && lotteryReservation.getTimes() != null) {
            for (LotteryReservationTime time : lotteryReservation.getTimes()) {
                if (time.getPriority() > 1 || lotteryReservation.getTimes().size() == 1) {
                    times.add(time.getRequestStartTime());
                }
            }
        }
        return times.isEmpty() ? "Select alternate times" : "Alternate times: " + join(times);
    }

    /**
     * Joins with ", " and skips nulls without leaving a stray separator: ["A", null, "B"] gives
     * "A, B", and an empty list gives "".
     */
    private String join(ArrayList<String> values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (value == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Looks its views up once; golfers maps indexes 0 to 7 to the chips txtPlayer1 to txtPlayer8.
     */
    static class ReservationHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;
        final ImageView imgCross;
        final LinearLayout linGolfers;
        final HashMap<Integer, TextView> golfers = new HashMap<>();
        final LinearLayout linHoles;
        final TextView txtHole9;
        final TextView txtHole18;
        final LinearLayout linLottery;
        final TextView txtLottery;
        final LinearLayout linCrossOver;
        final TextView txtCourses;
        final TextView txtTryOtherCourse;
        final TextView txtTimeOverCourse;
        final TextView txtCourseOverTime;
        final TextView btnIndividualLastPlay;

        ReservationHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgCross = itemView.findViewById(R.id.imgCross);
            linGolfers = itemView.findViewById(R.id.linGolfers);
            int[] ids = {R.id.txtPlayer1, R.id.txtPlayer2, R.id.txtPlayer3, R.id.txtPlayer4,
                    R.id.txtPlayer5, R.id.txtPlayer6, R.id.txtPlayer7, R.id.txtPlayer8};
            for (int index = 0; index < ids.length; index++) {
                golfers.put(index, itemView.findViewById(ids[index]));
            }
            linHoles = itemView.findViewById(R.id.linHoles);
            txtHole9 = itemView.findViewById(R.id.txtHole9);
            txtHole18 = itemView.findViewById(R.id.txtHole18);
            linLottery = itemView.findViewById(R.id.linLottery);
            txtLottery = itemView.findViewById(R.id.txtLottery);
            linCrossOver = itemView.findViewById(R.id.linCrossOver);
            txtCourses = itemView.findViewById(R.id.txtCourses);
            txtTryOtherCourse = itemView.findViewById(R.id.txtTryOtherCourse);
            txtTimeOverCourse = itemView.findViewById(R.id.txtTimeOverCourse);
            txtCourseOverTime = itemView.findViewById(R.id.txtCourseOverTime);
            btnIndividualLastPlay = itemView.findViewById(R.id.btnIndividualLastPlay);
        }
    }

    static class PlayerHolder extends RecyclerView.ViewHolder {
        final LinearLayout linPlayer;
        final TextView txtSelectPlayers;
        final ImageView imgAddGuests;
        final TextView btnTbd;
        final ImageView imgDeletePlayer;
        final LinearLayout linDeleteView;
        final LinearLayout linHolesIndividual;
        final TextView txtHole9Individual;
        final TextView txtHole18Individual;
        final TextView txtLblAddResources;
        final LinearLayout linCaddie;
        final SwitchCompat switchGeneralSettings;
        final EditText edtCaddieComment;
        /**
         * The player last bound as visible; the comment watcher writes to it, and it stays null
         * until the first visible bind.
         */
        PlayerTeeTime player;

        PlayerHolder(View itemView) {
            super(itemView);
            linPlayer = itemView.findViewById(R.id.linPlayer);
            txtSelectPlayers = itemView.findViewById(R.id.txtSelectPlayers);
            imgAddGuests = itemView.findViewById(R.id.imgAddGuests);
            btnTbd = itemView.findViewById(R.id.btnTbd);
            imgDeletePlayer = itemView.findViewById(R.id.imgDeletePlayer);
            linDeleteView = itemView.findViewById(R.id.linDeleteView);
            linHolesIndividual = itemView.findViewById(R.id.linHolesIndividual);
            txtHole9Individual = itemView.findViewById(R.id.txtHole9Individual);
            txtHole18Individual = itemView.findViewById(R.id.txtHole18Individual);
            txtLblAddResources = itemView.findViewById(R.id.txtLblAddResources);
            linCaddie = itemView.findViewById(R.id.linCaddie);
            switchGeneralSettings = itemView.findViewById(R.id.switchGeneralSettings);
            edtCaddieComment = itemView.findViewById(R.id.edtCaddieComment);
            // The comment typed for the caddie goes to the player the row shows at the time.
            edtCaddieComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits are dropped when there is no player, the field is disabled or no
                    // caddie is asked for.
                    if (player != null && edtCaddieComment.isEnabled() && player.isCaddieRequired()) {
                        player.setCaddieComment(s.toString());
                    }
                }
            });
        }
    }
}
