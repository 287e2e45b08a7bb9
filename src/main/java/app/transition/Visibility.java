package app.transition;

/**
 * Base of the app's transitions of views that appear or disappear.
 */
public abstract class Visibility extends android.transition.Visibility {
}
