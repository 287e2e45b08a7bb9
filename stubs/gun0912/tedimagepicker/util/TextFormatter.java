/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.util.TextFormatter (the library isn't
 * served): fills a count into a format text such as "%d items"; without a format, the count
 * alone is the text.
 */
package gun0912.tedimagepicker.util;

import java.util.Locale;

public class TextFormatter {

    public static String format(String format, int count) {
        if (format == null) {
            return String.valueOf(count);
        }
        return String.format(Locale.getDefault(), format, count);
    }
}
