/*
 * A function object that ignores its argument and always returns null.
 */
package com.teltavan.tv.ui.screens.anime

internal object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
