/*
 * Binds WebPageFragmentExternal's web view, background, title and cross by id, failing with the
 * quoted field name when one is missing or of another type; unbind clears them once and throws if
 * called again.
 */
package com.normevo.commodorec.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class WebPageFragmentExternal_ViewBinding implements Unbinder {
  private WebPageFragmentExternal target;

  public WebPageFragmentExternal_ViewBinding(WebPageFragmentExternal target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.relBackground = Utils.findRequiredViewAsType(source, R.id.relBackground, "field 'relBackground'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AnyTextView.class);
    // Only the field is bound here; the cross's click listener is set by the fragment itself.
    target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebPageFragmentExternal target = this.target;
    // target is dropped first so a second call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.relBackground = null;
    target.txtTitle = null;
    target.imgCross = null;
  }
}
