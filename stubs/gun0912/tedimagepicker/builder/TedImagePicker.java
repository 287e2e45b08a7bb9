/*
 * Stand-in for TedImagePicker's entry point, gun0912.tedimagepicker.builder.TedImagePicker (the
 * library isn't served). The real picker shows its own gallery screen; this one asks the system
 * for one item of the chosen media type (ACTION_GET_CONTENT with the type's MIME type) through
 * TedOnActivityResult and hands the chosen Uri to the listener. A cancelled pick calls nothing.
 * Like the real builder, start has an OnSelectedListener form and a Kotlin (Uri) -> Unit form; a
 * Java lambda selects the first only when written as a block (uri -> { ... }).
 */
package gun0912.tedimagepicker.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedonactivityresult.ProxyActivity;

import gun0912.tedimagepicker.builder.listener.OnSelectedListener;
import gun0912.tedimagepicker.builder.type.MediaType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TedImagePicker {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private MediaType mediaType = MediaType.IMAGE;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public void start(OnSelectedListener onSelectedListener) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mediaType.getMimeType());
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // In the library the title heads its own gallery screen; here it only titles the
            // system chooser, and without one the request goes out directly.
            Intent request = title != null ? Intent.createChooser(intent, title) : intent;
            ProxyActivity.startActivityForResult(context, request, (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    onSelectedListener.onSelected(data.getData());
                }
            });
        }

        public void start(Function1<? super Uri, Unit> onSelectedListener) {
            start((OnSelectedListener) onSelectedListener::invoke);
        }
    }
}
