/*
 * Click handler that asks the view model to switch to this source's index, and does nothing when
 * that source is already current.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.streaming.StreamExtractorService

internal class StreamSourceSwitch(
    private val isCurrentSource: Boolean,
    private val viewModel: PlayerViewModel,
    private val source: StreamExtractorService.Source,
) : Function0<Unit> {
    override fun invoke() {
        if (!isCurrentSource) viewModel.switchToSource(source.index)
    }
}
