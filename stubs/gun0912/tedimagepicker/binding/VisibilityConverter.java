/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.binding.VisibilityConverter (the library
 * isn't served): true shows a view, false removes it from the layout.
 */
package gun0912.tedimagepicker.binding;

import android.view.View;

public class VisibilityConverter {

    public static int convertBooleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
