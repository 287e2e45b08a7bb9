/*
 * Stand-in for the generated base of TedImagePicker's count-cell binding (the library isn't
 * served): the bound variables and their setters; CountItemBinding binds them to the views.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CountBindingBase extends ViewDataBinding {

    protected Integer count;
    protected String label;
    protected Integer position;
    protected boolean active;

    protected CountBindingBase(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setCount(Integer count);

    public abstract void setLabel(String label);

    public abstract void setPosition(Integer position);

    public abstract void setActive(boolean active);
}
