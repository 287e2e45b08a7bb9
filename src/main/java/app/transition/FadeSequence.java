/*
 * Chains a mode-2 fade, a hold and a mode-1 fade in one set, with ordering set to 1.
 */
package app.transition;

public class FadeSequence extends TransitionSet {

  public FadeSequence() {
    setupTransitions();
  }

  private void setupTransitions() {
    setOrdering(1);
    addTransition(new FadeTransition(2))
        .addTransition(new HoldTransition())
        .addTransition(new FadeTransition(1));
  }

}
