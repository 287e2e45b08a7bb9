/*
 * Text view styled like AnyTextView, with typeface, primary font color and accent background, but
 * using the theme's B2 style instead of B1. Styling happens only in the XML constructors, and only
 * outside edit mode with both theme and themeManager loaded.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.utils.Utilities;

public class AnyTextViewB2 extends AppCompatTextView {
	
	 public AnyTextViewB2(Context context)  {
		super(context);
	}
   
	 public AnyTextViewB2(Context context, AttributeSet attrs) {
		 super(context, attrs);

		 if (BaseApplication.theme!=null && BaseApplication.themeManager!=null) {
			 if (!isInEditMode()) {
				 Util.setTypeface(attrs, this);
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 setBackgroundColor();
				 // This is the only difference from AnyTextView: the B2 style is applied last, so
				 // any text color it sets overrides the primary color.
				 BaseApplication.themeManager.applyB2Style(this);
			 }
		 }
	 }

	 public AnyTextViewB2(Context context, AttributeSet attrs, int defStyleAttr) {
		 super(context, attrs, defStyleAttr);
		 if (BaseApplication.theme!=null && BaseApplication.themeManager!=null) {
			 if (!isInEditMode()) {
				 Util.setTypeface(attrs, this);
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 setBackgroundColor();
				 // The same sequence as the two-argument constructor, with defStyleAttr passed on
				 // to the superclass.
				 BaseApplication.themeManager.applyB2Style(this);

			 }
		 }
	 }

	public void setBackgroundColor() {

		try {

			Drawable background = this.getBackground();
			// Only ShapeDrawable and GradientDrawable backgrounds are repainted; a null background
			// or any other drawable type is left as it is.
			if (background instanceof ShapeDrawable) {

				((ShapeDrawable) background).getPaint().setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
			} else if (background instanceof GradientDrawable) {
				((GradientDrawable) background).setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
			}
		}catch (Exception e){
			// Theme or color-parsing failures are only logged, so the view is still created.
			Utilities.log(e);
		}
	}
}
