/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.model.ImageItem (the library isn't
 * served): one picture or video of the device, by its content Uri.
 */
package gun0912.tedimagepicker.model;

import android.net.Uri;

public class ImageItem {
    private final Uri uri;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
