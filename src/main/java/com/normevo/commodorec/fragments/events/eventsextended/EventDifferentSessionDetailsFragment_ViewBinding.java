/*
 * ButterKnife binding for EventDifferentSessionDetailsFragment. The constructor assigns each bound
 * view, found under the given root view, to the fragment's field. unbind resets them all to null
 * so the fragment keeps no views from a destroyed layout. A second unbind throws
 * IllegalStateException.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class EventDifferentSessionDetailsFragment_ViewBinding implements Unbinder {
  private EventDifferentSessionDetailsFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is absent under source or
   * holds a view of another class.
   */
  public EventDifferentSessionDetailsFragment_ViewBinding(EventDifferentSessionDetailsFragment target, View source) {
    this.target = target;

    target.tlGridTable = Utils.findRequiredViewAsType(source, R.id.tlGridTable, "field 'tlGridTable'", TableLayout.class);
    target.linToolBar = Utils.findRequiredViewAsType(source, R.id.linToolBar, "field 'linToolBar'", LinearLayout.class);
    // txtConfirmed must be an AnyButtonView in the layout, despite its txt prefix.
    target.txtConfirmed = Utils.findRequiredViewAsType(source, R.id.txtConfirmed, "field 'txtConfirmed'", AnyButtonView.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txtHeading, "field 'txtHeading'", AnyTextView.class);
    target.txtSelected = Utils.findRequiredViewAsType(source, R.id.txtSelected, "field 'txtSelected'", AnyTextView.class);
    target.txtUnavailable = Utils.findRequiredViewAsType(source, R.id.txtUnavailable, "field 'txtUnavailable'", AnyTextView.class);
    target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAvailable'", AnyTextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", AnyTextView.class);
    target.tlFixedColumn = Utils.findRequiredViewAsType(source, R.id.tlFixedColumn, "field 'tlFixedColumn'", TableLayout.class);
  }

  @Override
  public void unbind() {
    EventDifferentSessionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the fragment first.
    this.target = null;

    target.tlGridTable = null;
    target.linToolBar = null;
    target.txtConfirmed = null;
    target.txtHeading = null;
    target.txtSelected = null;
    target.txtUnavailable = null;
    target.txtAvailable = null;
    target.txtMessage = null;
    target.tlFixedColumn = null;
  }
}
