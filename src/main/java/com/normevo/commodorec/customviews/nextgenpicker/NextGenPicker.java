package com.normevo.commodorec.customviews.nextgenpicker;

import android.content.Context;
import android.view.View;

/**
 * The picker of the screens that host it in their own container: a NumberPicker wheel that
 * slides in and out of parentView and reports to the host through CallbackNextGenPicker, in the
 * default theme with a close button.
 */
public class NextGenPicker extends NextGenPickerDefault {

    /**
     * Adds nothing. The host passes the callback and the container the picker slides in and out
     * of.
     */
    public NextGenPicker(Context context, CallbackNextGenPicker callBack, View parentView) {
        super(context, callBack, parentView);
    }
}
