package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.event.Schedule;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

/**
 * Binds one day of an event in the days drop-down: the day's date, and a tick when the member
 * picked it. The list's own item click picks a day, so the row sets no listener.
 */
public class EventScheduleBinderExtended extends ViewBinder<Schedule> {

    /**
     * Neither argument is kept; bindView receives the activity on each call.
     */
    public EventScheduleBinderExtended(Activity activity, View.OnClickListener listener) {
        super(R.layout.list_item_event_schedule);
    }

    @Override
    public void bindView(Schedule schedule, int position, int viewType, View view, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The stored date is month/day/year text; it is shown as weekday, month name and day, with
        // no year.
        viewHolder.txtSchedule.setText(Utilities.getFormattedDate(schedule.getEventDate(), "MM/dd/yyyy", "EEE, MMM dd"));
        // INVISIBLE keeps the tick's space so unpicked days line up; it is set on every bind
        // because rows are recycled.
        viewHolder.imgTick.setVisibility(schedule.isSelected() ? View.VISIBLE : View.INVISIBLE);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtSchedule);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtSchedule);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtSchedule;
        ImageView imgTick;

        ViewHolder(View view) {
            txtSchedule = view.findViewById(R.id.txtSchedule);
            imgTick = view.findViewById(R.id.imgTick);
        }
    }
}
