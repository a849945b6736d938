package app.home

import actions.ContinueWatchingActionHandler
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import components.ContinueWatchingRowUi
import components.LayoutDimens

/**
 * Content of the continue-watching item in the home lazy list.
 */
class ContinueWatchingRowItem(
    val countProvider: androidx.compose.runtime.MutableIntState,
    val lazyState: e0.d0_2,
    val row: HomeUiState,
    val focusState: FocusRestoreState,
    val focusable: Boolean,
    val focusEnabled: Boolean,
    val dimens: LayoutDimens,
    val onClick: (Any?) -> Any?,
    val onLongPress: (Any?, Any?, Any?) -> Any?,
    val onAction: (Any?, Any?, Any?, Any?) -> Any?,
    val onDismiss: (Any?) -> Any?,
    val hideTitle: Boolean,
    val onDetails: (Any?) -> Any?,
    val listener: StreamViewModel,
    val onSeeAll: (Any?) -> Any?,
    val extras: Map<*, *>,
    val textStyle: z1.x_2,
    val colorState: androidx.compose.runtime.MutableIntState,
    val spacing: Float,
    val padding: Float,
    val shape: f3.q0_2,
    val layoutState: androidx.compose.runtime.MutableState,
    val contentState: androidx.compose.runtime.MutableIntState,
    val rowState: androidx.compose.runtime.MutableState,
) : (e0.c_2, androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        item: e0.c_2,
        it: androidx.compose.runtime.Composer,
        anotherValue: Int,
    ) {
        var initialFocusIndex = 0
        val composer = it as androidx.compose.runtime.Composer
        // U receives bit 0 of anotherValue and whether its 0x11 bits differ from 16. For example,
        // 16 gives (0, false) and 17 gives (1, true). When U returns false, only X runs.
        if (composer.shouldExecute((anotherValue and 0x11) != 16, anotherValue and 1)) {
            val count = countProvider.h()
            val lazyStateChanged = composer.changed(lazyState)
            var scrollEffect = composer.rememberedValue()
            val empty = app.state.ComposerCompanion.Empty
            // A new effect is built only when f reports that lazyState changed or R returned the
            // sentinel app.state.ComposerCompanion.Empty; otherwise R's value is passed on. The three callbacks below
            // follow the same rule with their own inputs.
            if (lazyStateChanged || scrollEffect === empty) {
                val effect = ScrollToFocusedItem(countProvider, lazyState, textStyle, null, 0)
                composer.updateRememberedValue(effect)
                scrollEffect = effect
            }
            e1.h0_2.d(it, count, scrollEffect as Function2<Any?, Any?, Any?>)
            val uiState = row
            val items = uiState.items
            // A pending restore without a focused item reuses the saved index.
            if (focusState.enabled && focusState.focusedIndex == -1) {
                initialFocusIndex = focusState.savedIndex
            } else if (!focusable || focusEnabled) {
                initialFocusIndex = -1
            }
            val compact = uiState.compact
            val showBadges = uiState.showBadges
            val cardStyle: ContinueWatchingCardStyle = uiState.cardStyle
            val cornerRadius = dimens.cornerRadius
            val clickChanged = composer.changed(onClick)
            var clickCallback = composer.rememberedValue()
            if (clickChanged || clickCallback === empty) {
                clickCallback = com.dokar.quickjs.binding.a_2(11, onClick)
                composer.updateRememberedValue(clickCallback)
            }
            val longPressChanged = composer.changed(onLongPress)
            var longPressCallback = composer.rememberedValue()
            if (longPressChanged || longPressCallback === empty) {
                longPressCallback = CallbackWrappers(2, onLongPress)
                composer.updateRememberedValue(longPressCallback)
            }
            val actionChanged = composer.changed(onAction)
            var actionCallback = composer.rememberedValue()
            if (actionChanged || actionCallback === empty) {
                actionCallback = ActionWrappers(1, onAction)
                composer.updateRememberedValue(actionCallback)
            }
            val listenerChanged = composer.changedInstance(listener)
            // The non-short-circuit or runs all three checks on every pass. With ||, a true
            // listener check would skip the onSeeAll and uiState checks.
            val seeAllInputsChanged = listenerChanged or composer.changed(onSeeAll) or composer.changed(uiState)
            var seeAllCallback = composer.rememberedValue()
            if (seeAllInputsChanged || seeAllCallback === empty) {
                seeAllCallback = ContinueWatchingActionHandler(listener, layoutState, contentState, onSeeAll, uiState, rowState)
                composer.updateRememberedValue(seeAllCallback)
            }
            ContinueWatchingRowUi.render(
                items,
                clickCallback as Function1<Any?, Any?>,
                longPressCallback as Function1<Any?, Any?>,
                actionCallback as Function1<Any?, Any?>,
                onDismiss,
                hideTitle,
                onDetails,
                null,
                null,
                initialFocusIndex,
                seeAllCallback as Function1<Any?, Any?>,
                compact,
                showBadges,
                extras,
                textStyle,
                lazyState,
                colorState,
                spacing,
                padding,
                cardStyle,
                cornerRadius,
                shape,
                it,
                0,
                24960,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
