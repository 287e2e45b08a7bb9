/*
 * Animates a view's height between zero and a target by rewriting its layout params on each frame
 * and requesting layout, either expanding or collapsing. The constructor takes the target from the
 * view's current height and sets the starting height, so the view should already be laid out when
 * it is built. setHeight can replace the target before the animation starts.
 */
package com.normevo.commodorec.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyCustomAnimation extends Animation{
	private int mEndHeight = 0;
	private int mType = 0;
	private View mView;
	public static final int EXPAND = 0;
	public static final int COLLAPSE = 1;
	private ViewGroup.LayoutParams mLayoutParams;

	public MyCustomAnimation(View view, int duration, int type) {
		setFillAfter(true);
		setFillEnabled(true);
		setFillBefore(false);
		setDuration(duration);
		mView = view;
		mEndHeight = mView.getHeight()+20;
		mLayoutParams = view.getLayoutParams();
		mType = type;
		if (mType == EXPAND) {
			mLayoutParams.height = 0;
		} else {
			mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// On the final frame expand fixes the height at mEndHeight; collapse hides the view with
		// GONE.
		if (interpolatedTime < 1.0f) {
			if (mType == EXPAND) {
				// Example: with a target of 200 at time 0.25, expand sets the height to 50 and
				// collapse sets it to 150.
				mLayoutParams.height = (int) (mEndHeight * interpolatedTime);
			} else {
				mLayoutParams.height = (int) (mEndHeight * (1 - interpolatedTime));
			}
			mView.requestLayout();
		} else {
			if (mType == EXPAND) {
				mLayoutParams.height = mEndHeight;
				mView.requestLayout();
				mView.setVisibility(View.VISIBLE);
			} else {
				mView.setVisibility(View.GONE);
			}
		}
	}

	public int getHeight(){
		return mView.getHeight();
	}

	public void setHeight(int height) {
		this.mEndHeight = height;
	}
}
