/*
 * Stand-in for TedImagePicker's generated binding-variable ids (the library's BR class; the
 * library isn't served): one id per variable the bindings notify about.
 */
package gun0912.tedimagepicker;

public class BR {
    public static final int _all = 0;
    public static final int active = 1;
    public static final int count = 2;
    public static final int folder = 3;
    public static final int folderSelected = 4;
    public static final int image = 5;
    public static final int images = 6;
    public static final int label = 7;
    public static final int name = 8;
    public static final int position = 9;
    public static final int selected = 10;
    public static final int selectionMode = 11;
    public static final int showCheck = 12;
    public static final int showTitle = 13;
    public static final int textColor = 14;
    public static final int title = 15;
}
