/*
 * Key function that returns null for every item, so no custom key is supplied.
 */
package com.teltavan.tv.ui.screens.profile

private object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
