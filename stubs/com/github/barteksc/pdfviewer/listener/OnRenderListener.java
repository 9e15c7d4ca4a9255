/* Stand-in for the PDF viewer library's OnRenderListener, with the one method the activities implement. */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int page, float pageWidth, float pageHeight);
}
