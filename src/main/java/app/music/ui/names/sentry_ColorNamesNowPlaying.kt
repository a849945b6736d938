package io.sentry.util

import androidx.compose.ui.graphics.Color

/** Color's companion colours, packed, as NowPlayingContent (app.music.ui) reads them. */
object h_2 {
    @JvmStatic
    fun j(): Long = Color.White.value.toLong()

    @JvmStatic
    fun i(): Long = Color.Transparent.value.toLong()
}
