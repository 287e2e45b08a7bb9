package com.normevo.commodorec.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatting helpers for what screens show.
 */
public class UIHelper {

    /**
     * The date text re-written from one SimpleDateFormat pattern to another, for example
     * "03/05/2024" from "MM/dd/yyyy" to "MMMM dd yyyy" gives "March 05 2024". Text that does not
     * parse comes back unchanged ("" for null).
     */
    public static String getFormattedDate(String date, String fromFormat, String toFormat) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(toFormat, Locale.US).format(new SimpleDateFormat(fromFormat, Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
