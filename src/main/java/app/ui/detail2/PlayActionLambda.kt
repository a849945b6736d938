/*
 * Starts playback or opens a title at most once per startedFlag. When isPlayable is true, and
 * either canStart is false or the UI state already has an autoPlaySource, it sets startedFlag and
 * busyFlag and calls one of four callbacks, chosen by whether video is present and by
 * isMovieAction.
 */
package app.ui.detail2

import app.state.MutableState
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.CoroutineScope

class PlayActionLambda(
    val isPlayable: Boolean,
    val startedFlag: MutableState<Boolean>,
    val canStart: Boolean,
    val busyFlag: MutableState<Boolean>,
    val video: Video?,
    val isMovieAction: Boolean,
    val onPlay: Function1<Video, Unit>,
    val onOpen: Function1<Video, Unit>,
    val onMovieOpen: Function1<String, Unit>,
    val meta: Meta,
    val onMovieMissing: Function1<String, Unit>,
    val uiStateFlag: MutableState<DetailUiState>,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (isPlayable) {
            val mutableState = startedFlag
            // Start only once, and only when no source is required or one is available
            if (!mutableState.value && (!canStart || uiStateFlag.value.autoPlaySource != null)) {
                // startedFlag is set before any callback runs, so a later call finds it true and
                // does nothing.
                mutableState.value = true
                busyFlag.value = true
                val isMovieAction = isMovieAction
                val video = video
                // With a video, isMovieAction picks onPlay over onOpen; without one, meta.id goes
                // to onMovieOpen or to onMovieMissing instead.
                if (video != null) {
                    if (isMovieAction) {
                        onPlay.invoke(video)
                    } else {
                        onOpen.invoke(video)
                    }
                } else {
                    val meta = meta
                    if (isMovieAction) {
                        onMovieOpen.invoke(meta.id)
                    } else {
                        onMovieMissing.invoke(meta.id)
                    }
                }
            }
        }
    }
}
