/*
 * Collects stream-loading events and may choose one stream to autoplay, then completes a shared
 * deferred with it. It shares results with its caller through Ref holders: each StreamsLoaded
 * overwrites resultHolder and each ErrorInfo replaces lastResult. When doneFlag is set, no further
 * pick is attempted. If mergeFlag is set, pickForAutoPlay makes the choice; otherwise
 * StreamSelector is used only when binge-group preference is enabled and the view model has a
 * sourceLabel.
 */
package app.player

import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.data.local.PlayerSettings
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import autonext.StreamSelector
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class StreamResultCollector(
    val resultHolder: Ref.ObjectRef<Any?>,
    val doneFlag: Ref.BooleanRef,
    val mergeFlag: Ref.BooleanRef,
    val settings: PlayerSettings,
    val lastResult: Ref.ObjectRef<Any?>,
    val addonList: ArrayList<Any?>,
    val autoPlayMode: AutoPlayMode,
    val sourceName: String,
    val streamState: PlaybackStreamState,
    val selectedKeys: Set<Any?>,
    val excludedKeys: Set<Any?>,
    val viewModel: PlayerViewModel2,
    val autoPlay: Boolean,
    val streamHolder: Ref.ObjectRef<Any?>,
    val completion: CompletableDeferred<Any?>
) : FlowCollector<StreamEvent> {
    override suspend fun emit(value: StreamEvent) {
        when (value) {
            is StreamsLoaded<*> -> {
                resultHolder.element = value.streams
                // The streams are stored before this check, so the latest list is kept even after
                // a pick has already been made.
                if (doneFlag.element) return
                val candidate = if (mergeFlag.element) {
                    pickForAutoPlay(
                        addonOrder = addonList,
                        mode = autoPlayMode,
                        sourceName = sourceName,
                        streamState = streamState,
                        enabledAddons = selectedKeys,
                        bingeExclusions = excludedKeys,
                        settings = settings,
                        viewModel = viewModel,
                        autoPlay = autoPlay,
                        groups = value.streams
                    )
                } else if (settings.streamAutoPlayPreferBingeGroupForNextEpisode && viewModel.sourceLabel != null) {
                    // The groups are ordered by the addon list and flattened into one stream list;
                    // the same addon list, as a set, serves as the enabled addons.
                    StreamSelector.selectStream(
                        streams = StreamSelector.sortStreamsByAddonOrder(value.streams, addonList).flatMap { it.streams },
                        mode = autoPlayMode,
                        sourceKey = sourceName,
                        state = streamState,
                        enabledAddons = addonList.toSet(),
                        lastSelectedStreamKeys = selectedKeys,
                        bingeGroupExclusions = excludedKeys,
                        seriesSourceKey = viewModel.sourceLabel,
                        preferBingeGroupForEpisode = true,
                        allowBingeRestartForEpisode = true
                    )
                } else {
                    null
                }
                // A null candidate leaves completion pending, so a later StreamsLoaded event can
                // still complete it.
                candidate?.let { pick ->
                    completeWithStream(doneFlag, streamHolder, completion, pick)
                }
            }
            is ErrorInfo -> lastResult.element = value
            // Loading events change no state.
            Loading -> Unit
        }
    }
}
