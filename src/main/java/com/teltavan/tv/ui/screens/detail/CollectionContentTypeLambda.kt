/*
 * Turns a list index into a content type by passing the video at that index to the supplied
 * function.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioVideo

internal class CollectionContentTypeLambda(
    private val contentType: Function1<StremioVideo?, Any?>,
    private val items: List<StremioVideo>,
) : (Int) -> Any? { override fun invoke(i: Int): Any? { val item = items[i]; return contentType(item) } }
