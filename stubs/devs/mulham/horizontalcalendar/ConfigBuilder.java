/*
 * Stand-in for HorizontalCalendar's ConfigBuilder (devs.mulham.horizontalcalendar, not served):
 * how each day of the strip is drawn, its three lines (top, middle, bottom) as date formats and
 * the colours of a normal and of the selected day.
 */
package devs.mulham.horizontalcalendar;

import android.graphics.Color;

public class ConfigBuilder {

    private final HorizontalCalendar.Builder calendarBuilder;
    String formatTopText = "MMM";
    String formatMiddleText = "dd";
    String formatBottomText = "EEE";
    boolean showTopText = true;
    boolean showBottomText = true;
    int textColorNormal = Color.LTGRAY;
    int textColorSelected = Color.WHITE;
    int colorTextMiddleNormal = Color.LTGRAY;
    int colorTextMiddleSelected = Color.WHITE;
    int selectorColor;

    ConfigBuilder(HorizontalCalendar.Builder calendarBuilder) {
        this.calendarBuilder = calendarBuilder;
    }

    public ConfigBuilder formatTopText(String format) {
        this.formatTopText = format;
        return this;
    }

    public ConfigBuilder formatMiddleText(String format) {
        this.formatMiddleText = format;
        return this;
    }

    public ConfigBuilder formatBottomText(String format) {
        this.formatBottomText = format;
        return this;
    }

    public ConfigBuilder showTopText(boolean show) {
        this.showTopText = show;
        return this;
    }

    public ConfigBuilder showBottomText(boolean show) {
        this.showBottomText = show;
        return this;
    }

    /**
     * Colour of the top and bottom lines, normal and selected.
     */
    public ConfigBuilder textColor(int normal, int selected) {
        this.textColorNormal = normal;
        this.textColorSelected = selected;
        return this;
    }

    /**
     * Colour of the middle line (the day number), normal and selected.
     */
    public ConfigBuilder colorTextMiddle(int normal, int selected) {
        this.colorTextMiddleNormal = normal;
        this.colorTextMiddleSelected = selected;
        return this;
    }

    /**
     * Background of the selected day; 0 leaves it transparent.
     */
    public ConfigBuilder selectorColor(int color) {
        this.selectorColor = color;
        return this;
    }

    public HorizontalCalendar.Builder end() {
        return calendarBuilder;
    }
}
