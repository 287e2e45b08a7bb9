package com.normevo.commodorec.model;

/**
 * A span of time split into hours, minutes and seconds, as the server sends the time left before
 * a booking opens. The sheet screens count it down in place, one second at a time.
 */
public class TTime {

    private int hours;
    private int minutes;
    private int seconds;

    public int getHours() {
        return hours;
    }

    /**
     * Nothing carries over between parts; a countdown must borrow itself, so 1:00:00 becomes
     * 0:59:59.
     */
    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
