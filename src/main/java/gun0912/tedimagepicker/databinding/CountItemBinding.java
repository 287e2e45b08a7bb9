/*
 * Binds one counter cell's label, count, position and active flag onto a text view and an image
 * view inside a frame. Each setter stores its value in the base-class field, ORs its own bit into
 * mDirtyFlags under the object lock, and requests a rebind. executeBindings then takes a snapshot
 * of those bits, clears them, and updates only the views whose inputs changed. invalidateAll,
 * called from the constructor, sets the bit that every mask contains, so the first pass fills in
 * every view.
 */
package gun0912.tedimagepicker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.BR;
import gun0912.tedimagepicker.binding.BindingAdapters;
import gun0912.tedimagepicker.binding.VisibilityConverter;

public class CountItemBinding extends CountBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final FrameLayout mFrame;
    private final TextView mTextView;
    private final ImageView mImageView;
    /**
     * Bit layout: 1 is count, 2 is label, 4 is position, 8 is active and 16 is full invalidation;
     * the constructor's invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    
    public CountItemBinding(DataBindingComponent component, View root) {
        // The 3 is the number of bound views; the resulting array holds the frame at index 0, the
        // text view at 1 and the image view at 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    
    private CountItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        mFrame = (FrameLayout) bindings[0];
        mFrame.setTag(null);
        mTextView = (TextView) bindings[1];
        mTextView.setTag(null);
        mImageView = (ImageView) bindings[2];
        mImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    
    @Override
    public void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.active);
        super.requestRebind();
    }
    
    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    
    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use, so a setter that
        // runs during this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.count;
        String label = this.label;
        Integer position = this.position;
        boolean active = this.active;
        
        // Each mask pairs one property bit with the invalidate bit 16; for example, after setLabel
        // alone the flags are 2, and only the 18 mask matches, so only the label text is
        // rewritten.
        long dirtyFlagsCount0 = dirtyFlags & 17L;
        int countInt04 = 0;
        if (dirtyFlagsCount0 != 0) {
            // A null count unboxes to 0 here.
            countInt04 = ViewDataBinding.safeUnbox(count);
        }
        
        long dirtyFlagsActive7 = dirtyFlags & 24L;
        boolean activeBoolean = false;
        if ((dirtyFlagsActive7) != 0) {
            activeBoolean = !active;
        }
        
        if ((dirtyFlags & 18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mTextView, label);
        }
        
        if (dirtyFlagsCount0 != 0) {
            // The unboxed count is applied as the text color int, so it must hold a color value
            // rather than a tally.
            mTextView.setTextColor(countInt04);
        }
        
        if (dirtyFlagsActive7 != 0) {
            // The text view gets the negated flag and the image view gets the flag itself, so the
            // two views always receive opposite inputs.
            mTextView.setVisibility(VisibilityConverter.convertBooleanToVisibility(activeBoolean));
            mImageView.setVisibility(VisibilityConverter.convertBooleanToVisibility(active));
        }
        
        if ((dirtyFlags & 20L) != 0) {
            BindingAdapters.setTextPosition(mTextView, position);
            BindingAdapters.setImagePosition(mImageView, position);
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
            // This is assigned rather than ORed, but bit 16 is in every mask, so any bits it drops
            // would have been handled anyway.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    
}
