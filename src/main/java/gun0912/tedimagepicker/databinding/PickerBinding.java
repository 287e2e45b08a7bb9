/*
 * Binds the picker screen: it shows or hides the selected-images strip by selection mode, and it
 * feeds the strip the chosen image list. The layout's frame, recycler and fast scroller are found
 * by view id. Those views and the strip are passed to the base class, which exposes them to
 * callers. Setters mark one dirty bit each, and executeBindings updates only the strip's
 * visibility or its contents, depending on which bits are pending.
 */
package gun0912.tedimagepicker.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gun0912.tedimagepicker.ViewIds;
import gun0912.tedimagepicker.BR;
import gun0912.tedimagepicker.binding.BindingAdapters;
import gun0912.tedimagepicker.binding.VisibilityConverter;
import gun0912.tedimagepicker.config.mode.SelectionMode;
import gun0912.tedimagepicker.base.FastScroller;

import java.util.List;

public class PickerBinding extends PickerBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids let mapBindings place views without binding tags into slots 2 to 4 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(ViewIds.frame, 2);
        sViewsWithIds.put(ViewIds.recycler, 3);
        sViewsWithIds.put(ViewIds.fastScroller, 4);
    }
    
    private final LinearLayout mRootLayout;
    /**
     * Bit layout: 1 is selectionMode, 2 is images and 4 is full invalidation.
     */
    private long mDirtyFlags = -1L;
    
    public PickerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }
    
    private PickerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base constructor receives slot 4 as the fast scroller, slot 3 as the recycler, slot
        // 1 as the images recycler and slot 2 as the frame.
        super(component, root, 0, (FastScroller) bindings[4], (RecyclerView) bindings[3], (RecyclerView) bindings[1], (FrameLayout) bindings[2]);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        // mImagesView is held by the base class and was filled from the arguments passed just
        // above.
        mImagesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setImages(List<Uri> images) {
        this.images = images;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.images);
        super.requestRebind();
    }
    
    @Override
    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectionMode);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionMode selectionMode = this.selectionMode;
        List<Uri> images = this.images;
        
        long dirtyFlagsSelectionMode1 = dirtyFlags & 5L;
        boolean selectionModeMulti = false;
        if (dirtyFlagsSelectionMode1 != 0) {
            // The strip's visibility input is true only for MULTI; any other mode or a null mode
            // gives false.
            selectionModeMulti = (selectionMode == SelectionMode.MULTI);
        }
        
        // For example, after setImages alone the flags are 2, so 2 & 5 is 0 and the visibility
        // stays untouched, while 2 & 6 is nonzero and the list is pushed.
        long dirtyFlagsImages2 = dirtyFlags & 6L;
        
        if (dirtyFlagsSelectionMode1 != 0) {
            mImagesView.setVisibility(VisibilityConverter.convertBooleanToVisibility(selectionModeMulti));
        }
        
        if (dirtyFlagsImages2 != 0) {
            BindingAdapters.setImages(mImagesView, images, true);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks, so a full invalidation reapplies both the visibility and the
            // image list.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
}
