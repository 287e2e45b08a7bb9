package com.normevo.commodorec.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.RecyclerItemClickListener;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.PlayerSlot;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSheetStatusHolder;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;

public class TeeSheetBinderRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tee-off type codes matched against TimeSlotTeeTime.getTeeOffType(). These four values are
     * the only view types for which onCreateViewHolder builds a holder. TEE_TYPE_EVENT is also
     * compared with a slot's getTeeSlotType() when the event cell is chosen.
     */
    public final int SINGLE_TEE = 1;
    public final int DOUBLE_TEE = 9;
    public final int SHOT_GUN = 8;
    public final int TEE_TYPE_EVENT = 10;
    /**
     * Context used by every cell builder for the layout inflater and for drawable lookups.
     */
    Context context;
    /**
     * Scratch references reused by every builder while it walks the child views of the cell it
     * just inflated. Each builder reassigns them, so their values only mean something during the
     * current builder call.
     */
    LinearLayout linearLayoutParent;
    RelativeLayout relativeLayout;
    LinearLayout linearLayoutChild;
    TextView textView;
    /**
     * Icon of the last blocked or lottery cell built. Only addTeeTimeBlock and addTeeTimeLottery
     * assign and read it.
     */
    ImageView imgView;
    /**
     * Overlay view of the cell currently being built, found in the freshly inflated view. Builders
     * show it for blocked, past or long-tap slots and hide it otherwise.
     */
    View viewBlock;
    /**
     * Click listener attached to seats, buttons, content rows and overlays. It stays null until
     * setRecyclerItemClickListener runs, and views bound before then get a null handler passed to
     * setOnClickListener.
     */
    View.OnClickListener listener;
    /**
     * Reserve or arrow button of the most recent crossover, friends-block, event or single-slot
     * cell. add6CellMember and add8CellMember toggle its visibility without assigning it, so they
     * act on whatever button that earlier builder left here. While no such builder has run, the
     * field is null and their call throws into their catch.
     */
    ImageView textViewButton;
    private final String TIME_PASSED="";
    private final String MSG_CAN_NOT_BE_RESERVED="";
    /**
     * Availability value that marks a slot as blocked. It is compared with equalsIgnoreCase, so
     * any casing matches. A blocked slot gets its overlay shown and, in most builders, no click
     * listener on its main view.
     */
    private static final String BLOCK="block";
    private static final String UN_BLOCK="unblock";
    /**
     * Items of the adapter, held by reference as passed in. Position i here is adapter position i.
     */
    private ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes;
    private int itemLayout;
    /**
     * Sheet date in MM/dd/yyyy form. isDateTimePassed joins it with each slot time and parses the
     * result with "MM/dd/yyyy hh:mm a", so a value in another form makes those checks fail to
     * parse and return false.
     */
    private String selectedDate;
    /**
     * May be null. Every read goes through getCourseViewTeeTime() behind a null check and supplies
     * the advance-booking message and the online-booking start time.
     */
    private final CourseViewTeeTime courseViewTeeTime;
    /**
     * Club tee-time settings. The seat loops check this field for null, while the crossover,
     * friends-block, block, lottery and single-slot builders call it directly, so in those
     * builders a null value ends the builder in its catch block.
     */
    private final TeeTimeProperties teeTimeProperties;
    /**
     * Long-click handler for multi-slot selection. The crossover, lottery and single-slot builders
     * attach it only when it is non-null and getNoOfSelectableSlots() is above 1. The friends
     * block attaches it whenever the slot is not blocked.
     */
    private final View.OnLongClickListener longClickListener;
    /**
     * Viewer's member id. It is compared with a reservation's getMemberId() to spot the viewer's
     * own booking, and with players' reference ids in alreadyInReservation.
     */
    private final int memberId;
    private RecyclerItemClickListener recyclerItemClickListener;
    /**
     * Stores the sheet inputs without copying or validating them. teeTimeProperties and memberId
     * drive how seats are tagged, and selectedDate drives every past-time check in the seat cells.
     */
    public TeeSheetBinderRecycler(Context context, ArrayList<TimeSlotTeeTime> playerDaos, int itemLayout, String selectedDate,
                                  CourseViewTeeTime courseViewTeeTime, TeeTimeProperties teeTimeProperties,
                                  int memberId, View.OnLongClickListener longClickListener) {
        this.listTimeSlotTeeTimes = playerDaos;
        this.itemLayout = itemLayout;
        this.context = context;
        this.selectedDate = selectedDate;
        this.courseViewTeeTime = courseViewTeeTime;
        this.teeTimeProperties = teeTimeProperties;
        this.memberId = memberId;
        this.longClickListener = longClickListener;
    }

    /**
     * The listener that every reserve button, player cell and slot row of the sheet is given.
     */
    public void setRecyclerItemClickListener(RecyclerItemClickListener recyclerItemClickListener, View.OnClickListener listener) {
        // Both references are read only while a row is being bound, so rows bound before this call
        // keep null listeners until they are bound again.
        this.recyclerItemClickListener = recyclerItemClickListener;
        this.listener = listener;
    }

    /**
     * Builds a four-seat player cell for one tee slot and appends it to parentLayout at index
     * childCount. It themes the time column and background by slot type, then walks the player
     * slots two per row. Each seat gets a name, TBD or empty look, and a tag: either a
     * TimeSlotTeeTime copy carrying the seat position, or a TeeSheetStatusHolder built from child
     * 3 of the cell, depending on reservation ownership and visibility. The header switch reads
     * timeSlotTeeTime.getTeeOffType(), which the dispatcher also passes as teeOffType.
     */
    private void add4CellMemberDS(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime,
                                  int teeOffType, int childCount, ViewHolder viewHolder) {
        try {
            Utilities.log("4 Cell Rendering: ", "Index: " + childCount);
            String timeParts[] = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout_ attributes of the cell root are not applied. addView
            // then gives the cell the default layout params of parentLayout.
            View itemTeeTime = inflater.inflate(R.layout.list_item_tee_time_cell_four_member, null);
            parentLayout.addView(itemTeeTime);
            // The overlay is taken from the new cell before the index lookup, so it belongs to
            // this cell even if the lookup below lands on another view.
            viewBlock = itemTeeTime.findViewById(R.id.viewBlock);
            // Reads the new cell back by position. This finds it only while parentLayout held
            // exactly childCount views before the addView above; setTeeSheetValues arranges that
            // by passing 0, 1, 2 and so on to consecutive calls on an emptied container. A child
            // that is not a RelativeLayout throws here, and the catch logs it.
            relativeLayout = (RelativeLayout) parentLayout.getChildAt(childCount);
            // getChildAt returns null for an index past the last child. In that case the cell
            // stays added but is left unthemed and untagged.
            if (relativeLayout == null) {
                return;
            }
            // A blocked availability, or a slot time already reached on selectedDate, shows the
            // overlay and routes taps on it to the shared listener. A null availability throws,
            // and the catch ends the method. The type 3 check at the end of the method sets the
            // overlay again and has the final say.
            if(timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(),selectedDate)) {
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setOnClickListener(listener);
            }else {
                viewBlock.setVisibility(View.GONE);
            }
            // Child 0 of the cell is the time column. Its first two children are the time text
            // views used below.
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            View view1 = relativeLayout.findViewById(R.id.view1);
            View view2 = relativeLayout.findViewById(R.id.view2);
            View view3 = relativeLayout.findViewById(R.id.view3);
            View view4 = relativeLayout.findViewById(R.id.view4);
            View view5 = relativeLayout.findViewById(R.id.view5);
            View view6 = relativeLayout.findViewById(R.id.view6);

            View viewDivider = relativeLayout.findViewById(R.id.viewBottomDivider);
            View viewLeftDivider = relativeLayout.findViewById(R.id.viewLeftDivider);
            View viewRightDivider = relativeLayout.findViewById(R.id.viewRightDivider);

            // The view1 to view6 separators and the three dividers get the default tee-sheet
            // colour before any slot-specific colouring.
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view1);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view2);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view3);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view4);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view5);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view6);

            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewDivider);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewLeftDivider);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewRightDivider);

            Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
            BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());

            TextView textView1;
            TextView textView2;
            // Slot type 3 paints the time column with the block time colour and the cell with the
            // block background. It also uses the block background colour for both time texts.
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());

                textView1 = (TextView) linearLayoutParent.getChildAt(0);
                textView2 = (TextView) linearLayoutParent.getChildAt(1);

                BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                textView1.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
                textView2.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
            } else {
                // Other slot types give the time column the fixed colour shown. They then paint
                // both the cell and its time column with the reserved background, and use the
                // reserved foreground for the time texts.
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#ffffff");
                BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());

                textView1 = (TextView) linearLayoutParent.getChildAt(0);
                textView2 = (TextView) linearLayoutParent.getChildAt(1);

                textView1.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                textView2.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
            }

            // get(0) is the slot being drawn, because setTeeSheetValues inserts each TeeSlot at
            // index 0 of its copy before dispatching.
            ArrayList<PlayerSlot> playerDaos = timeSlotTeeTime.getTees().get(0).getPlayerSlots();

            // Child 2 of the cell wraps the seat grid. Its first child is the LinearLayout whose
            // children are the seat rows indexed by count below.
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);

            linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);
            // Player cells sit two per row (child 0 and 2); rows are every second child
            int count = 0;
            // Counts only occupied seats, whether TBD or named. An empty seat is tagged with the
            // current value without advancing it. For slots [A, empty, B], the tags carry
            // positions 0, 1 and 1.
            int playerPosition = 0;
            // Slots 0 to 3 land at (count 0, id 0), (0, 2), (2, 0) and (2, 2). A null slot is
            // skipped before id and count change, so it takes no cell.
            int id = 0;
            // This loop has no bound on count. setTeeSheetValues picks this cell only for slots
            // with at most four player slots, which the four seats cover.
            for (PlayerSlot playerDao : playerDaos) {
                if (playerDao == null) {
                    continue;
                }
                // Each seat is reached by position: row count, then child id inside that row. A
                // missing row returns null, and the chained call then throws into the catch,
                // skipping the header colouring that follows the loop.
                textView = (TextView) ((LinearLayout) linearLayoutParent.getChildAt(count)).getChildAt(id);
                textView.setVisibility(View.VISIBLE);
                // Every seat starts with the shared click listener. Only the empty-seat branch may
                // remove it again.
                textView.setOnClickListener(listener);
                // TBD player. The first nested block picks a tag from ownership, the second may
                // replace it, and the text is TBD or the player's display name.
                if (playerDao.getPlayer() != null && playerDao.getPlayer().isToBeDecided()) {

                    // Applies when the viewer is the invited buddy or the reservation belongs to
                    // memberId. getReservationTeeTime() is dereferenced here, so a TBD slot
                    // without a reservation throws into the catch.
                    if (playerDao.getReservationTeeTime().isViewerIsInvitedBuddy() || playerDao.getReservationTeeTime().getMemberId() == memberId) {
                        if (playerDao.getReservationTeeTime().getMemberId() == memberId) {
                            // The viewer's own reservation gets a status holder built from child 3
                            // of the cell, the slot and the seat position.
                            textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                        } else {
                            // An invited viewer who is not yet among the reservation's players
                            // gets a copy with the seat position. A viewer already listed gets the
                            // status holder.
                            if (!alreadyInReservation(playerDao.getReservationTeeTime(), memberId)) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                            }
                        }
                        // Any tag set here replaces the one chosen above. This block therefore
                        // wins whenever isViewerReservation() is true, other members are visible,
                        // or the reservation's player at this position is TBD; if none of these
                        // holds, the earlier tag stays.
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().isViewerReservation()) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);
                        } else {
                            if (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                // playerPosition counts occupied seats in this tee and is used
                                // here as an index into the reservation's own player list. The
                                // size check keeps get() in range: with two players and position
                                // 2, the lookup is skipped and the tag is unchanged.
                                if (playerDao.getReservationTeeTime().getPlayers().size() > playerPosition) {
                                    if (playerDao.getReservationTeeTime().getPlayers().get(playerPosition).isToBeDecided()) {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                            }
                        }
                        // In this branch the text is TBD whatever tag was chosen.
                        textView.setText("TBD");
                    } else {
                        // Neither the owner nor an invited buddy: the TBD player's display name is
                        // shown with a status holder as the tag.
                        textView.setText(playerDao.getPlayer().getDisplayName());
                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));

                    }

                    // Type 3 slots use the block time colour for seat text, and other types use
                    // the reserved foreground. Both cases put the small member icon at the left.
                    if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                        textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                        Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                    } else {
                        textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                        Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                    }
                    // Only occupied seats advance the position, so the next empty seat reuses the
                    // value reached here.
                    playerPosition++;
                    textView.setVisibility(View.VISIBLE);

                } else if (playerDao.getPlayer() == null) {
                    // An empty seat is tagged with a copy of the slot carrying the current seat
                    // position. Its text is left as inflated.
                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                    timeSlotTeeTime1.setPlayerPosition(playerPosition);
                    textView.setTag(timeSlotTeeTime1);
                    textView.setTextColor(Color.parseColor("#237F40"));
                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                    // Clears any compound drawable, so an empty seat shows no member icon.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Past slot times, and type 3 slots, hide the empty seat with INVISIBLE. That
                    // keeps its space in the grid, so the other seats do not shift.
                    if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            // While an advance-booking message exists, the seat stays visible but
                            // loses its click listener.
                            if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            } else if ((getCourseViewTeeTime() != null) && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                // Tapping is also blocked when online booking opens at a time not
                                // yet reached on selectedDate and validTime finds a non-zero part.
                                // "00:00" keeps the listener; "06:30 AM" removes it while that
                                // time is still ahead. If the start time does not parse,
                                // isDateTimePassed returns false, and the seat is blocked whenever
                                // validTime is true.
                                textView.setOnClickListener(null);
                            }
                        }
                    }
                } else if (playerDao.getPlayer() != null) {
                    // A named player with a positive id starts with a status holder. The same
                    // three checks as in the TBD branch may replace it with a copy.
                    if (playerDao.getPlayer().getPlayerId() != null && playerDao.getPlayer().getPlayerId() > 0) {
                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                        textView.setText(playerDao.getPlayer().getDisplayName());
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().isViewerReservation()) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);
                        } else {
                            if (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                if (playerDao.getReservationTeeTime().getPlayers().size() > playerPosition) {
                                    if (playerDao.getReservationTeeTime().getPlayers().get(playerPosition).isToBeDecided()) {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                            }
                        }
                        if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                        } else {
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                        }
                    } else {
                        // Without a positive player id, a reservation with a positive id gives the
                        // seat a copy tag, the name, no icon and the reserve-now colour. Otherwise
                        // only the name and colour are set, and the freshly inflated seat stays
                        // untagged.
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().getReservationId() > 0) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);
                            textView.setText(playerDao.getPlayer().getDisplayName());
                            Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);
                            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                            }
                        } else if (playerDao.getPlayer().getDisplayName() != null) {
                            textView.setText(playerDao.getPlayer().getDisplayName());
                            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                            }
                        }
                    }
                    // Named seats in either sub-branch advance the seat position.
                    textView.setVisibility(View.VISIBLE);
                    playerPosition++;
                }
                // Alternates between columns 0 and 2, and moves two children down after the
                // right-hand seat.
                if (id == 0) {
                    id = 2;
                } else if (id == 2) {
                    id = 0;
                    count = count + 2;
                }
            }
            // Sets the row header colours by tee-off type; a type not listed, such as 10, leaves
            // the header as it was. txtTimeSlotTeeTime and relAllViews are shared by all cells of
            // the row, so the last cell built sets the final colours.
            switch (timeSlotTeeTime.getTeeOffType()) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }
            // Runs after the switch and overrides it. A crossover slot takes precedence, then a
            // group block whose viewer status is 1, then slot type 3.
            if (timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot() != null) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            } else if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
            }

            // The slot's tee-off label fills the time column, unless the item hides tees, in which
            // case the column is cleared.
            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            // Only one time text is used; the second is removed from the layout.
            textView2.setVisibility(View.GONE);
            // The reserve button is looked up in this cell only, so no other cell's button is
            // touched. A cell without one skips the button.
            ImageView cellButton = (ImageView) relativeLayout.findViewById(R.id.txtReserveNow);
            // Runs last, so it replaces the overlay decision made at the top. Type 3 shows the
            // overlay with the listener and hides the button. Any other type hides the overlay,
            // even for a blocked or past slot, and shows the button.
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                if (cellButton != null) {
                    cellButton.setVisibility(View.GONE);
                }
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setOnClickListener(listener);

            } else {
                viewBlock.setVisibility(View.GONE);
                if (cellButton != null) {
                    cellButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed. One bad slot therefore leaves a half-built cell
            // but does not stop setTeeSheetValues from building the remaining slots of the row.
            Utilities.log(e);
        }
    }

    /**
     * Builds a six-seat cell the same way as add4CellMemberDS, with these differences: the time
     * label is set before the seat loop; the loop ends the whole method once count passes 4; empty
     * seats show RESERVE NOW with the member icon; and the header switch uses the teeOffType
     * argument. The button it shows or hides at the end is the shared textViewButton field, not a
     * view looked up in this cell.
     */
    private void add6CellMember(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime, int teeOffType, int childCount, ViewHolder viewHolder) {
        try {
            String timeParts[] = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemTeeTime = inflater.inflate(R.layout.list_item_tee_time_cell_six_member, null);
            parentLayout.addView(itemTeeTime);
            viewBlock = itemTeeTime.findViewById(R.id.viewBlock);
            // Same index read-back as in add4CellMemberDS: childCount must equal the number of
            // views parentLayout held before the addView above.
            relativeLayout = (RelativeLayout) parentLayout.getChildAt(childCount);
            if (relativeLayout == null) {
                return;
            }
            // Blocked or past slots show the overlay with the shared listener. The type 3 check at
            // the end of the method overrides this.
            if(timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(),selectedDate)) {
                viewBlock.setOnClickListener(listener);
                viewBlock.setVisibility(View.VISIBLE);
            }else {
                viewBlock.setVisibility(View.GONE);
            }
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            View view1 = relativeLayout.findViewById(R.id.view1);
            View view2 = relativeLayout.findViewById(R.id.view2);
            View view3 = relativeLayout.findViewById(R.id.view3);
            View view4 = relativeLayout.findViewById(R.id.view4);
            View view5 = relativeLayout.findViewById(R.id.view5);
            View view6 = relativeLayout.findViewById(R.id.view6);
            View view7 = relativeLayout.findViewById(R.id.view7);
            View view8 = relativeLayout.findViewById(R.id.view8);
            View viewDivider = relativeLayout.findViewById(R.id.viewBottomDivider);
            View viewLeftDivider = relativeLayout.findViewById(R.id.viewLeftDivider);
            View viewRightDivider = relativeLayout.findViewById(R.id.viewRightDivider);

            // Eight separators and three dividers get the default colour here, against six
            // separators in the four-seat cell.
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view1);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view2);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view3);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view4);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view5);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view6);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view7);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view8);

            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewDivider);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewLeftDivider);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewRightDivider);

            Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
            BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());

            TextView textView1;
            TextView textView2;
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());

                textView1 = (TextView) linearLayoutParent.getChildAt(0);
                textView2 = (TextView) linearLayoutParent.getChildAt(1);

                BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                textView1.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
                textView2.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
            } else {
                // Non-type-3 cells theme the time column with the fixed colour given. They paint
                // both the cell and its linTextPart section with the reserved background.
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#00000000");
                BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                LinearLayout linearLayout1 = relativeLayout.findViewById(R.id.linTextPart);
                BaseApplication.themeManager.applyBackgroundCustomColor(linearLayout1, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());

                textView1 = (TextView) linearLayoutParent.getChildAt(0);
                textView2 = (TextView) linearLayoutParent.getChildAt(1);

                textView1.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                textView2.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
            }

            ArrayList<PlayerSlot> playerDaos = timeSlotTeeTime.getTees().get(0).getPlayerSlots();

            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);

            linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);

            // Setting the label before the loop means the time is still shown when the loop
            // returns early.
            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);

            int count = 0;
            int playerPosition = 0;
            int id = 0;
            for (PlayerSlot playerDao : playerDaos) {
                if (playerDao == null) {
                    continue;
                }
                // Rows sit at count 0, 2 and 4, so six seats fit. A seventh non-null slot makes
                // count 6 and returns at once, which also skips the header colouring and button
                // toggling after the loop. setTeeSheetValues picks this cell only for five or six
                // player slots.
                if (count > 4) {
                    return;
                }
                // Seat lookup as in the four-seat cell: row count, then column id.
                textView = (TextView) ((LinearLayout) linearLayoutParent.getChildAt(count)).getChildAt(id);
                textView.setOnClickListener(listener);
                // TBD seat, with the same tag rules and colours as in add4CellMemberDS.
                if (playerDao.getPlayer() != null && playerDao.getPlayer().isToBeDecided()) {
                    if (playerDao.getReservationTeeTime().isViewerIsInvitedBuddy() || playerDao.getReservationTeeTime().getMemberId() == memberId) {
                        if (playerDao.getReservationTeeTime().getMemberId() == memberId) {
                            textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                        } else {
                            if (!alreadyInReservation(playerDao.getReservationTeeTime(), memberId)) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                            }
                        }
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().isViewerReservation()) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);
                        } else {
                            if (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                if (playerDao.getReservationTeeTime().getPlayers().size() > playerPosition) {
                                    if (playerDao.getReservationTeeTime().getPlayers().get(playerPosition).isToBeDecided()) {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                            }
                        }
                        textView.setText("TBD");
                    } else {
                        textView.setText(playerDao.getPlayer().getDisplayName());
                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                    }

                    if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                        textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                        Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                    } else {
                        textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                        Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                    }
                    playerPosition++;
                    textView.setVisibility(View.VISIBLE);

                } else if (playerDao.getPlayer() != null) {
                    // A named player with a positive id is shown with the name and the member
                    // icon. The tag starts as a status holder and may become a copy under the same
                    // three checks.
                    if (playerDao.getPlayer().getPlayerId() != null && playerDao.getPlayer().getPlayerId() > 0) {
                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                        textView.setText(playerDao.getPlayer().getDisplayName());
                        Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().isViewerReservation()) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);
                        } else {
                            if (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                if (playerDao.getReservationTeeTime().getPlayers().size() > playerPosition) {
                                    if (playerDao.getReservationTeeTime().getPlayers().get(playerPosition).isToBeDecided()) {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                            }
                        }
                        if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                        } else {
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                        }
                    } else {
                        // No positive player id. As in the four-seat cell, a positive reservation
                        // id gives a copy tag, the name, no icon and the reserve-now colour;
                        // otherwise only the name and colour are set.
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().getReservationId() > 0) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);

                            textView.setText(playerDao.getPlayer().getDisplayName());
                            Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);
                            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                            }
                        } else if (playerDao.getPlayer().getDisplayName() != null) {
                            textView.setText(playerDao.getPlayer().getDisplayName());
                            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                            }
                        }
                    }
                    textView.setVisibility(View.VISIBLE);
                    playerPosition++;
                } else {
                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                    timeSlotTeeTime1.setPlayerPosition(playerPosition);
                    textView.setTag(timeSlotTeeTime1);
                    textView.setText("RESERVE NOW");
                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                    Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);

                    if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }
                        }
                    }
                }
                if (id == 0) {
                    id = 2;
                } else if (id == 2) {
                    id = 0;
                    count = count + 2;
                }
            }
            // Header colours by the teeOffType argument, followed by the crossover, group-block
            // and type 3 overrides, as in the four-seat cell.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }
            if (timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot() != null) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            } else if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
            }

            // The final type 3 check replaces the overlay decision made at the top. textViewButton
            // here is the field assigned by the last crossover, friends, event or single-slot
            // builder, not a view inside this cell. While that field is still null, the call
            // throws and the catch logs it.
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                textViewButton.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setOnClickListener(listener);

            } else {
                viewBlock.setVisibility(View.GONE);
                textViewButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Builds an eight-seat cell like add6CellMember, with room for four rows; the loop returns
     * once count passes 6, so a ninth non-null slot ends the method before the header colouring.
     * It also checks the display name before showing it for players with a positive id. A named
     * player with neither a positive id nor a reservation id uses the reserve-now colour, where
     * the smaller cells use the reserved colour.
     */
    private void add8CellMember(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime, int teeOffType, int childCount, ViewHolder viewHolder) {
        try {
            String timeParts[] = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemTeeTime = inflater.inflate(R.layout.list_item_tee_time_cell_eight_member, null);
            parentLayout.addView(itemTeeTime);
            viewBlock = itemTeeTime.findViewById(R.id.viewBlock);
            // Same index read-back as the other seat cells: childCount must equal the number of
            // views already in parentLayout.
            relativeLayout = (RelativeLayout) parentLayout.getChildAt(childCount);
            if (relativeLayout == null) {
                return;
            }
            // Blocked or past slots show the overlay with the listener. The type 3 check at the
            // end replaces this decision.
            if(timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(),selectedDate)) {
                viewBlock.setOnClickListener(listener);
                viewBlock.setVisibility(View.VISIBLE);
            }else {
                viewBlock.setVisibility(View.GONE);
            }
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            View view1 = relativeLayout.findViewById(R.id.view1);
            View view2 = relativeLayout.findViewById(R.id.view2);
            View view3 = relativeLayout.findViewById(R.id.view3);
            View view4 = relativeLayout.findViewById(R.id.view4);
            View view5 = relativeLayout.findViewById(R.id.view5);
            View view6 = relativeLayout.findViewById(R.id.view6);
            View view7 = relativeLayout.findViewById(R.id.view7);
            View view8 = relativeLayout.findViewById(R.id.view8);
            View view9 = relativeLayout.findViewById(R.id.view9);
            View view10 = relativeLayout.findViewById(R.id.view10);
            View viewDivider = relativeLayout.findViewById(R.id.viewBottomDivider);
            View viewLeftDivider = relativeLayout.findViewById(R.id.viewLeftDivider);
            View viewRightDivider = relativeLayout.findViewById(R.id.viewRightDivider);

            // Ten separators and three dividers get the default colour.
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view1);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view2);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view3);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view4);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view5);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view6);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view7);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view8);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view9);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(view10);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewDivider);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewLeftDivider);
            BaseApplication.themeManager.applyDefaultTeeSheetColor(viewRightDivider);

            Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
            BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());

            TextView textView1;
            TextView textView2;
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());

                textView1 = (TextView) linearLayoutParent.getChildAt(0);
                textView2 = (TextView) linearLayoutParent.getChildAt(1);

                BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                textView1.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
                textView2.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
            } else {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#00000000");
                BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                LinearLayout linearLayout1 = relativeLayout.findViewById(R.id.linTextPart);
                BaseApplication.themeManager.applyBackgroundCustomColor(linearLayout1, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());

                textView1 = (TextView) linearLayoutParent.getChildAt(0);
                textView2 = (TextView) linearLayoutParent.getChildAt(1);

                textView1.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                textView2.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
            }

            ArrayList<PlayerSlot> playerDaos = timeSlotTeeTime.getTees().get(0).getPlayerSlots();

            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);

            linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);

            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);

            int count = 0;
            int playerPosition = 0;
            int id = 0;
            for (PlayerSlot playerDao : playerDaos) {
                if (playerDao == null) {
                    continue;
                }
                // Rows sit at count 0, 2, 4 and 6. A slot that would need count 8 returns here,
                // leaving the header and the button untouched.
                if (count > 6) {
                    return;
                }
                textView = (TextView) ((LinearLayout) linearLayoutParent.getChildAt(count)).getChildAt(id);
                textView.setOnClickListener(listener);
                // TBD seat, with the same ownership and visibility rules as the smaller cells.
                if (playerDao.getPlayer() != null && playerDao.getPlayer().isToBeDecided()) {
                    if (playerDao.getReservationTeeTime().isViewerIsInvitedBuddy() || playerDao.getReservationTeeTime().getMemberId() == memberId) {
                        if (playerDao.getReservationTeeTime().getMemberId() == memberId) {
                            textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                        } else {
                            if (!alreadyInReservation(playerDao.getReservationTeeTime(), memberId)) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                            }
                        }
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().isViewerReservation()) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);
                        } else {
                            if (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                if (playerDao.getReservationTeeTime().getPlayers().size() > playerPosition) {
                                    if (playerDao.getReservationTeeTime().getPlayers().get(playerPosition).isToBeDecided()) {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                            }
                        }
                        textView.setText("TBD");
                    } else {
                        textView.setText(playerDao.getPlayer().getDisplayName());
                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                    }

                    if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                        textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                        Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                    } else {
                        textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                        Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                    }
                    playerPosition++;
                    textView.setVisibility(View.VISIBLE);

                } else if (playerDao.getPlayer() != null) {
                    // Positive player id: a status holder first, the display name only when it is
                    // non-null, then the same replacement checks.
                    if (playerDao.getPlayer().getPlayerId() != null && playerDao.getPlayer().getPlayerId() > 0) {
                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                        if (playerDao.getPlayer().getDisplayName() != null) {
                            textView.setText(playerDao.getPlayer().getDisplayName());
                        }
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().isViewerReservation()) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);
                        } else {
                            if (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                textView.setTag(timeSlotTeeTime1);
                            } else {
                                if (playerDao.getReservationTeeTime().getPlayers().size() > playerPosition) {
                                    if (playerDao.getReservationTeeTime().getPlayers().get(playerPosition).isToBeDecided()) {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                            }
                        }
                        if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                        } else {
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                        }
                    } else {
                        if (playerDao.getReservationTeeTime() != null && playerDao.getReservationTeeTime().getReservationId() > 0) {
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(playerPosition);
                            textView.setTag(timeSlotTeeTime1);

                            textView.setText(playerDao.getPlayer().getDisplayName());
                            Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);
                            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                            }
                        } else if (playerDao.getPlayer().getDisplayName() != null) {
                            textView.setText(playerDao.getPlayer().getDisplayName());
                            // Unlike the four- and six-seat cells, a name shown without any
                            // positive id or reservation id takes the reserve-now colour when the
                            // slot is not type 3.
                            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                            }
                        }
                    }
                    textView.setVisibility(View.VISIBLE);
                    playerPosition++;
                } else {
                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                    timeSlotTeeTime1.setPlayerPosition(playerPosition);
                    textView.setTag(timeSlotTeeTime1);
                    textView.setText("RESERVE NOW");
                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                    Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                    if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }
                        }
                    }
                }
                // Same column toggle as the smaller cells: columns 0 and 2, then the next row two
                // children down.
                if (id == 0) {
                    id = 2;
                } else if (id == 2) {
                    id = 0;
                    count = count + 2;
                }
            }
            // Header colours by the teeOffType argument, then the crossover, group-block and type
            // 3 overrides below.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }
            if (timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot() != null) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            } else if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
            }

            // As in add6CellMember, the overlay decision at the top is replaced here, and the
            // button toggled is the shared textViewButton field.
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3) {
                textViewButton.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setOnClickListener(listener);
            } else {
                viewBlock.setVisibility(View.GONE);
                textViewButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Builds a crossover cell: a single row whose title comes from
     * getCrossOverTimeSlot().getTypeOfTimeSlot() and may be replaced by the slot type text at the
     * end. The row and its button are tagged with the slot and wired to the listener, with long
     * click for multi-slot selection. Later checks clear texts, hide the button or disable the row
     * for past times, an unopened booking window, and blocked or long-tap slots. There is no null
     * check after reading the cell back, so a missing child throws into the catch.
     */
    private void addCrossOverSlot(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime,
                                  int teeSlotType, int teeOffType, int childIndex, boolean mychild, ViewHolder viewHolder) {
        try {
            String timeParts[] = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemTeeTime = inflater.inflate(R.layout.list_item_tee_sheet_cross_over, null);
            parentLayout.addView(itemTeeTime);
            viewBlock = itemTeeTime.findViewById(R.id.viewBlock);
            // Same index read-back as the seat cells: childIndex must equal the number of views
            // already in parentLayout.
            relativeLayout = (RelativeLayout) parentLayout.getChildAt(childIndex);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            // linGreenPart and the whole content row both get the crossover time colour. The
            // content row is painted again with the crossover background a few lines later, and
            // that later colour is the one that remains.
            LinearLayout topParent = linearLayoutParent.findViewById(R.id.linGreenPart);
            BaseApplication.themeManager.applyBackgroundCustomColor(topParent, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            // Child 0 of the content row holds the two time texts. Child 1 holds the title and the
            // description read just after.
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);

            TextView textView1 = (TextView) linearLayoutChild.getChildAt(0);
            TextView textView2 = (TextView) linearLayoutChild.getChildAt(1);

            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            textView = (TextView) linearLayoutChild.getChildAt(0);
            textView.setText(timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot().getTypeOfTimeSlot());
            BaseApplication.themeManager.applyH2TextStyle(textView);

            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

            BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());

            TextView textView3 = (TextView) linearLayoutChild.getChildAt(1);
            BaseApplication.themeManager.applyCustomFontColor(textView3, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

            // The button is child 2 of the content row. It becomes the shared textViewButton that
            // add6CellMember and add8CellMember later toggle.
            textViewButton = (ImageView) linearLayoutParent.getChildAt(2);

            BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            // Both the button and the row are tagged with the per-slot copy built in
            // setTeeSheetValues, whose first tee is this slot.
            textViewButton.setTag(timeSlotTeeTime);
            textViewButton.setOnClickListener(listener);
            linearLayoutParent.setTag(timeSlotTeeTime);
            linearLayoutParent.setOnClickListener(listener);
            // Long press is wired only when a long-click listener exists and more than one slot
            // can be selected. getNoOfSelectableSlots() is read without a null check on
            // teeTimeProperties.
            if (longClickListener != null && teeTimeProperties.getNoOfSelectableSlots() > 1) {
                linearLayoutParent.setOnLongClickListener(longClickListener);
            }

            // viewBlockTime belongs to the row holder, not to this cell. It is shown first, stays
            // shown for a past time or an unopened booking window, and is hidden only in the last
            // branch.
            viewHolder.viewBlockTime.setVisibility(View.VISIBLE);
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText("");
                textView3.setText("");
                viewHolder.viewBlockTime.setVisibility(View.VISIBLE);
            } else

            if (getCourseViewTeeTime() != null &&
                    getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(),
                            Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy")) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                // The booking-window check compares the start time with today's date from
                // Utilities, not with selectedDate. When it holds, the texts are cleared, the
                // button is hidden and the row is disabled.
                textView.setText("");
                textView3.setText("");
                textViewButton.setVisibility(View.GONE);
                if (linearLayoutParent != null) {
                    linearLayoutParent.setEnabled(false);
                }
            } else {
                viewHolder.viewBlockTime.setVisibility(View.GONE);
            }
            BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            // Header colours by tee-off type. SINGLE_TEE here uses the crossover colours instead
            // of the default ones the seat cells use, and a type not listed leaves the header
            // alone.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }

            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);
            BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground());
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground());

            // Runs after the booking-window check and can undo it. For a slot that is neither
            // blocked, past nor long-tap enabled, the last branch hides the overlay and shows the
            // button again.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textViewButton.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
                if (linearLayoutParent != null) {
                    linearLayoutParent.setEnabled(false);
                }
            } else {
                // A long-tap enabled slot shows the overlay and disables the row, but leaves the
                // button's visibility as set above.
                if (timeSlotTeeTime.isLongTapEnabled()) {
                    viewBlock.setVisibility(View.VISIBLE);
                    if (linearLayoutParent != null) {
                        linearLayoutParent.setEnabled(false);
                    }
                }else {
                    viewBlock.setVisibility(View.GONE);
                    textViewButton.setVisibility(View.VISIBLE);
                    // When consecutive-slot selection is offered, getEnableMultiReservation()
                    // equals 1 and more than one consecutive slot is allowed, the button shows a
                    // down arrow and gets the listener again.
                    if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1 && teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed() > 1) {
                        textViewButton.setImageResource(R.drawable.ic_down_arrow_white);
                        textViewButton.setOnClickListener(listener);
                    }
                }
            }


            // Last step: a non-empty slot type text other than "Empty", in any case, replaces the
            // title, even after the past-time or booking-window checks cleared it.
            if (textView != null && timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null &&
                    !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().isEmpty() && !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }
    /**
     * Builds a group-block cell; the dispatcher sends it only type 4 slots whose group block has
     * viewer status 1. The title is the group name when there is one, otherwise the slot type
     * text, with a fixed "(Tap to Reserve now)" hint. Unless the slot is blocked, the content row
     * gets the slot as its tag plus the click and long-click listeners. Past times clear both
     * texts and show the row's viewBlockTime, and an unopened booking window clears them, hides
     * the button and disables the row.
     */
    private void addFriendsBlock(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime,
                                 int teeSlotType, int teeOffType, int childIndex, boolean mychild, ViewHolder viewHolder) {
        try {

            String timeParts[] = timeSlotTeeTime.getTime().split(" ");

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View itemTeeTime = inflater.inflate(R.layout.list_item_tee_time_friends_block, null);
            viewBlock = itemTeeTime.findViewById(R.id.viewBlock);
            parentLayout.addView(itemTeeTime);


            // Same index read-back as the other builders: childIndex must equal the number of
            // views already in parentLayout.
            relativeLayout = (RelativeLayout) parentLayout.getChildAt(childIndex);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);


            BaseApplication.themeManager.setBackgroundColor(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            TextView textView1 = (TextView) linearLayoutChild.getChildAt(0);
            TextView textView2 = (TextView) linearLayoutChild.getChildAt(1);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            textView = (TextView) linearLayoutChild.getChildAt(0);
            // The slot type text is shown first and replaced by the group name when the group
            // block has one.
            textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
            if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName() != null) {
                textView.setText(timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName());
            }
            BaseApplication.themeManager.applyH2TextStyle(textView);
            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

            TextView textView3 = (TextView) linearLayoutChild.getChildAt(1);
            textView3.setText("(" + "Tap to Reserve now" + ")");
            // Past times clear the title and hint and show the row's viewBlockTime; otherwise that
            // row overlay is hidden.
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText("");
                textView3.setText("");
                viewHolder.viewBlockTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewBlockTime.setVisibility(View.GONE);
            }
            BaseApplication.themeManager.applyCustomFontColor(textView3, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            // The button is found by id and becomes the shared textViewButton.
            textViewButton = (ImageView) linearLayoutParent.findViewById(R.id.txtReserveNow);

            // mychild is false in every call from addShotGunReservationCells, so child 1 of the
            // cell keeps its inflated visibility there.
            if (mychild) {
                relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }
            // The cell root and the title are tagged even for blocked slots. The content row and
            // button get the tag and listeners only when availability is not block.
            relativeLayout.setTag(timeSlotTeeTime);
            textView.setTag(timeSlotTeeTime);
            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK)) {
                linearLayoutParent.setTag(timeSlotTeeTime);
                textViewButton.setTag(timeSlotTeeTime);

                linearLayoutParent.setOnClickListener(listener);
                // The long-click listener is attached without the selectable-slot check the other
                // builders use. A null listener here just leaves long click unset.
                linearLayoutParent.setOnLongClickListener(longClickListener);
            }
            BaseApplication.themeManager.applyIconsColorFilter(textViewButton,
                    BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            // Header colours by tee-off type. SINGLE_TEE uses the group-block colours, and a type
            // not listed leaves the header alone.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;

            }
            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);
            BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
            // Blocked or past: the button is hidden and the overlay shown. Otherwise a long-tap
            // slot shows the overlay, and any other slot hides the overlay and shows the button.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textViewButton.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                if (timeSlotTeeTime.isLongTapEnabled()) {
                    viewBlock.setVisibility(View.VISIBLE);
                }else {
                    viewBlock.setVisibility(View.GONE);
                    textViewButton.setVisibility(View.VISIBLE);
                }
            }

            // Checked last, against today's date. While online booking has not opened, it clears
            // the texts, hides the button and disables the row, overriding the button visibility
            // just set.
            if (getCourseViewTeeTime() != null &&
                    getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(),
                            Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy")) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                textView.setText("");
                textView3.setText("");
                textViewButton.setVisibility(View.GONE);
                if (linearLayoutParent != null) {
                    linearLayoutParent.setEnabled(false);
                }
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Builds a cell for the block slot types 2 to 6 and attaches no tag and no click listener.
     * Types 2 to 6 get block colours and a description: "(Can not be reserved)", or "(Blocked by
     * other group)" for type 4. Any other type falls back to the group-block colours. Depending on
     * type, the title comes from the heading, the slot type text or the group name, the icon shows
     * only for type 4, and past or unopened slots lose their texts.
     */
    private void addTeeTimeBlock(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime,
                                 int teeSlotType, int teeOffType, int childIndex, boolean mychild, ViewHolder viewHolder) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View itemTeeTime = inflater.inflate(R.layout.list_item_tee_time_blocked, null);
            viewBlock = itemTeeTime.findViewById(R.id.viewBlock);
            parentLayout.addView(itemTeeTime);

            // Same index read-back as the other builders: childIndex must equal the number of
            // views already in parentLayout.
            relativeLayout = (RelativeLayout) parentLayout.getChildAt(childIndex);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);

            TextView textView1 = (TextView) linearLayoutChild.getChildAt(0);
            TextView textView2 = (TextView) linearLayoutChild.getChildAt(1);

            //Blocked
            imgView = (ImageView) linearLayoutParent.findViewById(R.id.imgGroupBlock);
            textView = (TextView) linearLayoutParent.findViewById(R.id.txtTitleBlocked);
            TextView txtBlockedDescription = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);
            BaseApplication.themeManager.applyH2TextStyle(textView);
            // Types 2 to 6 use the block colours, and the title depends on type: 3 prefers a
            // non-empty heading; 6 prefers it only when other members are visible; 2 and 5 always
            // use the slot type text; and 4 leaves the title to the group name set after this
            // block.
            if (teeSlotType == 3 || teeSlotType == 4 || teeSlotType == 2 || teeSlotType == 5 || teeSlotType == 6) {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                String cannotReserveTxt = "(Can not be reserved)";
                if (teeSlotType == 3) {
                    if(timeSlotTeeTime.getTees().get(0).getHeading()!=null && !timeSlotTeeTime.getTees().get(0).getHeading().isEmpty()) {
                        textView.setText(timeSlotTeeTime.getTees().get(0).getHeading());
                    }else{
                        textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
                    }
                } else if (teeSlotType == 2 ||
                        teeSlotType == 5 || teeSlotType == 6) {
                    if (teeSlotType == 6) {
                        if (teeTimeProperties.isOtherMembersVisible() && timeSlotTeeTime.getTees().get(0).getHeading()!=null && !timeSlotTeeTime.getTees().get(0).getHeading().isEmpty()) {
                            textView.setText(timeSlotTeeTime.getTees().get(0).getHeading());
                        } else {
                            textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
                        }
                    } else {
                        textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
                    }
                } else {
                    cannotReserveTxt = "(Blocked by other group)";
                }
                // The description is set here for types 2 to 6; other types keep the layout's
                // text.
                txtBlockedDescription.setText(cannotReserveTxt);
                BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.applyIconsColorFilter(imgView,
                        BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(txtBlockedDescription, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                // The header is recoloured to the block colours. The tee-off switch below may
                // recolour the header text again for shotgun and double tee, while relAllViews
                // keeps the block colour.
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
            } else {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());

                BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.applyIconsColorFilter(imgView,
                        BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(txtBlockedDescription, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            }
            // Type 4 with a group block shows the group name. Without a group block, the title
            // keeps its inflated text.
            if (teeSlotType == 4 && timeSlotTeeTime.getTees().get(0).getGroupBlock() != null) {
                textView.setText(timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName());
            }
            // The icon is visible only for type 4. Types 2, 3, 5 and 6 hide it, and other types
            // keep the inflated visibility.
            switch (teeSlotType) {
                case 3:
                    imgView.setVisibility(View.GONE);
                    break;
                case 4:
                    imgView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imgView.setVisibility(View.GONE);
                    break;
                case 5:
                    imgView.setVisibility(View.GONE);
                    break;
                default:
                    if (teeSlotType == 6) {
                        imgView.setVisibility(View.GONE);
                    }
                    break;
            }
            // Unlike the other builders, this switch changes only the header text and its
            // background, never relAllViews, and SINGLE_TEE changes nothing.
            switch (teeOffType) {
                case SINGLE_TEE:
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }
            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);

            // The overlay marks blocked or past slots. It gets no listener in this builder.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
            }
            // Types 3, 4 and 6 keep their texts and leave the row's viewBlockTime untouched. The
            // other types clear the texts and show viewBlockTime when the time has passed, or hide
            // it when the time is still ahead.
            if (teeSlotType != 3 && teeSlotType != 6 && teeSlotType != 4) {
                if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    textView.setText("");
                    txtBlockedDescription.setText("");
                    viewHolder.viewBlockTime.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.viewBlockTime.setVisibility(View.GONE);
                }
            }
            // Booking window checked against today's date. While online booking has not opened,
            // the title and description are cleared, and nothing else in the cell changes.
            if (getCourseViewTeeTime() != null &&
                    getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(),
                            Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy")) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                textView.setText("");
                txtBlockedDescription.setText("");
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Builds a lottery cell for type 7 slots. The title is the slot type text, the description is
     * the lottery status in brackets, and the icon at child 3 of the content row also serves as
     * the button. Unless the slot is blocked, the cell root gets the click listener and, with
     * multiple selectable slots, long click. Past, blocked and long-tap slots get the overlay, and
     * an unopened booking window clears the texts and disables the root.
     */
    private void addTeeTimeLottery(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime,
                                   int teeSlotType, int teeOffType, int childIndex, boolean mychild, ViewHolder viewHolder) {
        try {
            String timeParts[] = timeSlotTeeTime.getTime().split(" ");
            Utilities.log("Lottery: ", timeSlotTeeTime.getTime());
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemTeeTime = inflater.inflate(R.layout.list_item_tee_time_lottery, null);
            viewBlock = itemTeeTime.findViewById(R.id.viewBlock);
            parentLayout.addView(itemTeeTime);
            // Same index read-back as the other builders: childIndex must equal the number of
            // views already in parentLayout.
            relativeLayout = (RelativeLayout) parentLayout.getChildAt(childIndex);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            TextView textView1 = (TextView) linearLayoutChild.getChildAt(0);
            TextView textView2 = (TextView) linearLayoutChild.getChildAt(1);
            BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            textView = (TextView) linearLayoutChild.getChildAt(0);
            textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
            BaseApplication.themeManager.applyH2TextStyle(textView);
            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            TextView textView3 = (TextView) linearLayoutChild.getChildAt(1);
            // getLottery() is read without a null check. A type 7 slot with no lottery throws into
            // the catch and leaves the cell half built.
            textView3.setText("(" + timeSlotTeeTime.getTees().get(0).getLottery().getStatus() + ")");
            // Child 3 of the content row is the icon. It is hidden with INVISIBLE for past times
            // and blocked slots, so the row keeps its layout.
            imgView = (ImageView) linearLayoutParent.getChildAt(3);
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText("");
                textView3.setText("");
                viewHolder.viewBlockTime.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.INVISIBLE);
            } else {
                imgView.setVisibility(View.VISIBLE);
                viewHolder.viewBlockTime.setVisibility(View.GONE);
            }
            BaseApplication.themeManager.applyCustomFontColor(textView3, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(imgView, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());

            // mychild is false in the dispatcher's call, so child 1 of the cell keeps its inflated
            // visibility.
            if (mychild) {
                relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }
            relativeLayout.setTag(timeSlotTeeTime);
            imgView.setTag(timeSlotTeeTime);
            // Listeners go on the cell root here, not on the content row as in the crossover cell.
            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK)) {
                relativeLayout.setOnClickListener(listener);
                if (longClickListener != null && teeTimeProperties.getNoOfSelectableSlots() > 1) {
                    relativeLayout.setOnLongClickListener(longClickListener);
                }
            } else {
                imgView.setVisibility(View.INVISIBLE);
            }
            switch (teeSlotType) {
                case 3:
                    imgView.setVisibility(View.GONE);
                    break;
                case 4:
                    imgView.setVisibility(View.VISIBLE);
                    break;
            }
            // Header colours by tee-off type, with lottery colours for SINGLE_TEE.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }
            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);
            BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            // Blocked or past removes the root's listener set above and shows the overlay. A
            // long-tap slot shows the overlay but keeps the listener.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                relativeLayout.setOnClickListener(null);
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                if (timeSlotTeeTime.isLongTapEnabled()) {
                    viewBlock.setVisibility(View.VISIBLE);
                }else {
                    viewBlock.setVisibility(View.GONE);
                }
            }
            // Booking window checked against today's date. While online booking has not opened,
            // the texts are cleared and the cell root is disabled.
            if (getCourseViewTeeTime() != null &&
                    getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(),
                            Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy")) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                textView.setText("");
                textView3.setText("");
                if (relativeLayout != null) {
                    relativeLayout.setEnabled(false);
                }
            }
            // The down-arrow image and listener are added whenever consecutive-slot selection is
            // configured. The icon's visibility is not changed here, so an icon hidden above for a
            // past or blocked slot stays hidden.
            if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1 && teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed() > 1) {
                imgView.setImageResource(R.drawable.ic_down_arrow_white);
                imgView.setOnClickListener(listener);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Builds an event cell from the single-row layout. It applies event colours, and shows the
     * heading with "(Tap to reserve event)" when both a heading and a slot type text exist. The
     * button always carries the slot as its tag; unless the slot is blocked, the content row
     * carries it too, with the click listener. The cell is found by id in the inflated view, so
     * childCount is used only for logging; a past time or an unopened booking window clears the
     * texts and disables the row.
     */
    private void addEventSlot(ViewGroup parentLayout, TimeSlotTeeTime timeSlotTeeTime,
                              int childCount, int teeOffType, ViewHolder viewHolder) {
        try {

            String timeParts[] = timeSlotTeeTime.getTime().split(" ");

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View itemTeeTime = inflater.inflate(R.layout.list_item_single_row_reservation, null);
            parentLayout.addView(itemTeeTime);
            // Looked up by id inside the new view, so, unlike the seat cells, this does not depend
            // on how many views parentLayout already holds.
            relativeLayout = (RelativeLayout) itemTeeTime.findViewById(R.id.relParent);
            if (relativeLayout == null) {
                return;
            }
            // The dispatcher passes the slot type, 10, as teeOffType. That value is never
            // SINGLE_TEE, so the divider always takes the tees-separator colour, and the
            // TEE_TYPE_EVENT case below is the one that runs.
            if (teeOffType != SINGLE_TEE) {
                Utilities.log("Child position --->", childCount + "");
                View divider = relativeLayout.findViewById(R.id.viewDivider);
                if (divider != null) {
                    BaseApplication.themeManager.applyBackgroundCustomColor(divider, BaseApplication.theme.getTeeSheetTheme().getTeesSeparator().getColorCode());
                }
            }
            viewBlock = relativeLayout.findViewById(R.id.viewBlock);
            // Child 0 is the time column and child 1 the content row. linearLayoutParent is
            // switched to the content row, which the rest of the method uses.
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            TextView textView1 = (TextView) linearLayoutParent.getChildAt(0);
            TextView textView2 = (TextView) linearLayoutParent.getChildAt(1);

            BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(1);
            BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());

            TextView textViewHeading = (TextView) linearLayoutParent.findViewById(R.id.txtTitle);
            TextView textViewDescription = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);
            BaseApplication.themeManager.applyH2TextStyle(textViewHeading);
            BaseApplication.themeManager.applyCustomFontColor(textViewHeading, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textViewDescription, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
            // Child 1 of the content row is the button, stored in the shared textViewButton.
            textViewButton = (ImageView) linearLayoutParent.getChildAt(1);

            textViewButton.setTag(timeSlotTeeTime);

            // The button and the content row get the listener only when availability is not block.
            // The row gets no long click in this builder.
            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK)) {
                textViewButton.setOnClickListener(listener);
                linearLayoutParent.setTag(timeSlotTeeTime);

                linearLayoutParent.setOnClickListener(listener);
            }
            BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());
            // Header, time and content colours by the teeOffType argument. The event colours apply
            // to the value 10 that the dispatcher passes.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    LinearLayout linearLayout1 = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout1, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewHeading, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewDescription, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    LinearLayout linearLayout2 = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewHeading, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewDescription, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
                case TEE_TYPE_EVENT:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
                    BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
                    break;
            }
            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);
            // Blocked or past: the button is hidden and the overlay shown; otherwise the overlay
            // is hidden and the button shown.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textViewButton.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
                textViewButton.setVisibility(View.VISIBLE);
            }

            // Past times clear the texts, show the row's viewBlockTime and disable the content
            // row.
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textViewHeading.setText("");
                textViewDescription.setText("");
                viewHolder.viewBlockTime.setVisibility(View.VISIBLE);
                if (linearLayoutParent == null) {
                    return;
                }
                linearLayoutParent.setEnabled(false);
            } else
            if (getCourseViewTeeTime() != null &&
                    getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(),
                            Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy")) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                // Booking window checked against today's date. While online booking has not
                // opened, the texts are cleared, the button is hidden and the row is disabled.
                textViewHeading.setText("");
                textViewDescription.setText("");
                textViewButton.setVisibility(View.GONE);
                if (linearLayoutParent == null) {
                    return;
                }
                linearLayoutParent.setEnabled(false);
            } else {
                // With both a heading and a slot type text, the heading and the event hint are
                // shown, and viewBlockTime and the row's enabled state are left as they were.
                // Without them, the row overlay is hidden and the row is enabled.
                if (timeSlotTeeTime.getTees().get(0).getHeading() != null &&
                        timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null) {
                    textViewHeading.setText(timeSlotTeeTime.getTees().get(0).getHeading());
                    textViewDescription.setText("(Tap to reserve event)");
                } else {
                    viewHolder.viewBlockTime.setVisibility(View.GONE);
                    if (linearLayoutParent == null) {
                        return;
                    }
                    linearLayoutParent.setEnabled(true);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Builds the plain single-row cell for a tee slot whose player slots are all free. The button,
     * and unless blocked the content row, carry the slot and the click listener, with long click
     * for multi-slot selection. A non-empty slot type text other than "Empty" becomes the heading.
     * A past time, then an unopened booking window, then a long-tap slot decide the overlay, texts
     * and enabled state; configured consecutive-slot selection turns the button into a down arrow.
     */
    private void addDynamicViewSingleSlot(ViewGroup parentLayout, TimeSlotTeeTime
            timeSlotTeeTime,
                                          int childCount, int teeOffType, ViewHolder viewHolder) {
        try {

            String timeParts[] = timeSlotTeeTime.getTime().split(" ");

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View itemTeeTime = inflater.inflate(R.layout.list_item_single_row_reservation, null);
            parentLayout.addView(itemTeeTime);
            // Found by id inside the new view, so childCount serves only for logging.
            relativeLayout = (RelativeLayout) itemTeeTime.findViewById(R.id.relParent);
            if (relativeLayout == null) {
                return;
            }
            // Here teeOffType is the item's tee-off type, so the divider is recoloured for
            // shotgun, double-tee and event rows.
            if (teeOffType != SINGLE_TEE) {
                Utilities.log("Child position --->", childCount + "");
                View divider = relativeLayout.findViewById(R.id.viewDivider);
                if (divider != null) {
                    BaseApplication.themeManager.applyBackgroundCustomColor(divider, BaseApplication.theme.getTeeSheetTheme().getTeesSeparator().getColorCode());
                }
            }
            viewBlock = relativeLayout.findViewById(R.id.viewBlock);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            TextView textView1 = (TextView) linearLayoutParent.getChildAt(0);
            TextView textView2 = (TextView) linearLayoutParent.getChildAt(1);

            BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(1);
            BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());


            TextView textViewHeading = (TextView) linearLayoutParent.findViewById(R.id.txtTitle);
            TextView textViewDescription = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);
            BaseApplication.themeManager.applyH2TextStyle(textViewHeading);
            BaseApplication.themeManager.applyCustomFontColor(textViewHeading, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textViewDescription, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
            // The button is found by id and becomes the shared textViewButton.
            textViewButton = (ImageView) linearLayoutParent.findViewById(R.id.txtReserveNow);

            textViewButton.setTag(timeSlotTeeTime);

            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK)) {
                textViewButton.setOnClickListener(listener);
                linearLayoutParent.setTag(timeSlotTeeTime);

                linearLayoutParent.setOnClickListener(listener);
                // Long press is wired only with a non-null listener and more than one selectable
                // slot.
                if (longClickListener != null && teeTimeProperties.getNoOfSelectableSlots() > 1) {
                    linearLayoutParent.setOnLongClickListener(longClickListener);
                }
            }
            // The heading takes the slot type text unless it is null, empty or "Empty" in any
            // case.
            if (textViewHeading != null && timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null &&
                    !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().isEmpty() && !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                textViewHeading.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
            }
            BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
            // DOUBLE_TEE and TEE_TYPE_EVENT share the double-tee colours.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    LinearLayout linearLayout1 = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout1, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewHeading, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewDescription, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                case TEE_TYPE_EVENT:
                    BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(viewHolder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView1, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    LinearLayout linearLayout2 = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewHeading, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewDescription, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }
            String formattedTime = "";
            if (!timeSlotTeeTime.isHideTees()) {
                formattedTime = timeSlotTeeTime.getTees().get(0).getTeeOffLabel();
            }
            textView1.setText(formattedTime);
            textView2.setVisibility(View.GONE);
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase(BLOCK) || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textViewButton.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
                textViewButton.setVisibility(View.VISIBLE);
            }
            // Precedence: a past time first, then an unopened booking window, then a long-tap
            // slot. Only the last plain branch hides the row's viewBlockTime and re-enables the
            // row.
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textViewHeading.setText("");
                textViewDescription.setText("");
                viewHolder.viewBlockTime.setVisibility(View.VISIBLE);
                if (linearLayoutParent != null) {
                    linearLayoutParent.setEnabled(false);
                }
            } else
            if (getCourseViewTeeTime() != null &&
                    getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(),
                            Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy")) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                textViewHeading.setText("");
                textViewDescription.setText("");
                textViewButton.setVisibility(View.GONE);
                if (linearLayoutParent != null) {
                    linearLayoutParent.setEnabled(false);
                }
            } else {
                // A long-tap slot shows the overlay but leaves viewBlockTime and the enabled state
                // as they were.
                if (timeSlotTeeTime.isLongTapEnabled()) {
                    viewBlock.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.viewBlockTime.setVisibility(View.GONE);
                    if (linearLayoutParent != null) {
                        linearLayoutParent.setEnabled(true);
                    }
                }
            }

            // With consecutive-slot selection configured, the button shows a down arrow and keeps
            // the listener, even when it was hidden above.
            if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1 && teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed() > 1) {
                textViewButton.setImageResource(R.drawable.ic_down_arrow_white);
                textViewButton.setOnClickListener(listener);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Chooses the builder for one tee-slot copy, checking in this order: the seat-cell types from
     * setTeeSheetValues, lottery (type 7), group block (type 4), the other block types, a
     * crossover slot, an event slot (type 10), and finally the plain single-row cell. Cell type
     * comes first, so a slot whose player-slot count differs from its free count is always drawn
     * as a seat cell. For example, a type 3 slot with two of four seats taken goes to
     * add4CellMemberDS, which applies block colours itself.
     */
    private void addShotGunReservationCells(ViewGroup parentLayout, TimeSlotTeeTime tee, int slotCount, ViewHolder viewHolder) {
        try {
            if (tee.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER) {
                add4CellMemberDS(parentLayout, tee, tee.getTeeOffType(), slotCount, viewHolder);
            } else if (tee.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER) {
                add6CellMember(parentLayout, tee, tee.getTeeOffType(), slotCount, viewHolder);
            } else if (tee.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER) {
                add8CellMember(parentLayout, tee, tee.getTeeOffType(), slotCount, viewHolder);
            } else if (tee.getTees().get(0).getTeeSlotType() == 7) {
                addTeeTimeLottery(parentLayout, tee, tee.getTees().get(0).getTeeSlotType(), tee.getTeeOffType(), slotCount, false, viewHolder);
            } else if (tee.getTees().get(0).getTeeSlotType() == 4) {
                // A group block is drawn as a reservable friends block only when the viewer's
                // group status is 1. Any other status, or no group block, shows it as blocked.
                if (tee.getTees().get(0).getGroupBlock() != null && tee.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    addFriendsBlock(parentLayout, tee, tee.getTees().get(0).getTeeSlotType(), tee.getTeeOffType(), slotCount, false, viewHolder);
                } else {
                    addTeeTimeBlock(parentLayout, tee, tee.getTees().get(0).getTeeSlotType(), tee.getTeeOffType(), slotCount, false, viewHolder);
                }
            } else if (tee.getTees().get(0).getTeeSlotType() == 3 ||
                    tee.getTees().get(0).getTeeSlotType() == 4 ||
                    tee.getTees().get(0).getTeeSlotType() == 2 ||
                    tee.getTees().get(0).getTeeSlotType() == 6 ||
                    tee.getTees().get(0).getTeeSlotType() == 5) {
                addTeeTimeBlock(parentLayout, tee, tee.getTees().get(0).getTeeSlotType(), tee.getTeeOffType(), slotCount, false, viewHolder);
            } else if (tee.getTees().get(0).getCrossOverTimeSlot() != null &&
                    tee.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) {
                // A crossover slot is drawn as such only when it is a plain cell; crossover slots
                // with taken seats went to a seat builder above.
                addCrossOverSlot(parentLayout, tee, tee.getTees().get(0).getTeeSlotType(), tee.getTeeOffType(), slotCount, false, viewHolder);
            } else {
                // Event slots are matched on slot type 10, which equals the TEE_TYPE_EVENT tee-off
                // code.
                if (tee.getTees().get(0).getTeeSlotType() == TEE_TYPE_EVENT) {
                    addEventSlot(parentLayout, tee, slotCount, tee.getTees().get(0).getTeeSlotType(), viewHolder);
                } else {
                    // A remaining slot is drawn only when it is a plain cell; otherwise nothing is
                    // added for it.
                    if (tee.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) {
                        addDynamicViewSingleSlot(parentLayout, tee, slotCount, tee.getTeeOffType(), viewHolder);
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Returns true when a player of the reservation has memberId as its reference id. A null
     * player list gives false. Any exception, such as one raised by a null reservation, is logged
     * and also gives false.
     */
    private boolean alreadyInReservation(ReservationTeeTime reservationTeeTime, int memberId) {
        try {
            if (reservationTeeTime.getPlayers() != null) {
                for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
                    if (playerTeeTime.getReferenceId() == memberId) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }

    /**
     * Returns true if any id string parses to playerId. An entry that is not a number is skipped.
     */
    private boolean containsMember(String foundIds[], int playerId) {
        // A null array throws here, outside the try, because length is read before any element. An
        // empty array returns false.
        for (int i = 0; i < foundIds.length; i++) {
            try {
                if (Integer.parseInt(foundIds[i]) == playerId) {
                    return true;
                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
        return false;
    }

    /**
     * Tells whether the slot time on selectedDate has been reached. The two strings are joined
     * with a space and parsed with "MM/dd/yyyy hh:mm a", and the current time at or after that
     * moment counts as passed. A null or empty argument returns false, as does a parse that throws
     * or yields null, since compareTo then throws into the catch. The callers also pass the
     * online-booking start time as the first argument.
     */
    private boolean isDateTimePassed(String subCourseTeeTime, String selectedDate) {
        try {
            if (subCourseTeeTime != null && !subCourseTeeTime.isEmpty() && selectedDate != null && !selectedDate.isEmpty()) {
                // new Date() is the current moment, so comparison >= 0 means now is at or after
                // the slot; the exact slot minute already counts as passed.
                Date selected = new Date();
                Date inputDate = Utilities.getDateFromCustomFormat(selectedDate+" "+subCourseTeeTime, "MM/dd/yyyy hh:mm a");
                int comparison = selected.compareTo(inputDate);
                if (comparison>=0) {
                    return true;
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }

    /**
     * Fills one row. It sets the header time and wires the row click, then builds one cell per tee
     * slot in order, so the n-th slot's cell ends up at index n of linParentShotGun; finally it
     * labels the tee type. Nothing here catches exceptions; each builder catches its own.
     */
    private void setTeeSheetValues(ViewHolder viewHolder, TimeSlotTeeTime timeSlotTeeTime) {
        Drawable background = Utilities.getDrawableForViews(context, R.drawable.shape_tee_sheet_header);
        BaseApplication.themeManager.setShapeBackgroundColor(background, BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());
        String displayTime[] = timeSlotTeeTime.getTime().split(" ");
        // getTime() must contain at least one space, because its first two space-separated parts
        // form the header. A single-part time throws here and the exception leaves
        // onBindViewHolder.
        viewHolder.txtTimeSlotTeeTime.setText(displayTime[0] + " " + displayTime[1]);
        // A row tap reaches the listener with linParentShotGun as the tag, and that container
        // carries the item itself, so the listener can get from the row to its TimeSlotTeeTime.
        viewHolder.linParentSingleTeeTime.setOnClickListener(listener);
        viewHolder.linParentSingleTeeTime.setTag(viewHolder.linParentShotGun);
        viewHolder.linParentShotGun.setTag(timeSlotTeeTime);

        // Index the next cell will take in linParentShotGun. It rises by one per tee slot and is
        // passed as the builders' childCount.
        int counter = 0;
        TeeSheetInfoFragment.TeeSheetCellType cellType = TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL;
        for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
            // Each slot gets its own copy from the copy constructor. The cell type, the long-tap
            // flag and the inserted slot are set on that copy.
            TimeSlotTeeTime tee = new TimeSlotTeeTime(timeSlotTeeTime);
            tee.setLongTapEnabled(teeSlot.isLongTapEnabled());
            // A slot whose player-slot count equals its free count gets the plain cell; otherwise
            // the count picks the seat layout. More than 6 gives eight seats, 4 or fewer gives
            // four, and 5 or 6 gives six. For example, 5 player slots with 2 free give
            // CELL6MEMBER, and 4 slots with 4 free give CELLTEENORMAL.
            if (teeSlot.getPlayerSlots().size() != teeSlot.getNoOfFreePlayerSlots()) {
                if (teeSlot.getPlayerSlots().size() > 6) {
                    if (teeSlot.getPlayerSlots().size() > 6) {
                        cellType = TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER;
                    } else {
                        cellType = TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER;
                    }
                } else {
                    if (teeSlot.getPlayerSlots().size() <= 4) {
                        cellType = TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER;
                    } else {
                        cellType = TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER;
                    }
                }
            } else {
                cellType = TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL;
            }
            tee.setCellType(cellType);
            // Putting this slot first makes every getTees().get(0) in the builders read it.
            tee.getTees().add(0, teeSlot);
            addShotGunReservationCells(viewHolder.linParentShotGun, tee, counter, viewHolder);
            counter++;
        }
        // Tee type label: empty for 1, "Shotgun" for 8 and "Double Tee" for 9. Type 10 sets
        // neither text nor colour, so the label keeps whatever this holder last showed.
        BaseApplication.themeManager.applyH2TextStyle(viewHolder.txtTeeType);
        switch (timeSlotTeeTime.getTeeOffType()) {
            case 1:
                viewHolder.txtTeeType.setText("");
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTeeType, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                break;
            case 8:
                viewHolder.txtTeeType.setText("Shotgun");
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTeeType, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                break;
            case 9:
                viewHolder.txtTeeType.setText("Double Tee");
                BaseApplication.themeManager.applyCustomFontColor(viewHolder.txtTeeType, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                break;
        }
    }
    /**
     * Returns true as soon as one colon-separated part parses to a number above zero. It returns
     * false when every part is zero, or when a part that fails to parse is reached first; the
     * exception is logged. "00:00" gives false, "06:30 AM" gives true on its first part, and
     * "00:30 AM" gives false because "30 AM" does not parse. Null throws into the catch and also
     * gives false.
     */
    private boolean validTime(String timeProperty){
        try {
            String[] timeSplits=timeProperty.split(":");
            for (int i=0;i<timeSplits.length;i++){
                if(Integer.parseInt(timeSplits[i])>0){
                    return true;
                }
            }
        }catch (Exception e){
            Utilities.log(e);
        }
        return false;
    }
    /**
     * Accessor used by the builders. It returns the value passed to the constructor, which may be
     * null.
     */
    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    @Override
    public int getItemCount() {
        // The list is read without the null check that getItemViewType makes, so a null list
        // throws here.
        return listTimeSlotTeeTimes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list reports type 1, SINGLE_TEE; otherwise the item's tee-off type is
        // the view type. onCreateViewHolder builds a holder only for 1, 8, 9 and 10.
        if (listTimeSlotTeeTimes == null || listTimeSlotTeeTimes.isEmpty()) {
            return 1;
        }
        return listTimeSlotTeeTimes.get(position).getTeeOffType();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is told its adapter position before setTeeSheetValues makes its per-slot
        // copies.
        TimeSlotTeeTime timeSlotTeeTime = listTimeSlotTeeTimes.get(position);
        timeSlotTeeTime.setPosition(position);
        // Only the four tee-off codes are bound; any other type leaves the holder as it came.
        switch (timeSlotTeeTime.getTeeOffType()) {
            case SINGLE_TEE:
            case SHOT_GUN:
            case DOUBLE_TEE:
            case TEE_TYPE_EVENT: {
                TeeSheetBinderRecycler.ViewHolder viewHolder = (ViewHolder) holder;
                setTeeSheetValues(viewHolder, timeSlotTeeTime);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every one of the four codes inflates the same row layout against parent, for its layout
        // params, without attaching it. Any other viewType leaves holder null, which RecyclerView
        // cannot use, so every item's tee-off type must be 1, 8, 9 or 10.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case SINGLE_TEE:
            case SHOT_GUN:
            case DOUBLE_TEE:
            case TEE_TYPE_EVENT: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tee_time_shot_gun, parent, false);
                holder = new ViewHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Each holder type gets its cell container emptied and its viewBlock hidden, matched by
        // its runtime class.
        if (holder instanceof SingleTeeHolder) {
            SingleTeeHolder singleTeeHolder = (SingleTeeHolder) holder;
            singleTeeHolder.linParentBlocked.removeAllViews();
            singleTeeHolder.viewBlock.setVisibility(View.GONE);
        } else if (holder instanceof TeeSheetBinderRecycler.DoubleTeeSheetHolder) {
            DoubleTeeSheetHolder doubleTeeSheetHolder = (DoubleTeeSheetHolder) holder;
            doubleTeeSheetHolder.linParentDouble.removeAllViews();
            doubleTeeSheetHolder.viewBlock.setVisibility(View.GONE);
        } else if (holder instanceof TeeSheetBinderRecycler.ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Emptying is required because the next bind appends new cells and reads them back by
            // index starting at 0. Leftover cells would shift every lookup.
            viewHolder.linParentShotGun.removeAllViews();
            viewHolder.viewBlock.setVisibility(View.GONE);
        }
    }

    public static class SingleTeeHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.relAllViews)
        RelativeLayout relAllViews;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @BindView(R.id.linGreenPart)
        LinearLayout linGreenPart;
        @BindView(R.id.viewBlock)
        View viewBlock;
        @BindView(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        @BindView(R.id.layoutReservationStatus)
        LinearLayout layoutReservationStatus;

        public SingleTeeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    /**
     * Holder for a double-tee row. As with the other holders, ButterKnife fills each field from
     * itemView when the holder is constructed.
     */
    public static class DoubleTeeSheetHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @BindView(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;
        @BindView(R.id.linParentDouble)
        LinearLayout linParentDouble;
        @BindView(R.id.viewBlock)
        View viewBlock;
        @BindView(R.id.linParentBlocked)
        LinearLayout linParentBlocked;

        public DoubleTeeSheetHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    /**
     * Holder for list_item_tee_time_shot_gun, the layout onCreateViewHolder inflates. ButterKnife
     * fills every field below, so that layout must contain each id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        /**
         * Row click target. setTeeSheetValues tags it with linParentShotGun.
         */
        @BindView(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;
        /**
         * Container that receives one cell per tee slot. The builders read cells back from it by
         * index, and onViewRecycled empties it.
         */
        @BindView(R.id.linParentShotGun)
        LinearLayout linParentShotGun;
        /**
         * Row time header. setTeeSheetValues sets its text and the builders recolour it, so the
         * last cell built sets the final colour.
         */
        @BindView(R.id.txtTimeSlotTeeTime)
        TextView txtTimeSlotTeeTime;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        /**
         * Row background, recoloured by the builders. The last cell built decides the colour left.
         */
        @BindView(R.id.relAllViews)
        RelativeLayout relAllViews;
        @BindView(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        /**
         * Tee type label, set at the end of setTeeSheetValues.
         */
        @BindView(R.id.txtTeeType)
        TextView txtTeeType;
        /**
         * Row-level overlay shared by all cells of the row. The crossover, friends, block,
         * lottery, event and single-slot builders each may set it, so the last of them decides.
         */
        @BindView(R.id.viewBlockTime)
        View viewBlockTime;
        /**
         * Row overlay hidden again in onViewRecycled.
         */
        @BindView(R.id.viewBlock)
        View viewBlock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens once per holder, and the same view references are reused for every
            // later bind of this holder.
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

}
