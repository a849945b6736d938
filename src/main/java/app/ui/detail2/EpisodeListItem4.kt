/*
 * Renders one episode row inside a box layout node and works out the row's selection, focus target
 * and options progress before handing them to OnEpisodeSelected. Four callbacks are passed down,
 * and each is cached in the composer's remembered values and rebuilt only when one of its captured
 * states or callbacks changes. nextResolved works in both directions: it is read to choose the
 * focus target, and the same pass may set it to true, after which later passes skip the
 * next-to-watch lookup.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.Video
import androidx.lifecycle.x_2
import androidx.compose.ui.focus.FocusRequester
import app.shared.MapLookupLambda
import app.state.Composer
import app.state.ComposerDefaults
import app.state.ComposerEngine
import app.state.MutableIntState
import app.state.MutableState
import app.state.NodeUpdater
import app.ui.box.BoxPolicies
import app.ui.modifier.Alignments
import app.ui.modifier.UiModifiers
import app.ui.node.NodeSetters
import app.ui.spec.SpecModifiers
import app.ui3.StateSetter

/**
 * Holds the inputs for one row. The composer calls it with the composer and change flags as its
 * second and third arguments; the first argument is ignored.
 */
class EpisodeListItem4(
    val anchorSpec: EpisodeItemSpec,
    val isSelected: (Any?) -> Any?,
    val episodeIndex: Int,
    val useFirstRequester: Boolean,
    val firstFocusRequester: FocusRequester,
    val secondFocusRequester: FocusRequester,
    val pendingFocus: Map<Int, Any?>,
    val nextToWatch: NextToWatch?,
    val currentVideo: Video?,
    val videos: List<Video>,
    val videoProgress: Map<Int, Any?>,
    val videoStates: Map<Int, Any?>,
    val watchedIds: Set<Any?>,
    val hiddenIds: Set<Any?>,
    val showProgress: Boolean,
    val overlayStyle: EpisodeOptionsOverlayStyle,
    val spacing: Int,
    val onItemClick: (Any?) -> Any?,
    val onItemFocus: (Any?) -> Any?,
    val optionsVisible: MutableState<Any?>,
    val owner: x_2,
    val optionsIndex: MutableIntState,
    val displayMode: MutableState<Any?>,
    val selectedEpisodeId: MutableState<Any?>,
    val optionsTitle: MutableState<Any?>,
    val optionsSources: MutableState<Any?>,
    val optionsLoading: MutableState<Any?>,
    val optionsError: MutableState<Any?>,
    val optionsSelection: MutableState<Any?>,
    val onEpisodeClick: (Any?) -> Any?,
    val onEpisodeFocus: (Any?) -> Any?,
    val showDescriptions: Boolean,
    val onMarkWatched: (Any?) -> Any?,
    val onMarkUnwatched: (Any?) -> Any?,
    val onLongPress: (Any?) -> Any?,
    val showThumbnails: Boolean,
    val onDownload: (Any?) -> Any?,
    val listFocusRequester: FocusRequester,
    val episodeRatings: Map<Int, Any?>,
    val pendingAction: MutableState<Any?>,
    val pendingIndex: MutableIntState,
    val onDismiss: () -> Unit,
    val nextResolved: MutableState<Boolean>
) : (Any, Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        val composer = p2 as Composer
        val flags = p3 as Int
        var optionsProgress = 0
        // Only bits 0 and 4 of flags count here: the pass is unchanged only when bit 4 is set and
        // bit 0 is clear. So flags 16 gives false, while 17 or 0 give true. Bit 0 is also passed
        // on as force.
        val changed = (flags and 0x11) != 16
        val force = flags and 1
        val engine = composer as ComposerEngine
        // When the engine reports nothing to do, skipToGroupEnd keeps this group's earlier output.
        if (engine.shouldExecute(force, changed)) {
            val modifier = SpecModifiers.modifierOf(anchorSpec)
            val policy = BoxPolicies.measurePolicy(Alignments.topStart, false)
            val keyHash = engine.compoundKeyHash.hashCode()
            val locals = engine.currentLocals()
            val materialized = UiModifiers.materialize(composer, modifier)
            val factory = NodeSetters.create
            // A node is created only while inserting; otherwise the node already at this position
            // is reused and updated below.
            engine.startReusableNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.useNode()
            }
            // The node is set up in a fixed order: measure policy, locals and key hash, then
            // reconcile, and the modifier last.
            NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, locals, NodeSetters.setLocals)
            NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
            NodeUpdater.reconcile(composer, NodeSetters.afterKeyHash)
            NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
            val index = episodeIndex
            // isSelected must return a Boolean for this index, or the cast throws.
            val selected = isSelected(index) as Boolean
            val focusRequester = if (useFirstRequester) firstFocusRequester else secondFocusRequester
            // selectedId and optionsProgress come from state only in EPISODE mode; in any other
            // mode the row gets null and 0.
            val selectedId = if (displayMode.value == CompanyDisplayMode.EPISODE) selectedEpisodeId.value as String? else null
            if (displayMode.value == CompanyDisplayMode.EPISODE) {
                optionsProgress = optionsIndex.intValue
            }
            // Episode that should take focus: the next one to watch, else the current video if it is listed
            val focusId: String? = run {
                // A pending focus entry for this row makes focusId null. Example: with
                // nextResolved false outside EPISODE mode, a nextToWatch without nextVideoId for
                // season 2 episode 3 picks the video with those numbers. An id taken directly from
                // nextVideoId is returned without checking videos.
                if (pendingFocus[index] == null) {
                    if (nextResolved.value || displayMode.value == CompanyDisplayMode.EPISODE) {
                        if (pendingFocus[index] == null && currentVideo != null) {
                            val id = currentVideo.id
                            if (id != null && videos.any { it.id == id }) return@run id
                        }
                    } else {
                        val nextId = nextToWatch?.nextVideoId ?: nextToWatch?.let { next ->
                            videos.firstOrNull { it.season == next.nextSeason && it.episode == next.nextEpisode }?.id
                        }
                        if (nextId != null) return@run nextId
                        // nextResolved is set only when a non-null nextToWatch resolved to no id.
                        // A null nextToWatch leaves it false and gives no focus id.
                        if (nextToWatch != null) {
                            nextResolved.value = true
                            val id = currentVideo?.id
                            if (id != null && videos.any { it.id == id }) return@run id
                        }
                    }
                }
                null
            }
            // The non-short-circuit or runs every changed check on each pass, whatever earlier
            // checks returned, so the engine sees the same sequence of calls each time.
            val selectChanged = engine.changed(optionsVisible) or engine.changedInstance(owner) or engine.changed(optionsIndex) or
                engine.changed(displayMode) or engine.changed(selectedEpisodeId) or engine.changed(optionsTitle) or
                engine.changed(optionsSources) or engine.changed(optionsLoading) or engine.changed(optionsError) or
                engine.changed(optionsSelection) or engine.changed(onEpisodeClick)
            // The handler is rebuilt when any captured input changed or the slot still holds the
            // Empty marker, as on the first pass.
            var selectHandler = engine.rememberedValue()
            val empty = ComposerDefaults.Empty
            if (selectChanged || selectHandler === empty) {
                // Mode 0 makes the handler call showEpisode with the chosen video's id and then
                // call onEpisodeClick with the video.
                selectHandler = PlaybackOverlayLambda(onEpisodeClick, owner, optionsVisible, optionsIndex, displayMode, selectedEpisodeId, optionsTitle, optionsSources, optionsLoading, optionsError, optionsSelection, 0)
                engine.updateRememberedValue(selectHandler)
            }
            val actionChanged = engine.changed(pendingAction) or engine.changed(displayMode) or engine.changed(selectedEpisodeId) or
                engine.changed(optionsTitle) or engine.changed(optionsSources) or engine.changed(optionsLoading) or
                engine.changed(optionsError) or engine.changed(optionsSelection) or engine.changed(pendingIndex) or
                engine.changed(optionsVisible) or engine.changed(onDismiss)
            var actionHandler = engine.rememberedValue()
            if (actionChanged || actionHandler === empty) {
                actionHandler = OverlayActionLambda(onDismiss, pendingAction, displayMode, selectedEpisodeId, optionsTitle, optionsSources, optionsLoading, optionsError, optionsSelection, pendingIndex, optionsVisible, 4)
                engine.updateRememberedValue(actionHandler)
            }
            // The lookup captures the map and this row's index, so a change to either one rebuilds
            // it.
            val lookupChanged = engine.changed(pendingFocus) or engine.changed(index)
            var lookup = engine.rememberedValue()
            if (lookupChanged || lookup === empty) {
                lookup = MapLookupLambda(pendingFocus, index, 1)
                engine.updateRememberedValue(lookup)
            }
            val resolvedChanged = engine.changed(nextResolved)
            var resolver = engine.rememberedValue()
            if (resolvedChanged || resolver === empty) {
                resolver = StateSetter(nextResolved, 24)
                engine.updateRememberedValue(resolver)
            }
            // The remembered values are stored untyped and cast back to their function types here.
            OnEpisodeSelected(videos, videoProgress, videoStates, watchedIds, hiddenIds, showProgress, overlayStyle, spacing, onItemClick, onItemFocus,
                selectHandler as (Any?) -> Any?, onEpisodeFocus, showDescriptions, onMarkWatched, onMarkUnwatched, selected, index, onLongPress,
                showThumbnails, onDownload, focusRequester, listFocusRequester, episodeRatings, selectedId, optionsProgress,
                actionHandler as () -> Any?, lookup as (Any?) -> Any?, focusId, resolver as () -> Any?, composer, 0)
            engine.end(true)
        } else {
            engine.skipToGroupEnd()
        }
    }
}
