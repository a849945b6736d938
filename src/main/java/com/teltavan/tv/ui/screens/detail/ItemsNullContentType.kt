package com.teltavan.tv.ui.screens.detail

// Content type used for list items when none is given: always null.
internal object ItemsNullContentType : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every item gets the same null content type.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
