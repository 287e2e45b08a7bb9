/*
 * Binds ViewImageFragment's four views by id. Each lookup fails with the quoted field name when
 * the view is missing or of another type, and unbind sets the fields back to null.
 */
package com.normevo.commodorec.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class ViewImageFragment_ViewBinding implements Unbinder {
  private ViewImageFragment target;

  public ViewImageFragment_ViewBinding(ViewImageFragment target, View source) {
    this.target = target;

    // imageFull must be a PhotoView, the zoomable image view, not a plain ImageView.
    target.imageFull = Utils.findRequiredViewAsType(source, R.id.imageFull, "field 'imageFull'", PhotoView.class);
    target.txtImageDescription = Utils.findRequiredViewAsType(source, R.id.txtImageDescription, "field 'txtImageDescription'", AnyTextView.class);
    target.linViewImageRoot = Utils.findRequiredViewAsType(source, R.id.linViewImageRoot, "field 'linViewImageRoot'", RelativeLayout.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    ViewImageFragment target = this.target;
    // Only one unbind is allowed; the second finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFull = null;
    target.txtImageDescription = null;
    target.linViewImageRoot = null;
    target.btnReset = null;
  }
}
