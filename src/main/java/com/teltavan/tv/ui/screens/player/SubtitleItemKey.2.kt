package com.teltavan.tv.ui.screens.player

/** Maps a lazy-list index to the key of the subtitle track at that index. */
internal class SubtitleItemKey(
    private val key: (SubtitleTrackInfo) -> Any,
    private val items: List<SubtitleTrackInfo>,
) : (Int) -> Any { override fun invoke(index: Int): Any = key(items[index]) }
