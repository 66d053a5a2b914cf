/*
 * Shows a PDF that users cannot interact with: page swiping and double-tap zoom are switched off
 * when the view is built, and all touch events are refused.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;

public class LivePdfView extends PDFView {

    public LivePdfView(Context context, AttributeSet set) {
        super(context, set);
        setSwipeEnabled(false);
        enableDoubletap(false);
    }


    // The view is display-only; touch input is never handled.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means the event is reported as not consumed, so
        // the PDF view's own gesture handling never receives it.
        return false;
    }
}
