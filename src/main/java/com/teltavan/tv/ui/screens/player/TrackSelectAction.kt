package com.teltavan.tv.ui.screens.player

private class TrackSelectAction(
    private val viewModel: PlayerViewModel,
    private val track: VideoTrackInfo
) : () -> Unit {
    /**
     * Each instance is bound to one track, so every row selects its own track.
     */
    override fun invoke() {
        viewModel.selectVideoTrack(track)
    }
}

// A quality row's click as its compiled form names it.
internal fun QualityTrackSelector(viewModel: PlayerViewModel, track: VideoTrackInfo): () -> Unit = TrackSelectAction(viewModel, track)
