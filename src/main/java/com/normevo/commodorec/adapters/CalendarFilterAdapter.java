/*
 * Lists PublishableType filters as check boxes, each checked according to the type's selected
 * flag. Every bind writes the row's current position into the type and tags the check box with it.
 * This lets the shared click listener read both which filter was tapped and where it sits.
 * Exceptions during binding are logged.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.calendar.PublishableType;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

public class CalendarFilterAdapter extends RecyclerView.Adapter<CalendarFilterAdapter.CalendarFilterHolder> {

    private List<PublishableType> filteredListItem;
    View.OnClickListener listener;
    private Context mContext;
    PublishableType publishableType;

    public CalendarFilterAdapter(Context mContext, List<PublishableType> filteredListItem1, View.OnClickListener listener) {
        super();
        this.filteredListItem = filteredListItem1;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredListItem != null ? filteredListItem.size() : 0;
    }

    @Override
    public void onBindViewHolder(CalendarFilterHolder holder, int position) {
        try {
            publishableType = filteredListItem.get(position);
            // The position is written into the model on every bind, so it matches the list only
            // after the row is bound again following a change.
            publishableType.setPosition(position);
            holder.checkBoxFilter.setText(publishableType.getTypeName());

            // Both states are set explicitly because a reused check box keeps the checked state of
            // the row it showed before.
            if (publishableType.isSelected()) {
                holder.checkBoxFilter.setChecked(true);
            } else {
                holder.checkBoxFilter.setChecked(false);
            }
            // This is a click listener, not a checked-change listener, so the setChecked calls
            // above never trigger it.
            holder.checkBoxFilter.setOnClickListener(listener);
            holder.checkBoxFilter.setTag(publishableType);
            BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
            BaseApplication.themeManager.applyCustomFontColor(holder.checkBoxFilter, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public CalendarFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_calendar_filter, null);
        return new CalendarFilterHolder(itemView);
    }

    public class CalendarFilterHolder extends RecyclerView.ViewHolder {

        CheckBox checkBoxFilter;
        View viewBackground;
        public CalendarFilterHolder(View view) {
            super(view);
            checkBoxFilter = view.findViewById(R.id.checkBoxFilter);
            viewBackground = view.findViewById(R.id.viewBackground);
        }
    }
}
