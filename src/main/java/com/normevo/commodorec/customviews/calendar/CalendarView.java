/*
 * Keeps the shown month as a Calendar pinned to its first day, and the marked days as a set of
 * MM/dd/yyyy keys. drawMonth rebuilds the header text and the whole day grid from these two. Arrow
 * taps shift the month, redraw it and report it. addEvents and removeAllEvents change only the
 * set, so callers call applyDefaultDecorators afterwards to see the marks. Each day cell hands its
 * own Date to the callback.
 */
package com.normevo.commodorec.customviews.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * A month calendar that marks the days with events or reservations (bold, in the club's accent
 * colour), and tells its callback which month is shown and which day the member picks. The served
 * material-calendarview (1.4.3) is built on the old support library's ViewPager, which this build
 * does not hold, so the month is drawn here as a grid of days with arrows to the months around it.
 */
public class CalendarView extends LinearLayout {
    /**
     * Sunday comes first, matching Calendar.SUNDAY = 1, which the leading-blank count relies on.
     */
    private static final String[] WEEK_DAYS = {"S", "M", "T", "W", "T", "F", "S"};
    private final TextView txtMonth;
    private final GridLayout gridDays;
    /**
     * Holds normalised keys produced by the same formatter drawMonth uses, so lookups match
     * exactly.
     */
    private final HashSet<String> eventDays = new HashSet<>();
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * Always on day one of the shown month; adding months keeps it there, and drawMonth clones it
     * rather than changing it.
     */
    private final Calendar month = Calendar.getInstance();
    private CalendarCallBack callBack;

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        month.setTime(Utilities.getFirstDayOfCurrentMonth(new Date()));
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow(context, "<", -1);
        txtMonth = new TextView(context);
        txtMonth.setGravity(Gravity.CENTER);
        TextView next = arrow(context, ">", 1);
        header.addView(previous, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(txtMonth, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridDays = new GridLayout(context);
        // Seven columns, so each row is one week under the weekday headers.
        gridDays.setColumnCount(7);
        addView(gridDays, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        drawMonth();
    }

    /**
     * months is -1 or +1; Calendar.add rolls the year, so going back from January shows December
     * of the year before.
     */
    private TextView arrow(Context context, String text, final int months) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setPadding(24, 12, 24, 12);
        arrow.setOnClickListener(v -> {
            month.add(Calendar.MONTH, months);
            drawMonth();
            if (callBack != null) {
                callBack.onMonthChanged(month.getTime());
            }
        });
        return arrow;
    }

    /**
     * The callback hears at once the month shown now, then every change.
     */
    public void setCallBack(CalendarCallBack callBack) {
        this.callBack = callBack;
        // Called right away, so callBack must not be null, unlike the null-checked calls
        // elsewhere.
        callBack.onMonthChanged(month.getTime());
    }

    /**
     * Marks the days, given as MM/dd/yyyy; a day that does not parse is skipped.
     */
    public void addEvents(ArrayList<String> dates) {
        for (String date : dates) {
            try {
                // Parsing then formatting normalises the key: numeric fields parse without leading
                // zeros, so a date written as M/d/yyyy still matches the MM/dd/yyyy key.
                eventDays.add(dayFormat.format(dayFormat.parse(date)));
            } catch (Exception e) {
                // A bad entry is logged and the remaining dates are still added.
                Utilities.log(e);
            }
        }
    }

    public void removeAllEvents() {
        // Only the set is cleared; the grid keeps its marks until the next draw.
        eventDays.clear();
    }

    /**
     * Draws the marks again on the month shown.
     */
    public void applyDefaultDecorators() {
        drawMonth();
    }

    private void drawMonth() {
        txtMonth.setText(Utilities.getFormattedDate(month.getTime(), "MMMM yyyy"));
        // The grid is rebuilt from scratch: seven headers, then blanks, then the days.
        gridDays.removeAllViews();
        for (String weekDay : WEEK_DAYS) {
            gridDays.addView(cell(weekDay));
        }
        Calendar day = (Calendar) month.clone();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7; a month starting on Wednesday (4) gets three
        // blank cells, so day 1 falls in the fourth column.
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            gridDays.addView(cell(""));
        }
        // Resolved once per draw, not once per cell.
        int dotColor = getAccentColor();
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            // getTime returns a new Date, and the lambda captures it because day keeps changing in
            // the loop.
            final Date date = day.getTime();
            TextView cell = cell(String.valueOf(i));
            if (eventDays.contains(dayFormat.format(date))) {
                cell.setTextColor(dotColor);
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            cell.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onDateSelected(date);
                }
            });
            gridDays.addView(cell);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // A column weight of 1 with width 0 splits each row equally among the seven cells.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        cell.setLayoutParams(params);
        cell.setPadding(0, 12, 0, 12);
        return cell;
    }

    private int getAccentColor() {
        try {
            // A missing theme or palette, or a code that does not parse, lands in the catch and
            // falls back to black.
            return Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode());
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
