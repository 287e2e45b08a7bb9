/*
 * Number picker whose internal text field, once a theme is loaded, gets the theme's background
 * font color and then fixed black text. Each addView overload adds the child before styling it,
 * and all styling errors are logged rather than thrown. The two overloads that take layout params
 * load the Montserrat Light asset into type.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.utils.Utilities;

public class CustomNumberPickerTeeTime extends NumberPicker {
    Typeface type;
    public CustomNumberPickerTeeTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateView(View view) {
        try {

            // Only EditText children are styled; other children are added untouched.
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if (BaseApplication.theme != null) {
                    BaseApplication.themeManager.applyBackgroundFontColor(view);
                    // Runs after applyBackgroundFontColor, so the text always ends up black; both
                    // calls happen only when a theme is loaded.
                    editText.setTextColor(Color.parseColor("#000000"));
                }
            }
        }catch (Exception e){
            // Any theme failure, such as a null themeManager or an unparseable color, is logged,
            // so adding a child never fails because of styling.
            Utilities.log(e);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Unlike the overload below, a missing font asset here throws out of addView.
        type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Light.otf");
        updateView(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        // In this overload, a failure to load the font is logged instead of thrown, and the child
        // is then left unstyled.
        try {
            type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Light.otf");
            updateView(child);
        }catch (Exception e){
            Utilities.log(e);
        }
    }
}
