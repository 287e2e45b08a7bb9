package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.event.Seating;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

/**
 * Binds one session of an event day in the sessions drop-down: its start and end time, a tick
 * when it is the picked session, and a dimmed row when the session may not be changed to. The
 * list's own item click picks a session, so the row sets no listener.
 */
public class SeatingScheduleBinderExtended extends ViewBinder<Seating> {

    /**
     * Neither the activity nor the listener is kept.
     */
    public SeatingScheduleBinderExtended(Activity activity, View.OnClickListener listener) {
        super(R.layout.list_item_event_seating);
    }

    @Override
    public void bindView(Seating seating, int position, int viewType, View view, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Start and end times are joined with a hyphen as given, with no reformatting.
        viewHolder.txtSeatingTime.setText(seating.getStartTime() + "-" + seating.getEndTime());
        // INVISIBLE keeps the tick's space so times line up across rows.
        viewHolder.imgTick.setVisibility(seating.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Alpha is set both ways because recycled rows would keep an old dimming; only the look
        // changes here, not whether the session can be picked.
        view.setAlpha(seating.isSeatingDisabled() ? 0.4f : 1f);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtSeatingTime);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtSeatingTime);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtSeatingTime;
        ImageView imgTick;

        ViewHolder(View view) {
            txtSeatingTime = view.findViewById(R.id.txtSeatingTime);
            imgTick = view.findViewById(R.id.imgTick);
        }
    }
}
