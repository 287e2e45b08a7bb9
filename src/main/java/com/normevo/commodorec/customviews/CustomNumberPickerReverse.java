/*
 * Number picker that styles its internal text field like CustomNumberPicker, except that it uses
 * the theme's secondary font color instead of the background font color. Each addView overload
 * adds the child first, then passes it to updateView, which changes only EditText children; the
 * two overloads that take layout params reload the Montserrat Light font first.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.normevo.commodorec.BaseApplication;

public class CustomNumberPickerReverse extends NumberPicker {
    /**
     * Assigned inside addView, possibly during the superclass constructor; leaving out an
     * initializer keeps that value from being reset afterwards.
     */
    Typeface type;
    public CustomNumberPickerReverse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateView(View view) {
        if (view instanceof EditText) {
            EditText editText= (EditText) view;
            // Applied first, so any typeface set by applyFont below replaces it.
            editText.setTypeface(type);
            if(BaseApplication.theme!=null) {
                BaseApplication.themeManager.applyFont(view,BaseApplication.theme.getTypography().getFontStyle().getB1().getFontName());
                // This secondary color is the only difference from CustomNumberPicker's styling.
                BaseApplication.themeManager.applySecondaryFontColor(view);
            }
        }
    }

    @Override
    public void addView(View child) {
        // Styles the child with whatever type already holds, because this overload loads no font
        // itself.
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // createFromAsset throws if the font asset is missing, and nothing catches that here.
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
