/*
 * Draws the content of an animated-visibility block as one box whose modifier uses the panel
 * radius token and the theme's onSurface color with 0.5. Inside, one body is chosen by priority:
 * the resolve-in-progress section, then an error card with retry, then an empty-streams message,
 * and otherwise the grouped stream list. The grouped list receives four callbacks that are kept
 * between passes. Only the first two are rebuilt when their inputs change.
 */
package app.playback

import androidx.compose.animation.AnimatedVisibilityScope
import app.anime.ui.HomeSectionLambda
import app.settings.StateUpdater
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import app.ui4.ComposeLambdaAction
import kotlinx.coroutines.CoroutineScope
import e1.R
import e1.S
import e1.T
import e1.c
import e1.d
import e1.d0
import e1.f
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Holds every value the body needs as captured properties. invoke reads none of its scope or
 * changed arguments.
 */
class VisibilityContent(
    val showResolveInProgress: Boolean,
    val showEmptyState: Boolean,
    val errorMessageText: String?,
    val onRetry: () -> Unit,
    val orderedGroupResults: List<GroupedHosterResults>,
    val itemLabel: (Int) -> String,
    val maxLabelLines: Int,
    val allowDownloads: Boolean,
    val externalDialogAnchorKey: () -> Unit,
    val groupRetryKey: List<String>,
    val currentItemLabel: String?,
    val isValidating: Boolean,
    val playerState: app.search.PlayerState,
    val isLoading: Boolean,
    val onStreamSelected: (Any?) -> Unit,
    val scope: CoroutineScope,
    val itemId: List<Any?>,
    val focusedGroupKeys: List<String>,
    val focusedIndexState: e1.l1_2<*>,
    val horizontalItemSpacing: e1.l1_2<*>,
    val expandedFocusedGroupKeys: e1.l1_2<*>,
    val centerGroupTransitionProgress: Map<Any?, Double>,
    val groupRetryKeys: e1.l1_2<*>
) : Function3<AnimatedVisibilityScope, e1.p_2?, Int, Unit> {
    /**
     * The composer must be an e1.n0_2, because the cast throws for any other type or for null.
     */
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: e1.p_2?,
        changed: Int
    ) {
        val composerImpl = composer as e1.n0_2
        val modifierFactoryC = y1.g_2.b(
            androidx.compose.foundation.layout.b_2.c,
            j0.g_2.b(RadiusTokensHolder.tokens.panelRadius)
        )
        val colorsLocal = ThemeWrapper.ColorsLocal
        val modifier = w.l_2.g(
            modifierFactoryC,
            b2.z.c(
                (composerImpl.j(colorsLocal) as ThemeColors).onSurface,
                0.5f
            ),
            b2.g0_2.b
        )
        val measurePolicy = c0.p_2.d(
            u1.b_2.e,
            false
        )
        val currentCompositeKeyHash: Int = composerImpl.T.hashCode()
        val currentCompositionLocalMap = composerImpl.l()
        val materializedModifier = u1.a_2.c(composerImpl, modifier)
        val nodeFactory = u2.i_2.b
        // Emits the box layout node, then applies its measure policy, locals, key hash and modifier.
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        e1.j_2.E(composerImpl, measurePolicy, u2.i_2.f)
        e1.j_2.E(composerImpl, currentCompositionLocalMap, u2.i_2.e)
        e1.j_2.E(composerImpl, currentCompositeKeyHash, u2.i_2.g)
        e1.j_2.A(composerImpl, u2.i_2.h)
        e1.j_2.E(composerImpl, materializedModifier, u2.i_2.d)
        // The in-progress flag wins even when an error or results exist. Each branch calls d0 with
        // its own constant and ends with p(false).
        if (showResolveInProgress) {
            composerImpl.d0(916364059)
            // The section is driven by showEmptyState, not by showResolveInProgress.
            showToggleSection(
                showEmptyState,
                composerImpl,
                0
            )
            composerImpl.p(false)
        } else {
            // An error message is shown only when nothing is resolving, and it takes precedence
            // over any results.
            errorMessageText?.let { message ->
                composerImpl.d0(916494662)
                showMessageCard(
                    message,
                    onRetry,
                    composerImpl,
                    0
                )
                composerImpl.p(false)
            } ?: run {
                // An empty group list with no error shows the empty-streams message instead of an
                // empty list.
                if (orderedGroupResults.isEmpty()) {
                    composerImpl.d0(916707322)
                    showEmptyStreamsMessage(
                        0,
                        composerImpl
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(916836065)
                    // The focus index is read through Number, so any numeric state value is
                    // accepted and truncated by toInt().
                    val focusedIndex = (focusedIndexState.value as Number).toInt()
                    val spinnerEnabled = composerImpl.f(onStreamSelected)
                    val tabsEnabled = spinnerEnabled or composerImpl.h(scope)
                    val slotChanged = tabsEnabled or composerImpl.f(itemId)
                    var dividerEnabled = composerImpl.R()
                    val composerCompanion = e1.o_2.a
                    // HomeSectionLambda is rebuilt only when onStreamSelected, scope or itemId
                    // changed, or when rememberedValue() returns the companion marker. Otherwise the value
                    // stored by updateRememberedValue is reused. The other captured values do not cause a rebuild.
                    if (slotChanged || dividerEnabled === composerCompanion) {
                        val toggleCallback = HomeSectionLambda(
                            onStreamSelected,
                            scope,
                            horizontalItemSpacing,
                            expandedFocusedGroupKeys,
                            itemId,
                            centerGroupTransitionProgress
                        )
                        composerImpl.o0(toggleCallback)
                        dividerEnabled = toggleCallback
                    }
                    val onToggleSelection = dividerEnabled as (String) -> Unit
                    // The play-tap callback checks only itemId and scope, so a new
                    // onStreamSelected does not rebuild it. Its trailing 18 is passed as given.
                    val pairsSortedByKeys = composerImpl.f(itemId) or composerImpl.h(scope)
                    var onPlaySelected = composerImpl.R()
                    if (pairsSortedByKeys || onPlaySelected === composerCompanion) {
                        val tapCallback = ComposeLambdaAction(
                            itemId,
                            scope,
                            horizontalItemSpacing,
                            expandedFocusedGroupKeys,
                            18
                        )
                        composerImpl.o0(tapCallback)
                        onPlaySelected = tapCallback
                    }
                    val onSingleSelectTap = onPlaySelected as (String) -> Unit
                    // The info and retry callbacks are built only when the slot holds the
                    // companion marker. They have no change check, so the stored instance is
                    // reused on every later pass.
                    var openInfoPage = composerImpl.R()
                    if (openInfoPage === composerCompanion) {
                        val infoCallback = MatroskaConfig(
                            horizontalItemSpacing,
                            0
                        )
                        composerImpl.o0(infoCallback)
                        openInfoPage = infoCallback
                    }
                    // The four slot reads and o0 stores run in a fixed order: toggle, tap, info,
                    // retry. Each read pairs with the store that follows it.
                    var internalPlayerFlow = composerImpl.R()
                    if (internalPlayerFlow === composerCompanion) {
                        val playerFlow = StateUpdater(
                            groupRetryKeys,
                            9
                        )
                        composerImpl.o0(playerFlow)
                        internalPlayerFlow = playerFlow
                    }
                    // The stored slot values are cast back to function types here, so a slot
                    // holding another type would throw. The list receives the focus index read
                    // above.
                    showStreamGroups(
                        orderedGroupResults,
                        itemLabel,
                        maxLabelLines,
                        allowDownloads,
                        externalDialogAnchorKey,
                        focusedIndex,
                        groupRetryKey,
                        currentItemLabel,
                        isValidating,
                        showEmptyState,
                        playerState,
                        isLoading,
                        onToggleSelection,
                        focusedGroupKeys,
                        onSingleSelectTap,
                        openInfoPage as () -> Unit,
                        internalPlayerFlow as (Int) -> Unit,
                        composerImpl,
                        0
                    )
                    composerImpl.p(false)
                }
            }
        }
        // Closes with p(true), pairing with the h0 call made before the branches.
        composerImpl.p(true)
    }
}
