/*
 * Key function that ignores its item and always returns null.
 */
package com.teltavan.tv.ui.screens.stremio

object CatalogDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
