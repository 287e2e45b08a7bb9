/*
 * Stand-in for the data-binding runtime's androidx.databinding.BaseObservable (the data-binding
 * runtime isn't served). In the runtime, notifyPropertyChanged tells the registered property
 * callbacks; this stand-in offers no way to register one, so there is nobody to tell.
 */
package androidx.databinding;

public class BaseObservable {

    public void notifyPropertyChanged(int fieldId) {
    }
}
