package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioStream

// Streams carry no content type; the item is still looked up by index.
internal class StreamSelectionOverlayTypeLambda(
    private val items: List<StremioStream>,
) : (Int) -> Any? { override fun invoke(i: Int): Any? { val item = items[i]; return null } }
