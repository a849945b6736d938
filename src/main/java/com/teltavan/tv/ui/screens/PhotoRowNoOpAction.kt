/*
 * A callback that does nothing whenever it is invoked and returns Unit.
 */
package com.teltavan.tv.ui.screens

internal object PhotoRowNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
