/*
 * A single shared function object that ignores its argument and returns null.
 */
package com.teltavan.tv.ui.screens.anime

object NullItemFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
