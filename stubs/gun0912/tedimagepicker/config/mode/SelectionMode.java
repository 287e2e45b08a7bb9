/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.config.mode.SelectionMode (the library
 * isn't served): pick one item or several.
 */
package gun0912.tedimagepicker.config.mode;

public enum SelectionMode {
    SINGLE,
    MULTI
}
