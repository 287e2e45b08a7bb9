/*
 * Builds a vertical panel holding one full-size RecyclerView of filter rows. setData installs a
 * fresh adapter and passes this view as its click listener, so every row click lands in onClick.
 * onClick flips the clicked item's selection, redraws that row, then forwards the item to the
 * callback. The row is found in the list given to setData, so tags on clicked views must be items
 * of that list.
 */
package com.normevo.commodorec.customviews.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.adapters.CalendarFilterAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.dao.calendar.PublishableType;

import java.util.ArrayList;

/**
 * The calendar's filter panel: a checkbox for each kind of item the calendar can show. Ticking or
 * unticking one changes that kind's selection and hands it to the callback.
 */
public class CalendarSideView extends LinearLayout implements View.OnClickListener {
    private final RecyclerView recyclerFilters;
    private ArrayList<PublishableType> publishableTypes;
    private OnItemClickCallback callback;

    public CalendarSideView(Context context) {
        // Delegates so the child RecyclerView is built in one place.
        this(context, null);
    }

    public CalendarSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerFilters = new RecyclerView(context);
        recyclerFilters.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerFilters, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(ArrayList<PublishableType> publishableTypes) {
        this.publishableTypes = publishableTypes;
        // Each call replaces the adapter, and the old selection state goes with it unless the
        // items carry it.
        recyclerFilters.setAdapter(new CalendarFilterAdapter(getContext(), publishableTypes, this));
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Clicks from views tagged with anything else are ignored.
        if (view.getTag() instanceof PublishableType) {
            PublishableType publishableType = (PublishableType) view.getTag();
            publishableType.setSelected(!publishableType.isSelected());
            if (recyclerFilters.getAdapter() != null) {
                // indexOf matches by equals on the list from setData, and only that row is
                // redrawn.
                recyclerFilters.getAdapter().notifyItemChanged(publishableTypes.indexOf(publishableType));
            }
            // The flag is already flipped here, so the callback sees the new state.
            if (callback != null) {
                callback.onItemClicked(publishableType);
            }
        }
    }
}
