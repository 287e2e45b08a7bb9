/*
 * SwitchCompat subclass that adds no behaviour of its own; both constructors pass their arguments
 * straight to the superclass.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's on/off switch.
 */
public class SwitchPlus extends SwitchCompat {

    public SwitchPlus(Context context) {
        super(context);
    }

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
