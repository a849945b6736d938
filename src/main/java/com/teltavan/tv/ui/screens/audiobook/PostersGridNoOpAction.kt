/*
 * Single shared action that does nothing when invoked; the grid item content passes it as the
 * poster card's second action.
 */
package com.teltavan.tv.ui.screens.audiobook

internal object PostersGridNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
