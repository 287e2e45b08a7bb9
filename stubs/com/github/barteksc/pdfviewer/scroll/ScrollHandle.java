// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (Android PDF Viewer, not served by
// any registry): a view that PDFView places over itself to show where the reader is.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);
}
