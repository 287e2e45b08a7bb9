/*
 * Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar 1.3, not served): a
 * horizontal strip of the days from a start to an end date, a given number of them on screen.
 * Tapping a day selects it and tells the listener; the range can be changed and the strip redrawn.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HorizontalCalendar {

    private final RecyclerView calendarView;
    private final ConfigBuilder config;
    private final int numberOfDatesOnScreen;
    private final List<Calendar> dates = new ArrayList<>();
    private final DaysAdapter daysAdapter = new DaysAdapter();
    private HorizontalCalendarListener calendarListener;
    private int selectedPosition;

    private HorizontalCalendar(Builder builder) {
        this.calendarView = builder.activity.findViewById(builder.viewId);
        this.config = builder.configBuilder != null ? builder.configBuilder : new ConfigBuilder(builder);
        this.numberOfDatesOnScreen = builder.numberOfDatesOnScreen;
        // A missing start or end date leaves the strip empty in this stub, while the real builder
        // refuses to build without a range and throws IllegalStateException.
        fillDates(builder.startDate, builder.endDate);
        // Without defaultSelectedDate the first day of the range is selected here, whereas the
        // real builder selects today.
        selectedPosition = Math.max(0, positionOf(builder.defaultSelectedDate));
        if (calendarView != null) {
            calendarView.setAdapter(daysAdapter);
            // The selected day is only scrolled into view, here and on a tap; the real calendar
            // centres the selected day among the dates on screen.
            calendarView.scrollToPosition(selectedPosition);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Shows the days from startDate to endDate; the selected day stays selected when it is still in
     * range, otherwise the first day is.
     */
    public void setRange(Calendar startDate, Calendar endDate) {
        Calendar selected = selectedPosition < dates.size() ? dates.get(selectedPosition) : null;
        fillDates(startDate, endDate);
        selectedPosition = Math.max(0, positionOf(selected));
    }

    public void refresh() {
        daysAdapter.notifyDataSetChanged();
    }

    private void fillDates(Calendar startDate, Calendar endDate) {
        dates.clear();
        if (startDate == null || endDate == null) {
            return;
        }
        Calendar day = (Calendar) startDate.clone();
        while (!day.after(endDate)) {
            dates.add((Calendar) day.clone());
            day.add(Calendar.DATE, 1);
        }
    }

    private int positionOf(Calendar date) {
        if (date == null) {
            return -1;
        }
        for (int i = 0; i < dates.size(); i++) {
            Calendar day = dates.get(i);
            if (day.get(Calendar.YEAR) == date.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }

    private void selectPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        daysAdapter.notifyItemChanged(previous);
        daysAdapter.notifyItemChanged(position);
        if (calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    private class DaysAdapter extends RecyclerView.Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout day = new LinearLayout(parent.getContext());
            day.setOrientation(LinearLayout.VERTICAL);
            day.setGravity(Gravity.CENTER);
            int width = parent.getWidth() > 0 && numberOfDatesOnScreen > 0 ? parent.getWidth() / numberOfDatesOnScreen : ViewGroup.LayoutParams.WRAP_CONTENT;
            day.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            day.setPadding(padding, padding, padding, padding);
            return new DayHolder(day);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            boolean selected = position == selectedPosition;
            Calendar date = dates.get(position);
            holder.top.setText(new SimpleDateFormat(config.formatTopText, Locale.getDefault()).format(date.getTime()));
            holder.middle.setText(new SimpleDateFormat(config.formatMiddleText, Locale.getDefault()).format(date.getTime()));
            holder.bottom.setText(new SimpleDateFormat(config.formatBottomText, Locale.getDefault()).format(date.getTime()));
            holder.top.setVisibility(config.showTopText ? View.VISIBLE : View.GONE);
            holder.bottom.setVisibility(config.showBottomText ? View.VISIBLE : View.GONE);
            holder.top.setTextColor(selected ? config.textColorSelected : config.textColorNormal);
            holder.bottom.setTextColor(selected ? config.textColorSelected : config.textColorNormal);
            holder.middle.setTextColor(selected ? config.colorTextMiddleSelected : config.colorTextMiddleNormal);
            holder.itemView.setBackgroundColor(selected ? config.selectorColor : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(v -> {
                int clicked = holder.getAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    selectPosition(clicked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    private static class DayHolder extends RecyclerView.ViewHolder {
        final TextView top;
        final TextView middle;
        final TextView bottom;

        DayHolder(LinearLayout day) {
            super(day);
            top = new TextView(day.getContext());
            middle = new TextView(day.getContext());
            bottom = new TextView(day.getContext());
            top.setGravity(Gravity.CENTER);
            middle.setGravity(Gravity.CENTER);
            bottom.setGravity(Gravity.CENTER);
            middle.setTextSize(20);
            day.addView(top);
            day.addView(middle);
            day.addView(bottom);
        }
    }

    /**
     * Builds a calendar on the HorizontalCalendarView with the given id in the activity's layout.
     */
    public static class Builder {
        final Activity activity;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        Calendar defaultSelectedDate;
        int numberOfDatesOnScreen = 5;
        ConfigBuilder configBuilder;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfDatesOnScreen) {
            this.numberOfDatesOnScreen = numberOfDatesOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            if (configBuilder == null) {
                configBuilder = new ConfigBuilder(this);
            }
            return configBuilder;
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
