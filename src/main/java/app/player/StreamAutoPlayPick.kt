package app.player

import app.domain.event.StreamsLoaded
import autonext.StreamSelector
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

// What the auto-play collectors (StreamResultCollector, StreamResolveCoroutine) call, as StreamPicker's pick and choose do.

// A stream load's batch: the add-ons' streams.
val StreamsLoaded<*>.streams: List<AddonStreams> get() = (value as List<*>).filterIsInstance<AddonStreams>()

/**
 * The auto-play pick over a batch: its streams in the add-ons' order, then StreamSelector's choice by the settings' mode, regex,
 * source and chosen add-ons and plugins, the binge group of the source playing first when the settings prefer it.
 */
fun pickForAutoPlay(addonOrder: List<*>, mode: AutoPlayMode, sourceName: String, streamState: PlaybackStreamState, enabledAddons: Set<*>,
    bingeExclusions: Set<*>, settings: PlayerSettings, viewModel: PlayerViewModel2, autoPlay: Boolean, groups: List<*>): Stream? {
    val names = addonOrder.map { it.toString() }
    val streams = StreamSelector.sortStreamsByAddonOrder(groups.filterIsInstance<AddonStreams>(), names).flatMap { it.streams }
    val binge = settings.streamAutoPlayPreferBingeGroupForNextEpisode
    return StreamSelector.selectStream(streams, mode, sourceName, streamState, names.toSet(), enabledAddons.strings(), bingeExclusions.strings(),
        if (binge) viewModel.sourceLabel else null, binge, autoPlay)
}

// StreamResolveCoroutine's name for the same pick.
fun selectStream(addonOrder: List<*>, mode: AutoPlayMode, sourceName: String, streamState: PlaybackStreamState, enabledAddons: Set<*>, bingeExclusions: Set<*>,
    settings: PlayerSettings, viewModel: PlayerViewModel2, autoPlay: Boolean, groups: List<*>) =
    pickForAutoPlay(addonOrder, mode, sourceName, streamState, enabledAddons, bingeExclusions, settings, viewModel, autoPlay, groups)

/** The pick is made: marks it done, holds the stream and releases whoever waits for it. */
fun completeWithStream(done: Ref.BooleanRef, holder: Ref.ObjectRef<in Stream>, completion: CompletableDeferred<in Unit>, stream: Stream) {
    done.element = true
    holder.element = stream
    completion.complete(Unit)
}

// StreamResolveCoroutine's name for it.
fun publishStream(done: Ref.BooleanRef, holder: Ref.ObjectRef<in Stream>, completion: CompletableDeferred<in Unit>, stream: Stream) = completeWithStream(done, holder, completion, stream)

// StreamResolveCoroutine's name for StreamResultCollector, the collector of its fifteen arguments (StreamCollector is another class).
@Suppress("UNCHECKED_CAST")
fun StreamCollector(resultHolder: Ref.ObjectRef<*>, doneFlag: Ref.BooleanRef, mergeFlag: Ref.BooleanRef, settings: PlayerSettings, lastResult: Ref.ObjectRef<Any?>,
    addonList: ArrayList<*>, autoPlayMode: AutoPlayMode, sourceName: String, streamState: PlaybackStreamState, selectedKeys: Set<*>, excludedKeys: Set<*>,
    viewModel: PlayerViewModel2, autoPlay: Boolean, streamHolder: Ref.ObjectRef<*>, completion: CompletableDeferred<*>) =
    StreamResultCollector(resultHolder as Ref.ObjectRef<Any?>, doneFlag, mergeFlag, settings, lastResult, addonList as ArrayList<Any?>, autoPlayMode, sourceName,
        streamState, selectedKeys as Set<Any?>, excludedKeys as Set<Any?>, viewModel, autoPlay, streamHolder as Ref.ObjectRef<Any?>, completion as CompletableDeferred<Any?>)

// The other names StreamResultCollector gives StreamSelector's parameters.
fun StreamSelector.selectStream(streams: List<Stream>, mode: AutoPlayMode, sourceKey: String, state: PlaybackStreamState, enabledAddons: Set<*>, lastSelectedStreamKeys: Set<*>,
    bingeGroupExclusions: Set<*>, seriesSourceKey: String?, preferBingeGroupForEpisode: Boolean, allowBingeRestartForEpisode: Boolean) =
    selectStream(streams, mode, sourceKey, state, enabledAddons.strings(), lastSelectedStreamKeys.strings(), bingeGroupExclusions.strings(), seriesSourceKey,
        preferBingeGroupForEpisode, allowBingeRestartForEpisode)

fun StreamSelector.sortStreamsByAddonOrder(streams: List<AddonStreams>, installedOrder: ArrayList<*>) = sortStreamsByAddonOrder(streams, installedOrder.map { it.toString() })

private fun Set<*>.strings() = mapTo(HashSet()) { it.toString() }
