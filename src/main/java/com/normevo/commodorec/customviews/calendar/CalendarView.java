package com.normevo.commodorec.customviews.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.utils.Utilities;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * A month calendar that marks the days with events or reservations with a dot, and tells its
 * callback which month is shown and which day the member picks.
 */
public class CalendarView extends LinearLayout {
    private final MaterialCalendarView materialCalendarView;
    private final HashSet<CalendarDay> eventDays = new HashSet<>();
    private CalendarCallBack callBack;

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        materialCalendarView = new MaterialCalendarView(context);
        materialCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        addView(materialCalendarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        materialCalendarView.setOnMonthChangedListener((widget, date) -> {
            if (callBack != null) {
                callBack.onMonthChanged(date.getDate());
            }
        });
        materialCalendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (selected && callBack != null) {
                callBack.onDateSelected(date.getDate());
            }
        });
    }

    /**
     * The callback hears at once the month shown now, then every change.
     */
    public void setCallBack(CalendarCallBack callBack) {
        this.callBack = callBack;
        CalendarDay shown = materialCalendarView.getCurrentDate();
        CalendarDay month = CalendarDay.from(shown.getYear(), shown.getMonth(), 1);
        callBack.onMonthChanged(month.getDate());
    }

    /**
     * Marks the days, given as MM/dd/yyyy; a day that does not parse is skipped.
     */
    public void addEvents(ArrayList<String> dates) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        for (String date : dates) {
            try {
                eventDays.add(CalendarDay.from(format.parse(date)));
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    public void removeAllEvents() {
        eventDays.clear();
    }

    /**
     * Draws the marks again: a dot under each day with events, in the club's accent colour.
     */
    public void applyDefaultDecorators() {
        materialCalendarView.removeDecorators();
        final int dotColor = getAccentColor();
        materialCalendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return eventDays.contains(day);
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new DotSpan(5, dotColor));
            }
        });
    }

    private int getAccentColor() {
        try {
            return Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode());
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
