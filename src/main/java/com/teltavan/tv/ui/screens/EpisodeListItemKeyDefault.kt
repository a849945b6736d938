/*
 * Default key function that yields null whatever item it receives.
 */
package com.teltavan.tv.ui.screens

private object EpisodeListItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
