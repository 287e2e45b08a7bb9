package app.activityresult;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.ProxyActivity;

import i.a.k_2;

public final class ActivityResultFactory {

    public static ActivityResultRequest create(final Context context) {
        return new ActivityResultRequest(context);
    }

    public static final class ActivityResultRequest {

        private final Context context;

        private final com.gun0912.tedonactivityresult.a.a listener;

        private final i.a.x.a<com.gun0912.tedonactivityresult.b.b_2> results =
                i.a.x.a.p();

        private ActivityResultRequest(final Context context) {
            this.context = context;

            this.listener = new com.gun0912.tedonactivityresult.a.a() {
                @Override
                public void a(final int resultCode, final Intent data) {
                    ActivityResultRequest.this.results.c(new com.gun0912.tedonactivityresult.b.b_2(resultCode, data));
                    ActivityResultRequest.this.results.onComplete();
                }
            };
        }

        public k_2<com.gun0912.tedonactivityresult.b.b_2> request(final Intent intent) {
            ProxyActivity.a(context, intent, listener);

            return results.j();
        }
    }
}
