/*
 * Click action bound to one episode; calling it reports that video to the callback.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioVideo

private class EpisodeRowSelectedAction(
    private val onEpisodeSelected: Function1<StremioVideo, Unit>,
    private val video: StremioVideo,
) : () -> Unit {
    override fun invoke() = onEpisodeSelected(video)
}
