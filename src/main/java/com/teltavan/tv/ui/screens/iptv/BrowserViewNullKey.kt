/*
 * Key function that ignores its item and always returns null.
 */
package com.teltavan.tv.ui.screens.iptv

private object BrowserViewNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
