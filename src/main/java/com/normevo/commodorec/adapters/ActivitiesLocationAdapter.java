package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Shows each activity of the sheet as a text chip in a horizontal list: the selected activity is
 * filled with the accent color, the others are outlined in it. A tap goes to the listener with the
 * Activity as the chip's tag.
 */
public class ActivitiesLocationAdapter extends RecyclerView.Adapter<ActivitiesLocationAdapter.ActivitiesLocationHolder> {
    private final Context context;
    private final ArrayList<Activity> activities;
    private final View.OnClickListener onClickListener;

    public ActivitiesLocationAdapter(ArrayList<Activity> activities, Context context, View.OnClickListener listener) {
        // A null list becomes an empty list owned here, so addAll and getItemCount never meet
        // null.
        this.activities = activities != null ? activities : new ArrayList<Activity>();
        this.context = context;
        this.onClickListener = listener;
    }

    /**
     * Replaces the shown activities with the given ones; the same list may be passed again.
     */
    public void addAll(ArrayList<Activity> newActivities) {
        // When the caller passes this same list, clearing it first would empty it before the copy,
        // and nothing would come back.
        if (newActivities != activities) {
            activities.clear();
            if (newActivities != null) {
                activities.addAll(newActivities);
            }
        }
        // Notifies even for the same list, so changes the caller made in place, such as a new
        // selection, are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public void onBindViewHolder(ActivitiesLocationHolder holder, int position) {
        try {
            Activity activity = activities.get(position);
            // The accent color is read on every bind, so chips follow the theme's current palette.
            String accentColor = BaseApplication.theme.getPalette().getAccentColor().getColorCode();
            // Both branches set background and text color, so a recycled chip never keeps the
            // previous item's look.
            if (activity.isSelected()) {
                BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), accentColor);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#ffffff");
            } else {
                BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), "#ffffff");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, accentColor);
            }
            holder.txtInfo.setText(activity.getActivityName());
            holder.txtInfo.setTag(activity);
            holder.txtInfo.setOnClickListener(onClickListener);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public ActivitiesLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given.
        View view = LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(R.layout.list_item_text_view, parent, false);
        return new ActivitiesLocationHolder(view);
    }

    public class ActivitiesLocationHolder extends RecyclerView.ViewHolder {

        TextView txtInfo;

        public ActivitiesLocationHolder(View itemView) {
            super(itemView);
            txtInfo = itemView.findViewById(R.id.txtInfo);
        }
    }
}
