/*
 * Runs TorrServer initialization inside runCatching and discards any failure, so callers always
 * continue.
 */
package com.teltavan.tv.ui.screens

import android.content.Context
import com.teltavan.tv.data.torrent.TorrServerService

internal suspend fun ensureTorrServerInitialized(context: Context) {
    runCatching { TorrServerService.ensureInitialized(context) }
}
