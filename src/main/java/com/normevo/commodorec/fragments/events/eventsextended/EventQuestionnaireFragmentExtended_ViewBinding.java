/*
 * Binds the questionnaire fragment's parent layout and scroll view from the inflated view by id,
 * failing if either is missing or of another type; unbind clears both fields.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class EventQuestionnaireFragmentExtended_ViewBinding implements Unbinder {
  private EventQuestionnaireFragmentExtended target;

  public EventQuestionnaireFragmentExtended_ViewBinding(EventQuestionnaireFragmentExtended target,
      View source) {
    this.target = target;

    target.linParentViewGroup = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParentViewGroup'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    EventQuestionnaireFragmentExtended target = this.target;
    // Unbinding works once, because the target is nulled and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linParentViewGroup = null;
    target.scrollView = null;
  }
}
