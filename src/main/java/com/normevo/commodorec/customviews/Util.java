/*
 * Loads the regular or bold face of the app font from resources, depending on the layout's
 * android:textStyle, and sets it on any TextView, including buttons.
 */
package com.normevo.commodorec.customviews;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.normevo.commodorec.R;
import com.normevo.commodorec.utils.Utilities;

/**
 * Gives the app's text views the app's font, bold where the layout asks for android:textStyle
 * bold.
 */
public class Util {
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static void setTypeface(AttributeSet attrs, TextView view) {
        try {
            // Reads textStyle as an int flag; a null attrs or a missing attribute falls back to
            // NORMAL, and bold-italic (3) still carries the BOLD bit, so it gets the bold face.
            int style = attrs == null ? Typeface.NORMAL : attrs.getAttributeIntValue(ANDROID_NAMESPACE, "textStyle", Typeface.NORMAL);
            // Only the BOLD bit picks the face; italic has no face of its own here.
            view.setTypeface(ResourcesCompat.getFont(view.getContext(),
                    (style & Typeface.BOLD) != 0 ? R.font.montserrat_bold : R.font.montserrat_regular));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public static void setTypefaceButton(AttributeSet attrs, TextView button) {
        setTypeface(attrs, button);
    }
}
