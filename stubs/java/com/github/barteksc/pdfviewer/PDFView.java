// Stand-in for android-pdf-viewer's PDFView: written from the project's calls; not the library.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.IOException;

/**
 * Plain stand-in for the PDF renderer: loading opens the file to count its pages and reports
 * the count or the error; it keeps the current page but draws nothing.
 */
public class PDFView extends View {

    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    // This view takes no touch input, so the swipe and double-tap settings change nothing here.
    public void setSwipeEnabled(boolean enabled) {
    }

    public void enableDoubletap(boolean enabled) {
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getOptimalPageWidth() {
        return getWidth();
    }

    public float getOptimalPageHeight() {
        return getHeight();
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Pages are not laid out here, so their direction changes nothing. */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                pageCount = renderer.getPageCount();
            } catch (IOException | RuntimeException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            jumpTo(defaultPage);
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
        }
    }
}
