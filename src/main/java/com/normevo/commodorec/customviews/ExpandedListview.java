package com.normevo.commodorec.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView that measures all rows at once so it can sit inside a scrolling parent without its own
 * scrolling.
 */
public class ExpandedListview extends ScrollListenerListView {
  boolean expanded= true;
	public ExpandedListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always true regardless of setExpanded, so the expanded measuring path is the one that runs.
	 */
	public boolean isExpanded() {
		return true;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// Calculate entire height by providing a very large height hint.
			// But do not use the highest 2 bits of this integer; those are
			// reserved for the MeasureSpec mode.
			int expandSpec = View.MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK,
					View.MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Pins the layout height to the full measured height; needs layout params already set,
			// as when attached to a parent.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
