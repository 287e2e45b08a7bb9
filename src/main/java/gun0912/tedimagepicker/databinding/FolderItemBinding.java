/*
 * Binds a folder row: a title, a count caption built from the folder's image list and the name, a
 * background drawable chosen by selection, and the row's visibility. Setters OR one bit each into
 * mDirtyFlags and request a rebind. executeBindings computes only the values whose masks match the
 * pending bits and then pushes them into the four views. A null folder hides the row and yields a
 * count of 0.
 */
package gun0912.tedimagepicker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.DrawableIds;
import gun0912.tedimagepicker.BR;
import gun0912.tedimagepicker.binding.VisibilityConverter;
import gun0912.tedimagepicker.util.TextFormatter;
import gun0912.tedimagepicker.model.FolderItem;
import gun0912.tedimagepicker.model.ImageItem;

import java.util.List;

public class FolderItemBinding extends FolderBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final TextView mCountView;
    private final ImageView mImageView;
    private final LinearLayout mRootLayout;
    private final TextView mTitleView;
    /**
     * Bit layout: 1 is name, 2 is selected, 4 is folder and 8 is full invalidation.
     */
    private long mDirtyFlags = -1L;
    
    public FolderItemBinding(DataBindingComponent component, View root) {
        // The four bound views come back as the root layout, title, count text and image, at
        // indexes 0 to 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    
    private FolderItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        mTitleView = (TextView) bindings[1];
        mTitleView.setTag(null);
        mCountView = (TextView) bindings[2];
        mCountView.setTag(null);
        mImageView = (ImageView) bindings[3];
        mImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.folderSelected);
        super.requestRebind();
    }
    
    @Override
    public void setFolder(FolderItem folder) {
        this.folder = folder;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.folder);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = this.name;
        FolderItem folder = this.folder;
        boolean selected = this.selected;
        String countNameInt0String0 = null;
        boolean folderVisible = false;
        String folderName = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableTedimagepickerBackgroundBrDefaultBackgroundAndroidColorTransparent = null;
        List<ImageItem> listImages = null;
        
        // The count caption depends on both name and folder (13 = 1 + 4 + 8). For example, a
        // folder with 5 images and name "n" gives TextFormatter.format("n", 5).
        long dirtyFlagsName13 = dirtyFlags & 13L;
        if (dirtyFlagsName13 != 0) {
            if (folder != null) {
                listImages = folder.getImages();
            }
            // If the folder or its image list is null, the count passed to the formatter is 0.
            int cntInt0 = listImages != null ? listImages.size() : 0;
            countNameInt0String0 = TextFormatter.format(name, cntInt0);
        }
        
        // The mask 12 covers folder and invalidate only, so changing the name alone leaves the
        // title and visibility untouched.
        long dirtyFlagsName12 = dirtyFlags & 12L;
        if (dirtyFlagsName12 != 0) {
            folderName = (folder != null) ? folder.getName() : null;
            // The row is shown only when a folder is set; clearing it to null also sets the title
            // text to null.
            folderVisible = folder != null;
        }
        
        // The mask 10 means only a selection change or full invalidation reloads the drawable.
        // Each reload resolves a drawable through AppCompatResources using the image view's
        // context.
        long dirtyFlagsSelected10 = dirtyFlags & 10L;
        if (dirtyFlagsSelected10 != 0) {
            if (dirtyFlagsSelected10 != 0) {
                if (selected) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // An unselected row gets the default background and a selected row gets the selected
            // one.
            imageViewAndroidDrawableTedimagepickerBackgroundBrDefaultBackgroundAndroidColorTransparent = !selected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mImageView.getContext(), DrawableIds.defaultBackground) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mImageView.getContext(), DrawableIds.selectedBackground);
        }
        
        if (dirtyFlagsName12 != 0) {
            mRootLayout.setVisibility(VisibilityConverter.convertBooleanToVisibility(folderVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mTitleView, folderName);
        }
        
        if (dirtyFlagsName13 != 0) {
            // After setFolder alone (flags 4), both the 13 and 12 masks match, so the caption,
            // title and visibility are all refreshed, but the drawable is not.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mCountView, countNameInt0String0);
        }
        
        if (dirtyFlagsSelected10 != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(mImageView, imageViewAndroidDrawableTedimagepickerBackgroundBrDefaultBackgroundAndroidColorTransparent);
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    
}
