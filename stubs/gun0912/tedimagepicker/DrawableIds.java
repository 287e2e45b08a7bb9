/*
 * Stand-in for TedImagePicker's drawables used by its bindings (library R.drawable entries, named
 * DrawableIds here; the library isn't served): the framework's transparent color and check-box
 * drawables take the place of the library's artwork.
 */
package gun0912.tedimagepicker;

public class DrawableIds {
    public static final int defaultBackground = android.R.color.transparent;
    public static final int selectedBackground = android.R.drawable.list_selector_background;
    public static final int checkedIcon = android.R.drawable.checkbox_on_background;
    public static final int uncheckedIcon = android.R.drawable.checkbox_off_background;
}
