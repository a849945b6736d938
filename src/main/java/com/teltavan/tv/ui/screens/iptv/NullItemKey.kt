/*
 * Key function that ignores its argument and always returns null.
 */
package com.teltavan.tv.ui.screens.iptv

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(hit: Any?): Any? = null
}
