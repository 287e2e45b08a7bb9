/*
 * Number picker that styles its internal text field as the field is added. Each addView overload
 * adds the child first, then updateView gives any EditText child the Montserrat Light asset font
 * and, when a theme is loaded, the theme's B1 font and background font color. The font is kept in
 * type and reloaded by the two overloads that take layout params.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.normevo.commodorec.BaseApplication;

public class CustomNumberPicker extends NumberPicker {
    /**
     * This is assigned inside addView, which can run while the superclass constructor is still
     * executing. Because the field has no initializer, a value set during that time is not reset
     * to null afterwards.
     */
    Typeface type;
    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateView(View view) {
        if (view instanceof EditText) {
            EditText editText= (EditText) view;
            // Set before the theme calls, so any typeface that applyFont sets replaces this one.
            editText.setTypeface(type);
            // Only theme is checked, so themeManager must be set whenever theme is.
            if(BaseApplication.theme!=null) {
                BaseApplication.themeManager.applyFont(view,BaseApplication.theme.getTypography().getFontStyle().getB1().getFontName());
                BaseApplication.themeManager.applyBackgroundFontColor(view);
            }
        }
    }

    @Override
    public void addView(View child) {
        // This overload does not reload type, so the child gets whatever font an earlier overload
        // loaded, or null if none has run yet.
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The asset is loaded again on every call; createFromAsset throws if the font file is
        // missing, and that exception escapes addView.
        type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Light.otf");
        updateView(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Light.otf");
        updateView(child);
    }
}
