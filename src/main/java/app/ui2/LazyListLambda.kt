/*
 * Runs one of three callbacks, chosen by `kind`; each constructor fixes `kind`, so the argument
 * types decide the behaviour. Kind 0 places up to two measured children in a container whose size
 * is `first` × `second`. Kind 1 adds one list item per episode. Kind 2 adds a fixed run of eight
 * subtitle-settings items. The untyped slots `third` to `seventh` are cast inside `invoke` to what
 * each kind needs.
 */
package app.ui2

import com.teltavan.tv.data.local.SubtitleStyleSettings
import app.ui2.ButtonComponents
import app.profileselect.ItemScope
import app.ui5.GridItemKeys
import o1.TrackedComposableLambda
import app.player.DelaySetItem
import app.player.EpisodeRowContent
import app.player.PlayerUiState
import app.player.ResetRowContent
import app.player.SubtitleStyleItems
import r3.DensityScope
import s2.MeasuredChild
import s2.MeasuringScope
import s2.PlacingScope
import z1.FocusHandle

/** Shared callback object for lazy lists and placement; [kind] selects what [invoke] does. */
class LazyListLambda : (Any?) -> Any? {
    /**
     * Fixed by the constructor that was called: 0 for the measured-child one, 1 for the
     * player-state one and 2 for the map and subtitle-settings one.
     */
    val kind: Int
    /**
     * In kind 0, `first` is the container width and `second` is its height. In kind 1 both ints
     * pass straight to the row content. In kind 2, `first` is the delay value.
     */
    val third: Any?
    val first: Int
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val second: Int
    val seventh: Any?

    constructor(
        third: Map<*, *>?,
        first: Int,
        fourth: Function0<*>?,
        fifth: Function1<*, *>?,
        sixth: Function1<*, *>?,
        second: Int,
        seventh: SubtitleStyleSettings?,
    ) {
        // Kind 2 sends `second` to the delay item and `first` to both the delay item and the reset
        // row.
        kind = 2
        this.third = third
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.second = second
        this.seventh = seventh
    }

    constructor(
        third: PlayerUiState?,
        first: Int,
        second: Int,
        fourth: FocusHandle?,
        fifth: List<*>?,
        sixth: Function1<*, *>?,
        seventh: Function1<*, *>?,
    ) {
        // Kind 1 needs a non-null player state and actions, because the branch casts them without
        // a null check.
        kind = 1
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    constructor(
        third: MeasuredChild?,
        fourth: MeasuredChild?,
        fifth: MeasuringScope?,
        first: Int,
        second: Int,
        sixth: Int?,
        seventh: Int?,
    ) {
        // Kind 0 reads `sixth` and `seventh` as insets, which must be non-null when both children
        // are given.
        kind = 0
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.first = first
        this.second = second
        this.sixth = sixth
        this.seventh = seventh
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Either child may be null; the branch below picks a layout by which ones are
                // present.
                val lowerPlaceable = third as MeasuredChild?
                val upperPlaceable = fourth as MeasuredChild?
                val density: DensityScope = fifth as MeasuringScope
                val firstInset = sixth as Int?
                val secondInset = seventh as Int?
                val scope = o as PlacingScope
                val containerHeight = second
                if (lowerPlaceable != null && upperPlaceable != null) {
                    // Throws if either inset is null while both children are present.
                    val firstValue = firstInset!!
                    val secondValue = secondInset!!
                    // Uses one spacing constant when the two insets are equal and another when
                    // they differ.
                    val insetSpacing = density.roundToPx(if (firstValue == secondValue) HomeUiState2.equalInsetSpacing else HomeUiState2.insetSpacing)
                    val bottomOffset = density.roundToPx(ButtonComponents.verticalPadding) + insetSpacing
                    // Example: label gap 8 px, upper height 50 and first inset 20 give a gap of
                    // 38.
                    val actionsGap = density.dpToIntPx(HomeUiState2.labelGap) + upperPlaceable.height - firstValue
                    val containerWidth = first
                    // Each child is centred across the width. For example, width 1000 and child
                    // width 200 give x = 400.
                    val lowerX = (containerWidth - lowerPlaceable.width) / 2
                    // Example: height 600, second inset 20 and bottom offset 40 give a top of 540,
                    // so the upper child goes at 540 − 38 = 502.
                    val actionsTop = containerHeight - secondValue - bottomOffset
                    scope.place(lowerPlaceable, lowerX, actionsTop)
                    scope.place(upperPlaceable, (containerWidth - upperPlaceable.width) / 2, actionsTop - actionsGap)
                } else if (lowerPlaceable != null) {
                    // With only one child, it sits at x 0 and is centred vertically. For example,
                    // height 600 and child height 100 give y = 250. With no children, nothing is
                    // placed.
                    val padding = HomeUiState2.basePadding
                    scope.place(lowerPlaceable, 0, (containerHeight - lowerPlaceable.height) / 2)
                } else if (upperPlaceable != null) {
                    val padding = HomeUiState2.basePadding
                    scope.place(upperPlaceable, 0, (containerHeight - upperPlaceable.height) / 2)
                }
                return Unit
            }
            1 -> {
                // Adds one item per episode, with a null key and a content type built from the
                // episode list.
                val result = third as PlayerUiState
                val focusRequester = fourth as FocusHandle
                val items = fifth as List<*>
                val action = sixth as Function1<*, *>
                val secondAction = seventh as Function1<*, *>
                val gridState = o as ItemScope
                val episodes = result.episodes
                val size = episodes.size
                val contentType = GridItemKeys(episodes, 26)
                // Every row shares the same player state, both ints, focus handle, list and two
                // actions.
                val row = EpisodeRowContent(episodes, result, first, second, focusRequester, items, action, secondAction)
                gridState.addItems(size, null, contentType, TrackedComposableLambda(2039820996, row, true))
                return Unit
            }
            else -> {
                // Adds exactly eight items, one call each, in this order: delay, six style items
                // with indices 0 to 5, then reset.
                val preferences = third as Map<*, *>
                val selectedItem = fourth as Function0<*>
                val selectedAction = fifth as Function1<*, *>
                val nextFocusRequester = sixth as Function1<*, *>
                val settings = seventh as SubtitleStyleSettings
                val state = o as ItemScope
                val delayValue = first
                // Both the delay item and the reset row get the delay value from `first`; only the
                // delay item also gets `second`.
                state.addItem(content = TrackedComposableLambda(-1626930589, DelaySetItem(preferences, delayValue, selectedItem, selectedAction, nextFocusRequester, second), true))
                state.addItem(content = TrackedComposableLambda(1644428314, SubtitleStyleItems(settings, nextFocusRequester, selectedItem, preferences, selectedAction, 0), true))
                state.addItem(content = TrackedComposableLambda(225104283, SubtitleStyleItems(settings, selectedItem, preferences, selectedAction, nextFocusRequester, 1), true))
                state.addItem(content = TrackedComposableLambda(-1194219748, SubtitleStyleItems(settings, selectedItem, preferences, selectedAction, nextFocusRequester, 2), true))
                state.addItem(content = TrackedComposableLambda(1681423517, SubtitleStyleItems(settings, nextFocusRequester, selectedItem, preferences, selectedAction, 3), true))
                state.addItem(content = TrackedComposableLambda(262099486, SubtitleStyleItems(settings, selectedItem, preferences, selectedAction, nextFocusRequester, 4), true))
                state.addItem(content = TrackedComposableLambda(-1157224545, SubtitleStyleItems(settings, nextFocusRequester, selectedItem, preferences, selectedAction, 5), true))
                state.addItem(content = TrackedComposableLambda(1718418720, ResetRowContent(preferences, delayValue, selectedItem, selectedAction, nextFocusRequester), true))
                return Unit
            }
        }
    }
}
