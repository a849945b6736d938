/*
 * Function object that ignores its argument and always returns null.
 */
package com.teltavan.tv.ui.screens.player

object NullSubtitleKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
