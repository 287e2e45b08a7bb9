// Stand-in for com.github.barteksc.pdfviewer.PDFView (Android PDF Viewer, not served by any
// registry). Like the real view it renders the document with pdfium (the served pdfium-android);
// unlike it, it renders every page once, at the view's width, into a vertical scrolling list
// instead of drawing zoomable tiles. A tap on a link goes to the link handler (by default the
// link's URI is opened, or the list scrolls to the link's page). A page that fails to render is
// reported to the page error listener; a document that fails to open is logged.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.List;

public class PDFView extends RelativeLayout {
    private static final String TAG = PDFView.class.getSimpleName();

    private final ScrollView scrollView;
    private final LinearLayout pagesLayout;
    private PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private ParcelFileDescriptor fileDescriptor;
    private ScrollHandle scrollHandle;
    private LinkHandler linkHandler;
    private OnPageErrorListener onPageErrorListener;
    private boolean annotationRendering;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setBackgroundColor(Color.LTGRAY);
        scrollView = new ScrollView(context);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> showPageNumber());
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return handleTap(event.getX(), event.getY());
            }
        });
        scrollView.setOnTouchListener((view, event) -> {
            tapDetector.onTouchEvent(event);
            return false;
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Closes the document and drops the rendered pages.
     */
    public void recycle() {
        pagesLayout.removeAllViews();
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        try {
            if (pdfiumCore != null && pdfDocument != null) {
                pdfiumCore.closeDocument(pdfDocument);
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Throwable t) {
            Log.e(TAG, "Cannot close the document", t);
        }
        pdfDocument = null;
        fileDescriptor = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void load(final Configurator configurator) {
        recycle();
        if (getWidth() == 0) {
            // Pages are rendered at the view's width, so wait for the first layout.
            post(() -> load(configurator));
            return;
        }
        annotationRendering = configurator.annotationRendering;
        onPageErrorListener = configurator.onPageErrorListener;
        linkHandler = configurator.linkHandler;
        try {
            pdfiumCore = new PdfiumCore(getContext());
            fileDescriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfDocument = pdfiumCore.newDocument(fileDescriptor);
        } catch (Throwable t) {
            Log.e(TAG, "Cannot open " + configurator.file, t);
            recycle();
            return;
        }
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, configurator.spacing, getResources().getDisplayMetrics());
        int pageCount = pdfiumCore.getPageCount(pdfDocument);
        for (int page = 0; page < pageCount; page++) {
            ImageView pageView = new ImageView(getContext());
            pageView.setAdjustViewBounds(true);
            pageView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = page < pageCount - 1 ? spacing : 0;
            try {
                pdfiumCore.openPage(pdfDocument, page);
                int width = getWidth();
                int height = Math.max(1, width * pdfiumCore.getPageHeightPoint(pdfDocument, page) / Math.max(1, pdfiumCore.getPageWidthPoint(pdfDocument, page)));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, page, 0, 0, width, height, annotationRendering);
                pageView.setImageBitmap(bitmap);
            } catch (Throwable t) {
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(page, t);
                } else {
                    Log.e(TAG, "Cannot render page " + page, t);
                }
            }
            pagesLayout.addView(pageView, params);
        }
        scrollHandle = configurator.scrollHandle;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        scrollView.scrollTo(0, 0);
        showPageNumber();
    }

    private int currentPage() {
        int scrollY = scrollView.getScrollY();
        for (int page = 0; page < pagesLayout.getChildCount(); page++) {
            if (pagesLayout.getChildAt(page).getBottom() > scrollY) {
                return page;
            }
        }
        return Math.max(0, pagesLayout.getChildCount() - 1);
    }

    private void showPageNumber() {
        if (scrollHandle != null && pagesLayout.getChildCount() > 0) {
            scrollHandle.setPageNum(currentPage() + 1);
        }
    }

    private boolean handleTap(float x, float y) {
        if (pdfDocument == null) {
            return false;
        }
        float documentY = y + scrollView.getScrollY();
        for (int page = 0; page < pagesLayout.getChildCount(); page++) {
            View pageView = pagesLayout.getChildAt(page);
            if (documentY < pageView.getTop() || documentY > pageView.getBottom()) {
                continue;
            }
            float pageX = x - pageView.getLeft();
            float pageY = documentY - pageView.getTop();
            try {
                List<PdfDocument.Link> links = pdfiumCore.getPageLinks(pdfDocument, page);
                for (PdfDocument.Link link : links) {
                    RectF mapped = pdfiumCore.mapRectToDevice(pdfDocument, page, 0, 0, pageView.getWidth(), pageView.getHeight(), 0, link.getBounds());
                    mapped.sort();
                    if (mapped.contains(pageX, pageY)) {
                        LinkTapEvent event = new LinkTapEvent(x, y, pageX, documentY, mapped, link);
                        if (linkHandler != null) {
                            linkHandler.handleLinkEvent(event);
                        } else {
                            openLink(link);
                        }
                        return true;
                    }
                }
            } catch (Throwable t) {
                Log.e(TAG, "Cannot read the links of page " + page, t);
            }
            return false;
        }
        return false;
    }

    private void openLink(PdfDocument.Link link) {
        if (link.getUri() != null) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUri())));
            } catch (Exception e) {
                Log.e(TAG, "No app opens " + link.getUri(), e);
            }
        } else if (link.getDestPageIdx() != null && link.getDestPageIdx() < pagesLayout.getChildCount()) {
            scrollView.scrollTo(0, pagesLayout.getChildAt(link.getDestPageIdx()).getTop());
        }
    }

    /**
     * Collects the options of one load; load() renders the document with them.
     */
    public class Configurator {
        private final File file;
        private boolean annotationRendering;
        private ScrollHandle scrollHandle;
        private int spacing;
        private OnPageErrorListener onPageErrorListener;
        private LinkHandler linkHandler;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * The gap between pages, in dp.
         */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            this.linkHandler = linkHandler;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
