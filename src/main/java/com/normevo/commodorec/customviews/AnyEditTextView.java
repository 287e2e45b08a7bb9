/*
 * Edit text that, when inflated from XML outside edit mode, takes its typeface from the
 * attributes. With a theme loaded, it also gets the themed cursor color and the B1 text style. The
 * two XML constructors differ: the two-argument one applies the theme's hint color, while the
 * three-argument one applies a background tint instead. setBackgroundColor can be called
 * afterwards to repaint the current background in the theme's accent color.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.utils.Utilities;

import androidx.appcompat.widget.AppCompatEditText;

public class AnyEditTextView extends AppCompatEditText {


    public AnyEditTextView(Context context)  {
        super(context);
    }

    public AnyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // This runs even when no theme is loaded, so font attributes from XML still apply
            // before the theme loads.
            Util.setTypeface(attrs, this);

            if(BaseApplication.theme!=null) {
                // The hint color is applied only through this constructor; the three-argument
                // constructor tints the background instead.
                BaseApplication.themeManager.applyHintColor(this);
                BaseApplication.themeManager.applyCursorColorTextFields(this);
                BaseApplication.themeManager.applyB1TextStyle(this);
            }
        }
    }

    public AnyEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            Util.setTypeface(attrs, this);

            if(BaseApplication.theme!=null) {
                BaseApplication.themeManager.applyBackgroundTintListEditText(this);
                BaseApplication.themeManager.applyCursorColorTextFields(this);
                BaseApplication.themeManager.applyB1TextStyle(this);

            }
        }
    }

    /**
     * A no-argument overload, separate from View.setBackgroundColor(int). It recolors the existing
     * drawable in place rather than replacing it, so the shape and corners from XML are kept.
     */
    public void setBackgroundColor() {

        try {

            Drawable background = this.getBackground();
            // Only ShapeDrawable, GradientDrawable and ColorDrawable are recolored. Any other
            // drawable type, or a null background, is left unchanged, because instanceof is false
            // for null.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            }
        }catch (Exception e){
            // A null theme or a color code that cannot be parsed ends up here and is only logged,
            // so the background keeps its previous color.
            Utilities.log(e);
        }
    }


}
