/*
 * Static conversions for values that SQLite cannot store directly: Date to and from epoch
 * milliseconds, and MessageShared objects or string lists to and from JSON text through Gson, with
 * a fresh Gson for every call.
 */
package com.normevo.commodorec.dao.sqlitedb;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.model.chat.MessageShared;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

@Instrumented
public class Converters {
    /**
     * null maps to null in both directions, so nullable date columns round-trip; for example, 0L
     * gives the Date at the epoch.
     */
    public static Date toDate(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        return new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }

    public static MessageShared messageShared(String json) {
        Gson gson = new Gson();
        return GsonInstrumentation.fromJson(gson, json, MessageShared.class);
    }

    public static String toMessageShared(MessageShared messageShared) {
        Gson gson = new Gson();
        return GsonInstrumentation.toJson(gson, messageShared);
    }

    public static String fromArrayList(ArrayList<String> list) {
        Gson gson = new Gson();
        return GsonInstrumentation.toJson(gson, list);
    }

    public static ArrayList<String> fromString(String value) {
        // The TypeToken subclass keeps the ArrayList<String> element type, which a plain class
        // literal would lose to erasure.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        Gson gson = new Gson();
        return (ArrayList<String>) GsonInstrumentation.fromJson(gson, value, listType);
    }
}
