/*
 * Stand-in for the data-binding adapters' androidx.databinding.adapters.ImageViewBindingAdapter
 * (the data-binding adapters aren't served): sets an ImageView's drawable.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
