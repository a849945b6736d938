/*
 * Turns a single callback value into a call to PlayerViewModel.onEvent, with kind choosing which
 * event type wraps the value. Kinds 0 and 15 pass the value through as a PlayerEvent, and any kind
 * above 17 treats it as a Long seek position. Each branch casts the argument, so a value of the
 * wrong type throws ClassCastException.
 */
package app.player

import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.Subtitle
import com.teltavan.tv.domain.model.Video

class EventForwarder(val target: PlayerViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> target.onEvent(p1 as PlayerEvent)
            1 -> target.onEvent(ContinueWatchingState(p1 as String))
            2 -> target.onEvent(AddonRequest(p1 as Stream))
            3 -> target.onEvent(OnEpisodeSeasonSelected(p1 as Int))
            4 -> target.onEvent(HomeUiState2(p1 as String))
            5 -> target.onEvent(EpisodeSelected(p1 as Video))
            6 -> target.onEvent(EpisodeStreamSelected(p1 as Stream))
            7 -> target.onEvent(SelectAudioTrackEvent(p1 as Int))
            8 -> target.onEvent(IndexChangeEvent(p1 as Int))
            // Kind 9 ignores the argument, sends no event, and returns a ListenerDisposable for
            // the target instead of Unit.
            9 -> return ListenerDisposable(target, 1)
            10 -> target.onEvent(SetAudioAmplificationDbAction(p1 as Int))
            11 -> target.onEvent(OnSetCenterMixLevelDb(p1 as Int))
            12 -> target.onEvent(OnSetPersistAudioAmplification(p1 as Boolean))
            13 -> target.onEvent(SelectSubtitleTrackAction(p1 as Int))
            14 -> target.onEvent(ShowPosterEvent(p1 as Subtitle))
            15 -> target.onEvent(p1 as PlayerEvent)
            16 -> target.onEvent(OnSetPlaybackSpeed(p1 as Float))
            // Only the cue's startTimeMs is forwarded; the rest of the cue is dropped.
            17 -> target.onEvent(CardContent((p1 as SubtitleSyncCue).startTimeMs))
            else -> target.onEvent(SeekToEvent(p1 as Long))
        }
        // Every branch except kind 9 ends here and yields Unit.
        return Unit
    }
}
