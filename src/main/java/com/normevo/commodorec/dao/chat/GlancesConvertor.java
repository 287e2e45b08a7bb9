/*
 * Turns an AppGlanceType into a JSON string. Gson does the work through the New Relic
 * instrumentation wrapper, so the serialization is visible to that agent.
 */
package com.normevo.commodorec.dao.chat;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.model.newdesign.home.AppGlanceType;

@Instrumented
public class GlancesConvertor {

    public static String toString(AppGlanceType appGlanceType) {
        // A new Gson object is created on every call rather than kept and reused.
        return GsonInstrumentation.toJson(new Gson(), appGlanceType);
    }

}
