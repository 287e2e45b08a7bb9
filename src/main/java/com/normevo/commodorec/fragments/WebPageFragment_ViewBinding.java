/*
 * Binds WebPageFragment's six views by id and sends taps on the back and forward arrows to the
 * fragment's onClick. The two arrow views are also kept here so unbind can take their listeners
 * off after clearing the fragment's fields. unbind runs once and throws if called again.
 */
package com.normevo.commodorec.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class WebPageFragment_ViewBinding implements Unbinder {
  private WebPageFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View navigateBackView;

  private View navigateForwardView;

  public WebPageFragment_ViewBinding(final WebPageFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The back and forward arrows are both fields and click targets; their clicks go to
    // onClick(View), which switches on the id.
    view = Utils.findRequiredView(source, R.id.navigateBack, "field 'navigateBack' and method 'onClick'");
    target.navigateBack = Utils.castView(view, R.id.navigateBack, "field 'navigateBack'", ImageView.class);
    navigateBackView = view;
    // The debouncing listener drops a tap that comes before it has re-enabled itself after the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigateForward, "field 'navigateForward' and method 'onClick'");
    target.navigateForward = Utils.castView(view, R.id.navigateForward, "field 'navigateForward'", ImageView.class);
    navigateForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views are bound as fields only.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.relWpNavigation = Utils.findRequiredViewAsType(source, R.id.relWpNavigation, "field 'relWpNavigation'", RelativeLayout.class);
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
  }

  @Override
  public void unbind() {
    WebPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.progressBar = null;
    target.relWpNavigation = null;
    target.viewDivider = null;

    // The kept views let unbind remove the listeners without looking the views up again, then
    // release them.
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    navigateForwardView.setOnClickListener(null);
    navigateForwardView = null;
  }
}
