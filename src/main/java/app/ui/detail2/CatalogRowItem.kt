/*
 * Renders one catalog row. Each call picks a title and icon, derives the collection badge data,
 * and builds or reuses four handler objects. It then passes all of it to CommentsEvent.render.
 * State holders are read through value on each call. Each handler is rebuilt only when one of its
 * own inputs reports a change or its slot still holds e1.o_2.a.
 */
package app.ui.detail2
import e1.R
import e1.U
import e1.X
import e1.f
import e1.h
import e1.o0

class CatalogRowItem(
    private val title: String?,
    private val fallbackTitle: String,
    private val cardWidth: Int,
    private val isSelectable: Boolean,
    private val iconMovie: z1.x_2?,
    private val iconSeries: z1.x_2?,
    private val iconChannel: z1.x_2?,
    private val iconRadio: z1.x_2?,
    private val iconTv: z1.x_2?,
    private val icon: z1.x_2?,
    private val fallbackIcon: z1.x_2,
    private val actions: List<*>,
    private val subtitle: z1.x_2?,
    private val focusRequester: e1.l1_2<Any?>,
    private val kindState: e1.l1_2<Any?>,
    private val subtitleState: e1.l1_2<Any?>,
    private val countState: e1.l1_2<Any?>,
    private val onFocusGained: e1.l1_2<Any?>,
    private val onFocusLost: e1.l1_2<Any?>,
    private val badgeText: e1.l1_2<Any?>,
    private val selectedIndex: e1.l1_2<Any?>,
    private val onClick: e1.t1_2,
    private val onLongClick: e1.l1_2<Any?>,
    private val onSelect: () -> Unit,
    private val viewModelStore: androidx.lifecycle.x_2,
    private val contentBuilder: (e0.c_2, e1.p_2, Int) -> Unit,
    private val onKey: (Any?) -> Boolean,
    private val extras: Map<*, *>,
    private val isFocusedState: e1.l1_2<Any?>,
    private val sizeState: e1.t1_2
) : (e0.c_2, e1.p_2, Int) -> Unit {
    override fun invoke(
        scope: e0.c_2,
        composer: e1.p_2,
        changedFlags: Int
    ) {
        // Only bits 0x11 matter here: flags 16 mask to 16, so changed is false, while flags 17 or
        // 0 give 17 or 0, so changed is true.
        val changed = (changedFlags and 0x11) != 16
        val composerImpl = composer as e1.n0_2
        // Skips the item when its inputs are unchanged
        if (composerImpl.U(changedFlags and 1, changed)) {
            val displayTitle = title ?: fallbackTitle
            val selectedFocus = if (isSelectable) {
                // The LayoutMode ordinal picks the icon: 0 to 4 map to movie, tv, series, channel
                // and radio, and any later ordinal uses icon, then fallbackIcon.
                val layoutMode = isFocusedState.value as LayoutMode
                when (layoutMode.ordinal) {
                    0 -> iconMovie
                    1 -> iconTv
                    2 -> iconSeries
                    3 -> iconChannel
                    4 -> iconRadio
                    else -> icon ?: fallbackIcon
                }
            } else {
                icon ?: fallbackIcon
            }
            // Badge name and count are filled only for COLLECTION rows; any other kind gives a
            // null name and a count of 0.
            val collectionName =
                if (kindState.value == RecommendationSource.COLLECTION) badgeText.value as String? else null
            val collectionCount = if (kindState.value == RecommendationSource.COLLECTION) sizeState.h() else 0
            // If any of these eleven inputs reports a change, a new TraktToken is built from all
            // of them plus the fixed argument 3 and stored for later passes.
            val selectChanged = composerImpl.f(focusRequester) or composerImpl.f(kindState) or
                composerImpl.f(subtitleState) or composerImpl.f(countState) or composerImpl.f(onFocusGained) or
                composerImpl.f(onFocusLost) or composerImpl.f(badgeText) or composerImpl.f(selectedIndex) or
                composerImpl.f(onClick) or composerImpl.f(onLongClick) or composerImpl.f(onSelect)
            var onClickAction = composerImpl.R()
            if (selectChanged || onClickAction === e1.o_2.a) {
                onClickAction = TraktToken(
                    onSelect, focusRequester, kindState, subtitleState, countState, onFocusGained, onFocusLost,
                    badgeText, selectedIndex, onClick, onLongClick, 3
                )
                composerImpl.o0(onClickAction)
            }
            // This list differs from the click handler's: viewModelStore is checked with h, and
            // contentBuilder replaces onClick and onSelect, so a change to those two alone keeps
            // the old item handler.
            val itemChanged = composerImpl.f(onLongClick) or composerImpl.h(viewModelStore) or
                composerImpl.f(kindState) or composerImpl.f(subtitleState) or composerImpl.f(countState) or
                composerImpl.f(onFocusGained) or composerImpl.f(onFocusLost) or composerImpl.f(badgeText) or
                composerImpl.f(selectedIndex) or composerImpl.f(contentBuilder)
            var onItemAction = composerImpl.R()
            if (itemChanged || onItemAction === e1.o_2.a) {
                onItemAction = CastItemClickHandler(
                    contentBuilder, viewModelStore, onLongClick, kindState, subtitleState, countState,
                    onFocusGained, onFocusLost, badgeText, selectedIndex, 0
                )
                composerImpl.o0(onItemAction)
            }
            // The key and extras wrappers each track a single input and are rebuilt only when it
            // changes or the slot holds e1.o_2.a.
            val keyChanged = composerImpl.f(onKey)
            var keyHandler = composerImpl.R()
            if (keyChanged || keyHandler === e1.o_2.a) {
                keyHandler = com.dokar.quickjs.binding.a_2(1, onKey)
                composerImpl.o0(keyHandler)
            }
            val extrasChanged = composerImpl.f(extras)
            var extraLookup = composerImpl.R()
            if (extrasChanged || extraLookup === e1.o_2.a) {
                extraLookup = com.elvarex.cloudstream3.utils.b_2(extras, 1)
                composerImpl.o0(extraLookup)
            }
            // Stored handlers are cast back to function types here; cardWidth goes in as a Float,
            // and the fifth and tenth arguments are always null.
            CommentsEvent.render(
                actions, displayTitle, cardWidth.toFloat(), selectedFocus,
                null, subtitle, collectionName, collectionCount,
                onClickAction as () -> Unit, null, onItemAction as (Any?) -> Unit, keyHandler as (Any?) -> Any?,
                extraLookup as (Any?) -> Any?,
                composer, 196608, 528
            )
        } else {
            // When the check at U fails, X runs and neither the handlers nor render are reached.
            composerImpl.X()
        }
    }
}
