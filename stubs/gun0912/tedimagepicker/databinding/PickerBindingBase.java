/*
 * Stand-in for the generated base of TedImagePicker's picker-screen binding (the library isn't
 * served): the scroller, grid, picked-images strip and frame views, the bound variables and their
 * setters; PickerBinding binds them to the views.
 */
package gun0912.tedimagepicker.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gun0912.tedimagepicker.base.FastScroller;
import gun0912.tedimagepicker.config.mode.SelectionMode;

import java.util.List;

public abstract class PickerBindingBase extends ViewDataBinding {

    public final FastScroller mFastScroller;
    public final RecyclerView mRecyclerView;
    public final RecyclerView mImagesView;
    public final FrameLayout mFrame;
    protected List<Uri> images;
    protected SelectionMode selectionMode;

    protected PickerBindingBase(DataBindingComponent component, View root, int localFieldCount, FastScroller fastScroller,
                                RecyclerView recyclerView, RecyclerView imagesView, FrameLayout frame) {
        super(component, root, localFieldCount);
        this.mFastScroller = fastScroller;
        this.mRecyclerView = recyclerView;
        this.mImagesView = imagesView;
        this.mFrame = frame;
    }

    public abstract void setImages(List<Uri> images);

    public abstract void setSelectionMode(SelectionMode selectionMode);
}
