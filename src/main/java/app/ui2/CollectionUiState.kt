/*
 * Runs one of six callbacks on its argument, chosen by `kind`, using four untyped slots and one
 * flag set at construction. `invoke` casts the slots and the argument to the types its branch
 * expects, so a `kind` that does not match the stored values fails with a cast error only when the
 * callback runs. Branch 0 sets scale, alpha and colour on a layer. Branches 1 and 2 add items to
 * an item scope. Branch 3 registers a lifecycle observer and returns an `ObserverRemoval`. Branch
 * 4 writes focus properties, and the last two branches react to focus changes.
 */
package app.ui2

import app.lambda.ColorValue
import app.lambda.LayerScope
import app.ui3.ItemContentType
import app.ui3.MappedItemKey
import app.ui3.ObserverRemoval
import com.teltavan.tv.data.local.AutoPlayMode
import app.profileselect.ItemScope
import app.state.ReadableState
import app.state.WritableState
import app.anime.ui.AnimeCatalogRow
import app.anime.ui.CatalogItemContent
import app.ui.detail2.CoroutineTask
import app.ui.detail2.InfoRowItem
import app.ui.detail2.LifecycleSyncObserver
import app.ui.detail2.PlaybackHandle
import j0.ItemAlignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o1.TrackedComposableLambda
import app.player.PlayerUiState
import animation.ToggleState
import u1.ModifierChain
import app.ui8.PosterCardStyle
import z1.FocusHandle
import z1.FocusInfo
import z1.FocusInfoImpl
import z1.FocusPropertiesScope

/** Shared callback object; [kind] selects which of the UI callbacks [invoke] runs. */
class CollectionUiState : (Any?) -> Any? {
    /**
     * Values 0 to 5 have their own branches; any other value goes to the else branch.
     */
    val kind: Int
    /**
     * `first` to `fourth` hold whatever the branch for `kind` casts them to; `flag` is read by
     * every branch.
     */
    val first: Any?
    val second: Any?
    val flag: Boolean
    val third: Any?
    val fourth: Any?

    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, fourth: Any?, kind: Int) {
        // Values are stored as given, and nothing here checks that they fit `kind`.
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fourth = fourth
    }

    /**
     * Stores the same six fields; only the parameter order and the `WritableState` types differ,
     * so callers can choose an overload by argument types.
     */
    constructor(flag: Boolean, second: WritableState?, first: Any?, third: WritableState?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * Here the Boolean comes first, while in the first constructor it comes third; this is the
     * only way overload resolution tells those two apart.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Returns Unit from every branch except 3, which returns the removal object for its observer.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // With `flag` true, the highlight state drives the layer: highlighted gives scale
                // 1 and alpha 1, otherwise scale 0.8 and alpha 0. With `flag` false, scale comes
                // from the `third` state and alpha from the `fourth` state.
                val highlight = (first as ToggleState).highlighted
                val border: ReadableState = second as WritableState
                val iconAlpha = third as ReadableState
                val labelAlpha = fourth as ReadableState
                val layer = o as LayerScope
                val withinTouchBounds = flag
                layer.setScaleX(if (withinTouchBounds) { if (highlight.value as Boolean) 1f else 0.8f } else (iconAlpha.value as Number).toFloat())
                layer.setScaleY(if (withinTouchBounds) { if (highlight.value as Boolean) 1f else 0.8f } else (iconAlpha.value as Number).toFloat())
                layer.setAlpha(if (withinTouchBounds) { if (highlight.value as Boolean) 1f else 0f } else (labelAlpha.value as Number).toFloat())
                // The colour comes from the `second` state's packed value on every call, whatever
                // `flag` is.
                layer.setColor((border.value as ColorValue).packedValue)
                return Unit
            }
            1 -> {
                // `o` must be an `ItemScope`. One item is added for each entry in the row's items,
                // with key and content type objects built from the same list.
                val catalogRow = first as AnimeCatalogRow
                val listCardStyle = second as PosterCardStyle
                val onWatchlist = third as Function1<*, *>
                val onDetails = fourth as Function1<*, *>
                val itemScope = o as ItemScope
                val items = catalogRow.items
                val rowKey = com.dokar.quickjs.a_2(catalogRow, 6)
                val size = items.size
                val key = MappedItemKey(rowKey, items, 10)
                val contentType = ItemContentType(items, 8)
                val content = CatalogItemContent(items, listCardStyle, flag, onWatchlist, onDetails)
                // The item count is `items.size`, so an empty row passes a count of 0.
                itemScope.addItems(size, key, contentType, TrackedComposableLambda(802480018, content, true))
                return Unit
            }
            2 -> {
                // Adds exactly three items, and each one is drawn by the same `InfoRowItem`
                // content, which receives `flag` as its third argument.
                val parentFocusRequester = first as ItemAlignment
                val itemFocusRequester = second as FocusHandle
                val rowFocusRequester = third as FocusHandle
                val forward = fourth as ModifierChain
                val itemScope = o as ItemScope
                val backward = flag
                val row = InfoRowItem(parentFocusRequester, itemFocusRequester, backward, rowFocusRequester, forward)
                itemScope.addItems(3, content = TrackedComposableLambda(-823196397, row, true))
                return Unit
            }
            3 -> {
                // `playWhenReady` is set to true before the observer is added, but only when
                // `flag` and `started` are both true and the `RESUMED` test passes.
                val started = second as WritableState
                val currentLifecycleState = first as androidx.lifecycle.x_2
                val playWhenReady = third as WritableState
                val consumed = fourth as PlaybackHandle
                val debug = flag
                if (debug && started.value as Boolean && currentLifecycleState.h().d.a(androidx.lifecycle.p_2.RESUMED)) {
                    playWhenReady.value = true
                }
                val observer = LifecycleSyncObserver(consumed, debug, started, playWhenReady)
                currentLifecycleState.h().a(observer)
                // Instead of Unit, returns an `ObserverRemoval` built from the same lifecycle
                // object and observer that were just registered.
                return ObserverRemoval(currentLifecycleState, observer, 5)
            }
            4 -> {
                // Any of the four requesters may be null.
                val exitRequester = first as FocusHandle?
                val resetRequester = second as FocusHandle?
                val entryRequester = third as FocusHandle?
                val onExitRequester = fourth as FocusHandle?
                val scope = o as FocusPropertiesScope
                // `canFocus` takes its value from `flag`.
                scope.setCanFocus(flag)
                // Exit and reset are written on every call, even when their value is null.
                scope.setExit(exitRequester)
                scope.setReset(resetRequester)
                // Entry and onExit are only written when non-null, unlike exit and reset.
                if (entryRequester != null) scope.setEntry(entryRequester)
                if (onExitRequester != null) scope.setOnExit(onExitRequester)
                return Unit
            }
            5 -> {
                // `o` is a Boolean focus value. `commandActive` is set to false on every call,
                // whether or not the action runs.
                val commandActive = second as WritableState
                val pendingStateSync = first as WritableState
                val invokeAction: ReadableState = third as WritableState
                val state: ReadableState = fourth as WritableState
                val hasFocus = o as Boolean
                val ready = flag
                commandActive.value = false
                // `pendingStateSync` is set to true before the action runs. Later focused calls
                // therefore skip the action until `pendingStateSync` is false again.
                if (hasFocus && !(pendingStateSync.value as Boolean)) {
                    pendingStateSync.value = true
                    // The action gets streams, provider results, the pending next item, whether
                    // auto-play is anything but `MANUAL`, and `flag`.
                    @Suppress("UNCHECKED_CAST")
                    (invokeAction.value as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                        (state.value as PlayerUiState).streams,
                        (state.value as PlayerUiState).providerResults,
                        (state.value as PlayerUiState).pendingNext,
                        (state.value as PlayerUiState).autoPlayMode != AutoPlayMode.MANUAL,
                        ready,
                    )
                }
                return Unit
            }
            else -> {
                // `o` must be a `FocusInfoImpl`, because the cast on the line that reads
                // `isFocused()` would fail otherwise.
                val parentSinkState = first as CoroutineScope
                val focusActiveWhilePlaying = second as WritableState
                val showBadgeState = third as List<*>
                val autoPlayMode = fourth as WritableState
                val focusState = o as FocusInfo
                val debug = flag
                val focused = (focusState as FocusInfoImpl).isFocused()
                // The task starts only on a change from unfocused to focused while `flag` is true.
                // For example, false then true launches once, and true then true launches nothing.
                if (focused && !(focusActiveWhilePlaying.value as Boolean) && debug) {
                    @Suppress("UNCHECKED_CAST")
                    parentSinkState.launch(block = CoroutineTask(20, showBadgeState, autoPlayMode, null) as suspend CoroutineScope.() -> Unit)
                }
                // Written after the check, so the check still compares against the previous focus
                // value.
                focusActiveWhilePlaying.value = focused
                return Unit
            }
        }
    }
}
