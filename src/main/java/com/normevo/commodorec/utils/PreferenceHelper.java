package com.normevo.commodorec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.normevo.commodorec.BaseApplication;

/**
 * Typed reads and writes of one preferences file. Values go to the encrypted store once the
 * subclass has opened it; where the device can't open one, to a plain file of its own, apart from
 * the old plain file that the subclass clears.
 */
public class PreferenceHelper {
    private static final String INSECURE_FILENAME = "preferences";
    protected SharedPreferences encryptedSharedPreferences;

    private SharedPreferences getPreferences(Context context, String fileName) {
        return encryptedSharedPreferences != null ? encryptedSharedPreferences
                : context.getSharedPreferences(fileName + "_device", Context.MODE_PRIVATE);
    }

    /**
     * The plain file, whatever the encrypted store holds.
     */
    protected SharedPreferences getSharedPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences(INSECURE_FILENAME, Context.MODE_PRIVATE);
    }

    protected String getStringPreference(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getString(key, null);
    }

    protected void putStringPreference(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    protected boolean getBooleanPreference(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getBoolean(key, false);
    }

    protected void putBooleanPreference(Context context, String fileName, String key, boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    protected int getIntegerPreference(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getInt(key, -1);
    }

    protected void putIntegerPreference(Context context, String fileName, String key, int value) {
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    protected void removePreference(Context context, String fileName, String key) {
        getPreferences(context, fileName).edit().remove(key).apply();
    }
}
