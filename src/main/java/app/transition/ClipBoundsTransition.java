/*
 * Declares a transition that exposes a view's clip rectangle as a Property, with get and set
 * delegating to ViewUtils. The property is null below API 14, so code that uses it must check for
 * null first.
 */
package app.transition;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import app.transition.utils.ViewUtils;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ClipBoundsTransition extends Transition {

  private static final String[] transitionProperties = {
    "android:clipBounds:clip"
  };

  /**
   * The SDK check is evaluated once, when the class loads.
   */
  public static final Property<View, Rect> clipBoundsProperty = 
                 Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? null : new Property<View, Rect>(
          Rect.class, "clipBounds") {
      @Override
      public Rect get(View view) {
        return ViewUtils.getClipBounds(view);
      }

      @Override
      public void set(View view, Rect clipBounds) {
        ViewUtils.setClipBounds(view, clipBounds);
      }
    };

  
  
}
