package app.ui.detail2

/**
 * Composable row card; each cached callback is rebuilt only when one of the inputs it captures
 * changes.
 */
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
    private val focusRequester: androidx.compose.runtime.MutableState<Any?>,
    private val kindState: androidx.compose.runtime.MutableState<Any?>,
    private val subtitleState: androidx.compose.runtime.MutableState<Any?>,
    private val countState: androidx.compose.runtime.MutableState<Any?>,
    private val onFocusGained: androidx.compose.runtime.MutableState<Any?>,
    private val onFocusLost: androidx.compose.runtime.MutableState<Any?>,
    private val badgeText: androidx.compose.runtime.MutableState<Any?>,
    private val selectedIndex: androidx.compose.runtime.MutableState<Any?>,
    private val onClick: androidx.compose.runtime.MutableIntState,
    private val onLongClick: androidx.compose.runtime.MutableState<Any?>,
    private val onSelect: () -> Unit,
    private val viewModelStore: androidx.lifecycle.x_2,
    private val contentBuilder: (e0.c_2, androidx.compose.runtime.Composer, Int) -> Unit,
    private val onKey: (Any?) -> Boolean,
    private val extras: Map<*, *>,
    private val isFocusedState: androidx.compose.runtime.MutableState<Any?>,
    private val sizeState: androidx.compose.runtime.MutableIntState
) : (e0.c_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        scope: e0.c_2,
        composer: androidx.compose.runtime.Composer,
        changedFlags: Int
    ) {
        // changed is false only when bit 0 is clear and bit 4 is set, e.g. flags 0x10 gives false
        // and 0x11 gives true.
        val changed = (changedFlags and 0x11) != 16
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Skips the item when its inputs are unchanged
        if (composerImpl.shouldExecute(changed, changedFlags and 1)) {
            val displayTitle = title ?: fallbackTitle
            // Ordinals 1 and 2 map to iconTv and iconSeries, not in declaration order. Ordinals
            // above 4 use icon, then fallbackIcon.
            val selectedFocus = if (isSelectable) {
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
            // Collection name and count are filled only for COLLECTION; any other kind gives null
            // and 0.
            val collectionName =
                if (kindState.value == RecommendationSource.COLLECTION) badgeText.value as String? else null
            val collectionCount = if (kindState.value == RecommendationSource.COLLECTION) sizeState.h() else 0
            // Non-short-circuit or makes every f call run on each pass. With || the later inputs
            // would go unchecked once one reports a change.
            val selectChanged = composerImpl.changed(focusRequester) or composerImpl.changed(kindState) or
                composerImpl.changed(subtitleState) or composerImpl.changed(countState) or composerImpl.changed(onFocusGained) or
                composerImpl.changed(onFocusLost) or composerImpl.changed(badgeText) or composerImpl.changed(selectedIndex) or
                composerImpl.changed(onClick) or composerImpl.changed(onLongClick) or composerImpl.changed(onSelect)
            var onClickAction = composerImpl.rememberedValue()
            // The lambda is rebuilt when an input changed or the slot still holds the empty marker
            // app.state.ComposerCompanion.Empty. Otherwise the stored instance is reused.
            if (selectChanged || onClickAction === app.state.ComposerCompanion.Empty) {
                onClickAction = TraktToken(
                    onSelect, focusRequester, kindState, subtitleState, countState, onFocusGained, onFocusLost,
                    badgeText, selectedIndex, onClick, onLongClick, 3
                )
                composerImpl.updateRememberedValue(onClickAction)
            }
            // This set differs from selectChanged: it checks viewModelStore with h and
            // contentBuilder, and leaves out focusRequester, onClick and onSelect.
            val itemChanged = composerImpl.changed(onLongClick) or composerImpl.changedInstance(viewModelStore) or
                composerImpl.changed(kindState) or composerImpl.changed(subtitleState) or composerImpl.changed(countState) or
                composerImpl.changed(onFocusGained) or composerImpl.changed(onFocusLost) or composerImpl.changed(badgeText) or
                composerImpl.changed(selectedIndex) or composerImpl.changed(contentBuilder)
            var onItemAction = composerImpl.rememberedValue()
            if (itemChanged || onItemAction === app.state.ComposerCompanion.Empty) {
                onItemAction = CastItemClickHandler(
                    contentBuilder, viewModelStore, onLongClick, kindState, subtitleState, countState,
                    onFocusGained, onFocusLost, badgeText, selectedIndex, 0
                )
                composerImpl.updateRememberedValue(onItemAction)
            }
            val keyChanged = composerImpl.changed(onKey)
            var keyHandler = composerImpl.rememberedValue()
            if (keyChanged || keyHandler === app.state.ComposerCompanion.Empty) {
                keyHandler = com.dokar.quickjs.binding.a_2(1, onKey)
                composerImpl.updateRememberedValue(keyHandler)
            }
            val extrasChanged = composerImpl.changed(extras)
            var extraLookup = composerImpl.rememberedValue()
            if (extrasChanged || extraLookup === app.state.ComposerCompanion.Empty) {
                extraLookup = com.elvarex.cloudstream3.utils.b_2(extras, 1)
                composerImpl.updateRememberedValue(extraLookup)
            }
            // cardWidth is passed as Float. The two null arguments are fixed slots.
            CommentsEvent.render(
                actions, displayTitle, cardWidth.toFloat(), selectedFocus,
                null, subtitle, collectionName, collectionCount,
                onClickAction as () -> Unit, null, onItemAction as (Any?) -> Unit, keyHandler as (Any?) -> Any?,
                extraLookup as (Any?) -> Any?,
                composer, 196608, 528
            )
        } else {
            // When skipped, no lambdas are rebuilt and no render call is made.
            composerImpl.skipToGroupEnd()
        }
    }
}
