// Stand-in for android-pdf-viewer's OnErrorListener: written from the project's calls; not the library.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
