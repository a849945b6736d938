/*
 * Wraps a DefaultHttpDataSource and hands every DataSource call straight to it, except open. open
 * catches InvalidResponseCodeException and rethrows it as a plain IOException. Load error handling
 * that looks for that exception type therefore sees only a generic I/O failure.
 */
package com.teltavan.tv.ui.screens.player

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource

import java.io.IOException

// ---------------------------------------------------------------------------
// Fatal HTTP Hider (rethrows HTTP response-code errors as plain IOExceptions)
// ---------------------------------------------------------------------------
class FatalHiddenHttpDataSource(private val dataSource: DefaultHttpDataSource) : DataSource by dataSource {
    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        try {
            return dataSource.open(dataSpec)
        } catch (e: HttpDataSource.InvalidResponseCodeException) {
            val code = e.responseCode
            throw IOException("Fatal HTTP Error $code (Hidden from ExoPlayer to prevent fallback crash)")
        }
    }
}
