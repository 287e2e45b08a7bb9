/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.type.MediaType (the library isn't
 * served): the kinds of media the picker offers, with the MIME type it asks the system for.
 */
package gun0912.tedimagepicker.builder.type;

public enum MediaType {
    IMAGE("image/*"),
    VIDEO("video/*");

    private final String mimeType;

    MediaType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
