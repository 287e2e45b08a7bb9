package com.normevo.commodorec.utils;

import android.app.IntentService;
import android.content.Intent;

/**
 * Gcm IntentService
 * <p/>
 * Deprecated intent service that no longer handles any intent
 */
@Deprecated
public class GcmIntentService extends IntentService {


    public GcmIntentService(String name) {
        super(name);
    }

    /**
     * Intents are accepted and dropped without action.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }


}
