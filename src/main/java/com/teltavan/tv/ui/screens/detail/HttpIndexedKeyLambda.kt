/*
 * Adapts a two-argument key function to the index-only form by passing the index and items[index];
 * an out-of-range index throws.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.streaming.HttpStreamResult

class HttpIndexedKeyLambda(
    private val key: (Int, HttpStreamResult) -> Any,
    private val items: List<HttpStreamResult>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
