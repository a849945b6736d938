package app.playback

import app.anime.ui.HomeSectionLambda
import app.settings.StateUpdater
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import app.ui4.ComposeLambdaAction
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the stream panel needs, so it can be passed as a three-argument content lambda
 * that draws the panel.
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
    val focusedIndexState: androidx.compose.runtime.MutableState<*>,
    val horizontalItemSpacing: androidx.compose.runtime.MutableState<*>,
    val expandedFocusedGroupKeys: androidx.compose.runtime.MutableState<*>,
    val centerGroupTransitionProgress: Map<Any?, Double>,
    val groupRetryKeys: androidx.compose.runtime.MutableState<*>
) : Function3<t.a0_2, androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: t.a0_2,
        composer: androidx.compose.runtime.Composer?,
        changed: Int
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // The rounded panel radius comes from RadiusTokensHolder, so the panel follows that token.
        val modifierFactoryC = y1.g_2.b(
            androidx.compose.foundation.layout.b_2.c,
            j0.g_2.b(RadiusTokensHolder.tokens.panelRadius)
        )
        val colorsLocal = ThemeWrapper.ColorsLocal
        // The panel backdrop is the theme's onSurface colour at 0.5 alpha.
        val modifier = w.l_2.g(
            modifierFactoryC,
            b2.z.c(
                (composerImpl.consume(colorsLocal) as ThemeColors).onSurface,
                0.5f
            ),
            b2.g0_2.b
        )
        val measurePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(
            androidx.compose.ui.Alignment.Center,
            false
        )
        val currentCompositeKeyHash: Int = composerImpl.compositeKeyHashCode.hashCode()
        val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = ui.ModifierFactory.materialize(composerImpl, modifier)
        val nodeFactory = node.NodeSetters.factory
        // Emits the box layout node, then applies its measure policy, locals, key hash and modifier.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        app.state.ComposerKt.set(composerImpl, measurePolicy, node.NodeSetters.setMeasurePolicy)
        app.state.ComposerKt.set(composerImpl, currentCompositionLocalMap, node.NodeSetters.setLocalMap)
        app.state.ComposerKt.set(composerImpl, currentCompositeKeyHash, node.NodeSetters.setKeyHash)
        e1.j_2.A(composerImpl, node.NodeSetters.applyOnDeactivated)
        app.state.ComposerKt.set(composerImpl, materializedModifier, node.NodeSetters.setModifier)
        // Only one branch is drawn, in this order: resolve in progress, then an error message,
        // then the empty list, then the stream groups. Each branch opens a group with its own
        // fixed key and closes it with p(false).
        if (showResolveInProgress) {
            composerImpl.startReplaceGroup(916364059)
            showToggleSection(
                showEmptyState,
                composerImpl,
                0
            )
            composerImpl.endReplaceGroup()
        } else {
            // A non-null errorMessageText wins over orderedGroupResults, even if that list is not
            // empty.
            errorMessageText?.let { message ->
                composerImpl.startReplaceGroup(916494662)
                showMessageCard(
                    message,
                    onRetry,
                    composerImpl,
                    0
                )
                composerImpl.endReplaceGroup()
            } ?: run {
                if (orderedGroupResults.isEmpty()) {
                    composerImpl.startReplaceGroup(916707322)
                    showEmptyStreamsMessage(
                        0,
                        composerImpl
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(916836065)
                    // focusedIndexState must hold a Number. Any other value makes this cast throw.
                    val focusedIndex = (focusedIndexState.value as Number).toInt()
                    val spinnerEnabled = composerImpl.changed(onStreamSelected)
                    // `or` is used instead of `||`, so every check runs on every pass. Switching
                    // to `||` would skip the later checks once an earlier one returns true.
                    val tabsEnabled = spinnerEnabled or composerImpl.changedInstance(scope)
                    val slotChanged = tabsEnabled or composerImpl.changed(itemId)
                    var dividerEnabled = composerImpl.rememberedValue()
                    val composerCompanion = app.state.ComposerCompanion.Empty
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
                        composerImpl.updateRememberedValue(toggleCallback)
                        dividerEnabled = toggleCallback
                    }
                    val onToggleSelection = dividerEnabled as (String) -> Unit
                    val pairsSortedByKeys = composerImpl.changed(itemId) or composerImpl.changedInstance(scope)
                    var onPlaySelected = composerImpl.rememberedValue()
                    // This one is rebuilt only on a change to itemId or scope, or on the companion
                    // marker.
                    if (pairsSortedByKeys || onPlaySelected === composerCompanion) {
                        val tapCallback = ComposeLambdaAction(
                            itemId,
                            scope,
                            horizontalItemSpacing,
                            expandedFocusedGroupKeys,
                            18
                        )
                        composerImpl.updateRememberedValue(tapCallback)
                        onPlaySelected = tapCallback
                    }
                    val onSingleSelectTap = onPlaySelected as (String) -> Unit
                    var openInfoPage = composerImpl.rememberedValue()
                    // No inputs are checked here, so this callback is built once. Later passes
                    // reuse it even if horizontalItemSpacing is replaced.
                    if (openInfoPage === composerCompanion) {
                        val infoCallback = MatroskaConfig(
                            horizontalItemSpacing,
                            0
                        )
                        composerImpl.updateRememberedValue(infoCallback)
                        openInfoPage = infoCallback
                    }
                    var internalPlayerFlow = composerImpl.rememberedValue()
                    // This callback is also built once and keeps the first groupRetryKeys it was
                    // given.
                    if (internalPlayerFlow === composerCompanion) {
                        val playerFlow = StateUpdater(
                            groupRetryKeys,
                            9
                        )
                        composerImpl.updateRememberedValue(playerFlow)
                        internalPlayerFlow = playerFlow
                    }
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
                    composerImpl.endReplaceGroup()
                }
            }
        }
        // Closes with p(true), matching the node emitted above, after whichever branch ran has
        // closed its own group.
        composerImpl.endNode()
    }
}
