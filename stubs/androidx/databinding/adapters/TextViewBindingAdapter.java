/*
 * Stand-in for the data-binding adapters' androidx.databinding.adapters.TextViewBindingAdapter
 * (the data-binding adapters aren't served): sets a TextView's text when it changed.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Unlike the runtime, text whose spans alone changed is not set.
        if (text != null && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
