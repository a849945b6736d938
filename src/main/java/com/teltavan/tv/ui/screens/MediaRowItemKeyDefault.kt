/*
 * Default key function returning null for every item passed in.
 */
package com.teltavan.tv.ui.screens

private object MediaRowItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
