package com.normevo.commodorec.adapters.newteesheet;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.callbacks.RecyclerItemClickListener;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.PlayerSlot;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeSheetStatusHolder;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.RTeeTimeFragmentView;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own view-operations target: the TeeSheetVOps show and hide helpers below are called
 * by the builders in this class, and the OnReceivedCallBack hook turns an incoming index into a
 * single-row refresh.
 */
public class TeeSheetListView extends RecyclerView.Adapter implements OnReceivedCallBack, TeeSheetVOps {
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_HEADER = 3;

    /**
     * Written into the top and bottom text of a single slot whose time has passed, just before
     * addSingleSlot makes both text views invisible.
     */
    private final String TIME_PASSED = "";
    private final String MSG_CAN_NOT_BE_RESERVED = "";
    /**
     * Bottom text that addTeeTimeBlock gives type 4 slots, whatever group heading ends up on top.
     */
    private final String MSG_CAN_BLOCKED_BY_OTHER_GROUP = "(Blocked by other group)";
    private final static String TAG = TeeSheetListView.class.getSimpleName();
    /**
     * addFriendBlock sets this as the bottom text and then hides that view, so it is only seen if
     * something later makes the bottom text visible again.
     */
    private static final String GROUP_TEXT_TEE_SHEET = "(Tap to Reserve now)";
    /**
     * Default bottom text for event slots; addEventTheme swaps it for "(Reserved)" when the
     * event's member reservation count is above zero.
     */
    private static final String EVENT_TEXT_TEE_SHEET = "(Tap to reserve event)";
    private static final String BLOCK = "block";
    private static final String UN_BLOCK = "unblock";

    private String nsKey = "";
    private Context mContext;
    private List<MessageResponse> mMessageList;
    Context context;

    /**
     * The sheet's date. Together with a slot time and serverDate it goes to
     * Utilities.isTimePassedByServerTime to decide whether a slot is already in the past, which
     * hides, blocks or disables it.
     */
    private String selectedDate;
    /**
     * Supplies the settings that change single-slot behaviour: long-press selection count, the
     * arrow icon for consecutive multi-reservation, the maximum number of consecutive slots, and
     * whether headings of type 6 slots are shown.
     */
    private final TeeTimeProperties teeTimeProperties;

    private RecyclerItemClickListener recyclerItemClickListener;
    private int itemLayout;
    private CourseViewTeeTime courseViewTeeTime;

    /**
     * Scratch cell reference used by the member-grid builders; each loop pass points it at the
     * grid cell being filled, so its value after a bind is the last cell written.
     */
    TextView textView;
    ImageView textViewButton;
    Gson gson = new Gson();
    /**
     * The viewer's member id. It is compared with reservation member ids, player reference ids and
     * lottery players to decide which cells get a tag the click listener can act on.
     */
    private final int memberId;
    /**
     * Attached only to single-slot content rows, and only when teeTimeProperties allows more than
     * zero selectable slots.
     */
    View.OnLongClickListener longClickListener;
    /**
     * Shared click handler for cells, overlays, arrows and lottery counters. It is read at bind
     * time, so rows bound before setRecyclerItemClickListener runs keep whatever value it had
     * then.
     */
    View.OnClickListener listener;

    private final Member member;
    /**
     * Passed into every RTeeTimeFragmentView that getView creates; getView empties it each time a
     * new panel is created.
     */
    private final CardView cardViewMemberSearch;
    private final TeeSheetNewTheme teeSheetNewTheme;
    /**
     * These values match both the tee-off types returned as view types and the constants compared
     * in the header colour switches; TEE_TYPE_EVENT is also compared with a tee's slot type.
     */
    public final int SINGLE_TEE = 1;
    public final int DOUBLE_TEE = 9;
    public final int SHOT_GUN = 8;
    public final int TEE_TYPE_EVENT = 10;
    /**
     * When true, free cells show blank text instead of "AVAILABLE", single slots are disabled with
     * interval and arrow hidden, and lottery status text is not made visible. setSheetFreeze
     * rebinds every row so the change shows.
     */
    private boolean sheetFreeze;
    /**
     * Caches one reservation panel per TeeSlot, so lookups depend on TeeSlot equality. Insertion
     * order is kept, which decides which entry releaseLastSlot finds first.
     */
    private LinkedHashMap<TeeSlot, RTeeTimeFragmentView> hashMapViews = new LinkedHashMap<TeeSlot, RTeeTimeFragmentView>();
    private ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes;
    /**
     * Text for reserved cells hidden behind a block overlay and for blocked, dirty or passed
     * single slots; addCrossOverSlot checks for it so it does not overwrite that label.
     */
    private final String LABEL_OCCUPIED = "Slot Occupied";
    /**
     * Reference "now" passed to every time-passed check instead of the device clock, except in
     * isDateTimePassed.
     */
    private String serverDate = "";


    /**
     * Stores the given list reference itself, so changes the caller makes to that list show after
     * the next notify call. The click listener is not part of the constructor and must be set
     * separately.
     */
    public TeeSheetListView(Context context, ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes, int itemLayout, String selectedDate, CourseViewTeeTime courseViewTeeTime, TeeTimeProperties teeTimeProperties, int memberId, View.OnLongClickListener longClickListener, Member member, CardView cardViewMemberSearch, TeeSheetNewTheme teeSheetNewTheme, String serverDate) {
        this.listTimeSlotTeeTimes = listTimeSlotTeeTimes;
        this.itemLayout = itemLayout;
        this.context = context;
        this.selectedDate = selectedDate;
        this.courseViewTeeTime = courseViewTeeTime;
        this.teeTimeProperties = teeTimeProperties;
        this.memberId = memberId;
        this.longClickListener = longClickListener;
        this.member = member;
        this.cardViewMemberSearch = cardViewMemberSearch;
        this.teeSheetNewTheme = teeSheetNewTheme;
        this.serverDate = serverDate;
    }

    /**
     * The row's tee-off type is the view type, so single tee, double tee, shotgun and event rows
     * each keep their own recycled holders even though they share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        // An empty or null list falls back to type 1, the single-tee value.
        if (listTimeSlotTeeTimes != null && !listTimeSlotTeeTimes.isEmpty()) {
            return listTimeSlotTeeTimes.get(position).getTeeOffType();
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
            case 9:
            case 8:
            case TEE_TYPE_EVENT:
                // Inflated with the parent but not attached (false), as RecyclerView requires for
                // item views.
                View itemViewSent = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tee_sheet_parent, parent, false);
                return new HeaderHolder(itemViewSent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Records the adapter position on the row model before binding, so copies made from it
        // during bind carry the position.
        TimeSlotTeeTime timeSlotTeeTime = listTimeSlotTeeTimes.get(position);
        timeSlotTeeTime.setPosition(position);
        // Dispatches on the holder's view type, which is the same tee-off type getItemViewType
        // returned for this position.
        switch (holder.getItemViewType()) {
            case 1:
            case 9:
            case 8:
            case TEE_TYPE_EVENT:
                ((HeaderHolder) holder).bind(timeSlotTeeTime, position, ((HeaderHolder) holder));
                break;
        }
    }


    @Override
    public int getItemCount() {
        return listTimeSlotTeeTimes.size();
    }

    @Override
    public void hideArrow(ImageView imageView) {
        try {
            imageView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideHeader(LinearLayout linearLayout) {
        if (linearLayout != null) {
            try {
                linearLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void hideInterval(TextView textView) {
        try {
            textView.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideblock(View view) {
        try {
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public void onReceived(Object obj, int index) {
        try {
            notifyItemChanged(index);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * One holder per time row. bind appends one child to linRoot per tee, and the builders locate
     * that child by index or as the last child, so linRoot must start empty; onViewRecycled clears
     * it for that reason.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTimeSlotTeeTime)
        TextView txtTimeSlotTeeTime;
        @BindView(R.id.card_view_parent)
        CardView cardViewParent;
        View view;
        @BindView(R.id.linHeader)
        LinearLayout linHeader;
        @BindView(R.id.relRoot)
        RelativeLayout relRoot;

        /**
         * Container that receives a child view for each tee of the row, in tee order.
         */
        @BindView(R.id.linRoot)
        LinearLayout linRoot;
        @BindView(R.id.relAllViews)
        RelativeLayout relAllViews;
        /**
         * Row-level overlay made visible when a tee in the row is blocked, in the past, or shown
         * as block-reservation-online.
         */
        @BindView(R.id.viewBlockTime)
        View viewBlockTime;
        /**
         * Row-level overlay shown for long-tap enabled slots; onViewRecycled resets it to GONE.
         */
        @BindView(R.id.viewBlockSlot)
        View viewBlockSlot;

        /**
         * ButterKnife binds the annotated fields from the item view, so the fields are usable only
         * after this call.
         */
        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For each tee the cell type is chosen from the player-slot count and the free count.
         * Examples: 4 slots with 2 free give CELL4MEMBER; 5 or 6 slots with any occupied give
         * CELL6MEMBER; 8 slots with 3 free give CELL8MEMBER; slots that are all free, including
         * zero slots, give CELLTEENORMAL. Any exception stops the rest of the row and is only
         * logged.
         */
        void bind(TimeSlotTeeTime timeSlotTeeTime, int position, HeaderHolder holder) {
            try {
                showHeader(txtTimeSlotTeeTime, timeSlotTeeTime.getTime());
                // Tags the tee container with the whole row model so code holding the container
                // can reach the row.
                linRoot.setTag(timeSlotTeeTime);
                int index = 0;
                for (TeeSlot slot : timeSlotTeeTime.getTees()) {
                    // Works on a new TimeSlotTeeTime built from the row, so the per-tee long-tap
                    // flag and cell type are set on it instead of on the bound row.
                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                    timeSlotTeeTime1.setLongTapEnabled(slot.isLongTapEnabled());
                    if (slot.getPlayerSlots().size() != slot.getNoOfFreePlayerSlots()) {
                        if (slot.getPlayerSlots().size() > 6) {
                            if (slot.getPlayerSlots().size() > 6)
                                timeSlotTeeTime1.setCellType(TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER);
                            else
                                timeSlotTeeTime1.setCellType(TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER);
                        } else {
                            if (slot.getPlayerSlots().size() > 4)
                                timeSlotTeeTime1.setCellType(TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER);
                            else
                                timeSlotTeeTime1.setCellType(TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER);
                        }
                    } else {
                            timeSlotTeeTime1.setCellType(TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL);
                    }
                    // Narrows the copy's tees to the single slot being drawn, because every
                    // builder reads the tee through getTees().get(0).
                    timeSlotTeeTime1.getTees().clear();
                    timeSlotTeeTime1.getTees().add(0, slot);
                    // index counts the tees already handled, which equals linRoot's child count
                    // only when each earlier tee added exactly one child; the member-grid builders
                    // rely on that when they call getChildAt(index).
                    manageTeeSlot(linRoot, timeSlotTeeTime1, index, holder, position);
                    index++;
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * The order of checks decides the drawing. Member grids win first; then a normal cell with a
     * crossover slot, then lottery type 7, then type 4, then block types, then events; anything
     * else with a normal cell becomes a plain slot. Every decorating branch calls addSingleSlot
     * first because the decorators edit linRoot's last child. Example: a normal cell with a
     * crossover slot and slot type 3 gets a single slot, then addCrossOverSlot, which calls
     * addTeeTimeBlock.
     */
    private void manageTeeSlot(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int index, HeaderHolder holder, int position) {
        try {
            if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER) {
                add4CellMemberDS(linRoot, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), index, holder, position);
            } else if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER) {
                add6CellMember(linRoot, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), index, holder, position);
            } else if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER) {
                add8CellMember(linRoot, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), index, holder, position);
            } else if (timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot() != null && timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) {
                addSingleSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
                addCrossOverSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 7) {
                addSingleSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
                addTeeTimeLottery(linRoot, timeSlotTeeTime, timeSlotTeeTime.getTees().get(0).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), index, false, holder, position);
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 4) {
                // A type 4 slot without a group block is drawn as a plain tee time block.
                if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1 && timeSlotTeeTime.getTees().get(0).getStatus() == 1) {
                    // Reached when the slot has a group block, the viewer's group status is 1 and
                    // the slot status is 1; the row is then drawn as a reservable group block
                    // instead of a closed one.
                    addSingleSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
                    addFriendBlock(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder);
                } else {
                    addSingleSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
                    addTeeTimeBlock(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder);
                }
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 4 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 2 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 6 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 5) {
                addSingleSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
                addTeeTimeBlock(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder);
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == TEE_TYPE_EVENT) {
                addSingleSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
                addEventTheme(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder);
            } else {
                // Only a normal cell gets a plain slot here; other cell types have already been
                // handled above.
                if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL)
                    addSingleSlot(linRoot, timeSlotTeeTime, index, timeSlotTeeTime.getTeeOffType(), holder, position);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Makes the top text visible; addTeeTimeBlock uses it before writing the block heading.
     */
    private void showTopText(TextView txtTop) {
        txtTop.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the text's space; addSingleSlot also calls this on the bottom text view.
     */
    private void hideTopText(TextView txtTop) {
        txtTop.setVisibility(View.INVISIBLE);

    }


    @Override
    public void setHeaderColor(TextView linearLayout, String s) {
    }

    @Override
    public void showArrowForMultiReservation(ImageView imgArrow, LinearLayout linearLayout, TimeSlotTeeTime timeSlotTeeTime) {
        try {
            imgArrow.setTag(linearLayout);
            imgArrow.setOnClickListener(listener);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showBlock(View view) {
        try {
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showHeader(TextView textView, String heading) {
        try {
            textView.setText(heading);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showInterval(TextView txtInterval, String interval) {
        if (interval != null) {
            try {
                // Style first, colour second, so the custom colour is not replaced by the colour
                // of the heading style.
                BaseApplication.themeManager.applyH2TextStyle(txtInterval);
                BaseApplication.themeManager.applyCustomFontColor(txtInterval, "#000000");
                txtInterval.setText(interval);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void showSlotBottomText(TextView txttBottom, String text) {
        if (text != null && txttBottom != null) {
            try {
                txttBottom.setText(text);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void showSlotTopText(TextView txtTop, String text) {
        if (text != null && txtTop != null) {
            try {
                txtTop.setText(text);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    LinearLayout linearLayoutChild;
    LinearLayout relativeLayout;
    private LinearLayout linearLayoutParent;
    ImageView imgView;
    LinearLayout linRoot;

    /**
     * Block overlay of the grid row inflated last. Each grid builder reassigns it and then reads
     * its visibility to decide whether free and reserved cells show their text.
     */
    View viewBlock;

    /**
     * Inflates a four-member grid for one tee, sets block and loader state, attaches the cached
     * reservation panel when requested, then fills cells from the player slots. Cells run through
     * a two-column grid at child indexes 0 and 2 of rows 0, 2, 4 and so on. A cell gets a tag only
     * when the viewer may act on it; for those cells the tag is the panel container, whose own tag
     * is a copy of the slot with the player's position, so the click listener can go from cell to
     * panel to data.
     */
    private void add4CellMemberDS(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int teeOffType, int it, HeaderHolder holder, int position) {
        try {
            Utilities.log("4 Cell Rendering: ", "Index: " + it);
            String[] arr = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout attributes from the XML are not
            // applied when it is added to linRoot.
            View rowView = inflater.inflate(R.layout.list_item_tee_time_cell_four_member, null);
            linRoot.addView(rowView);
            viewBlock = rowView.findViewById(R.id.viewBlock);
            // Picks the tee's view by index instead of using rowView directly; a null result ends
            // the method before anything is filled.
            relativeLayout = (LinearLayout) linRoot.getChildAt(it);
            if (relativeLayout == null)
                return;
            // A blocked tee or a time already past on the server clock shows both the cell overlay
            // and the row overlay; the cell overlay still receives the shared click listener.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setOnClickListener(listener);
                holder.viewBlockTime.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
                holder.viewBlockTime.setVisibility(View.GONE);
            }

            // Block-reservation-online forces the overlays on even for an open tee, and free cells
            // below still show "AVAILABLE".
            if (timeSlotTeeTime.isDisplayBlockReservationOnline()) {
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setOnClickListener(listener);
                holder.viewBlockTime.setVisibility(View.VISIBLE);
            }
            LinearLayout linChild = rowView.findViewById(R.id.frame_child_content);
            // The panel container's id is set to the adapter position; addTeeTimeLottery finds its
            // content container by that same id.
            linChild.setId(position);
            // The cached panel is detached from any current parent before being added here,
            // because a view can have only one parent and getView may return a panel already shown
            // in another row.
            if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                View view = getView(timeSlotTeeTime.getTees().get(0), position);
                if (view != null) {
                    ((ViewGroup) linChild.getParent()).removeView(view);
                    if (view.getParent() != null)
                        ((ViewGroup) view.getParent()).removeView(view);
                    linChild.addView(view);
                }
            }
            // The panel container follows the slot's showFragment flag, so the panel can stay
            // attached but hidden.
            if (timeSlotTeeTime.getTees().get(0).isShowFragment())
                linChild.setVisibility(View.VISIBLE);
            else
                linChild.setVisibility(View.GONE);

            // Child positions are fixed by the layout file: the first child holds a container
            // whose first two children are the tee label and bottom text; reordering the XML
            // breaks these casts.
            RelativeLayout rLayout = (RelativeLayout) relativeLayout.getChildAt(0);
            linearLayoutParent = (LinearLayout) rLayout.getChildAt(0);
            TextView txtSlot = (TextView) linearLayoutParent.getChildAt(0);
            TextView txtBottom = (TextView) linearLayoutParent.getChildAt(1);


            // Loading overlay for the tee, shown while the slot's loading flag is set.
            LinearLayout linLoaderBlock = rLayout.findViewById(R.id.linLoaderBlock);
            ArrayList<PlayerSlot> playerSlots = timeSlotTeeTime.getTees().get(0).getPlayerSlots();
            if (timeSlotTeeTime.getTees().get(0).isLoading()) {
                linLoaderBlock.setVisibility(View.VISIBLE);
            } else {
                linLoaderBlock.setVisibility(View.GONE);
            }
            // From here linearLayoutParent points at the grid of player rows, not the label
            // container used above.
            LinearLayout ll = relativeLayout.findViewById(R.id.linParentSingleTeeTime);
            linearLayoutParent = (LinearLayout) ll.getChildAt(0);
            Drawable drawableReserved = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
            BaseApplication.themeManager.getColoredDrawable(drawableReserved, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            int rowS = 0;
            int colS = 0;
            int playerPosition = 0;
            // Null entries are skipped without moving the grid position, so the next real slot
            // takes the same cell.
            for (PlayerSlot playerSlot : playerSlots) {
                if (playerSlot != null) {
                    LinearLayout rowSlot = (LinearLayout) linearLayoutParent.getChildAt(rowS);
                    textView = (TextView) rowSlot.getChildAt(colS);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(listener);
                    Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);
                    {
                        // A TBD player is shown as "TBD" only to viewers linked to the
                        // reservation: an invited buddy, the reservation's member, or the player's
                        // reference id. Other viewers see the display name, and the cell is tagged
                        // with a TeeSheetStatusHolder built from the fourth child of the tee view.
                        if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                            if (playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() || playerSlot.getReservationTeeTime().getMemberId() == memberId || playerSlot.getPlayer().getReferenceId() == memberId) {
                                // In this grid all three viewer cases tag the cell the same way:
                                // the cell points at the panel container, which holds a copy of
                                // the slot carrying this player position.
                                if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                    TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                    linChild.setTag(timeSlotTeeTimeNew);
                                    textView.setTag(linChild);
                                } else {
                                    if (alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                        TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                        linChild.setTag(timeSlotTeeTimeNew);
                                        textView.setTag(linChild);
                                    } else {
                                        TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                        linChild.setTag(timeSlotTeeTimeNew);
                                        textView.setTag(linChild);
                                    }
                                }
                                textView.setText("TBD");
                            } else {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                                setVaccinationStatus(context, textView, playerSlot.getPlayer());
                            }
                            // playerPosition counts only occupied cells. For slots [A, empty, B],
                            // A gets 0, the empty cell is tagged with 1 without moving the
                            // counter, and B also gets 1.
                            playerPosition++;
                            textView.setVisibility(View.VISIBLE);
                        } else if (playerSlot.getPlayer() == null) {
                            TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                            linChild.setTag(timeSlotTeeTimeNew);
                            textView.setTag(linChild);
                            // "AVAILABLE" appears only when the overlay is hidden and the sheet is
                            // not frozen, or when block-reservation-online is set; otherwise the
                            // cell is blank.
                            if ((viewBlock.getVisibility() == View.GONE && !sheetFreeze) || timeSlotTeeTime.isDisplayBlockReservationOnline())
                                textView.setText("AVAILABLE");
                            else
                                textView.setText("");

                            // A past time hides the cell but keeps its space. Otherwise a
                            // course-wide advance booking message, or an online booking start time
                            // that has not passed and is not all zeros, removes the cell's click
                            // listener.
                            if (Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            }
                            else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime(courseViewTeeTime.getOnlineBookingStartTime(), selectedDate, serverDate) && validTime(courseViewTeeTime.getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }


                        } else {
                            // A real player with a positive id is tagged only when the viewer is
                            // that player or the reservation owner; other cells show the name but
                            // carry no tag.
                            if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                if (playerSlot.getPlayer().getReferenceId() == memberId || (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isReservationOwner())) {
                                    TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                    linChild.setTag(timeSlotTeeTimeNew);
                                    textView.setTag(linChild);
                                }
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                setVaccinationStatus(context, textView, playerSlot.getPlayer());
                            } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) {
                                TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                linChild.setTag(timeSlotTeeTimeNew);
                                textView.setTag(linChild);
                                // The vaccination icon is skipped for placeholder names equal to
                                // "Available" in any case.
                                if ((viewBlock.getVisibility() == View.GONE && !sheetFreeze) || timeSlotTeeTime.isDisplayBlockReservationOnline()) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    if (Utilities.notNullOrEmpty(playerSlot.getPlayer().getDisplayName()) && !playerSlot.getPlayer().getDisplayName().equalsIgnoreCase("Available")) {
                                        setVaccinationStatus(context, textView, playerSlot.getPlayer());
                                    }
                                } else {
                                    textView.setText(LABEL_OCCUPIED);
                                }
                            } else {
                                // Neither a player id nor a reservation id: the name is shown if
                                // present and nothing is tagged.
                                if (playerSlot.getPlayer().getDisplayName() != null) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    setVaccinationStatus(context, textView, playerSlot.getPlayer());
                                }
                            }
                            playerPosition++;
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Two cells per row with a step of two, likely to leave room for separators:
                    // the order runs (0,0), (0,2), (2,0), (2,2), (4,0) and so on.
                    if (colS == 0) {
                        colS = 2;
                    } else if (colS == 2) {
                        rowS = rowS + 2;
                        colS = 0;
                    }

                }
            }

            // Header colours follow the tee-off type; other values, including events, keep the
            // card's current colours.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    break;
            }
            // hideTees blanks the tee label instead of hiding its view.
            if (!timeSlotTeeTime.isHideTees()) {
                txtSlot.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            } else
                txtSlot.setText("");
            txtBottom.setVisibility(View.GONE);

            // A group block the viewer belongs to and whose status is 1 colours the card and
            // header with the group block colour from the global theme, over the tee-off colours
            // set above.
            if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1 && timeSlotTeeTime.getTees().get(0).getStatus() == 1) {
                holder.cardViewParent.setCardBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
                holder.relAllViews.setBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Same steps as the four-member grid with three differences: block-reservation-online does not
     * show the overlay or "AVAILABLE"; the grid stops after six cells; and tags differ for TBD
     * players whose viewer is not yet in the reservation.
     */
    private void add6CellMember(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int teeOffType, int it, HeaderHolder holder, int position) {
        try {
            String[] arr = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_tee_time_cell_six_member, null);
            linRoot.addView(rowView);
            viewBlock = rowView.findViewById(R.id.viewBlock);
            // The tee's view is looked up by index in linRoot; a null result ends the method.
            relativeLayout = (LinearLayout) linRoot.getChildAt(it);

            if (relativeLayout == null)
                return;
            // Only a blocked tee or a past time shows the overlays in this grid;
            // block-reservation-online is not checked here.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                viewBlock.setOnClickListener(listener);
                viewBlock.setVisibility(View.VISIBLE);
                holder.viewBlockTime.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
                holder.viewBlockTime.setVisibility(View.GONE);
            }
            // The panel container gets the adapter position as its id, as in the other builders,
            // so lottery code can find it by position.
            LinearLayout linChild = rowView.findViewById(R.id.frame_child_content);
            linChild.setId(position);
            if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                View view = getView(timeSlotTeeTime.getTees().get(0), position);
                if (view != null) {
                    ((ViewGroup) linChild.getParent()).removeView(view);
                    if (view.getParent() != null)
                        ((ViewGroup) view.getParent()).removeView(view);
                    linChild.addView(view);
                }
            }
            if (timeSlotTeeTime.getTees().get(0).isShowFragment())
                linChild.setVisibility(View.VISIBLE);
            else
                linChild.setVisibility(View.GONE);

            // Fixed child positions from the six-member layout: the first child of the first child
            // holds the tee label and bottom text.
            RelativeLayout rLayout = (RelativeLayout) relativeLayout.getChildAt(0);
            linearLayoutParent = (LinearLayout) rLayout.getChildAt(0);
            LinearLayout linLoaderBlock = rLayout.findViewById(R.id.linLoaderBlock);
            TextView txtSlot = (TextView) linearLayoutParent.getChildAt(0);
            TextView txtBottom = (TextView) linearLayoutParent.getChildAt(1);
            ArrayList<PlayerSlot> playerSlots = timeSlotTeeTime.getTees().get(0).getPlayerSlots();
            if (timeSlotTeeTime.getTees().get(0).isLoading()) {
                linLoaderBlock.setVisibility(View.VISIBLE);
            } else {
                linLoaderBlock.setVisibility(View.GONE);
            }

            LinearLayout ll = relativeLayout.findViewById(R.id.linParentSingleTeeTime);
            linearLayoutParent = (LinearLayout) ll.getChildAt(0);
            Drawable drawableReserved = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
            BaseApplication.themeManager.getColoredDrawable(drawableReserved, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            // The tee label is set before the player loop here, so it is already written if the
            // loop returns early.
            if (!timeSlotTeeTime.isHideTees()) {
                txtSlot.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            } else
                txtSlot.setText("");
            txtBottom.setVisibility(View.GONE);

            int rowS = 0;
            int colS = 0;
            int playerPosition = 0;
            // Grid positions run (0,0), (0,2), (2,0), (2,2), (4,0), (4,2).
            for (PlayerSlot playerSlot : playerSlots) {
                if (playerSlot != null) {
                    // A seventh slot would need row 6, so the method returns there; bind sends at
                    // most six slots here.
                    if (rowS > 4)
                        return;
                    LinearLayout rowSlot = (LinearLayout) linearLayoutParent.getChildAt(rowS);
                    textView = (TextView) rowSlot.getChildAt(colS);
                    textView.setOnClickListener(listener);
                    Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);
                    {
                        if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                            if (playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() || playerSlot.getReservationTeeTime().getMemberId() == memberId || playerSlot.getPlayer().getReferenceId() == memberId) {
                                if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                    TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                    linChild.setTag(timeSlotTeeTimeNew);
                                    textView.setTag(linChild);
                                } else {
                                    // When the viewer is not already a player in this reservation,
                                    // the cell's tag is the slot copy itself instead of the panel
                                    // container, so the click listener gets the data directly.
                                    if (!alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                        TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTimeNew);
                                    } else {
                                        TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                        linChild.setTag(timeSlotTeeTimeNew);
                                        textView.setTag(linChild);
                                    }
                                }
                                textView.setText("TBD");
                            } else {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                                setVaccinationStatus(context, textView, playerSlot.getPlayer());
                            }
                            playerPosition++;
                            textView.setVisibility(View.VISIBLE);
                        } else if (playerSlot.getPlayer() == null) {
                            TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                            linChild.setTag(timeSlotTeeTimeNew);
                            textView.setTag(linChild);
                            // Free cells say "AVAILABLE" only while the overlay is hidden and the
                            // sheet is not frozen.
                            if ((viewBlock.getVisibility() == View.GONE && !sheetFreeze))
                                textView.setText("AVAILABLE");
                            else
                                textView.setText("");


                            if (Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            }
                            else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime(courseViewTeeTime.getOnlineBookingStartTime(), selectedDate, serverDate) && validTime(courseViewTeeTime.getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }


                        } else {
                            if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                // Owner or self: the cell points at the panel container, which
                                // holds the copy for this player position.
                                if (playerSlot.getPlayer().getReferenceId() == memberId || (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isReservationOwner())) {
                                    TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                    linChild.setTag(timeSlotTeeTimeNew);
                                    textView.setTag(linChild);
                                }
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                setVaccinationStatus(context, textView, playerSlot.getPlayer());
                            } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) {
                                TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                linChild.setTag(timeSlotTeeTimeNew);
                                textView.setTag(linChild);
                                // Only the overlay decides whether a reserved placeholder shows
                                // its name or LABEL_OCCUPIED; the freeze flag is not checked here.
                                if (viewBlock.getVisibility() == View.GONE) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    if (Utilities.notNullOrEmpty(playerSlot.getPlayer().getDisplayName()) && !playerSlot.getPlayer().getDisplayName().equalsIgnoreCase("Available")) {
                                        setVaccinationStatus(context, textView, playerSlot.getPlayer());
                                    }
                                } else {
                                    textView.setText(LABEL_OCCUPIED);
                                }
                            } else {
                                if (playerSlot.getPlayer().getDisplayName() != null) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    setVaccinationStatus(context, textView, playerSlot.getPlayer());
                                }
                            }
                            playerPosition++;
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Same stepping as the four-member grid, with the column tested first.
                    if (colS == 2) {
                        colS = 0;
                        rowS = rowS + 2;
                    } else if (colS == 0) {
                        colS = 2;
                    }

                }
            }


            // Tee-off colours are applied only when the loop ends without an early return.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    break;
            }
            // Group block colouring uses the global tee-sheet theme, as in the four-member grid.
            if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1 && timeSlotTeeTime.getTees().get(0).getStatus() == 1) {
                holder.cardViewParent.setCardBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
                holder.relAllViews.setBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Builds the eight-member grid for tees with more than six player slots, with the same tagging
     * scheme as the six-member grid. It stops after eight cells and colours group blocks from
     * teeSheetNewTheme instead of the global theme.
     */
    private void add8CellMember(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int teeOffType, int it, HeaderHolder holder, int position) {
        try {
            String[] arr = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_tee_time_cell_eight_member, null);
            linRoot.addView(rowView);
            viewBlock = rowView.findViewById(R.id.viewBlock);
            relativeLayout = (LinearLayout) linRoot.getChildAt(it);

            if (relativeLayout == null)
                return;
            // The card is reset to white first so colours left from another tee in this row do not
            // carry over.
            holder.cardViewParent.setCardBackgroundColor(Color.parseColor("#ffffff"));
            // Blocked tees, past times and block-reservation-online all show the overlays in this
            // grid.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate) || timeSlotTeeTime.isDisplayBlockReservationOnline()) {
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setOnClickListener(listener);
                holder.viewBlockTime.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
                holder.viewBlockTime.setVisibility(View.GONE);
            }
            LinearLayout linChild = rowView.findViewById(R.id.frame_child_content);
            linChild.setId(position);
            if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                View view = getView(timeSlotTeeTime.getTees().get(0), position);
                if (view != null) {
                    ((ViewGroup) linChild.getParent()).removeView(view);
                    if (view.getParent() != null)
                        ((ViewGroup) view.getParent()).removeView(view);
                    linChild.addView(view);
                }
            }
            if (timeSlotTeeTime.getTees().get(0).isShowFragment())
                linChild.setVisibility(View.VISIBLE);
            else
                linChild.setVisibility(View.GONE);

            RelativeLayout rLayout = (RelativeLayout) relativeLayout.getChildAt(0);
            linearLayoutParent = (LinearLayout) rLayout.getChildAt(0);
            LinearLayout linLoaderBlock = rLayout.findViewById(R.id.linLoaderBlock);
            TextView txtSlot = (TextView) linearLayoutParent.getChildAt(0);
            TextView txtBottom = (TextView) linearLayoutParent.getChildAt(1);
            ArrayList<PlayerSlot> playerSlots = timeSlotTeeTime.getTees().get(0).getPlayerSlots();
            if (timeSlotTeeTime.getTees().get(0).isLoading()) {
                linLoaderBlock.setVisibility(View.VISIBLE);
            } else {
                linLoaderBlock.setVisibility(View.GONE);
            }
            LinearLayout ll = relativeLayout.findViewById(R.id.linParentSingleTeeTime);
            linearLayoutParent = (LinearLayout) ll.getChildAt(0);
            if (!timeSlotTeeTime.isHideTees()) {
                txtSlot.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            } else
                txtSlot.setText("");
            txtBottom.setVisibility(View.GONE);
            Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);
            int rowS = 0;
            int colS = 0;
            int playerPosition = 0;
            for (PlayerSlot playerSlot : playerSlots) {
                if (playerSlot != null) {
                    // Rows 0, 2, 4 and 6 with two columns hold eight players; a ninth slot ends
                    // the method.
                    if (rowS > 6)
                        return;
                    LinearLayout rowSlot = (LinearLayout) linearLayoutParent.getChildAt(rowS);
                    textView = (TextView) rowSlot.getChildAt(colS);
                    textView.setOnClickListener(listener);
                    {
                        if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                            if (playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() || playerSlot.getReservationTeeTime().getMemberId() == memberId || playerSlot.getPlayer().getReferenceId() == memberId) {
                                if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                    TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                    linChild.setTag(timeSlotTeeTimeNew);
                                    textView.setTag(linChild);
                                } else {
                                    // As in the six-member grid, a viewer not yet in the
                                    // reservation gets the slot copy directly on the cell.
                                    if (!alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                        TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                        textView.setTag(timeSlotTeeTimeNew);
                                    } else {
                                        TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                        linChild.setTag(timeSlotTeeTimeNew);
                                        textView.setTag(linChild);
                                    }
                                }
                                textView.setText("TBD");
                            } else {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, playerPosition));
                                setVaccinationStatus(context, textView, playerSlot.getPlayer());
                            }
                            playerPosition++;
                            textView.setVisibility(View.VISIBLE);
                        } else if (playerSlot.getPlayer() == null) {
                            TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                            linChild.setTag(timeSlotTeeTimeNew);
                            textView.setTag(linChild);
                            if ((viewBlock.getVisibility() == View.GONE && !sheetFreeze))
                                textView.setText("AVAILABLE");
                            else
                                textView.setText("");


                            if (Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            }
                            else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime(courseViewTeeTime.getOnlineBookingStartTime(), selectedDate, serverDate) && validTime(courseViewTeeTime.getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }


                        } else {
                            if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                if (playerSlot.getPlayer().getReferenceId() == memberId || (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isReservationOwner())) {
                                    TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                    linChild.setTag(timeSlotTeeTimeNew);
                                    textView.setTag(linChild);
                                }
                                // Unlike the smaller grids, a null display name here leaves the
                                // cell text unchanged instead of setting null text.
                                if (playerSlot.getPlayer().getDisplayName() != null) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    setVaccinationStatus(context, textView, playerSlot.getPlayer());
                                }
                            } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) {
                                TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTimeNew.setPlayerPosition(playerPosition);
                                // A reserved placeholder gets the slot copy directly on the cell,
                                // not the panel container.
                                textView.setTag(timeSlotTeeTimeNew);
                                if (viewBlock.getVisibility() == View.GONE) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    if (Utilities.notNullOrEmpty(playerSlot.getPlayer().getDisplayName()) && !playerSlot.getPlayer().getDisplayName().equalsIgnoreCase("Available")) {
                                        setVaccinationStatus(context, textView, playerSlot.getPlayer());
                                    }
                                } else {
                                    textView.setText(LABEL_OCCUPIED);
                                }
                            } else {
                                if (playerSlot.getPlayer().getDisplayName() != null) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    setVaccinationStatus(context, textView, playerSlot.getPlayer());
                                }
                            }
                            playerPosition++;
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (colS == 2) {
                        colS = 0;
                        rowS = rowS + 2;
                    } else if (colS == 0) {
                        colS = 2;
                    }

                }
            }


            // Header colours follow the tee-off type; any other type keeps the colours already on
            // the card.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    break;
            }


            if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1 && timeSlotTeeTime.getTees().get(0).getStatus() == 1) {
                // Group colour comes from teeSheetNewTheme here, not from the global theme used by
                // the smaller grids.
                holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));
                holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Scans the reservation's players for the viewer's reference id. A null player list gives
     * false, and an exception such as a null reservation or null entry is logged and also gives
     * false.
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
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    /**
     * Sets a left drawable showing vaccination status only when the course requires vaccination.
     * Status 1 is pending, 2 vaccinated, 3 not applicable, anything else not vaccinated. A course
     * that does not require it clears the drawables, a null course leaves them as they are, and a
     * null CourseViewTeeTime throws inside the try and is logged.
     */
    private void setVaccinationStatus(Context context, TextView txtPlayer, PlayerTeeTime playerTeeTime) {
        try {
            Course course = getCourseViewTeeTime().getCourse();
            if (course != null) {
                if (course.getVaccinationRequired() == 1) {
                    Drawable drawable;
                    switch (playerTeeTime.getVaccinationStatus()) {
                        case 1:
                            drawable = Utilities.getDrawableForViews(context, R.drawable.ic_pending);
                            break;
                        case 2:
                            drawable = Utilities.getDrawableForViews(context, R.drawable.ic_vaccinated);
                            break;
                        case 3:
                            drawable = Utilities.getDrawableForViews(context, R.drawable.ic_not_applicable);
                            break;
                        default:
                            drawable = Utilities.getDrawableForViews(context, R.drawable.ic_non_vaccinated);
                            break;
                    }
                    // Only the left drawable is set; top, right and bottom are cleared.
                    Utilities.setViewDrawablesLTRB(context, txtPlayer, drawable, null, null, null);
                } else {
                    Utilities.setViewDrawablesLTRB(context, txtPlayer, null, null, null, null);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Decorates the single-slot row added just before it as an event: the interval is hidden and
     * the row and header take the event colours. The top text is the slot heading and the bottom
     * text is either the event prompt or "(Reserved)". Text changes only when both heading and
     * slot type text are present.
     */
    private void addEventTheme(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int it, int teeOffType, HeaderHolder holder) {
        try {
            // Takes the last child of linRoot, so addSingleSlot must have added this tee's row
            // immediately before this call.
            LinearLayout root = (LinearLayout) linRoot.getChildAt(linRoot.getChildCount() - 1);
            View viewUpper = root.findViewById(R.id.viewUpperDivider);
            TextView txtSlot = (TextView) root.findViewById(R.id.txtSlotInterval);
            TextView txtTop = (TextView) root.findViewById(R.id.txtTop);
            TextView txttBottom = (TextView) root.findViewById(R.id.txtBottom);
            BaseApplication.themeManager.applyDividerColor(viewUpper);
            txtSlot.setVisibility(View.GONE);
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getEventBackgroundColor()));
            root.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getEventBackgroundColor()));
            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getEventForeGroundColor());
            // Example: heading present, type text present and memberResCount 2 gives "(Reserved)"
            // at the bottom and the heading at the top; with a count of 0 the bottom shows the
            // event prompt.
            if (timeSlotTeeTime.getTees().get(0).getHeading() != null && timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null) {
                String heading = EVENT_TEXT_TEE_SHEET;
                if (timeSlotTeeTime.getTees().get(0).getEvent() != null) {
                    if (timeSlotTeeTime.getTees().get(0).getEvent().getMemberResCount() > 0)
                        heading = "(Reserved)";
                }
                showSlotBottomText(txttBottom, heading);

                heading = timeSlotTeeTime.getTees().get(0).getHeading();
                showSlotTopText(txtTop, heading);
                txttBottom.setVisibility(View.VISIBLE);
            }

            // The arrow is made invisible, so events never show the multi-reservation arrow.
            ImageView imageView = (ImageView) root.findViewById(R.id.imgArrowRight);
            imageView.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Decorates the last single-slot row as a group block the viewer belongs to. It applies group
     * colours to the card, header and row, shows the heading, then the group name, and adds a
     * reserve prompt when the interval is still visible. Tee-off header colours are applied both
     * before and after the group colours.
     */
    private void addFriendBlock(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int it, int teeOffType, HeaderHolder holder) {
        try {
            // Works on the row addSingleSlot just appended, like the other decorators.
            LinearLayout root = (LinearLayout) linRoot.getChildAt(linRoot.getChildCount() - 1);
            View viewUpper = root.findViewById(R.id.viewUpperDivider);
            TextView txtSlot = (TextView) root.findViewById(R.id.txtSlotInterval);
            TextView txtTop = (TextView) root.findViewById(R.id.txtTop);
            TextView txttBottom = (TextView) root.findViewById(R.id.txtBottom);
            ImageView imageView = (ImageView) root.findViewById(R.id.imgArrowRight);
            BaseApplication.themeManager.applyDividerColor(viewUpper);
            BaseApplication.themeManager.applyCustomFontColor(txttBottom, teeSheetNewTheme.getGroupBlockFontColor());
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getTeeSheetTopBarColor());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    break;
            }

            // Group colour is set on card, header and row. The later switch then replaces the
            // header background and text colour for tee-off types 1, 8 and 9; other types keep the
            // group colour on the header.
            holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));
            root.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));


            if (timeSlotTeeTime.getTees().get(0).getHeading() != null && timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null) {
                String heading = timeSlotTeeTime.getTees().get(0).getHeading();
                showSlotTopText(txtTop, heading);

                // The group prompt is written and then its view is hidden right away, so only a
                // later step can show it.
                heading = GROUP_TEXT_TEE_SHEET;
                showSlotBottomText(txttBottom, heading);
                txttBottom.setVisibility(View.GONE);
            }

            // The group name replaces the heading on top. If addSingleSlot left the interval
            // visible (not hidden tees, not passed, not frozen, booking open), the bottom shows
            // "Available: Reserve Now".
            if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName() != null) {
                String heading = timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName();
                txtTop.setText(heading);
                if (txtSlot.getVisibility() == View.VISIBLE) {
                    txttBottom.setVisibility(View.VISIBLE);
                    txttBottom.setText("Available: Reserve Now");
                }
            }
            imageView.setVisibility(View.INVISIBLE);

            // Runs after the group colouring, so for single-tee rows the header ends up white with
            // the top-bar text colour.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getTeeSheetTopBarColor());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns the cached panel for a tee slot, creating one on first use. Creating one first
     * empties cardViewMemberSearch, and the new panel stores the adapter position that the release
     * methods later refresh. The context is cast to DockActivity; any exception, including a
     * failed cast, is logged and null is returned, and callers skip attaching on null.
     */
    private View getView(TeeSlot timeSlotTeeTime, int position) {
        try {
            // Keyed by TeeSlot, so a slot that compares equal on a later bind gets the same panel
            // instead of a new one.
            if (hashMapViews.containsKey(timeSlotTeeTime)) {
                return hashMapViews.get(timeSlotTeeTime);
            } else {
                cardViewMemberSearch.removeAllViews();
                hashMapViews.put(timeSlotTeeTime, new RTeeTimeFragmentView(context, (DockActivity) context, memberId, member, cardViewMemberSearch, position));
                return hashMapViews.get(timeSlotTeeTime);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }


    /**
     * Turns the last single-slot row into a lottery slot: the top shows the slot type text, the
     * bottom shows the lottery status in parentheses, and the lottery colours apply. An eye
     * counter toggles a list of the lottery reservations. The given slot-type argument is not
     * read; the tee is read from the list instead.
     */
    private void addTeeTimeLottery(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int teeSlotType, int teeOffType, int it, boolean lotteryRating, HeaderHolder holder, int position) {
        try {
            TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
            // Uses the row appended by addSingleSlot for this tee.
            LinearLayout root = (LinearLayout) linRoot.getChildAt(linRoot.getChildCount() - 1);
            View viewUpper = root.findViewById(R.id.viewUpperDivider);
            TextView txtSlot = (TextView) root.findViewById(R.id.txtSlotInterval);
            TextView txtTop = (TextView) root.findViewById(R.id.txtTop);
            TextView txttBottom = (TextView) root.findViewById(R.id.txtBottom);
            TextView txtLotteryEye = (TextView) root.findViewById(R.id.txtLotteryEye);
            // Finds the panel container by the adapter position, the id addSingleSlot gave it, and
            // uses it to hold the lottery reservation rows.
            LinearLayout linContent = (LinearLayout) root.findViewById(position);
            LinearLayout rlAllViews = (LinearLayout) root.findViewById(R.id.relAllViews);
            View viewBlockSingleSlot = root.findViewById(R.id.viewBlockSingleSlot);
            BaseApplication.themeManager.applyDividerColor(viewUpper);
            showSlotTopText(txtTop, timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
            // Example: a lottery status of Open shows "(Open)"; a null lottery throws inside the
            // try, is logged, and leaves the row partly decorated.
            showSlotBottomText(txttBottom, "(" + timeSlotTeeTime.getTees().get(0).getLottery().getStatus() + ")");
            // On a frozen sheet the status stays in whatever visibility addSingleSlot left it.
            if (!isSheetFreeze())
                txttBottom.setVisibility(View.VISIBLE);
            // Marks this per-tee copy as a new lottery entry; taps on existing reservations use
            // copies with this flag cleared instead.
            timeSlotTeeTime.setNewLotteryReservation(true);
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getLotteryHeaderColor()));
            root.setBackgroundColor(Color.parseColor("#ffffff"));
            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getLotteryHeaderFontColor());
            // Nothing lottery-specific is shown unless the slot has at least one lottery
            // reservation.
            if (teeSlot != null && teeSlot.getLotteryReservations() != null && !teeSlot.getLotteryReservations().isEmpty()) {
                txtLotteryEye.setVisibility(View.VISIBLE);
                // The slot carries the adapter position on its tag so the listener can refresh or
                // toggle the right row from the counter.
                teeSlot.setPosition(position);
                txtLotteryEye.setTag(teeSlot);
                // Shows how many reservations exist, counting entries that have no players as
                // well.
                txtLotteryEye.setText(Integer.toString(teeSlot.getLotteryReservations().size()));
                txtLotteryEye.setOnClickListener(listener);
                // When expanded, each reservation with at least one player adds a row; index
                // counts only added rows. Example: three reservations with the second empty give
                // the counter "3" and rows with index 0 and 1.
                if (teeSlot.isShowReservations()) {
                    Utilities.setViewDrawablesLTRB(context, txtLotteryEye, Utilities.getDrawableForViews(context, R.drawable.ic_eye_filled), null, null, null);
                    linContent.setVisibility(View.VISIBLE);
                    int index = 0;
                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : teeSlot.getLotteryReservations()) {
                        if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null && !reservationTeeTimeExtended.getPlayers().isEmpty()) {
                            addLotteryReservations(linContent, teeSlot, timeSlotTeeTime, reservationTeeTimeExtended, position, index);
                            index++;
                        }
                    }
                } else {
                    // Collapsed: the outline eye icon is shown, and the container is emptied only
                    // when no reservation panel is open or requested for this slot.
                    Utilities.setViewDrawablesLTRB(context, txtLotteryEye, Utilities.getDrawableForViews(context, R.drawable.ic_eye_show), null, null, null);
                    if (!teeSlot.isShowFragment() && !teeSlot.isAddSingleReservation()) {
                        linContent.removeAllViews();
                        linContent.setVisibility(View.GONE);
                    }
                }
            }
            // Card colour depends on tee-off type: shotgun and double-tee rows use the lottery
            // header colour, every other type uses white.
            switch (teeOffType) {
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getLotteryHeaderColor()));
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getLotteryHeaderColor()));
                    break;
                default:
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    break;
            }
            if (viewBlockSingleSlot != null && viewBlockSingleSlot.getVisibility() == View.VISIBLE) {

            } else {
                if (holder.viewBlockSlot.getVisibility() == View.VISIBLE) {
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Adds one reservation row with up to eight player cells to the lottery list. Cells beyond the
     * player count are hidden, along with any row whose first cell is hidden. Only the reservation
     * owner, or the viewer's own cell, gets a tag and the click listener, so other names are
     * read-only.
     */
    private void addLotteryReservations(ViewGroup linContent, TeeSlot teeSlot, TimeSlotTeeTime timeSlotTeeTime, ReservationTeeTimeExtended reservationTeeTimeExtended, int position, int index) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated from the eight-member reservation layout with no parent, then appended
            // under the previous reservations.
            View rowView = inflater.inflate(R.layout.list_item_tee_time_cell_eight_member_reservations, null);
            linContent.addView(rowView);
            int size = reservationTeeTimeExtended.getPlayers().size();
            LinearLayout frameChild = (LinearLayout) rowView.findViewById(R.id.frame_child_content);
            // This frame gets the adapter position as its id too, so several views in the row can
            // share that id.
            frameChild.setId(position);
            // The tee's cached panel may be moved into this reservation row; each call detaches it
            // first, so with several rows it ends up in the last one added.
            if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                View view = getView(timeSlotTeeTime.getTees().get(0), position);
                if (view != null) {
                    ((ViewGroup) frameChild.getParent()).removeView(view);
                    if (view.getParent() != null)
                        ((ViewGroup) view.getParent()).removeView(view);
                    frameChild.addView(view);
                }
            }
            if (timeSlotTeeTime.getTees().get(0).isShowFragment())
                frameChild.setVisibility(View.VISIBLE);
            else
                frameChild.setVisibility(View.GONE);

            // Maps a player index to the fixed cell ids txtPlayer1 to txtPlayer8 of the
            // reservation layout.
            HashMap<Integer, Integer> playerViewIds = new HashMap<>();
            playerViewIds.put(0, R.id.txtPlayer1);
            playerViewIds.put(1, R.id.txtPlayer2);
            playerViewIds.put(2, R.id.txtPlayer3);
            playerViewIds.put(3, R.id.txtPlayer4);
            playerViewIds.put(4, R.id.txtPlayer5);
            playerViewIds.put(5, R.id.txtPlayer6);
            playerViewIds.put(6, R.id.txtPlayer7);
            playerViewIds.put(7, R.id.txtPlayer8);
            // Always walks all eight cells; a reservation with more than eight players shows only
            // the first eight.
            for (int playerIndex = 0; playerIndex < 8; playerIndex++) {
                TextView txtPlayer = (TextView) rowView.findViewById(playerViewIds.get(playerIndex));
                // Example with three players: cells 3 to 7 are hidden, and the rows that start at
                // cells 4 and 6 are hidden with them, while cell 3 shares a row with player 2 so
                // only the cell goes.
                if (playerIndex >= size) {
                    txtPlayer.setVisibility(View.GONE);
                    // players sit two per row; hide the row with its first cell
                    if (txtPlayer.getParent() != null && playerIndex % 2 != 1)
                        ((ViewGroup) txtPlayer.getParent()).setVisibility(View.GONE);
                } else {
                    txtPlayer.setVisibility(View.VISIBLE);
                    txtPlayer.setText(reservationTeeTimeExtended.getPlayers().get(playerIndex).getDisplayName());
                    // The owner can act on every cell; another viewer only on the cell whose
                    // reference id matches their member id.
                    if (reservationTeeTimeExtended.isReservationOwner() || (reservationTeeTimeExtended.getPlayers().get(playerIndex) != null && reservationTeeTimeExtended.getPlayers().get(playerIndex).getReferenceId() == memberId)) {
                        TimeSlotTeeTime timeSlotTeeTimeNew = new TimeSlotTeeTime(timeSlotTeeTime);
                        timeSlotTeeTimeNew.setNewLotteryReservation(false);
                        timeSlotTeeTimeNew.setPlayerPosition(playerIndex);
                        // Position here is the reservation index within the lottery list, not the
                        // adapter position, and the new-lottery flag is cleared so the tap edits
                        // this reservation.
                        timeSlotTeeTimeNew.setPosition(index);
                        frameChild.setTag(timeSlotTeeTimeNew);
                        txtPlayer.setTag(frameChild);
                        txtPlayer.setOnClickListener(listener);
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Decorates the last single-slot row as a crossover slot. The top text comes from the slot
     * type text or, failing that, from the crossover slot's type, and the interval is forced
     * visible. The slot is then handled by type as in manageTeeSlot, and crossover colours are set
     * on the header afterwards.
     */
    private void addCrossOverSlot(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int it, int teeOffType, HeaderHolder holder, int position) {
        try {
            LinearLayout root = (LinearLayout) linRoot.getChildAt(linRoot.getChildCount() - 1);
            View viewUpper = root.findViewById(R.id.viewUpperDivider);
            LinearLayout linContent = (LinearLayout) root.findViewById(R.id.linContent);
            TextView txtSlot = (TextView) root.findViewById(R.id.txtSlotInterval);
            TextView txtTop = (TextView) root.findViewById(R.id.txtTop);
            TextView txttBottom = (TextView) root.findViewById(R.id.txtBottom);
            ImageView imageView = (ImageView) root.findViewById(R.id.imgArrowRight);
            // Type text that is empty or equals "Empty" in any case falls back to the crossover
            // slot's own type text.
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null && !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().isEmpty() && !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                String heading = timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText();
                showSlotTopText(txtTop, heading);
            } else {
                // Keeps LABEL_OCCUPIED if addSingleSlot already put it there for a blocked, dirty
                // or past slot.
                if (!txtTop.getText().toString().equalsIgnoreCase(LABEL_OCCUPIED)) {
                    String heading = timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot().getTypeOfTimeSlot();
                    showSlotTopText(txtTop, heading);
                }
            }
            // Overrides any hiding of the interval done by addSingleSlot.
            txtSlot.setVisibility(View.VISIBLE);
            // Same routing as manageTeeSlot without a second addSingleSlot call, since the row
            // already exists; types outside 2 to 7 and 10 get no extra decoration.
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 7) {
                addTeeTimeLottery(linRoot, timeSlotTeeTime, timeSlotTeeTime.getTees().get(0).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), it, false, holder, position);
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 4) {
                if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1 && timeSlotTeeTime.getTees().get(0).getStatus() == 1) {
                    addFriendBlock(linRoot, timeSlotTeeTime, it, timeSlotTeeTime.getTeeOffType(), holder);
                } else {
                    addTeeTimeBlock(linRoot, timeSlotTeeTime, it, timeSlotTeeTime.getTeeOffType(), holder);
                }
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 4 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 2 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 6 || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 5)
                addTeeTimeBlock(linRoot, timeSlotTeeTime, it, timeSlotTeeTime.getTeeOffType(), holder);
            else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == TEE_TYPE_EVENT)
                addEventTheme(linRoot, timeSlotTeeTime, it, timeSlotTeeTime.getTeeOffType(), holder);
            // Runs after the type-specific decorators, so the crossover colours win for the header
            // background and time text.
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getCrossOverBackground()));
            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getCrossOverForGround());
            BaseApplication.themeManager.applyDividerColor(viewUpper);
            BaseApplication.themeManager.applyCustomFontColor(txttBottom, "#000000");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Makes the last single-slot row a closed block for slot types 2 to 6; other types leave it
     * untouched. It shows the card block colour and both overlays, moves the click from the
     * content row to the overlay, and picks top and bottom texts per type.
     */
    private void addTeeTimeBlock(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int it, int teeOffType, HeaderHolder holder) {
        try {
            // Uses the row addSingleSlot appended for this tee.
            LinearLayout root = (LinearLayout) linRoot.getChildAt(linRoot.getChildCount() - 1);
            View viewUpper = root.findViewById(R.id.viewUpperDivider);
            LinearLayout linContent = (LinearLayout) root.findViewById(R.id.linContent);
            TextView txtSlot = (TextView) root.findViewById(R.id.txtSlotInterval);
            TextView txtTop = (TextView) root.findViewById(R.id.txtTop);
            TextView txttBottom = (TextView) root.findViewById(R.id.txtBottom);
            ImageView imageView = (ImageView) root.findViewById(R.id.imgArrowRight);
            View viewBlockSingleSlot = root.findViewById(R.id.viewBlockSingleSlot);
            BaseApplication.themeManager.applyDividerColor(viewUpper);
            BaseApplication.themeManager.applyCustomFontColor(txttBottom, teeSheetNewTheme.getBlockFontColor());

            int teeSlotType = timeSlotTeeTime.getTees().get(0).getTeeSlotType();
            // Only block types change the row; a call with another type only recolours the divider
            // and bottom text.
            if (teeSlotType == 2 || teeSlotType == 3 || teeSlotType == 4 || teeSlotType == 5 || teeSlotType == 6) {
                holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getBlockColor()));
                viewBlockSingleSlot.setVisibility(View.VISIBLE);
                holder.viewBlockTime.setVisibility(View.VISIBLE);
                // Taps go to the overlay, which the shared listener handles, while the content row
                // loses its own click.
                viewBlockSingleSlot.setOnClickListener(listener);
                linContent.setOnClickListener(null);
                showTopText(txtTop);
                // Type 3 shows the heading or, if empty, the slot type text, with a "cannot be
                // reserved" note and no arrow.
                if (teeSlotType == 3) {
                    if (timeSlotTeeTime.getTees().get(0).getHeading() != null && !timeSlotTeeTime.getTees().get(0).getHeading().isEmpty()) {
                        String heading = timeSlotTeeTime.getTees().get(0).getHeading();
                        showSlotTopText(txtTop, heading);
                    } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null) {
                        String heading = timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText();
                        showSlotTopText(txtTop, heading);
                    }
                    showSlotBottomText(txttBottom, "(Can not be reserved)");
                } else if (teeSlotType == 4) {
                    // Type 4 always gets the other-group note. The top prefers the group name,
                    // then the heading, then the type text, each requiring a group block; without
                    // one the top text is removed.
                    String heading = MSG_CAN_BLOCKED_BY_OTHER_GROUP;
                    showSlotBottomText(txttBottom, heading);
                    if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName() != null) {
                        heading = timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName();
                        showSlotTopText(txtTop, heading);
                    } else if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getHeading() != null) {
                        heading = timeSlotTeeTime.getTees().get(0).getHeading();
                        showSlotTopText(txtTop, heading);
                    } else if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null) {
                        heading = timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText();
                        showSlotTopText(txtTop, heading);
                    } else {
                        txtTop.setVisibility(View.GONE);
                    }
                } else {
                    // Types 2, 5 and 6 show the type text with an empty bottom line. Type 6 swaps
                    // in the heading when other members are visible and the heading is not empty.
                    String heading = timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText();
                    if (teeSlotType == 6 && teeTimeProperties.isOtherMembersVisible() && timeSlotTeeTime.getTees().get(0).getHeading() != null && !timeSlotTeeTime.getTees().get(0).getHeading().isEmpty()) {
                        heading = timeSlotTeeTime.getTees().get(0).getHeading();
                    }
                    showSlotTopText(txtTop, heading);
                    showSlotBottomText(txttBottom, "");
                }
                txttBottom.setVisibility(View.VISIBLE);
                // Type 3 removes the arrow entirely; type 4 keeps it visible only for the viewer's
                // active group; the rest keep its space but hide it.
                if (teeSlotType == 3) {
                    imageView.setVisibility(View.GONE);
                } else if (teeSlotType == 4 && timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1 && timeSlotTeeTime.getTees().get(0).getStatus() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Appends this tee's plain slot row to linRoot and sets its clickability, texts and overlays
     * from availability, time and sheet state. Later decorators edit this row as linRoot's last
     * child. Blocked availability leaves the row without tags or listeners, and a time already
     * passed, a frozen sheet or online booking not yet open disables it. The last check shows the
     * occupied label for blocked, dirty or past slots, over what the earlier steps set.
     */
    private void addSingleSlot(ViewGroup linRoot, TimeSlotTeeTime timeSlotTeeTime, int it, int teeOffType, HeaderHolder holder, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_single_tee_new, null);
            // Added before any decorator runs, because every decorator takes linRoot's last child.
            linRoot.addView(rowView);
            View viewUpper = rowView.findViewById(R.id.viewUpperDivider);
            LinearLayout linContent = (LinearLayout) rowView.findViewById(R.id.linContent);
            TextView txtSlot = (TextView) rowView.findViewById(R.id.txtSlotInterval);
            TextView txtTop = (TextView) rowView.findViewById(R.id.txtTop);
            TextView txttBottom = (TextView) rowView.findViewById(R.id.txtBottom);
            ImageView imgArrow = (ImageView) rowView.findViewById(R.id.imgArrowRight);
            LinearLayout frameChild = (LinearLayout) rowView.findViewById(R.id.frame_child_content);
            TextView textViewLottery = (TextView) rowView.findViewById(R.id.txtLotteryEye);
            View viewBlockSingleSlot = rowView.findViewById(R.id.viewBlockSingleSlot);
            LinearLayout linLoaderBlock = (LinearLayout) rowView.findViewById(R.id.linLoaderBlock);
            // The lottery counter starts hidden; only addTeeTimeLottery makes it visible.
            textViewLottery.setVisibility(View.GONE);
            if (timeSlotTeeTime.getTees().get(0).isLoading()) {
                linLoaderBlock.setVisibility(View.VISIBLE);
            } else
                linLoaderBlock.setVisibility(View.GONE);
            // The panel container's id equals the adapter position so addTeeTimeLottery can look
            // it up with findViewById.
            frameChild.setId(position);
            // The cached panel is detached from any current parent before being added, since a
            // view can have only one parent.
            if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                View view = getView(timeSlotTeeTime.getTees().get(0), position);
                if (view != null) {
                    ((ViewGroup) frameChild.getParent()).removeView(view);
                    if (view.getParent() != null)
                        ((ViewGroup) view.getParent()).removeView(view);
                    frameChild.addView(view);
                }
            }
            if (timeSlotTeeTime.getTees().get(0).isShowFragment())
                frameChild.setVisibility(View.VISIBLE);
            else
                frameChild.setVisibility(View.GONE);

            rowView.setBackgroundColor(Color.parseColor("#ffffff"));
            BaseApplication.themeManager.applyDividerColor(viewUpper);
            BaseApplication.themeManager.applyCustomFontColor(txttBottom, "#000000");
            // Anything but "Block" availability wires the row: the panel container carries the
            // slot model and the content row carries the container, so the listener can go from
            // the tapped row to the data.
            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block")) {
                frameChild.setTag(timeSlotTeeTime);
                linContent.setTag(frameChild);
                linContent.setOnClickListener(listener);
                // Long press is offered only when a long-click listener was given and more than
                // zero slots may be selected.
                if (longClickListener != null && teeTimeProperties.getNoOfSelectableSlots() > 0) {
                    linContent.setOnLongClickListener(longClickListener);
                }
            }

            // White card baseline; decorators that run later recolour it.
            holder.cardViewParent.setCardBackgroundColor(Color.parseColor("#ffffff"));
            txttBottom.setVisibility(View.GONE);

            // Both consecutive-slot selection and multi-reservation value 1 are needed for the
            // down-arrow icon; otherwise the right arrow is used.
            if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1) {
                imgArrow.setImageResource(R.drawable.ic_down_arrow_white);
            } else {
                imgArrow.setImageResource(R.drawable.ic_right_arrow);
            }
            // Tags the arrow with the panel container so the listener can expand it.
            showArrowForMultiReservation(imgArrow, frameChild, timeSlotTeeTime);
            // When only one consecutive slot is allowed, the arrow is hidden but keeps its space.
            if (teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed() == 1)
                hideArrow(imgArrow);
            // Empty type text, or "Empty" in any case, leaves the top text as the layout defines
            // it.
            if (timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText() != null && !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().isEmpty() && !timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                String heading = timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText();
                showSlotTopText(txtTop, heading);
            }
            // The interval shows the tee-off label unless tees are hidden for this row.
            if (!timeSlotTeeTime.isHideTees()) {
                showInterval(txtSlot, timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            } else
                hideInterval(txtSlot);

            // Past slot on the server clock: texts are hidden, the row overlay is shown, and the
            // row, interval and arrow are disabled or hidden.
            if (Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                showSlotTopText(txtTop, TIME_PASSED);
                showSlotBottomText(txttBottom, MSG_CAN_NOT_BE_RESERVED);
                hideTopText(txtTop);
                hideTopText(txttBottom);
                showBlock(holder.viewBlockTime);
                if (linContent != null) {
                    linContent.setEnabled(false);
                }
                hideInterval(txtSlot);
                hideArrow(imgArrow);
            } else {
                // When not frozen, a booking start time that has not passed and is not all zeros
                // disables the row. That check uses today's date in MM/dd/yyyy form, not
                // selectedDate.
                if (!sheetFreeze) {
                    if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime(courseViewTeeTime.getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"), serverDate) && validTime(courseViewTeeTime.getOnlineBookingStartTime())) {
                        showSlotTopText(txtTop, "");
                        txtTop.setVisibility(View.INVISIBLE);
                        showSlotBottomText(txttBottom, "");
                        if (linContent != null) {
                            linContent.setEnabled(false);
                        }
                        hideInterval(txtSlot);
                        hideArrow(imgArrow);
                    } else {
                        // Long-tap enabled slots show both overlays; other slots clear all three
                        // overlays and re-enable the row, which matters because the card and row
                        // views may carry state from a previous tee.
                        if (timeSlotTeeTime.isLongTapEnabled()) {
                            txtTop.setVisibility(View.VISIBLE);
                            showBlock(viewBlockSingleSlot);
                            showBlock(holder.viewBlockSlot);
                        } else {
                            // The row overlay is hidden here too, which can undo the overlay a
                            // member grid earlier in this card turned on.
                            txtTop.setVisibility(View.VISIBLE);
                            hideblock(viewBlockSingleSlot);
                            hideblock(holder.viewBlockTime);
                            hideblock(holder.viewBlockSlot);
                            if (linContent != null) {
                                linContent.setEnabled(true);
                            }
                        }
                    }
                } else {
                    // Frozen sheet: the row stays tappable by listener but is disabled, and
                    // interval and arrow are hidden.
                    if (linContent != null) {
                        linContent.setEnabled(false);
                    }
                    hideInterval(txtSlot);
                    hideArrow(imgArrow);
                }
            }

            // Header colours per tee-off type; event and unknown types keep the previous colours.
            switch (teeOffType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getTeeSheetTopBarColor());
                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    break;
            }
            // Final say on blocking: blocked, dirty (in any case) or past slots show
            // LABEL_OCCUPIED and the overlay, even if the long-tap branch hid it above.
            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") && !timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("dirty") && !Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                hideblock(viewBlockSingleSlot);
            } else {
                showSlotTopText(txtTop, LABEL_OCCUPIED);
                hideArrow(imgArrow);
                showBlock(viewBlockSingleSlot);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * True when the device's current time is at or after the given date and time, parsed as
     * "MM/dd/yyyy hh:mm a". Null or empty input, a time of "00:00:00" and any parsing exception
     * all give false. Example: date plus "07:30 AM" gives true once the device clock reaches that
     * minute.
     */
    private boolean isDateTimePassed(String time, String date) {
        try {
            if (time != null && !time.isEmpty() && date != null && !date.isEmpty()) {
                // A time of all zeros is treated as having no set time, so it never counts as
                // passed.
                if (!time.equalsIgnoreCase("00:00:00")) {
                    Date currentTime = Utilities.getDateFromCustomFormat(date + " " + time, "MM/dd/yyyy hh:mm a");
                    Date today = new Date();
                    int result = today.compareTo(currentTime);
                    if (result >= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    /**
     * Splits the time on ':' and returns true as soon as a part parses above zero. Examples:
     * "00:00:00" gives false, "00:15:00" gives true at the second part, "07:30" at the first. A
     * part that is not a number throws, is logged and gives false unless a positive part came
     * earlier; a null argument also ends in false.
     */
    private boolean validTime(String onlineBookingStartTime) {
        try {
            String[] timePartCurrent = onlineBookingStartTime.split(":");
            for (int i = 0; i < timePartCurrent.length; i++) {
                int value = Integer.parseInt(timePartCurrent[i]);
                if (value > 0)
                    return true;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    /**
     * Builders read this at bind time for booking limits and the course's vaccination rule.
     */
    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    /**
     * Replaces the course data without notifying, so rows change only when next rebound.
     */
    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    /**
     * The view click listener is what the builders attach; it should be set before rows bind so
     * new rows get it.
     */
    public void setRecyclerItemClickListener(RecyclerItemClickListener recyclerItemClickListener, View.OnClickListener listener) {
        this.recyclerItemClickListener = recyclerItemClickListener;
        this.listener = listener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).linRoot.removeAllViews();
                ((HeaderHolder) holder).viewBlockSlot.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        Utilities.log(TeeSheetListView.class.getCanonicalName(), "Failed to load");
        return super.onFailedToRecycleView(holder);
    }

    public boolean isSheetFreeze() {
        return sheetFreeze;
    }

    /**
     * Stores the flag and rebinds every row, since the freeze affects text, enabling and arrows in
     * every builder.
     */
    public void setSheetFreeze(boolean sheetFreeze) {
        try {
            this.sheetFreeze = sheetFreeze;
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * For each cached panel: schedule a rebind of its row, pause and destroy the panel, empty it,
     * and clear the slot's panel, single-reservation and loading flags. Optionally a REFRESH_INDEX
     * event with the row index as text is posted. The cache is then emptied.
     */
    public void releasePreviousSlot(boolean broadcastEvent) {
        try {
            for (Map.Entry<TeeSlot, RTeeTimeFragmentView> entry : hashMapViews.entrySet()) {
                Utilities.logSystem(entry.getKey() + " = " + entry.getValue());
                RTeeTimeFragmentView rTeeTimeFragmentView = hashMapViews.get(entry.getKey());
                if (rTeeTimeFragmentView != null) {
                    int index = rTeeTimeFragmentView.getPosition();
                    // notifyItemChanged only schedules the rebind, so the flags reset just below
                    // are already in place when the row is drawn again.
                    notifyItemChanged(index);
                    rTeeTimeFragmentView.onPause();
                    rTeeTimeFragmentView.onDestroyView();
                    rTeeTimeFragmentView.removeAllViews();
                    entry.getKey().setShowFragment(false);
                    entry.getKey().setAddSingleReservation(false);
                    entry.getKey().setLoading(false);
                    // Other listeners learn which row index was released; the event is sent for
                    // each released panel.
                    if (broadcastEvent)
                        EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH_INDEX, Integer.toString(index)));
                }
            }
            // Emptied after the loop, not inside it, so the entry set is not changed while it is
            // being iterated.
            this.hashMapViews.clear();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }



    /**
     * Releases only the first entry, in insertion order, that has a non-null panel: it pauses and
     * destroys the panel, resets the slot flags, refreshes its row and drops it from the cache.
     */
    public void releaseLastSlot() {
        try {
            for (Map.Entry<TeeSlot, RTeeTimeFragmentView> entry : hashMapViews.entrySet()) {
                Utilities.logSystem(entry.getKey() + " = " + entry.getValue());
                RTeeTimeFragmentView rTeeTimeFragmentView = hashMapViews.get(entry.getKey());
                if (rTeeTimeFragmentView != null) {
                    int index = rTeeTimeFragmentView.getPosition();
                    rTeeTimeFragmentView.onPause();
                    rTeeTimeFragmentView.onDestroyView();
                    rTeeTimeFragmentView.removeAllViews();
                    entry.getKey().setShowFragment(false);
                    entry.getKey().setAddSingleReservation(false);
                    entry.getKey().setLoading(false);
                    notifyItemChanged(index);
                    // Removing from the map while iterating it is allowed here only because the
                    // loop breaks right after, before the iterator is used again.
                    hashMapViews.remove(entry.getKey());
                    break;
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
