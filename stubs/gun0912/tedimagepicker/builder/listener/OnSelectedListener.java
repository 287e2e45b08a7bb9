/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.listener.OnSelectedListener (the
 * library isn't served): called with the Uri of the picked image or video.
 */
package gun0912.tedimagepicker.builder.listener;

import android.net.Uri;

public interface OnSelectedListener {
    void onSelected(Uri uri);
}
