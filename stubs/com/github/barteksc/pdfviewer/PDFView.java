/*
 * Stand-in for the PDF viewer library's PDFView (the library is not served here and its renderer is
 * native). It reads the asset with PDFBox for its page count and page size and keeps the shown page;
 * it draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private int currentPage;
    private int pageCount;
    private boolean swipeEnabled;
    private OnPageChangeListener onPageChangeListener;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** The shown page, zero-based. */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page fitted to the view's width. */
    public void fitToWidth(int page) {
        // The library's fitToWidth also zooms so that the page fills the view's width; this stub
        // only moves to the page and keeps no zoom.
        showPage(page);
    }

    private int withinDocument(int page) {
        return Math.max(0, Math.min(page, pageCount - 1));
    }

    private void showPage(int page) {
        int shown = withinDocument(page);
        if (shown != currentPage) {
            currentPage = shown;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }

    /** A vertical swipe: the finger moving up shows the next page, moving down the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    showPage(dy < 0 ? currentPage + 1 : currentPage - 1);
                }
                return true;
            default:
                return true;
        }
    }

    /** Double tap, scroll handle, colours, spacing and horizontal swipe are taken and ignored: pages turn vertically. */
    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private boolean enableSwipe = true;
        private OnPageErrorListener onPageErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnRenderListener onRenderListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator scrollHandle(View scrollHandle) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator invalidPageColor(int invalidPageColor) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /** Reads the asset; a missing or unreadable one goes to the page-error listener alone. */
        public void load() {
            PDRectangle firstPage;
            // The library decodes the document on a background task and calls these listeners
            // later; this stub reads the asset and calls them before load returns.
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = PDDocument.load(in)) {
                pageCount = document.getNumberOfPages();
                firstPage = document.getPage(0).getMediaBox();
            } catch (IOException e) {
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(defaultPage, e);
                }
                return;
            }
            currentPage = withinDocument(defaultPage);
            swipeEnabled = enableSwipe;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
            if (onRenderListener != null) {
                onRenderListener.onInitiallyRendered(currentPage, firstPage.getWidth(), firstPage.getHeight());
            }
        }
    }
}
