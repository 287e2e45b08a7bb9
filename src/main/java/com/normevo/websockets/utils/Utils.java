package com.normevo.websockets.utils;

import android.util.Log;

/**
 * Helpers of the chat socket layer.
 */
public class Utils {

    private static final String TAG = "WebSocket";

    public static void log(Exception exception) {
        // String.valueOf turns a null message into the text "null". The stack trace is logged with
        // it either way.
        Log.e(TAG, String.valueOf(exception.getMessage()), exception);
    }
}
