/* Stand-in for the PDF viewer library's OnPageErrorListener, with the one method the activities implement. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
