// Stand-in for android-pdf-viewer's OnLoadCompleteListener: written from the project's calls; not the library.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
