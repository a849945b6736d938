package com.teltavan.tv.ui.screens.reader

// ── Reading mode ───────────────────────────────────────────────────────────────

internal enum class ReaderMode { PAGE, ZOOM, DRAG }
