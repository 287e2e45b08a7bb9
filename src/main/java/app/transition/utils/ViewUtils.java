package app.transition.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * A view's clip bounds, for the clip-bounds transition.
 */
public class ViewUtils {

    public static Rect getClipBounds(View view) {
        return view.getClipBounds();
    }

    /**
     * A null clipBounds removes the clip; getClipBounds returns null while none is set.
     */
    public static void setClipBounds(View view, Rect clipBounds) {
        view.setClipBounds(clipBounds);
    }
}
