package app.transition;

/**
 * A sequence or group of the app's transitions.
 */
public class TransitionSet extends android.transition.TransitionSet {
}
