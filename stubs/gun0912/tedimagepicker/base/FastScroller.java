/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.base.FastScroller (the library isn't
 * served): the frame beside the picker's grid that holds the scroll handle.
 */
package gun0912.tedimagepicker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FastScroller extends FrameLayout {

    public FastScroller(Context context) {
        super(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
