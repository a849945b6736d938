package com.teltavan.tv.ui.screens.player

import android.graphics.Color

// ── Subtitle style settings ──────────────────────────────────────────────
data class SubtitleStyleSettings(
    val size: Float = 100f,
    val textColor: Int = Color.WHITE,
    val backgroundColor: Int = Color.TRANSPARENT,
    val outlineEnabled: Boolean = true,
    val outlineColor: Int = Color.BLACK,
    val bold: Boolean = false,
    val verticalOffset: Float = 0f,
    val subtitleDelayMs: Long = 0L,
)
