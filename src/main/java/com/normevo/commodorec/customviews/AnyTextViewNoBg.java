/*
 * Text view given the typeface, the primary font color and the B1 style in the same way as
 * AnyTextView, but it never touches its background, so any background from XML keeps its own
 * color.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.normevo.commodorec.BaseApplication;

public class AnyTextViewNoBg extends AppCompatTextView {

	 public AnyTextViewNoBg(Context context)  {
		super(context);
	}

	 public AnyTextViewNoBg(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 // Both theme and themeManager must be loaded, and the view must not be in edit mode,
		 // otherwise no styling is applied.
		 if (BaseApplication.theme != null && BaseApplication.themeManager != null) {
			 if (!isInEditMode()) {
				 Util.setTypeface(attrs, this);
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 // Applied after setTextColor, so any color set by the B1 style takes precedence.
				 BaseApplication.themeManager.applyB1TextStyle(this);

			 }
		 }

	 }

	 public AnyTextViewNoBg(Context context, AttributeSet attrs, int defStyleAttr) {
		 super(context, attrs, defStyleAttr);
		 if (BaseApplication.theme != null && BaseApplication.themeManager != null) {
			 if (!isInEditMode()) {
				 Util.setTypeface(attrs, this);
				 setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
				 BaseApplication.themeManager.applyB1TextStyle(this);
			 }
		 }

	 }

}
