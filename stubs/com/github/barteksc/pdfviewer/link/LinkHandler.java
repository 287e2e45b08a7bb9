// Stand-in for com.github.barteksc.pdfviewer.link.LinkHandler (Android PDF Viewer, not served by
// any registry): handles a tap on a link of the document.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
