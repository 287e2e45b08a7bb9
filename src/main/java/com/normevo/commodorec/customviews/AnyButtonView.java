/*
 * Button that, when inflated from XML outside edit mode and with a theme loaded, takes its
 * typeface from the XML attributes and its text color and background from the app theme. The
 * context-only constructor does no styling at all.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.normevo.commodorec.BaseApplication;

public class AnyButtonView extends Button {


	 public AnyButtonView(Context context)  {
		 super(context);
	 }

	 public AnyButtonView(Context context, AttributeSet attrs) {
		 super(context, attrs);

		 // Only theme is checked here, so themeManager must be set whenever theme is.
		 if (BaseApplication.theme!=null) {
			 if (!isInEditMode()) {
				 Util.setTypefaceButton(attrs, this);
				 // The color code must be a string that Color.parseColor accepts, such as #RRGGBB;
				 // otherwise this throws and inflating the button fails.
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 BaseApplication.themeManager.setButtonBackground(this);
			 }
		 }
	 }

	 public AnyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		 super(context, attrs, defStyleAttr);
		 // Styling is the same as in the two-argument constructor; defStyleAttr is only passed on
		 // to Button.
		 if (BaseApplication.theme!=null) {
			 if (!isInEditMode()) {
				 Util.setTypefaceButton(attrs, this);
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 BaseApplication.themeManager.setButtonBackground(this);
			 }
		 }
	 }

}
