/*
 * A no-argument callback that toggles the saved state of one fixed track through model.
 */
package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

internal class ToggleSaveTrackAction(
    private val model: MusicViewModel,
    private val track: DeezerTrack
) : Function0<Unit> {
    override fun invoke() {
        model.toggleSaveTrack(track)
    }
}
