/*
 * Binds one selectable image tile: the image URI, an optional title, a check frame shown only in
 * MULTI mode, and a count badge. The badge shows the selection number and a checked or unchecked
 * background. Setters OR one bit each into mDirtyFlags and request a rebind. executeBindings
 * derives values from the snapshot of those bits, and adds extra local bits to record which branch
 * the selection state took. When selected is true, the tile becomes non-clickable, shows the
 * divider and displays the count.
 */
package gun0912.tedimagepicker.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.DrawableIds;
import gun0912.tedimagepicker.BR;
import gun0912.tedimagepicker.binding.BindingAdapters;
import gun0912.tedimagepicker.binding.VisibilityConverter;
import gun0912.tedimagepicker.config.mode.SelectionMode;
import gun0912.tedimagepicker.model.ImageItem;

public class SelectableItemBinding extends ItemBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final FrameLayout mCheckFrame;
    private final View mDividerView;
    private final TextView mCountView;
    private final TextView mTitleView;
    private final FrameLayout mSelectionFrame;
    /**
     * Bit layout: 1 is selected, 2 is selectionMode, 4 is showTitle, 8 is title, 16 is count, 32
     * is image, 64 is showCheck and 128 is full invalidation. Bit 512 is added locally in
     * executeBindings and is never stored.
     */
    private long mDirtyFlags = -1L;
    
    public SelectableItemBinding(DataBindingComponent component, View root) {
        // Seven slots are mapped. The base class gets slot 1 as the image view and slot 2 as the
        // click frame, and this class keeps slots 0 and 3 to 6.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }
    
    private SelectableItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[2]);
        mImageView.setTag(null);
        mSelectionFrame = (FrameLayout) bindings[0];
        mSelectionFrame.setTag(null);
        mTitleView = (TextView) bindings[3];
        mTitleView.setTag(null);
        mCheckFrame = (FrameLayout) bindings[4];
        mCheckFrame.setTag(null);
        mDividerView = (View) bindings[5];
        mDividerView.setTag(null);
        mCountView = (TextView) bindings[6];
        mCountView.setTag(null);
        mClickFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    
    @Override
    public void setImage(ImageItem image) {
        this.image = image;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    
    @Override
    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.selectionMode);
        super.requestRebind();
    }
    
    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    
    @Override
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.showTitle);
        super.requestRebind();
    }
    
    @Override
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.showCheck);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        SelectionMode selectionMode = this.selectionMode;
        boolean showTitle = this.showTitle;
        int count = this.count;
        String title = this.title;
        boolean selectionModeMulti = false;
        boolean selectedBoolean = false;
        boolean showCheck = this.showCheck;
        String selectedCountString1String0String2 = null;
        String countFloat5StringString0String1 = null;
        android.graphics.drawable.Drawable countViewAndroidDrawableTedimagepickerBackgroundAndroidDrawableTedimagepickerCheckboxIsSelectedAndroidDrawableTedimagepickerCheckbox = null;
        ImageItem image = this.image;
        Uri imageImageCheckboxAndroidColorTransparent = null;
        
        // The mask 145 is selected, count and invalidate, since the badge text depends on both the
        // count and the selection.
        long dirtyFlagsSelected18 = dirtyFlags & 145L;
        if (dirtyFlagsSelected18 != 0) {
            if (dirtyFlagsSelected18 != 0) {
                if (selected) {
                    // Bit 512 is set only when the tile is selected, and it gates building the
                    // count string below.
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 129L) != 0) {
                dirtyFlags |= selected ? 2048L : 1024L;
            }
            // The drawable and the clickable state depend only on the selection (129 = 1 + 128),
            // so a count change alone does not reload the drawable.
            if ((dirtyFlags & 129L) != 0) {
                selectedBoolean = !selected;
                // The badge background resolves the checked icon when selected and the unchecked
                // icon otherwise, using the count view's context.
                countViewAndroidDrawableTedimagepickerBackgroundAndroidDrawableTedimagepickerCheckboxIsSelectedAndroidDrawableTedimagepickerCheckbox = selected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mCountView.getContext(), DrawableIds.checkedIcon) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mCountView.getContext(), DrawableIds.uncheckedIcon);
            }
        }
        
        long dirtyFlagsSelectionModeMulti24 = dirtyFlags & 130L;
        // If the mode bit is not pending, selectionModeMulti stays false, but the check frame is
        // also not touched below, so the stale value is never applied.
        if (dirtyFlagsSelectionModeMulti24 != 0 && selectionMode == SelectionMode.MULTI) {
            selectionModeMulti = true;
        }
        
        long dirtyFlagsShowTitle20 = dirtyFlags & 132L;
        
        long dirtyFlagsTitle8 = dirtyFlags & 136L;
        
        long dirtyFlagsImage5 = dirtyFlags & 160L;
        if (dirtyFlagsImage5 != 0) {
            if (image != null) {
                // A null image leaves the URI null, and that null is still passed to setImageUri.
                imageImageCheckboxAndroidColorTransparent = image.getUri();
            }
        }
        
        long dirtyFlagsShowCheck6 = dirtyFlags & 192L;
        
        long dirtyFlagsSelected21 = dirtyFlags & 512L;
        if (dirtyFlagsSelected21 != 0) {
            // For example, with selected true and count 3, calling setCount gives flags 16. Then
            // 16 & 145 is nonzero, bit 512 is set, the string becomes "3", and the badge shows
            // "3".
            selectedCountString1String0String2 = String.valueOf(count);
        }
        
        long dirtyFlagsSelected17 = dirtyFlags & 145L;
        if (dirtyFlagsSelected17 != 0) {
            // An unselected tile shows an empty badge. The count string is then still null,
            // because bit 512 was not set, but it is not used.
            countFloat5StringString0String1 = !selected ? "" : selectedCountString1String0String2;
        }
        
        if (dirtyFlagsImage5 != 0) {
            BindingAdapters.setImageUri(mImageView, imageImageCheckboxAndroidColorTransparent);
        }
        
        if (dirtyFlagsTitle8 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mTitleView, title);
        }
        
        if (dirtyFlagsShowTitle20 != 0) {
            mTitleView.setVisibility(VisibilityConverter.convertBooleanToVisibility(showTitle));
        }
        
        if (dirtyFlagsSelectionModeMulti24 != 0) {
            mCheckFrame.setVisibility(VisibilityConverter.convertBooleanToVisibility(selectionModeMulti));
        }
        
        if ((dirtyFlags & 129L) != 0) {
            mDividerView.setVisibility(VisibilityConverter.convertBooleanToVisibility(selected));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(mCountView, countViewAndroidDrawableTedimagepickerBackgroundAndroidDrawableTedimagepickerCheckboxIsSelectedAndroidDrawableTedimagepickerCheckbox);
            // The click frame is clickable only while the tile is unselected.
            mClickFrame.setClickable(selectedBoolean);
        }
        
        if (dirtyFlagsSelected17 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mCountView, countFloat5StringString0String1);
        }
        
        if (dirtyFlagsShowCheck6 != 0) {
            mClickFrame.setVisibility(VisibilityConverter.convertBooleanToVisibility(showCheck));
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
            // Bit 128 is in every mask, so after this every view is refreshed on the next pass. If
            // selected is false at that point, bit 512 stays clear and the badge gets the empty
            // string.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }
    
}
