// Stand-in for the New Relic Android agent's instrumentation class
// com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation (the agent is not
// served). The real class times the decode and then does it; here decodeResource only decodes.
package com.newrelic.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapFactoryInstrumentation {

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
