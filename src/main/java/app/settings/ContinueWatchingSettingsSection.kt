package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import app.theme2.AppColors
import app.theme2.ThemeLocals
import app.theme2.ThemeTokens

/**
 * Draws one of two settings sections, chosen by caseIndex. 0 draws the continue-watching toggles.
 * Any other value draws the card size and depth controls. The two public constructors differ only
 * in where the settingsState and pendingState types sit, so argument order picks the section.
 * Swapping the two arguments switches sections without any other error.
 */
class ContinueWatchingSettingsSection private constructor(
    val caseIndex: Int,
    val viewModel: ContinueWatchingViewModel,
    val settingsState: androidx.compose.runtime.State,
    val pendingState: androidx.compose.runtime.MutableState,
    val stateHolder: androidx.compose.runtime.MutableState
) : Function3<c0.b0_2, androidx.compose.runtime.Composer, Int, Unit> {

    // Card size and card depth controls
    constructor(
        viewModel: ContinueWatchingViewModel,
        pendingState: androidx.compose.runtime.MutableState,
        settingsState: androidx.compose.runtime.State,
        stateHolder: androidx.compose.runtime.MutableState
    ) : this(1, viewModel, settingsState, pendingState, stateHolder)

    // Continue watching controls
    constructor(
        viewModel: ContinueWatchingViewModel,
        settingsState: androidx.compose.runtime.State,
        pendingState: androidx.compose.runtime.MutableState,
        stateHolder: androidx.compose.runtime.MutableState
    ) : this(0, viewModel, settingsState, pendingState, stateHolder)

    /**
     * Both cases run the same bit check on changed before emitting anything. Every callback then
     * follows one pattern: it reuses the stored closure unless a check on its captured inputs
     * returns true or the stored value is still `empty`.
     */
    override fun invoke(scope: c0.b0_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        val modifier = androidx.compose.ui.Modifier
        val empty = app.state.ComposerCompanion.Empty
        when (caseIndex) {
            0 -> {
                // shouldCompose is false only when bit 0x10 is set and bit 0x01 is clear. For
                // example, changed = 16 gives 16 and false. changed = 17 gives 17 and 0 gives 0,
                // both true.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When this check fails, none of the rows in this case are emitted and X runs
                // instead.
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val enabledTitle = StringResources.stringResource(R.string.layout_cw_enabled, composer)
                    val enabledSubtitle = StringResources.stringResource(R.string.layout_cw_enabled_sub, composer)
                    // Read here for display only. The click closure rereads settingsState.value,
                    // so a tap inverts the value current at tap time, not this captured one.
                    val enabled = (settingsState.value as ContinueWatchingState).continueWatchingEnabled
                    // Checks both viewModel and settingsState because the closure calls the view
                    // model and also reads the state.
                    val enabledInvalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(settingsState)
                    var onToggleEnabled = composerImpl.rememberedValue()
                    if (enabledInvalid || onToggleEnabled == empty) {
                        onToggleEnabled = {
                            viewModel.setCwEnabled(
                                !(settingsState.value as ContinueWatchingState).continueWatchingEnabled
                            )
                        }
                        composerImpl.updateRememberedValue(onToggleEnabled)
                    }
                    val onEnabledClick = onToggleEnabled as Function0<Unit>
                    var onEnabledFocused = composerImpl.rememberedValue()
                    // Focus closures have no invalidation check. They are built once, while the
                    // stored value is `empty`, and only set stateHolder to true.
                    if (onEnabledFocused == empty) {
                        onEnabledFocused = { stateHolder.value = true }
                        composerImpl.updateRememberedValue(onEnabledFocused)
                    }
                    SettingsComponents.ToggleRow(
                        enabledTitle,
                        enabledSubtitle,
                        enabled,
                        onEnabledClick,
                        onEnabledFocused as Function0<Unit>,
                        composer,
                        24576
                    )
                    // Every row from here to the sort row exists only while continue watching is
                    // enabled. When it is off, the else branch leaves just the toggle above. This
                    // rereads settingsState.value rather than using enabled.
                    if ((settingsState.value as ContinueWatchingState).continueWatchingEnabled) {
                        // This branch and its else branch each call d0 with their own number and
                        // end with p(false), so both paths make the same pair of calls.
                        composerImpl.startReplaceGroup(-315544812)
                        // Row holding the three card style choices
                        val rowModifier = androidx.compose.foundation.layout.b_2.f(
                            modifier,
                            1.0f
                        )
                        val measurePolicy = app.dispatch.ColumnKt.rowMeasurePolicy(
                            c0.i_2.h(ThemeTokens.spacing.medium),
                            androidx.compose.ui.Alignment.Top,
                            composer,
                            0
                        )
                        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materializedModifier = ui.ModifierFactory.materialize(
                            composer,
                            rowModifier
                        )
                        val nodeFactory = node.NodeSetters.factory
                        // Keep these calls in this order. measurePolicy, localMap,
                        // compositeKeyHash and materializedModifier go in before the three
                        // options, and the options come before p(true).
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
                        app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                        app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap)
                        app.state.ComposerKt.set(composer, compositeKeyHash, node.NodeSetters.setKeyHash)
                        e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
                        app.state.ComposerKt.set(composer, materializedModifier, node.NodeSetters.setModifier)
                        val cardStyle = ContinueWatchingCardStyle.CARD
                        val cardSelected =
                            (settingsState.value as ContinueWatchingState).continueWatchingCardStyle == cardStyle
                        // Style closures check only viewModel. They pass a constant style and
                        // never read settingsState, so a state change needs no new closure.
                        val cardInvalid = composerImpl.changedInstance(viewModel)
                        var onSelectCard = composerImpl.rememberedValue()
                        if (cardInvalid || onSelectCard == empty) {
                            onSelectCard = { viewModel.setCardStyle(ContinueWatchingCardStyle.CARD) }
                            composerImpl.updateRememberedValue(onSelectCard)
                        }
                        val onCardClick = onSelectCard as Function0<Unit>
                        var onCardFocused = composerImpl.rememberedValue()
                        if (onCardFocused == empty) {
                            onCardFocused = { stateHolder.value = true }
                            composerImpl.updateRememberedValue(onCardFocused)
                        }
                        SettingsComponents.CardStyleOption(
                            cardStyle,
                            cardSelected,
                            onCardClick,
                            onCardFocused as Function0<Unit>,
                            c0.z1_2.a(modifier, 1.0f),
                            composer,
                            3078
                        )
                        val wideStyle = ContinueWatchingCardStyle.WIDE
                        val wideSelected =
                            (settingsState.value as ContinueWatchingState).continueWatchingCardStyle == wideStyle
                        val wideInvalid = composerImpl.changedInstance(viewModel)
                        var onSelectWide = composerImpl.rememberedValue()
                        if (wideInvalid || onSelectWide == empty) {
                            onSelectWide = { viewModel.setCardStyle(ContinueWatchingCardStyle.WIDE) }
                            composerImpl.updateRememberedValue(onSelectWide)
                        }
                        val onWideClick = onSelectWide as Function0<Unit>
                        var onWideFocused = composerImpl.rememberedValue()
                        if (onWideFocused == empty) {
                            onWideFocused = { stateHolder.value = true }
                            composerImpl.updateRememberedValue(onWideFocused)
                        }
                        SettingsComponents.CardStyleOption(
                            wideStyle,
                            wideSelected,
                            onWideClick,
                            onWideFocused as Function0<Unit>,
                            c0.z1_2.a(modifier, 1.0f),
                            composer,
                            3078
                        )
                        val posterStyle = ContinueWatchingCardStyle.POSTER
                        val posterSelected =
                            (settingsState.value as ContinueWatchingState).continueWatchingCardStyle == posterStyle
                        val posterInvalid = composerImpl.changedInstance(viewModel)
                        var onSelectPoster = composerImpl.rememberedValue()
                        if (posterInvalid || onSelectPoster == empty) {
                            onSelectPoster = { viewModel.setCardStyle(ContinueWatchingCardStyle.POSTER) }
                            composerImpl.updateRememberedValue(onSelectPoster)
                        }
                        val onPosterClick = onSelectPoster as Function0<Unit>
                        var onPosterFocused = composerImpl.rememberedValue()
                        if (onPosterFocused == empty) {
                            onPosterFocused = { stateHolder.value = true }
                            composerImpl.updateRememberedValue(onPosterFocused)
                        }
                        SettingsComponents.CardStyleOption(
                            posterStyle,
                            posterSelected,
                            onPosterClick,
                            onPosterFocused as Function0<Unit>,
                            c0.z1_2.a(modifier, 1.0f),
                            composer,
                            3078
                        )
                        // Follows the three style options. Rows added after this line are outside
                        // the style row.
                        composerImpl.endNode()
                        // Episode thumbnails only apply to non-poster cards
                        val thumbnailOptionVisible =
                            if ((settingsState.value as ContinueWatchingState).continueWatchingCardStyle != posterStyle) 1 else 0
                        // Kept as 1 or 0 and reused by the blur check below, so both rows follow
                        // the same style test.
                        if (thumbnailOptionVisible != 0) {
                            composerImpl.startReplaceGroup(-313168786)
                            val thumbnailsTitle = wb.m_2.M(
                                R.string.layout_use_episode_thumbnails_cw,
                                composer
                            )
                            val thumbnailsSubtitle = wb.m_2.M(
                                R.string.layout_use_episode_thumbnails_cw_sub,
                                composer
                            )
                            val thumbnailsEnabled =
                                (settingsState.value as ContinueWatchingState).useEpisodeThumbnailsInContinueWatching
                            val thumbnailsInvalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(settingsState)
                            var onToggleThumbnails = composerImpl.rememberedValue()
                            if (thumbnailsInvalid || onToggleThumbnails == empty) {
                                onToggleThumbnails = {
                                    viewModel.setThumbs(
                                        !(settingsState.value as ContinueWatchingState).useEpisodeThumbnailsInContinueWatching
                                    )
                                }
                                composerImpl.updateRememberedValue(onToggleThumbnails)
                            }
                            val onThumbnailsClick = onToggleThumbnails as Function0<Unit>
                            var onThumbnailsFocused = composerImpl.rememberedValue()
                            if (onThumbnailsFocused == empty) {
                                onThumbnailsFocused = { stateHolder.value = true }
                                composerImpl.updateRememberedValue(onThumbnailsFocused)
                            }
                            SettingsComponents.ToggleRow(
                                thumbnailsTitle,
                                thumbnailsSubtitle,
                                thumbnailsEnabled,
                                onThumbnailsClick,
                                onThumbnailsFocused as Function0<Unit>,
                                composer,
                                24576
                            )
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-312460529)
                            composerImpl.endReplaceGroup()
                        }
                        // Blur needs both a non-poster style and thumbnails on. POSTER with
                        // thumbnails on shows neither row. WIDE with thumbnails off shows only the
                        // thumbnail toggle.
                        if (thumbnailOptionVisible != 0 &&
                            (settingsState.value as ContinueWatchingState).useEpisodeThumbnailsInContinueWatching
                        ) {
                            composerImpl.startReplaceGroup(-312352804)
                            val blurTitle = wb.m_2.M(
                                R.string.layout_blur_cw_next_up,
                                composer
                            )
                            val blurSubtitle = wb.m_2.M(
                                R.string.layout_blur_cw_next_up_sub,
                                composer
                            )
                            val blurEnabled =
                                (settingsState.value as ContinueWatchingState).blurNextUpInContinueWatching
                            val blurInvalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(settingsState)
                            var onToggleBlur = composerImpl.rememberedValue()
                            if (blurInvalid || onToggleBlur == empty) {
                                onToggleBlur = {
                                    viewModel.setBlur(
                                        !(settingsState.value as ContinueWatchingState).blurNextUpInContinueWatching
                                    )
                                }
                                composerImpl.updateRememberedValue(onToggleBlur)
                            }
                            val onBlurClick = onToggleBlur as Function0<Unit>
                            var onBlurFocused = composerImpl.rememberedValue()
                            if (onBlurFocused == empty) {
                                onBlurFocused = { stateHolder.value = true }
                                composerImpl.updateRememberedValue(onBlurFocused)
                            }
                            SettingsComponents.ToggleRow(
                                blurTitle,
                                blurSubtitle,
                                blurEnabled,
                                onBlurClick,
                                onBlurFocused as Function0<Unit>,
                                composer,
                                24576
                            )
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-311658001)
                            composerImpl.endReplaceGroup()
                        }
                        // The furthest-episode and unaired rows show for every card style while
                        // continue watching is enabled.
                        val furthestTitle = wb.m_2.M(
                            R.string.layout_next_up_furthest_episode,
                            composer
                        )
                        val furthestSubtitle = wb.m_2.M(
                            R.string.layout_next_up_furthest_episode_sub,
                            composer
                        )
                        val furthestEnabled = (settingsState.value as ContinueWatchingState).nextUpFromFurthestEpisode
                        val furthestInvalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(settingsState)
                        var onToggleFurthest = composerImpl.rememberedValue()
                        if (furthestInvalid || onToggleFurthest == empty) {
                            onToggleFurthest = {
                                viewModel.setFurthest(
                                    !(settingsState.value as ContinueWatchingState).nextUpFromFurthestEpisode
                                )
                            }
                            composerImpl.updateRememberedValue(onToggleFurthest)
                        }
                        val onFurthestClick = onToggleFurthest as Function0<Unit>
                        var onFurthestFocused = composerImpl.rememberedValue()
                        if (onFurthestFocused == empty) {
                            onFurthestFocused = { stateHolder.value = true }
                            composerImpl.updateRememberedValue(onFurthestFocused)
                        }
                        SettingsComponents.ToggleRow(
                            furthestTitle,
                            furthestSubtitle,
                            furthestEnabled,
                            onFurthestClick,
                            onFurthestFocused as Function0<Unit>,
                            composer,
                            24576
                        )
                        val unairedTitle = StringResources.stringResource(R.string.layout_show_unaired_next_up, composer)
                        val unairedSubtitle = StringResources.stringResource(R.string.layout_show_unaired_next_up_sub, composer)
                        val unairedEnabled = (settingsState.value as ContinueWatchingState).showUnairedNextUp
                        val unairedInvalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(settingsState)
                        var onToggleUnaired = composerImpl.rememberedValue()
                        if (unairedInvalid || onToggleUnaired == empty) {
                            onToggleUnaired = {
                                viewModel.setUnaired(
                                    !(settingsState.value as ContinueWatchingState).showUnairedNextUp
                                )
                            }
                            composerImpl.updateRememberedValue(onToggleUnaired)
                        }
                        val onUnairedClick = onToggleUnaired as Function0<Unit>
                        var onUnairedFocused = composerImpl.rememberedValue()
                        if (onUnairedFocused == empty) {
                            onUnairedFocused = { stateHolder.value = true }
                            composerImpl.updateRememberedValue(onUnairedFocused)
                        }
                        SettingsComponents.ToggleRow(
                            unairedTitle,
                            unairedSubtitle,
                            unairedEnabled,
                            onUnairedClick,
                            onUnairedFocused as Function0<Unit>,
                            composer,
                            24576
                        )
                        val sortTitle = StringResources.stringResource(R.string.layout_cw_sort_mode, composer)
                        val sortSubtitle = StringResources.stringResource(R.string.layout_cw_sort_mode_sub, composer)
                        val sortMode = (settingsState.value as ContinueWatchingState).continueWatchingSortMode
                        val sortGroupKey: Int
                        val sortLabelRes: Int
                        // Only these three modes have a label and group key. Any other value
                        // reaches the throw, so a new ContinueWatchingSortMode needs its own
                        // branch here.
                        when (sortMode) {
                            ContinueWatchingSortMode.DEFAULT -> {
                                sortGroupKey = -1118379166
                                sortLabelRes = R.string.layout_cw_sort_default
                            }

                            ContinueWatchingSortMode.STREAMING -> {
                                sortGroupKey = -1118375324
                                sortLabelRes = R.string.layout_cw_sort_streaming
                            }

                            ContinueWatchingSortMode.SPLIT_UPCOMING -> {
                                sortGroupKey = -1118371447
                                sortLabelRes = R.string.layout_cw_sort_split_upcoming
                            }

                            else -> throw g0.h1_2.n(composerImpl, -1118382178, false)
                        }
                        val sortLabel = u0.m_2.h(
                            composerImpl,
                            sortGroupKey,
                            sortLabelRes,
                            composer,
                            false
                        )
                        // Only pendingState is checked. The click sets pendingState to true and
                        // never calls the view model, so the mode is not changed by this row.
                        val sortInvalid = composerImpl.changed(pendingState)
                        var onOpenSortMode = composerImpl.rememberedValue()
                        if (sortInvalid || onOpenSortMode == empty) {
                            onOpenSortMode = { pendingState.value = true }
                            composerImpl.updateRememberedValue(onOpenSortMode)
                        }
                        val onSortClick = onOpenSortMode as Function0<Unit>
                        var onSortFocused = composerImpl.rememberedValue()
                        if (onSortFocused == empty) {
                            onSortFocused = { stateHolder.value = true }
                            composerImpl.updateRememberedValue(onSortFocused)
                        }
                        ValueSettingRows.ValueSettingRow(
                            sortTitle,
                            sortSubtitle,
                            sortLabel,
                            onSortClick,
                            null,
                            onSortFocused as Function0<Unit>,
                            false,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0.0f,
                            0L,
                            composer,
                            196608,
                            0,
                            16336
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-309491473)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Read for display only. The size callbacks forward each new value straight to
                    // the view model.
                    val cardWidth = (settingsState.value as ContinueWatchingState).cardWidth
                    val cardCornerRadius = (settingsState.value as ContinueWatchingState).cardCornerRadius
                    // Every view-model callback in this case checks only viewModel, since none of
                    // them reads settingsState.
                    val widthInvalid = composerImpl.changedInstance(viewModel)
                    var onWidthChange = composerImpl.rememberedValue()
                    if (widthInvalid || onWidthChange == empty) {
                        onWidthChange = { value: Int -> viewModel.setCardWidth(value) }
                        composerImpl.updateRememberedValue(onWidthChange)
                    }
                    val onWidthSelected = onWidthChange as Function1<Int, Unit>
                    val radiusInvalid = composerImpl.changedInstance(viewModel)
                    var onRadiusChange = composerImpl.rememberedValue()
                    if (radiusInvalid || onRadiusChange == empty) {
                        onRadiusChange = { value: Int -> viewModel.setCardCornerRadius(value) }
                        composerImpl.updateRememberedValue(onRadiusChange)
                    }
                    val onRadiusSelected = onRadiusChange as Function1<Int, Unit>
                    val resetSizeInvalid = composerImpl.changedInstance(viewModel)
                    var onResetSize = composerImpl.rememberedValue()
                    if (resetSizeInvalid || onResetSize == empty) {
                        onResetSize = { viewModel.resetCardSize() }
                        composerImpl.updateRememberedValue(onResetSize)
                    }
                    val onResetSizeClick = onResetSize as Function0<Unit>
                    var onSizeFocused = composerImpl.rememberedValue()
                    if (onSizeFocused == empty) {
                        onSizeFocused = { stateHolder.value = true }
                        composerImpl.updateRememberedValue(onSizeFocused)
                    }
                    SettingsComponents.CardSizeControls(
                        cardWidth,
                        cardCornerRadius,
                        onWidthSelected,
                        onRadiusSelected,
                        onResetSizeClick,
                        onSizeFocused as Function0<Unit>,
                        composer,
                        196608
                    )
                    val depthTitle = a4.g_2.h(
                        modifier,
                        ThemeTokens.spacing.medium,
                        composer,
                        R.string.settings_card_depth_title,
                        composer
                    )
                    val typographyLocal = p5.i2_2.a
                    val titleStyle = (composerImpl.consume(typographyLocal) as p5.h2_2).g
                    ui.theme.Text.render(
                        depthTitle,
                        null,
                        (composerImpl.consume(ThemeLocals.LocalAppColors) as AppColors).textPrimary,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // Only the depth style is read from state here. Shadow, elevation, highlight
                    // and offset reach CardDepthControls only as setter callbacks.
                    val depthStyle = (settingsState.value as ContinueWatchingState).cardDepthStyle
                    val depthStyleInvalid = composerImpl.changedInstance(viewModel)
                    var onDepthStyleChange = composerImpl.rememberedValue()
                    if (depthStyleInvalid || onDepthStyleChange == empty) {
                        onDepthStyleChange = { style: CardDepthStyle -> viewModel.setCardDepthStyle(style) }
                        composerImpl.updateRememberedValue(onDepthStyleChange)
                    }
                    val onDepthStyleSelected = onDepthStyleChange as Function1<CardDepthStyle, Unit>
                    val shadowInvalid = composerImpl.changedInstance(viewModel)
                    var onShadowChange = composerImpl.rememberedValue()
                    if (shadowInvalid || onShadowChange == empty) {
                        onShadowChange = { value: Float -> viewModel.setCardShadowStrength(value) }
                        composerImpl.updateRememberedValue(onShadowChange)
                    }
                    val onShadowSelected = onShadowChange as Function1<Float, Unit>
                    val elevationInvalid = composerImpl.changedInstance(viewModel)
                    var onElevationChange = composerImpl.rememberedValue()
                    if (elevationInvalid || onElevationChange == empty) {
                        onElevationChange = { value: Float -> viewModel.setCardElevation(value) }
                        composerImpl.updateRememberedValue(onElevationChange)
                    }
                    val onElevationSelected = onElevationChange as Function1<Float, Unit>
                    val highlightInvalid = composerImpl.changedInstance(viewModel)
                    var onHighlightChange = composerImpl.rememberedValue()
                    if (highlightInvalid || onHighlightChange == empty) {
                        onHighlightChange = { value: Float -> viewModel.setCardHighlightStrength(value) }
                        composerImpl.updateRememberedValue(onHighlightChange)
                    }
                    val onHighlightSelected = onHighlightChange as Function1<Float, Unit>
                    val offsetInvalid = composerImpl.changedInstance(viewModel)
                    var onOffsetChange = composerImpl.rememberedValue()
                    if (offsetInvalid || onOffsetChange == empty) {
                        // Sends x and y together in one call.
                        onOffsetChange = { x: Float, y: Float -> viewModel.setCardDepthOffset(x, y) }
                        composerImpl.updateRememberedValue(onOffsetChange)
                    }
                    val onOffsetSelected = onOffsetChange as Function2<Float, Float, Unit>
                    // This closure writes pendingState rather than calling the view model, so it
                    // checks pendingState instead of viewModel.
                    val openInvalid = composerImpl.changed(pendingState)
                    var onOpenDepth = composerImpl.rememberedValue()
                    if (openInvalid || onOpenDepth == empty) {
                        onOpenDepth = { pendingState.value = true }
                        composerImpl.updateRememberedValue(onOpenDepth)
                    }
                    val onOpenDepthClick = onOpenDepth as Function0<Unit>
                    val resetDepthInvalid = composerImpl.changedInstance(viewModel)
                    var onResetDepth = composerImpl.rememberedValue()
                    if (resetDepthInvalid || onResetDepth == empty) {
                        onResetDepth = { viewModel.resetCardDepth() }
                        composerImpl.updateRememberedValue(onResetDepth)
                    }
                    val onResetDepthClick = onResetDepth as Function0<Unit>
                    var onDepthFocused = composerImpl.rememberedValue()
                    if (onDepthFocused == empty) {
                        onDepthFocused = { stateHolder.value = true }
                        composerImpl.updateRememberedValue(onDepthFocused)
                    }
                    SettingsComponents.CardDepthControls(
                        depthStyle,
                        onDepthStyleSelected,
                        onShadowSelected,
                        onElevationSelected,
                        onHighlightSelected,
                        onOffsetSelected,
                        onOpenDepthClick,
                        onResetDepthClick,
                        onDepthFocused as Function0<Unit>,
                        composer,
                        100663296
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
