/*
 * Collects date and time pattern strings, plus one beacon device type code, as public static final
 * fields. The patterns use the letter syntax of Java's date formatters, where case matters. MM is
 * month and mm is minute. hh is a 12-hour clock paired with the a marker, while HH is a 24-hour
 * clock, so 14:05 prints as "02:05 PM" under hh:mm a and as "14:05" under HH:mm.
 */
package com.normevo.commodorec.dao;

public class DatesConstants {
    public static final String APP_DATE_FORMAT = "MM/dd/yyyy";
    public static final String APP_DATE_FORMAT_CUSTOM_TEE_TIME = "EEE, MMM dd";
    public static final String APP_DATE_FORMAT_CUSTOM = "MMM dd yyyy";

    public static final String APP_DATE_FORMAT_WITH_TIME = "MM/dd/yyyy hh:mm a";
    /**
     * Day comes before month here, unlike APP_DATE_FORMAT_WITH_TIME_SECONDS. A string written with
     * one pattern must be parsed with the same one, or day and month swap.
     */
    public static final String APP_DATE_FORMAT_WITH_SECONDS = "dd/MM/yyyy HH:mm:ss";
    public static final String APP_DATE_FORMAT_WITH_TIME_SECONDS = "MM/dd/yyyy HH:mm:ss";
    public static final String APP_DATE_FORMAT_GROUPINFO = "dd MMM yyyy";

    public static final String APP_DATE_FORMAT_POST = "MMM d, h:mm a";
    public static final String APP_DATE_FORMAT_TIME_ONLY = "h:mm a";
    public static final String APP_DATE_FORMAT_STATEMENT = "MM/dd";
    public static final String APP_DATE_FORMAT_STATEMENT_TIME = "MMM dd yyyy hh:mm a";
    public static final String APP_DATE_FORMAT_VALET_PARKING = "MM/dd/yyyy hh:mm a";

    public static final String APP_DATE_FORMAT_STATEMENT_WHOLE = "MMM dd yyyy";
    public static final String APP_DATE_FORMAT_TIME_ONLY_WITH_DATE = "hh:mm a MM/dd";

    /**
     * The year-month-day order means strings made with this pattern sort as plain text in date
     * order.
     */
    public static final String APP_DATE_FORMAT_REVERSE = "yyyy-MM-dd";
    public static final String APP_DATE_FORMAT_WITH_TIME_WITH_ZONE = "MM/dd/yyyy hh:mm a Z";
    public static final String APP_DATE_FORMAT_FEED_WITH_SECONDS = "dd/MM/yyyy HH:mm:ss";
    public static final String APP_DATE_FORMAT_EVENT_DETAIL= "EEEE, MMM dd";
    public static final String APP_DATE_FORMAT_TIME_ONLY_WITH_SECONDS = "HH:mm:ss";



    public static final Integer MEMBER_TRACKER_DEVICE_TYPE_BEACON = 1;
}
