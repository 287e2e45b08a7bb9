/*
 * Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent (the
 * data-binding runtime isn't served). The generated interface lists the binding-adapter
 * providers of an app; the bindings here use only static adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
