/*
 * Drives a reorderable list of alternate times where a selected flag on each entry marks the
 * chosen ones, and selected entries are kept toward the front. The list, the LotteryTime, the
 * selected count and the pending drag positions are static. They are therefore shared by every
 * instance, and the most recently constructed adapter is the one redrawn after a drag. Tapping an
 * unselected row swaps it into the first unselected slot and selects it; tapping a selected row
 * deselects it. A drag only records positions in onItemMove; the swap and reselection happen when
 * onItemClear runs at the end of the drag.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.LotteryTimeData;
import com.normevo.commodorec.utils.ItemTouchHelperAdapter;
import com.normevo.commodorec.utils.ItemTouchHelperViewHolder;
import com.normevo.commodorec.utils.OnStartDragListener;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;

public class RecyclerDragAndDropAdapter extends RecyclerView.Adapter<RecyclerDragAndDropAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    private Context context;
    static LotteryTime lotteryTime;
    /**
     * Static, so every instance and the static view holders read and reorder the same list; each
     * constructor call replaces it with the list from the LotteryTime it is given.
     */
    public static ArrayList<LotteryTimeData> lotteryTimeData= new ArrayList<>();
    /**
     * Count of selected entries. calculateSize recomputes it after a selection, and the click
     * handler decrements it on deselect.
     */
    private static int maxSelected;
    private OnStartDragListener mDragStartListener = null;
    /**
     * The last constructed adapter; the static view holder uses it to redraw after a drag.
     */
    static RecyclerDragAndDropAdapter selfRecyclerDragAndDropAdapter;
    /**
     * Drag endpoints written by onItemMove and consumed by onItemClear; -1 means no drag is
     * pending.
     */
    static int fromPosition=-1,toPosition=-1;
    public RecyclerDragAndDropAdapter(Context context, OnStartDragListener dragListener,LotteryTime lotteryTime) {
        this.context = context;
        selfRecyclerDragAndDropAdapter= this;
        this.lotteryTime=lotteryTime;
        mDragStartListener = dragListener;
        lotteryTimeData = lotteryTime.getLotteryTimeDatas();
        setMaxSelected(getMaximumSelection());
    }

    /**
     * Returns the index of the first unselected entry, or 0 when every entry is selected or the
     * list is empty. For example, flags [true, true, false, false] give 2.
     */
    static int calcMovingPosition(ArrayList<LotteryTimeData> lotteryTimeDatas){
        int position=0;
        for (int i = 0; i < lotteryTimeDatas.size(); i++) {
            if (!lotteryTimeDatas.get(i).isSelected()) {
                position = i;
                break;
            }
        }
        return position;
    }

    private static void calculateSize() {
        maxSelected=0;
        for (int i = 0; i < lotteryTimeData.size(); i++) {
            if (lotteryTimeData.get(i).isSelected()){
                maxSelected=maxSelected+1;
            }
        }
    }

    /**
     * Counts the selected entries in the LotteryTime's list; the constructor uses this to seed
     * maxSelected.
     */
    private int getMaximumSelection() {
        int counter=0;
        for(LotteryTimeData lotteryTimeData: getLotteryTime().getLotteryTimeDatas()){
            if(lotteryTimeData.isSelected()){
                counter=counter+1;
            }
        }
        return counter;
    }

    /**
     * Swaps the two entries and redraws every row; the argument order makes no difference to a
     * swap.
     */
    private void onClickSwap(int to,int from) {
        Collections.swap(lotteryTimeData,from,to);
        notifyDataSetChanged();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchHelperViewHolder {

        public final TextView txtTime;
        public final ImageView imgDragDrop,imgConfirmed;
        LinearLayout linParent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            imgDragDrop = (ImageView) itemView.findViewById(R.id.imgDragDrop);
            imgConfirmed=(ImageView)itemView.findViewById(R.id.imgConfirmed);
            linParent=(LinearLayout)itemView.findViewById(R.id.linParent);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        /**
         * Ends a drag. When a target was recorded and lies within the total alternate-times count,
         * the dragged entry is swapped with the target and selected. Every entry from the target
         * onward whose index is at or beyond the total is then deselected, and the count is
         * recomputed. For example, with a total of 3, dragging from 5 to 1 swaps them, selects
         * index 1 and deselects index 3 onward. A drop exactly at index 3 is selected and then
         * deselected by the loop.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
            if(toPosition >= 0 && toPosition <= lotteryTime.getTotalNumberOfAlternateTimes()) {
                Utilities.log(RecyclerDragAndDropAdapter.class.getSimpleName(), "Calculating dragging");
                if (toPosition<=lotteryTime.getTotalNumberOfAlternateTimes()) {
                    Collections.swap(lotteryTimeData,fromPosition,toPosition);
                    lotteryTimeData.get(toPosition).setSelected(true);
                    for (int i = toPosition; i < lotteryTimeData.size(); i++) {
                        if (i>=lotteryTime.getTotalNumberOfAlternateTimes()) {
                            lotteryTimeData.get(i).setSelected(false);
                        }
                    }
                    calculateSize();
                } else {
                    lotteryTimeData.get(toPosition).setSelected(false);
                }
                selfRecyclerDragAndDropAdapter.notifyDataSetChanged();
            }
            // Reset even when no drag was recorded, so the next drag starts clean.
            fromPosition = -1;
            toPosition = -1;
        }
    }


    @Override
    public int getItemCount() {
        return lotteryTimeData.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        try {
            BaseApplication.themeManager.applyCustomFontColor(holder.txtTime,"#000000");
            holder.txtTime.setText(lotteryTimeData.get(position).getTime());


            // Pressing down on the time text starts a drag through the listener; returning false
            // leaves the event to other handlers.
            holder.txtTime.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                    return false;
                }
            });

            // Entries before the mandatory count are always shown ticked and forced selected on
            // every bind; later entries show the tick according to their own flag.
            if(position < getLotteryTime().getMandatoryNumberOfAlternateTimes()) {
                holder.imgConfirmed.setVisibility(View.VISIBLE);
                lotteryTimeData.get(position).setSelected(true);
            } else  {
                if(!lotteryTimeData.get(position).isSelected()){
                    holder.imgConfirmed.setVisibility(View.INVISIBLE);
                    lotteryTimeData.get(position).setSelected(false);
                } else{
                    holder.imgConfirmed.setVisibility(View.VISIBLE);
                    lotteryTimeData.get(position).setSelected(true);
                }
            }

            // Only rows at or beyond the mandatory count get a click handler; onViewRecycled
            // removes it, so a reused view bound to a mandatory row has none.
            if(position >= getLotteryTime().getMandatoryNumberOfAlternateTimes()) {
                holder.linParent.setOnClickListener(v -> {
                    // Selection is allowed only while fewer than the total alternate times are
                    // selected. For example, with flags [T,T,F,F,F], tapping index 4 swaps indexes
                    // 4 and 2 and selects index 2.
                    if(!lotteryTimeData.get(position).isSelected() && maxSelected < getLotteryTime().getTotalNumberOfAlternateTimes()) {
                        holder.imgConfirmed.setVisibility(View.VISIBLE);
                        int zeroPosition=calcMovingPosition(lotteryTimeData);
                        onClickSwap(zeroPosition,position);
                        lotteryTimeData.get(zeroPosition).setSelected(true);
                        calculateSize();
                    } else if(lotteryTimeData.get(position).isSelected()) {
                        holder.imgConfirmed.setVisibility(View.INVISIBLE);
                        lotteryTimeData.get(position).setSelected(false);
                        if(position < getLotteryTime().getTotalNumberOfAlternateTimes()) {
                            if(lotteryTimeData.get(maxSelected-1).isSelected()) {
                                onClickSwap(position,maxSelected-1);

                            }
                        }
                        if(maxSelected >getLotteryTime().getMandatoryNumberOfAlternateTimes()){
                            maxSelected = maxSelected - 1;
                        }
                    }
                });
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_drag_drop, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.linParent.setOnClickListener(null);
    }


    /**
     * Records only the latest endpoints, overwriting both on each call, so onItemClear sees only
     * the last pair; the list itself is unchanged until then.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Utilities.log("Position","To :"+toPosition+ " From :"+fromPosition);
        this.fromPosition=fromPosition;
        this.toPosition=toPosition;
        return true;
    }

    /**
     * Removes the entry from the shared list without recomputing maxSelected.
     */
    @Override
    public void onItemDismiss(int position) {
        lotteryTimeData.remove(position);
        notifyItemRemoved(position);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the static LotteryTime seen by every instance and view holder; the data list and
     * the count are not reloaded.
     */
    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public ArrayList<LotteryTimeData> getLotteryTimeData() {
        return lotteryTimeData;
    }

    public int getMaxSelected() {
        return maxSelected;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }
}
