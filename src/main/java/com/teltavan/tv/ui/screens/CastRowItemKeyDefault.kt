/*
 * Default key function that returns null for any item given.
 */
package com.teltavan.tv.ui.screens

private object CastRowItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
