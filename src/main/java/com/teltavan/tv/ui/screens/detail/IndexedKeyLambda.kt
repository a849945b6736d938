/*
 * Untyped index-to-key adapter: passes the index and items[index] to key.
 */
package com.teltavan.tv.ui.screens.detail

class IndexedKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
