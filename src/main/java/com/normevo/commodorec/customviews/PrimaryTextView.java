/*
 * A text view that, outside the layout editor and once the application theme objects exist, passes
 * its XML attributes to Util.setTypeface, applies the theme's B1 text style and sets a fixed white
 * font color. The one-argument constructor skips all of this, so only views built with attributes
 * are styled.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.normevo.commodorec.BaseApplication;

public class PrimaryTextView extends AppCompatTextView {

    public PrimaryTextView(Context context) {
        super(context);
    }

    public PrimaryTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both static theme objects must be set; otherwise styling is skipped and the view keeps
        // its defaults.
        if (BaseApplication.theme != null && BaseApplication.themeManager != null && !isInEditMode()) {
            Util.setTypeface(attrs, this);
            BaseApplication.themeManager.applyB1TextStyle(this);
            BaseApplication.themeManager.applyCustomFontColor(this, "#ffffff");
        }
    }

    public PrimaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (BaseApplication.theme != null && BaseApplication.themeManager != null && !isInEditMode()) {

            Util.setTypeface(attrs, this);
            BaseApplication.themeManager.applyB1TextStyle(this);
            BaseApplication.themeManager.applyCustomFontColor(this, "#ffffff");
        }
    }
}
