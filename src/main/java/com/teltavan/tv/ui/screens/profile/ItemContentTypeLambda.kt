/*
 * Adapts a per-item content-type function to the index-based form that lazy layouts call.
 */
package com.teltavan.tv.ui.screens.profile

private class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
