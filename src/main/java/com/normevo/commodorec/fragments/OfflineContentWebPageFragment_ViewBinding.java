/*
 * Connects the fragment's annotated view fields to views in an inflated layout and later clears
 * them. The constructor looks up each view by id in source and assigns it with a type check.
 * unbind nulls the same five fields and works only once.
 */
package com.normevo.commodorec.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.normevo.commodorec.R;

public class OfflineContentWebPageFragment_ViewBinding implements Unbinder {
  private OfflineContentWebPageFragment target;

  @UiThread
  public OfflineContentWebPageFragment_ViewBinding(OfflineContentWebPageFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type, and the field name
    // is given in the message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.txtAttachments = Utils.findRequiredViewAsType(source, R.id.txtAttachments, "field 'txtAttachments'", TextView.class);
    target.listHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.listHorizontalLocations, "field 'listHorizontalLocations'", RecyclerView.class);
    target.linHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.linHorizontalLocations, "field 'linHorizontalLocations'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfflineContentWebPageFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pdfView = null;
    target.txtAttachments = null;
    target.listHorizontalLocations = null;
    target.linHorizontalLocations = null;
  }
}
