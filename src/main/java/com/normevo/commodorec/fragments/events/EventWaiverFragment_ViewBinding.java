/*
 * ButterKnife binding that fills the fragment's single WebView field from the layout when
 * constructed and clears it in unbind. Construction throws if the id is missing or the view there
 * is not a WebView, and unbind throws if called twice.
 */
package com.normevo.commodorec.fragments.events;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class EventWaiverFragment_ViewBinding implements Unbinder {
  private EventWaiverFragment target;

  public EventWaiverFragment_ViewBinding(EventWaiverFragment target, View source) {
    this.target = target;

    target.webViewWaivers = Utils.findRequiredViewAsType(source, R.id.webViewWaivers, "field 'webViewWaivers'", WebView.class);
  }

  @Override
  public void unbind() {
    EventWaiverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewWaivers = null;
  }
}
