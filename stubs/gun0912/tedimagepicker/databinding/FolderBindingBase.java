/*
 * Stand-in for the generated base of TedImagePicker's folder-row binding (the library isn't
 * served): the bound variables and their setters; FolderItemBinding binds them to the views.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.model.FolderItem;

public abstract class FolderBindingBase extends ViewDataBinding {

    protected String name;
    protected boolean selected;
    protected FolderItem folder;

    protected FolderBindingBase(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setName(String name);

    public abstract void setSelected(boolean selected);

    public abstract void setFolder(FolderItem folder);
}
