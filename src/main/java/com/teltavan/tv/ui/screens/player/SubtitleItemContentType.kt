package com.teltavan.tv.ui.screens.player

/** Maps a lazy-list index to the content type of the subtitle track at that index. */
internal class SubtitleItemContentType(
    private val contentType: (SubtitleTrackInfo) -> Any?,
    private val items: List<SubtitleTrackInfo>,
) : (Int) -> Any? { override fun invoke(index: Int): Any? = contentType(items[index]) }
