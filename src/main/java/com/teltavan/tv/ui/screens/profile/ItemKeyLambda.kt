/*
 * Adapts a per-item key function to index form; index must lie within items.
 */
package com.teltavan.tv.ui.screens.profile

private class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
