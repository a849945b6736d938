/*
 * Supplies the body of the continue-watching entry in a home lazy list. When invoked with an item
 * scope, a composer and a flags int, it either calls X and skips everything, or reads the row
 * state, keeps one scroll effect and four callback wrappers, picks the initial focus index and
 * hands all of it to ContinueWatchingRowUi.render. Each cached object follows the same pattern: f
 * (or h) checks its inputs, R returns the stored value, and o0 stores a replacement. A replacement
 * is built only when an input changed or R returned the sentinel e1.o_2.a.
 */
package app.home

import actions.ContinueWatchingActionHandler
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import components.ContinueWatchingRowUi
import components.LayoutDimens
import e1.R
import e1.U
import e1.X
import e1.f
import e1.h
import e1.o0

/**
 * Content of the continue-watching item in the home lazy list.
 */
class ContinueWatchingRowItem(
    val countProvider: e1.t1_2,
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
    val colorState: e1.t1_2,
    val spacing: Float,
    val padding: Float,
    val shape: f3.q0_2,
    val layoutState: e1.l1_2<*>,
    val contentState: e1.t1_2,
    val rowState: e1.l1_2<*>,
) : (e0.c_2, e1.p_2, Int) -> Unit {
    /**
     * The values returned by R are typed Any?, so casting them to function types is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        item: e0.c_2,
        it: e1.p_2,
        anotherValue: Int,
    ) {
        // It stays 0 only when no restore is pending, focusable is true and focusEnabled is false.
        var initialFocusIndex = 0
        val composer = it as e1.n0_2
        // For anotherValue = 16, U gets 0 and false; for 17, it gets 1 and true. When U returns
        // false, the else branch calls X and nothing is rendered.
        if (composer.U(anotherValue and 1, (anotherValue and 0x11) != 16)) {
            // The count is read on every pass, even when the cached scroll effect is reused.
            val count = countProvider.h()
            val lazyStateChanged = composer.f(lazyState)
            var scrollEffect = composer.R()
            val empty = e1.o_2.a
            // The effect captures countProvider, lazyState and textStyle, but only a change to
            // lazyState rebuilds it. Changes to the other two alone keep the old instance.
            if (lazyStateChanged || scrollEffect === empty) {
                val effect = ScrollToFocusedItem(countProvider, lazyState, textStyle, null, 0)
                composer.o0(effect)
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
            val clickChanged = composer.f(onClick)
            var clickCallback = composer.R()
            if (clickChanged || clickCallback === empty) {
                clickCallback = com.dokar.quickjs.binding.a_2(11, onClick)
                composer.o0(clickCallback)
            }
            val longPressChanged = composer.f(onLongPress)
            var longPressCallback = composer.R()
            if (longPressChanged || longPressCallback === empty) {
                longPressCallback = CallbackWrappers(2, onLongPress)
                composer.o0(longPressCallback)
            }
            val actionChanged = composer.f(onAction)
            var actionCallback = composer.R()
            if (actionChanged || actionCallback === empty) {
                actionCallback = ActionWrappers(1, onAction)
                composer.o0(actionCallback)
            }
            val listenerChanged = composer.h(listener)
            // Using `or` instead of `||` runs all three checks on every pass, so they are
            // evaluated in the same order whatever the earlier results are.
            val seeAllInputsChanged = listenerChanged or composer.f(onSeeAll) or composer.f(uiState)
            var seeAllCallback = composer.R()
            if (seeAllInputsChanged || seeAllCallback === empty) {
                seeAllCallback = ContinueWatchingActionHandler(listener, layoutState, contentState, onSeeAll, uiState, rowState)
                composer.o0(seeAllCallback)
            }
            // The item list, the four wrapped callbacks and the computed focus index go in
            // together with the row's layout and style values.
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
            composer.X()
        }
    }
}
