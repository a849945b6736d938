/*
 * Adapts a two-argument key function over audio tracks into an index-only key lookup.
 */
package com.teltavan.tv.ui.screens.player

internal class AudioIndexedKey(
    private val key: (Int, AudioTrackInfo) -> Any,
    private val items: List<AudioTrackInfo>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
