package app.transition.utils;

import android.view.View;

/**
 * What the fade transition asks of a view before it fades it on a hardware layer.
 */
public class ViewCompatUtils {

    public static boolean hasOverlappingRendering(View view) {
        // The view's own answer: false means its alpha can apply without an offscreen layer.
        return view.hasOverlappingRendering();
    }
}
