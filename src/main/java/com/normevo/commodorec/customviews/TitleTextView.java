package com.normevo.commodorec.customviews;

import android.content.Context;
import android.util.AttributeSet;


import com.normevo.commodorec.BaseApplication;

/**
 * Text view styled as a title (H1 style) with white text, for values shown over the home screen's
 * banner; theming is skipped in the layout editor or before the theme is loaded.
 */
public class TitleTextView extends AnyTextView {

    /**
     * This constructor applies no theme styling.
     */
    public TitleTextView(Context context) {
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Skipped in the layout editor and until both theme and themeManager are set, since
        // themeManager is dereferenced just below.
        if (BaseApplication.theme != null && BaseApplication.themeManager != null && !isInEditMode()) {
            Util.setTypeface(attrs, this);
            BaseApplication.themeManager.applyH1TextStyle(this);
            // The white colour comes after the H1 style, so it overrides any colour that style
            // sets.
            BaseApplication.themeManager.applyCustomFontColor(this, "#ffffff");
        }
    }

    /**
     * Inflation from XML lands here, with the same styling as the three-argument constructor.
     */
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (BaseApplication.theme != null && BaseApplication.themeManager != null && !isInEditMode()) {
            Util.setTypeface(attrs, this);
            BaseApplication.themeManager.applyH1TextStyle(this);
            BaseApplication.themeManager.applyCustomFontColor(this, "#ffffff");
        }
    }
}
