// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageErrorListener (Android PDF Viewer, not
// served by any registry): hears that one page of the document could not be rendered.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
