/*
 * Stand-in for TedImagePicker's view ids of the picker layout (library R.id entries, named
 * ViewIds here; the library isn't served). The library's layouts aren't here, so the ids are
 * handed out at run time and a picker layout built in code sets them on its views.
 */
package gun0912.tedimagepicker;

import android.view.View;

public class ViewIds {
    public static final int frame = View.generateViewId();
    public static final int recycler = View.generateViewId();
    public static final int fastScroller = View.generateViewId();
}
