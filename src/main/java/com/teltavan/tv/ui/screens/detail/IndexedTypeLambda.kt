package com.teltavan.tv.ui.screens.detail

/**
 * Every index gives a null content type, so all rows share one type.
 */
class IndexedTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Items carry no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? = @Suppress("UNUSED_EXPRESSION") items[index].let { null }
}
