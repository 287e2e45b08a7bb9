// Stand-in for the New Relic Android agent's instrumentation class
// com.newrelic.agent.android.instrumentation.Instrumented (the agent is not served): the marker
// annotation the agent's build plugin puts on classes it has rewritten. It carries no behaviour.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
