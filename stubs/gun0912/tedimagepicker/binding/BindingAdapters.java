/*
 * Stand-in for TedImagePicker's gun0912.tedimagepicker.binding.BindingAdapters (the library isn't
 * served): the custom binding adapters of its layouts. A position places a view in its frame (a
 * Gravity value), an image Uri is shown in an ImageView, and the picked images are listed in a
 * horizontal strip.
 */
package gun0912.tedimagepicker.binding;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BindingAdapters {

    public static void setTextPosition(TextView textView, Integer position) {
        setPosition(textView, position);
    }

    public static void setImagePosition(ImageView imageView, Integer position) {
        setPosition(imageView, position);
    }

    private static void setPosition(View view, Integer position) {
        if (position == null || !(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = position;
        view.setLayoutParams(params);
    }

    public static void setImageUri(ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }

    /**
     * Shows the picked images; with scrollToLast the strip scrolls to the one picked last.
     */
    public static void setImages(RecyclerView recyclerView, List<Uri> images, boolean scrollToLast) {
        UriAdapter adapter;
        if (recyclerView.getAdapter() instanceof UriAdapter) {
            adapter = (UriAdapter) recyclerView.getAdapter();
        } else {
            adapter = new UriAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.uris.clear();
        if (images != null) {
            adapter.uris.addAll(images);
        }
        adapter.notifyDataSetChanged();
        if (scrollToLast && !adapter.uris.isEmpty()) {
            recyclerView.scrollToPosition(adapter.uris.size() - 1);
        }
    }

    private static class UriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Uri> uris = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageURI(uris.get(position));
        }

        @Override
        public int getItemCount() {
            return uris.size();
        }
    }
}
