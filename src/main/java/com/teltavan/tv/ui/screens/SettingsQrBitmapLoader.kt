/*
 * Generates a QR bitmap for url with size argument 400, then stores it into qrBitmap.
 */
package com.teltavan.tv.ui.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.teltavan.tv.server.QrCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadQrBitmap(url: String, qrBitmap: MutableState<Bitmap?>) {
    val bmp = QrCodeGenerator.generate(url, 400)
    // Only the state write switches to Main. Generation runs on the caller's context.
    withContext(Dispatchers.Main) {
        setQrBitmap(qrBitmap, bmp)
    }
}
