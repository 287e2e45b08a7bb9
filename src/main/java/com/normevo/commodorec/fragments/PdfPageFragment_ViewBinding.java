/*
 * Links PdfPageFragment's webview and pdfView fields to the views with ids R.id.webview and
 * R.id.pdfView in the inflated layout. The Utils lookups require each view to exist and have the
 * expected type. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.normevo.commodorec.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.normevo.commodorec.R;

public class PdfPageFragment_ViewBinding implements Unbinder {
  private PdfPageFragment target;

  public PdfPageFragment_ViewBinding(PdfPageFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PdfPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pdfView = null;
  }
}
