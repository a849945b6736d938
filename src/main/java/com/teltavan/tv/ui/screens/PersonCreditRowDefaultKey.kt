/*
 * Supplies a key function that ignores its argument and always returns null.
 */
package com.teltavan.tv.ui.screens

internal object PersonCreditRowDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
