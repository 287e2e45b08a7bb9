/*
 * Text view that, when inflated from XML with both theme and themeManager loaded and outside edit
 * mode, takes its typeface from the attributes. It then applies the theme's primary font color, an
 * accent-colored background and the B1 text style, in that order. The context-only constructor
 * does no styling.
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

public class AnyTextView extends AppCompatTextView {

	 public AnyTextView(Context context)  {
		super(context);
	}

	 public AnyTextView(Context context, AttributeSet attrs) {
		 super(context, attrs);

		 // Both globals are checked here, whereas AnyButtonView and AnyEditTextView check only
		 // theme.
		 if (BaseApplication.theme!=null && BaseApplication.themeManager!=null) {
			 if (!isInEditMode()) {
				 Util.setTypeface(attrs, this);
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 // This recolors whatever background the XML supplied; a view with no background,
				 // or with an unsupported drawable type, keeps it unchanged.
				 setBackgroundColor();
				 // B1 styling runs last, so any text color it sets replaces the primary color set
				 // two lines above.
				 BaseApplication.themeManager.applyB1TextStyle(this);
			 }
		 }
	 }

	 public AnyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		 super(context, attrs, defStyleAttr);
		 if (BaseApplication.theme!=null && BaseApplication.themeManager!=null) {
			 if (!isInEditMode()) {
				 Util.setTypeface(attrs, this);
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 setBackgroundColor();
				 BaseApplication.themeManager.applyB1TextStyle(this);
			 }
		 }
	 }

	public void setBackgroundColor() {

		try {

			Drawable background = this.getBackground();
			// Unlike AnyEditTextView, this version does not recolor a ColorDrawable background.
			if (background instanceof ShapeDrawable) {
				((ShapeDrawable) background).getPaint().setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
			} else if (background instanceof GradientDrawable) {
				((GradientDrawable) background).setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
			}
		}catch (Exception e){
			// Failures, such as a bad accent color code, are logged rather than thrown, so
			// construction continues.
			Utilities.log(e);
		}
	}
}
