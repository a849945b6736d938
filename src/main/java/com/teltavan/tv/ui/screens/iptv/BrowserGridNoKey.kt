/*
 * A function object that ignores its argument and always returns null as the key.
 */
package com.teltavan.tv.ui.screens.iptv

private object BrowserGridNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
