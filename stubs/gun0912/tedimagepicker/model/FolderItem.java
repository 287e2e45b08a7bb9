/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.model.FolderItem (the library isn't
 * served): one album of the device with its pictures or videos.
 */
package gun0912.tedimagepicker.model;

import java.util.List;

public class FolderItem {
    private final String name;
    private final List<ImageItem> images;

    public FolderItem(String name, List<ImageItem> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
