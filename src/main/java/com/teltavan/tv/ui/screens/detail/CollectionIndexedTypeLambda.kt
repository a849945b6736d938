package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioVideo

// Episodes carry no content type; the item is still looked up by index.
internal class CollectionIndexedTypeLambda(
    private val items: List<StremioVideo>,
) : (Int) -> Any? { override fun invoke(index: Int): Any? { val video = items[index]; return null } }
