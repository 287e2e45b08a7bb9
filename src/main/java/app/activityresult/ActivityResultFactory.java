/*
 * Turns a start-for-result call into an RxJava Observable. create wraps a Context in a request
 * object. request launches the Intent through the library's ProxyActivity with a listener that
 * pushes the returned result into a PublishSubject. Each request object owns one subject, which
 * completes after its first result.
 */
package app.activityresult;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.ProxyActivity;

import com.gun0912.tedonactivityresult.listener.OnActivityResultListener;
import com.gun0912.tedonactivityresult.model.ActivityResult;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class ActivityResultFactory {

    public static ActivityResultRequest create(final Context context) {
        return new ActivityResultRequest(context);
    }

    public static final class ActivityResultRequest {

        private final Context context;

        private final OnActivityResultListener listener;

        /**
         * A PublishSubject replays nothing, so a subscriber that arrives after the result sees
         * only the completion.
         */
        private final PublishSubject<ActivityResult> results =
                PublishSubject.create();

        private ActivityResultRequest(final Context context) {
            this.context = context;

            this.listener = new OnActivityResultListener() {
                @Override
                public void onActivityResult(final int resultCode, final Intent data) {
                    ActivityResultRequest.this.results.onNext(new ActivityResult(resultCode, data));
                    // Completing after one value ends the stream, so a second request on the same
                    // object returns an Observable that has already finished.
                    ActivityResultRequest.this.results.onComplete();
                }
            };
        }

        public Observable<ActivityResult> request(final Intent intent) {
            ProxyActivity.startActivityForResult(context, intent, listener);

            // hide() stops callers from casting back to the subject and emitting into it.
            // Subscribe before the result comes back or the value is missed.
            return results.hide();
        }
    }
}
