/*
 * Turns a string into a rounded-corner QR code bitmap. ZXing encodes the content into a size×size
 * bit matrix, and a white rounded square is drawn as the background. The matrix is then sampled on
 * a grid whose step is read from its top row, and each set sample is drawn as a small black
 * rounded square. The drawing is copied through a rounded clip path into a second bitmap, which is
 * returned.
 */
package com.teltavan.tv.server

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeGenerator {

    fun generate(content: String, size: Int = 512): Bitmap {
        val writer = QRCodeWriter()
        val matrix: BitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        val totalSize = size.toFloat()
        // With the default size of 512 this radius is 30.72 pixels, and the background and the
        // final clip both use it.
        val cornerRadius = totalSize * 0.06f
        val rect = RectF(0f, 0f, totalSize, totalSize)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)

        val darkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }

        // Estimate the module width from the first color change along the top row
        val detectedWidth = (0 until size).firstOrNull { matrix[it, 0] != matrix[0, 0] } ?: 1
        // If row 0 first differs from its corner pixel at x = 40, the loops below step 40 pixels
        // and draw 40×40 squares; a uniform row falls back to 1.
        val moduleWidth = detectedWidth.coerceAtLeast(1)
        val finderRadius = moduleWidth * 0.3f

        for (x in 0 until size step moduleWidth) {
            for (y in 0 until size step moduleWidth) {
                if (matrix[x, y]) {
                    val moduleRect = RectF(
                        x.toFloat(),
                        y.toFloat(),
                        (x + moduleWidth).toFloat().coerceAtMost(totalSize),
                        (y + moduleWidth).toFloat().coerceAtMost(totalSize),
                    )
                    canvas.drawRoundRect(moduleRect, finderRadius, finderRadius, darkPaint)
                }
            }
        }

        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(result)
        val clipPath = Path()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip trims dark cells that reach into the background's rounded-off corners.
        resultCanvas.clipPath(clipPath)
        resultCanvas.drawBitmap(bitmap, 0f, 0f, null)

        return result
    }
}
