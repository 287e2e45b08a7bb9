package app.transition;

/**
 * A step of a transition sequence in which the views hold still.
 */
public class HoldTransition extends Transition {
}
