/*
 * Stand-in for the generated base of TedImagePicker's selectable-image binding (the library isn't
 * served): the image and click-frame views, the bound variables and their setters;
 * SelectableItemBinding binds them to the views.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.config.mode.SelectionMode;
import gun0912.tedimagepicker.model.ImageItem;

public abstract class ItemBindingBase extends ViewDataBinding {

    public final ImageView mImageView;
    public final FrameLayout mClickFrame;
    protected String title;
    protected boolean selected;
    protected ImageItem image;
    protected SelectionMode selectionMode;
    protected int count;
    protected boolean showTitle;
    protected boolean showCheck;

    protected ItemBindingBase(DataBindingComponent component, View root, int localFieldCount, ImageView imageView, FrameLayout clickFrame) {
        super(component, root, localFieldCount);
        this.mImageView = imageView;
        this.mClickFrame = clickFrame;
    }

    public abstract void setTitle(String title);

    public abstract void setSelected(boolean selected);

    public abstract void setImage(ImageItem image);

    public abstract void setSelectionMode(SelectionMode selectionMode);

    public abstract void setCount(int count);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setShowCheck(boolean showCheck);
}
