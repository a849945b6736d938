/*
 * Click action that hands its fixed stream result to onHttpStreamSelected each time it is invoked.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.streaming.HttpStreamResult

internal class HttpStreamSelectAction(
    private val onHttpStreamSelected: (HttpStreamResult) -> Unit,
    private val stream: HttpStreamResult,
) : () -> Unit {
    override fun invoke() = onHttpStreamSelected(stream)
}
