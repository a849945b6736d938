package com.teltavan.tv.ui.screens.player

/**
 * Maps a list index to key(items[index]); an out-of-range index throws.
 * Maps a lazy-list index to the key of the subtitle track at that index.
 */
class SubtitleItemKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return key(items[it])
    }
}
