package app.transition;

/**
 * Base of the app's transitions: a framework transition that captures no values unless a
 * subclass does, with a listener whose callbacks are all optional.
 */
public abstract class Transition extends android.transition.Transition {

    /**
     * Both captures record nothing, so a subclass that animates must override them to put its
     * values in the map.
     */
    @Override
    public void captureStartValues(android.transition.TransitionValues transitionValues) {
    }

    @Override
    public void captureEndValues(android.transition.TransitionValues transitionValues) {
    }

    /**
     * Hears the app's transitions; each callback does nothing unless overridden.
     */
    public abstract static class TransitionListener implements android.transition.Transition.TransitionListener {

        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionStart(android.transition.Transition transition) {
        }

        @Override
        public void onTransitionEnd(android.transition.Transition transition) {
            // Only the app's own transitions reach the typed onTransitionEnd; any other framework
            // transition ends here unheard, unless a subclass overrides this method too.
            if (transition instanceof Transition) {
                onTransitionEnd((Transition) transition);
            }
        }

        @Override
        public void onTransitionCancel(android.transition.Transition transition) {
        }

        @Override
        public void onTransitionPause(android.transition.Transition transition) {
        }

        @Override
        public void onTransitionResume(android.transition.Transition transition) {
        }
    }
}
