/*
 * A broadcast receiver whose onReceive body is empty, so broadcasts delivered to it have no
 * effect.
 */
package com.normevo.commodorec.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

    }
}
