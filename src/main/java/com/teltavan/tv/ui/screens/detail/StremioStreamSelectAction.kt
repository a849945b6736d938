/*
 * Click action holding one StremioStream and handing it to onStremioStreamSelected on every
 * invoke.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioStream

internal class StremioStreamSelectAction(
    private val onStremioStreamSelected: (StremioStream) -> Unit,
    private val stream: StremioStream,
) : () -> Unit {
    override fun invoke() = onStremioStreamSelected(stream)
}
