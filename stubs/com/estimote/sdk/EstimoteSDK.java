/*
 * Stand-in for the Estimote beacon SDK's EstimoteSDK (the SDK isn't served): it keeps the app's
 * credentials and the debug-logging switch; there is no beacon radio here.
 */
package com.estimote.sdk;

import android.content.Context;

public class EstimoteSDK {
    static String appId;
    static String appToken;
    static boolean debugLogging;

    public static void initialize(Context context, String appId, String appToken) {
        EstimoteSDK.appId = appId;
        EstimoteSDK.appToken = appToken;
    }

    public static void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }
}
