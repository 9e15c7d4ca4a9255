/* Stand-in for the PDF viewer library's OnPageChangeListener, with the one method the activities implement. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
