/*
 * Renders one of two continue-watching settings blocks, chosen by caseIndex. Case 0 draws the
 * enable toggle and, while it is on, the card style row, the thumbnail, blur, furthest-episode and
 * unaired toggles, and the sort-mode row; any other case draws the card size and card depth
 * controls. Every control reads its current value from settingsState cast to ContinueWatchingState
 * and sends changes through viewModel setters. The sort and depth rows only set pendingState to
 * true, and focusing any control sets stateHolder to true. Each callback comes from
 * composerImpl.R(), and a new one is built and handed to o0 only when a dependency check reports
 * true or R() returned the empty marker.
 */
package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import app.theme2.AppColors
import app.theme2.ThemeLocals
import app.theme2.ThemeTokens
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d0
import e1.f
import e1.g
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * The primary constructor is private, so callers choose the case through the two secondary
 * constructors. Both take the same four types and differ only in where the e1.k3_2 argument sits:
 * passing it second gives caseIndex 0, and passing it third gives caseIndex 1. Swapping the
 * settingsState and pendingState arguments at a call site therefore switches the whole section.
 */
class ContinueWatchingSettingsSection private constructor(
    val caseIndex: Int,
    val viewModel: ContinueWatchingViewModel,
    val settingsState: e1.k3_2,
    val pendingState: e1.l1_2,
    val stateHolder: e1.l1_2
) : Function3<c0.b0_2, e1.p_2, Int, Unit> {

    // Card size and card depth controls
    constructor(
        viewModel: ContinueWatchingViewModel,
        pendingState: e1.l1_2,
        settingsState: e1.k3_2,
        stateHolder: e1.l1_2
    ) : this(1, viewModel, settingsState, pendingState, stateHolder)

    // Continue watching controls
    constructor(
        viewModel: ContinueWatchingViewModel,
        settingsState: e1.k3_2,
        pendingState: e1.l1_2,
        stateHolder: e1.l1_2
    ) : this(0, viewModel, settingsState, pendingState, stateHolder)

    /**
     * Both cases start with the same gate on changed. When composerImpl.U returns false, only
     * composerImpl.X() runs and none of the rows in that case are reached.
     */
    override fun invoke(scope: c0.b0_2, composer: e1.p_2, changed: Int) {
        // Passed unchanged as the starting argument to every modifier built below.
        val modifier = u1.n_2.b
        // Marker compared with each composerImpl.R() result. A match means no callback has been
        // handed to o0 yet, so one is built and stored.
        val empty = e1.o_2.a
        when (caseIndex) {
            0 -> {
                // Worked values: changed = 16 gives 16 and 0x11 = 16, so shouldCompose is false;
                // changed = 17 gives 17 and changed = 0 gives 0, so both of those are true. The
                // low bit, changed and 1, is passed to U alongside it.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // The title and subtitle come from wb.m_2.M, given the resource ids, and are
                    // passed straight to ToggleRow.
                    val enabledTitle = wb.m_2.M(R.string.layout_cw_enabled, composer)
                    val enabledSubtitle = wb.m_2.M(R.string.layout_cw_enabled_sub, composer)
                    // Read once for display. The click lambda below reads settingsState.value
                    // again when it runs, so a toggle always inverts the value current at click
                    // time rather than the one captured here.
                    val enabled = (settingsState.value as ContinueWatchingState).continueWatchingEnabled
                    // Kotlin's Boolean or does not short-circuit, so both h(viewModel) and
                    // f(settingsState) are evaluated on every pass. The lambda uses both, so
                    // either one reporting true forces a rebuild.
                    val enabledInvalid = composerImpl.h(viewModel) or composerImpl.f(settingsState)
                    var onToggleEnabled = composerImpl.R()
                    if (enabledInvalid || onToggleEnabled == empty) {
                        onToggleEnabled = {
                            viewModel.setCwEnabled(
                                !(settingsState.value as ContinueWatchingState).continueWatchingEnabled
                            )
                        }
                        composerImpl.o0(onToggleEnabled)
                    }
                    // When neither condition above holds, the R() result is cast and used as it
                    // is.
                    val onEnabledClick = onToggleEnabled as Function0<Unit>
                    var onEnabledFocused = composerImpl.R()
                    // Unlike the click lambda, this one has no dependency check: it is built only
                    // when R() yields the empty marker. The same pattern repeats for every focus
                    // callback in this class.
                    if (onEnabledFocused == empty) {
                        onEnabledFocused = { stateHolder.value = true }
                        composerImpl.o0(onEnabledFocused)
                    }
                    // Shows the current enabled flag. A click inverts it through setCwEnabled, and
                    // gaining focus sets stateHolder to true.
                    SettingsComponents.ToggleRow(
                        enabledTitle,
                        enabledSubtitle,
                        enabled,
                        onEnabledClick,
                        onEnabledFocused as Function0<Unit>,
                        composer,
                        24576
                    )
                    // Reads the flag again instead of using enabled. While it is false, only the
                    // else branch runs, and the toggle above is the whole section.
                    if ((settingsState.value as ContinueWatchingState).continueWatchingEnabled) {
                        // Each d0 call in this method is paired with a composerImpl.p call later
                        // in the same branch, and the two branches of every if use different
                        // numbers. Keep those pairs intact when adding or moving rows.
                        composerImpl.d0(-315544812)
                        // Row holding the three card style choices
                        val rowModifier = androidx.compose.foundation.layout.b_2.f(
                            modifier,
                            1.0f
                        )
                        // Built from the medium spacing token and u1.b_2.j, then applied to the
                        // row through e1.j_2.E below.
                        val measurePolicy = c0.w1_2.a(
                            c0.i_2.h(ThemeTokens.spacing.medium),
                            u1.b_2.j,
                            composer,
                            0
                        )
                        val compositeKeyHash = composerImpl.T.hashCode()
                        val localMap = composerImpl.l()
                        val materializedModifier = u1.a_2.c(
                            composer,
                            rowModifier
                        )
                        val nodeFactory = u2.i_2.b
                        // Setup order for the row: first h0, then k(nodeFactory) when S is true or
                        // r0() otherwise. After that, the measure policy, local map, key hash and
                        // materialized modifier pass through e1.j_2 with the matching u2.i_2
                        // values. The three options follow, and composerImpl.p(true) closes this
                        // span.
                        composerImpl.h0()
                        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.r0()
                        e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                        e1.j_2.E(composer, localMap, u2.i_2.e)
                        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                        e1.j_2.A(composer, u2.i_2.h)
                        e1.j_2.E(composer, materializedModifier, u2.i_2.d)
                        val cardStyle = ContinueWatchingCardStyle.CARD
                        // A fixed style compared with the stored one, so only the option whose
                        // style equals continueWatchingCardStyle shows as selected. For example,
                        // with WIDE stored, CARD and POSTER get false.
                        val cardSelected =
                            (settingsState.value as ContinueWatchingState).continueWatchingCardStyle == cardStyle
                        // This lambda captures only viewModel and a constant style, so only
                        // h(viewModel) is checked, not settingsState.
                        val cardInvalid = composerImpl.h(viewModel)
                        var onSelectCard = composerImpl.R()
                        if (cardInvalid || onSelectCard == empty) {
                            onSelectCard = { viewModel.setCardStyle(ContinueWatchingCardStyle.CARD) }
                            composerImpl.o0(onSelectCard)
                        }
                        val onCardClick = onSelectCard as Function0<Unit>
                        var onCardFocused = composerImpl.R()
                        if (onCardFocused == empty) {
                            onCardFocused = { stateHolder.value = true }
                            composerImpl.o0(onCardFocused)
                        }
                        // Every option gets the same c0.z1_2.a(modifier, 1.0f) argument and the
                        // flag 3078, so the three differ only in style, selection and callbacks.
                        SettingsComponents.CardStyleOption(
                            cardStyle,
                            cardSelected,
                            onCardClick,
                            onCardFocused as Function0<Unit>,
                            c0.z1_2.a(modifier, 1.0f),
                            composer,
                            3078
                        )
                        // Same pattern as CARD, using WIDE. A click sets WIDE whatever the current
                        // style is, so selecting an already selected option calls setCardStyle
                        // again.
                        val wideStyle = ContinueWatchingCardStyle.WIDE
                        val wideSelected =
                            (settingsState.value as ContinueWatchingState).continueWatchingCardStyle == wideStyle
                        val wideInvalid = composerImpl.h(viewModel)
                        var onSelectWide = composerImpl.R()
                        if (wideInvalid || onSelectWide == empty) {
                            onSelectWide = { viewModel.setCardStyle(ContinueWatchingCardStyle.WIDE) }
                            composerImpl.o0(onSelectWide)
                        }
                        val onWideClick = onSelectWide as Function0<Unit>
                        var onWideFocused = composerImpl.R()
                        if (onWideFocused == empty) {
                            onWideFocused = { stateHolder.value = true }
                            composerImpl.o0(onWideFocused)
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
                        // POSTER option. Once it is stored, the thumbnail and blur rows below take
                        // their else branches.
                        val posterStyle = ContinueWatchingCardStyle.POSTER
                        val posterSelected =
                            (settingsState.value as ContinueWatchingState).continueWatchingCardStyle == posterStyle
                        val posterInvalid = composerImpl.h(viewModel)
                        var onSelectPoster = composerImpl.R()
                        if (posterInvalid || onSelectPoster == empty) {
                            onSelectPoster = { viewModel.setCardStyle(ContinueWatchingCardStyle.POSTER) }
                            composerImpl.o0(onSelectPoster)
                        }
                        val onPosterClick = onSelectPoster as Function0<Unit>
                        var onPosterFocused = composerImpl.R()
                        if (onPosterFocused == empty) {
                            onPosterFocused = { stateHolder.value = true }
                            composerImpl.o0(onPosterFocused)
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
                        // Closes the row span opened before the first option; the toggles that
                        // follow sit outside the row.
                        composerImpl.p(true)
                        // Episode thumbnails only apply to non-poster cards
                        val thumbnailOptionVisible =
                            if ((settingsState.value as ContinueWatchingState).continueWatchingCardStyle != posterStyle) 1 else 0
                        // Kept as 1 or 0 and reused by the blur condition. For example, POSTER
                        // gives 0: the thumbnail row takes the else branch and the blur row is
                        // hidden too, whatever useEpisodeThumbnailsInContinueWatching holds.
                        if (thumbnailOptionVisible != 0) {
                            composerImpl.d0(-313168786)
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
                            // settingsState is checked because the lambda reads it to invert
                            // useEpisodeThumbnailsInContinueWatching at click time.
                            val thumbnailsInvalid = composerImpl.h(viewModel) or composerImpl.f(settingsState)
                            var onToggleThumbnails = composerImpl.R()
                            if (thumbnailsInvalid || onToggleThumbnails == empty) {
                                onToggleThumbnails = {
                                    viewModel.setThumbs(
                                        !(settingsState.value as ContinueWatchingState).useEpisodeThumbnailsInContinueWatching
                                    )
                                }
                                composerImpl.o0(onToggleThumbnails)
                            }
                            val onThumbnailsClick = onToggleThumbnails as Function0<Unit>
                            var onThumbnailsFocused = composerImpl.R()
                            if (onThumbnailsFocused == empty) {
                                onThumbnailsFocused = { stateHolder.value = true }
                                composerImpl.o0(onThumbnailsFocused)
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
                            composerImpl.p(false)
                        } else {
                            // Empty branch: d0 and p(false) run back to back with their own
                            // number, and no toggle is called.
                            composerImpl.d0(-312460529)
                            composerImpl.p(false)
                        }
                        // The blur row needs both a non-poster style and thumbnails turned on. For
                        // example, WIDE with thumbnails off shows the thumbnail toggle but not
                        // this one, while CARD with thumbnails on shows both.
                        if (thumbnailOptionVisible != 0 &&
                            (settingsState.value as ContinueWatchingState).useEpisodeThumbnailsInContinueWatching
                        ) {
                            composerImpl.d0(-312352804)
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
                            val blurInvalid = composerImpl.h(viewModel) or composerImpl.f(settingsState)
                            var onToggleBlur = composerImpl.R()
                            if (blurInvalid || onToggleBlur == empty) {
                                // Inverts blurNextUpInContinueWatching as read at click time and
                                // passes the result to setBlur.
                                onToggleBlur = {
                                    viewModel.setBlur(
                                        !(settingsState.value as ContinueWatchingState).blurNextUpInContinueWatching
                                    )
                                }
                                composerImpl.o0(onToggleBlur)
                            }
                            val onBlurClick = onToggleBlur as Function0<Unit>
                            var onBlurFocused = composerImpl.R()
                            if (onBlurFocused == empty) {
                                onBlurFocused = { stateHolder.value = true }
                                composerImpl.o0(onBlurFocused)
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
                            composerImpl.p(false)
                        } else {
                            // Empty branch, with its own number, reached for POSTER or when
                            // thumbnails are off.
                            composerImpl.d0(-311658001)
                            composerImpl.p(false)
                        }
                        // From here on, the rows no longer depend on card style; they appear
                        // whenever continue watching is enabled.
                        val furthestTitle = wb.m_2.M(
                            R.string.layout_next_up_furthest_episode,
                            composer
                        )
                        val furthestSubtitle = wb.m_2.M(
                            R.string.layout_next_up_furthest_episode_sub,
                            composer
                        )
                        val furthestEnabled = (settingsState.value as ContinueWatchingState).nextUpFromFurthestEpisode
                        val furthestInvalid = composerImpl.h(viewModel) or composerImpl.f(settingsState)
                        var onToggleFurthest = composerImpl.R()
                        if (furthestInvalid || onToggleFurthest == empty) {
                            // Same inversion pattern: the current nextUpFromFurthestEpisode is
                            // read when the lambda runs, and its opposite is sent to setFurthest.
                            onToggleFurthest = {
                                viewModel.setFurthest(
                                    !(settingsState.value as ContinueWatchingState).nextUpFromFurthestEpisode
                                )
                            }
                            composerImpl.o0(onToggleFurthest)
                        }
                        val onFurthestClick = onToggleFurthest as Function0<Unit>
                        var onFurthestFocused = composerImpl.R()
                        if (onFurthestFocused == empty) {
                            onFurthestFocused = { stateHolder.value = true }
                            composerImpl.o0(onFurthestFocused)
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
                        val unairedTitle = wb.m_2.M(R.string.layout_show_unaired_next_up, composer)
                        val unairedSubtitle = wb.m_2.M(R.string.layout_show_unaired_next_up_sub, composer)
                        // showUnairedNextUp drives the same toggle pattern, with setUnaired as the
                        // setter and both viewModel and settingsState checked.
                        val unairedEnabled = (settingsState.value as ContinueWatchingState).showUnairedNextUp
                        val unairedInvalid = composerImpl.h(viewModel) or composerImpl.f(settingsState)
                        var onToggleUnaired = composerImpl.R()
                        if (unairedInvalid || onToggleUnaired == empty) {
                            onToggleUnaired = {
                                viewModel.setUnaired(
                                    !(settingsState.value as ContinueWatchingState).showUnairedNextUp
                                )
                            }
                            composerImpl.o0(onToggleUnaired)
                        }
                        val onUnairedClick = onToggleUnaired as Function0<Unit>
                        var onUnairedFocused = composerImpl.R()
                        if (onUnairedFocused == empty) {
                            onUnairedFocused = { stateHolder.value = true }
                            composerImpl.o0(onUnairedFocused)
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
                        val sortTitle = wb.m_2.M(R.string.layout_cw_sort_mode, composer)
                        val sortSubtitle = wb.m_2.M(R.string.layout_cw_sort_mode_sub, composer)
                        val sortMode = (settingsState.value as ContinueWatchingState).continueWatchingSortMode
                        val sortGroupKey: Int
                        val sortLabelRes: Int
                        // Maps the stored mode to a label resource and a group number, which are
                        // passed together to u0.m_2.h. For example, STREAMING selects
                        // layout_cw_sort_streaming. Any mode outside the three listed cases
                        // reaches the else branch and throws, so adding a ContinueWatchingSortMode
                        // value without a case here makes this row throw.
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
                        // The label shown by ValueSettingRow comes from this call, using the
                        // chosen group number and resource.
                        val sortLabel = u0.m_2.h(
                            composerImpl,
                            sortGroupKey,
                            sortLabelRes,
                            composer,
                            false
                        )
                        // Clicking the sort row does not change the mode; the lambda only sets
                        // pendingState to true. That is why only pendingState is checked here and
                        // viewModel is not.
                        val sortInvalid = composerImpl.f(pendingState)
                        var onOpenSortMode = composerImpl.R()
                        if (sortInvalid || onOpenSortMode == empty) {
                            onOpenSortMode = { pendingState.value = true }
                            composerImpl.o0(onOpenSortMode)
                        }
                        val onSortClick = onOpenSortMode as Function0<Unit>
                        var onSortFocused = composerImpl.R()
                        if (onSortFocused == empty) {
                            onSortFocused = { stateHolder.value = true }
                            composerImpl.o0(onSortFocused)
                        }
                        // Only the title, subtitle, current sort label and the click and focus
                        // callbacks carry data here; every other argument is null, false or zero.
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
                        composerImpl.p(false)
                    } else {
                        // Disabled path: d0 and p(false) run back to back, so none of the card
                        // style, toggle or sort rows are called.
                        composerImpl.d0(-309491473)
                        composerImpl.p(false)
                    }
                } else {
                    // Reached when U returns false; none of the case 0 rows run on this path.
                    composerImpl.X()
                }
            }

            else -> {
                // Reached for every caseIndex other than 0. Of the secondary constructors, only
                // the first one gives a value that lands here, namely 1.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // Width and corner radius are read once and passed as Int values. The setters
                    // below receive whatever Int the controls report, with no clamping in this
                    // class.
                    val cardWidth = (settingsState.value as ContinueWatchingState).cardWidth
                    val cardCornerRadius = (settingsState.value as ContinueWatchingState).cardCornerRadius
                    val widthInvalid = composerImpl.h(viewModel)
                    var onWidthChange = composerImpl.R()
                    if (widthInvalid || onWidthChange == empty) {
                        onWidthChange = { value: Int -> viewModel.setCardWidth(value) }
                        composerImpl.o0(onWidthChange)
                    }
                    val onWidthSelected = onWidthChange as Function1<Int, Unit>
                    val radiusInvalid = composerImpl.h(viewModel)
                    var onRadiusChange = composerImpl.R()
                    if (radiusInvalid || onRadiusChange == empty) {
                        onRadiusChange = { value: Int -> viewModel.setCardCornerRadius(value) }
                        composerImpl.o0(onRadiusChange)
                    }
                    val onRadiusSelected = onRadiusChange as Function1<Int, Unit>
                    val resetSizeInvalid = composerImpl.h(viewModel)
                    var onResetSize = composerImpl.R()
                    if (resetSizeInvalid || onResetSize == empty) {
                        // Reset calls resetCardSize with no argument, so only viewModel is
                        // checked.
                        onResetSize = { viewModel.resetCardSize() }
                        composerImpl.o0(onResetSize)
                    }
                    val onResetSizeClick = onResetSize as Function0<Unit>
                    var onSizeFocused = composerImpl.R()
                    if (onSizeFocused == empty) {
                        onSizeFocused = { stateHolder.value = true }
                        composerImpl.o0(onSizeFocused)
                    }
                    // Gaining focus on the size controls sets stateHolder to true, as in case 0.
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
                    // The first argument to p5.g2_2.b below comes from this call, which is given
                    // the medium spacing token and the card depth title resource.
                    val depthTitle = a4.g_2.h(
                        modifier,
                        ThemeTokens.spacing.medium,
                        composer,
                        R.string.settings_card_depth_title,
                        composer
                    )
                    val typographyLocal = p5.i2_2.a
                    // The heading uses the g style taken from the typography local, and the
                    // textPrimary colour from LocalAppColors.
                    val titleStyle = (composerImpl.j(typographyLocal) as p5.h2_2).g
                    p5.g2_2.b(
                        depthTitle,
                        null,
                        (composerImpl.j(ThemeLocals.LocalAppColors) as AppColors).textPrimary,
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
                    // Only the depth style is read from state for CardDepthControls. The shadow,
                    // elevation, highlight and offset setters that follow forward the control
                    // values unchanged.
                    val depthStyle = (settingsState.value as ContinueWatchingState).cardDepthStyle
                    val depthStyleInvalid = composerImpl.h(viewModel)
                    var onDepthStyleChange = composerImpl.R()
                    if (depthStyleInvalid || onDepthStyleChange == empty) {
                        onDepthStyleChange = { style: CardDepthStyle -> viewModel.setCardDepthStyle(style) }
                        composerImpl.o0(onDepthStyleChange)
                    }
                    val onDepthStyleSelected = onDepthStyleChange as Function1<CardDepthStyle, Unit>
                    val shadowInvalid = composerImpl.h(viewModel)
                    var onShadowChange = composerImpl.R()
                    if (shadowInvalid || onShadowChange == empty) {
                        onShadowChange = { value: Float -> viewModel.setCardShadowStrength(value) }
                        composerImpl.o0(onShadowChange)
                    }
                    val onShadowSelected = onShadowChange as Function1<Float, Unit>
                    val elevationInvalid = composerImpl.h(viewModel)
                    var onElevationChange = composerImpl.R()
                    if (elevationInvalid || onElevationChange == empty) {
                        onElevationChange = { value: Float -> viewModel.setCardElevation(value) }
                        composerImpl.o0(onElevationChange)
                    }
                    val onElevationSelected = onElevationChange as Function1<Float, Unit>
                    val highlightInvalid = composerImpl.h(viewModel)
                    var onHighlightChange = composerImpl.R()
                    if (highlightInvalid || onHighlightChange == empty) {
                        onHighlightChange = { value: Float -> viewModel.setCardHighlightStrength(value) }
                        composerImpl.o0(onHighlightChange)
                    }
                    val onHighlightSelected = onHighlightChange as Function1<Float, Unit>
                    val offsetInvalid = composerImpl.h(viewModel)
                    var onOffsetChange = composerImpl.R()
                    if (offsetInvalid || onOffsetChange == empty) {
                        // The two Float values arrive together and are sent as a single
                        // setCardDepthOffset(x, y) call.
                        onOffsetChange = { x: Float, y: Float -> viewModel.setCardDepthOffset(x, y) }
                        composerImpl.o0(onOffsetChange)
                    }
                    val onOffsetSelected = onOffsetChange as Function2<Float, Float, Unit>
                    // Like the sort row, opening the depth picker only sets pendingState to true,
                    // so pendingState is checked instead of viewModel.
                    val openInvalid = composerImpl.f(pendingState)
                    var onOpenDepth = composerImpl.R()
                    if (openInvalid || onOpenDepth == empty) {
                        onOpenDepth = { pendingState.value = true }
                        composerImpl.o0(onOpenDepth)
                    }
                    val onOpenDepthClick = onOpenDepth as Function0<Unit>
                    val resetDepthInvalid = composerImpl.h(viewModel)
                    var onResetDepth = composerImpl.R()
                    if (resetDepthInvalid || onResetDepth == empty) {
                        // resetCardDepth is called with no arguments, so the lambda depends only
                        // on viewModel.
                        onResetDepth = { viewModel.resetCardDepth() }
                        composerImpl.o0(onResetDepth)
                    }
                    val onResetDepthClick = onResetDepth as Function0<Unit>
                    var onDepthFocused = composerImpl.R()
                    if (onDepthFocused == empty) {
                        onDepthFocused = { stateHolder.value = true }
                        composerImpl.o0(onDepthFocused)
                    }
                    // Argument order matters: first the style, then the shadow, elevation,
                    // highlight and offset callbacks, then the open, reset and focus callbacks,
                    // and finally the composer and a flag.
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
                    // Reached when U returns false; neither the size nor the depth controls run.
                    composerImpl.X()
                }
            }
        }
    }
}
