package com.galtabex.live.main.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

/**
 * Shows one page of a PDF file at a time, drawn with the platform's PdfRenderer at the view's
 * width. Calls chain: onError { }.onLoaded { }.load(file).showPage(index) { }.
 */
class NewPdfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var pdfRenderer: PdfRenderer? = null
        private set

    private var errorCallback: ((Exception) -> Unit)? = null
    private var loadedCallback: (() -> Unit)? = null
    private var currentPage = 0

    fun onError(callback: (Exception) -> Unit): NewPdfView {
        errorCallback = callback
        return this
    }

    fun onLoaded(callback: () -> Unit): NewPdfView {
        loadedCallback = callback
        return this
    }

    /** Opens [file]; the previous file is closed. A file that can't be read goes to onError. */
    fun load(file: File): NewPdfView {
        pdfRenderer?.close()
        pdfRenderer = null
        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(descriptor)
            loadedCallback?.invoke()
        } catch (e: Exception) {
            if (pdfRenderer == null) descriptor?.close()
            errorCallback?.invoke(e)
        }
        return this
    }

    /** Draws page [index] (0-based) and then runs [onShown]; an index out of range is ignored. */
    fun showPage(index: Int, onShown: () -> Unit) {
        val renderer = pdfRenderer ?: return
        if (index < 0 || index >= renderer.pageCount) return
        currentPage = index
        try {
            val page = renderer.openPage(index)
            try {
                val width = if (width > 0) width else page.width
                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                setImageBitmap(bitmap)
            } finally {
                page.close()
            }
            onShown()
        } catch (e: Exception) {
            errorCallback?.invoke(e)
        }
    }

    /** Draws the current page again, at the view's present width. */
    fun refresh() {
        showPage(currentPage) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pdfRenderer?.close()
        pdfRenderer = null
    }
}
