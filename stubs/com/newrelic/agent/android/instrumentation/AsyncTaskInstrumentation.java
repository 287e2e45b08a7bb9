// Stand-in for the New Relic Android agent's instrumentation class
// com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation (the agent is not served).
// The real class traces the task and then starts it; here execute only starts it.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

public class AsyncTaskInstrumentation {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
