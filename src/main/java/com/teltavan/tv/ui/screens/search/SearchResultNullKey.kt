package com.teltavan.tv.ui.screens.search

// Default content type for search result items: always null.
object SearchResultNullKey : (Any?) -> Any? {
    /**
     * The argument is ignored, so every item reports the same content type.
     */
    override fun invoke(item: Any?): Any? = null
}
