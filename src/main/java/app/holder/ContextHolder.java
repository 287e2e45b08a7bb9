/*
 * Keeps the Android Context given at construction, alongside a timeout value of 1000.
 */
package app.holder;

import android.content.Context;

public class ContextHolder {
    private long timeoutMillis = 1000L;
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
