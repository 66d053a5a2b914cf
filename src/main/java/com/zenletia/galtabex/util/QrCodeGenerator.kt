package com.zenletia.galtabex.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Square QR code bitmaps of a text (a share link), size in pixels.
 */
object QrCodeGenerator {

    @JvmStatic
    fun generate(content: String, size: Int): Bitmap = createQrCode(content, size)

    @JvmStatic
    @JvmOverloads
    fun createQrCode(
        content: String,
        size: Int,
        foreground: Int = Color.BLACK,
        background: Int = Color.WHITE,
        logo: Bitmap? = null
    ): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H))
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) foreground else background }
        val bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        if (logo == null) return bitmap
        // The logo covers the middle fifth of the code; the high error correction level keeps the code readable.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val half = size / 10
        Canvas(result).drawBitmap(logo, null, Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half), null)
        return result
    }
}
