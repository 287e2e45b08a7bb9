// Stand-in for the New Relic Android agent's instrumentation class
// com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation (the agent is not
// served). The real class wraps the request and call to record network timings; here build and
// newCall only do the plain OkHttp work.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttp3Instrumentation {

    public static Request build(Request.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
