/*
 * Composes the episode section. It keeps only those videos of meta that have both a season and an
 * episode number, remembers an action tied to listState, and passes these, the current index and
 * all constructor values to episodeListItem with an empty modifier. The remembered action is the
 * only slot this body owns, and it is rebuilt only when listState changes or the slot is empty.
 */
package app.ui.detail2

import app.focus.FocusRequester
import app.modifier.EmptyModifier
import app.state.ComposerSlots
import app.state.IntStateHolder
import app.state.SlotComposer
import androidx.compose.runtime.Composer
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video

class EpisodeListItem(
    val items: List<Any?>,
    val state: ContentColorProvider,
    val isFavorite: Boolean,
    val primaryImage: FocusRequester,
    val backdropImage: FocusRequester,
    val selectedVideo: Video?,
    val meta: Meta,
    val seasonNumber: Int,
    val episodeList: List<Video>,
    val isTv: Boolean,
    val isWatched: Boolean,
    val isFav: Boolean,
    val title: String?,
    val logo: FocusRequester,
    val listState: IntStateHolder,
    val onSelect: Function0<Unit>,
    val onPlay: Function0<Unit>,
    val onOpen: Function1<Any?, Unit>,
    val onMovieOpen: Function1<Any?, Unit>,
    val onMovieMissing: Function1<Any?, Unit>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val composerHandle = composer as Composer
        val flags = changed as Int
        // Skip when nothing changed and the group can be reused
        val mustRun = (flags and 0x11) != 16
        val slotComposer = composerHandle as SlotComposer
        // mustRun is false only when bit 16 is set and bit 1 is clear; flags of 16 lead straight
        // to skipToGroupEnd, while flags of 0 or 17 run the body.
        if (slotComposer.shouldExecute(flags and 1, mustRun)) {
            val videos: Iterable<Video> = meta.videos
            val numberedEpisodes = ArrayList<Video>()
            // The order of meta.videos is kept. A video missing either number is dropped, so an
            // empty list is passed when no video is numbered.
            for (video in videos) {
                if (video.season != null && video.episode != null) {
                    numberedEpisodes.add(video)
                }
            }
            // currentIndex is read on every run, so episodeListItem gets the value current at this
            // composition.
            val currentIndex = listState.intValue()
            val stateChanged = slotComposer.changed(listState)
            var action = slotComposer.rememberedValue()
            if (stateChanged || action === ComposerSlots.EMPTY) {
                action = IntStateAction(0, listState)
                slotComposer.updateRememberedValue(action)
            }
            val indexAction = action as Function0<*>
            episodeListItem(
                items,
                state,
                isFavorite,
                primaryImage,
                backdropImage,
                selectedVideo,
                numberedEpisodes,
                seasonNumber,
                episodeList,
                isTv,
                isWatched,
                isFav,
                title,
                logo,
                currentIndex,
                indexAction,
                onSelect,
                onPlay,
                onOpen,
                onMovieOpen,
                onMovieMissing,
                EmptyModifier.INSTANCE,
                composerHandle,
                27648
            )
        } else {
            slotComposer.skipToGroupEnd()
        }
    }
}
