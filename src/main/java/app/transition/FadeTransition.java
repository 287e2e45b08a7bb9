/*
 * Fades views in or out by animating alpha. onAppear runs from zero up to the view's current
 * alpha, and onDisappear runs from that alpha down to zero. captureStartValues records the alpha
 * before the change, so createFadeAnimator can start from it when it differs. FadeListener and a
 * transition listener both put the view's alpha back at the end. During the run, FadeListener
 * gives the view a hardware layer when it has overlapping rendering and no layer of its own.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import app.transition.utils.ViewCompatUtils;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FadeTransition
    extends Visibility {

  private static class FadeListener extends AnimatorListenerAdapter {

    private float startAlpha;

    private final View target;

    /**
     * Set only when this listener added the layer, so a layer the view already had is left in
     * place at the end.
     */
    private boolean layerChanged = false;

    public FadeListener(View target, float startAlpha) {
      super();
      this.target = target;
      this.startAlpha = startAlpha;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      target.setAlpha(startAlpha);

      if (layerChanged) {
        target.setLayerType(View.LAYER_TYPE_NONE, null);
      }
    }

    @Override
    public void onAnimationStart(Animator animation) {
      if (ViewCompatUtils.hasOverlappingRendering(target)
          && target.getLayerType() == View.LAYER_TYPE_NONE) {
        layerChanged = true;
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    }

  }

  public FadeTransition(int mode) {
    setMode(mode);
  }

  private Animator createFadeAnimator(final View view, float from, float to, TransitionValues values) {
    // Both ends scale the view's current alpha. With alpha 0.8, a fade-in runs from 0 to 0.8 and a
    // fade-out from 0.8 to 0.
    float startAlpha = from * view.getAlpha();
    float endAlpha = to * view.getAlpha();

    if (values != null
        && values.values.containsKey("fade:alpha")) {
      float savedAlpha = (Float) values.values.get("fade:alpha");
      // A captured alpha equal to the current one changes nothing. A different one, say 0.3,
      // becomes the start value instead.
      if (savedAlpha != view.getAlpha()) {
        startAlpha = savedAlpha;
      }
    }

    // Read before setAlpha below changes it, so both listeners restore the value the view had
    // before the animation.
    final float resetAlpha = view.getAlpha();

    view.setAlpha(startAlpha);

    // Gives only the end value; the start comes from the alpha just set on the view.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, endAlpha);
    animator.addListener(new FadeListener(view, resetAlpha));

    // Restores alpha again when the whole transition ends, separately from the animator's own end
    // callback.
    addListener(new Transition.TransitionListener() {
      
      @Override
      public void onTransitionEnd(Transition transition) {
        view.setAlpha(resetAlpha);
      }
    });

    return animator;
  }

  @Override
  public Animator onAppear(ViewGroup sceneRoot, final View view, TransitionValues startValues, TransitionValues endValues) {
    return createFadeAnimator(view, 0, 1, startValues);
  }

  @Override
  public Animator onDisappear(ViewGroup sceneRoot, final View view, TransitionValues startValues, TransitionValues endValues) {
    return createFadeAnimator(view, 1, 0, startValues);
  }

  @Override
  public void captureStartValues(TransitionValues transitionValues) {
    super.captureStartValues(transitionValues);

    // A values object with no view records nothing, and createFadeAnimator then falls back to the
    // scaled current alpha.
    if (transitionValues.view != null) {
      float alpha = transitionValues.view.getAlpha();
      transitionValues.values.put("fade:alpha", alpha);
    }
  }

}
