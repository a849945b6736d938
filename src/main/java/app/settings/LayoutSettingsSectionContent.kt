/*
 * Builds the rows of one layout settings card, choosing the card by the `section` number given at
 * construction: 0 for sidebar, discover and catalog options, 1 for home layout choice and
 * layout-specific options, and any other value for poster expansion and trailer options. Every row
 * follows the same steps. It reads its current value from `stateFlow.value`, gets or builds a
 * change callback bound to `viewModel` and a focus callback bound to `actions`, then hands them to
 * a `SettingsAction` helper such as `toggleItem`. Whether an optional row appears depends on other
 * fields of the same state, such as `modernSidebar`, `homeLayout`, `expandPoster` and
 * `autoplayTrailer`, so flipping one setting can add or remove its neighbours.
 */
package app.settings


import keyscroll.StringResources
import android.os.Build
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.HomeLayout
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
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
 * Body of the collapsible layout settings cards; [section] picks which card's rows are composed.
 */
class LayoutSettingsSectionContent(
    @JvmField val viewModel: HomeViewModel2,
    @JvmField val stateFlow: e1.k3_2<ScreenState>,
    @JvmField val actions: e1.l1_2<*>,
    @JvmField val section: Int
) : Function3<c0.b0_2, e1.p_2, Int, Unit> {

    /**
     * Runs once per call with the composer and the `changed` bit mask, and builds only the rows of
     * the card picked by `section`. The unchecked-cast suppression covers the casts of callbacks
     * read back from `composerImpl.R()` to `Function0<Unit>` or `Function1<Any?, Unit>`. Those
     * casts hold only if every value stored there in the same order is one of the callback classes
     * built below. Adding, removing or reordering rows therefore shifts which stored value each
     * later read gets back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c0.b0_2, composer: e1.p_2, changed: Int) {
        // Sentinel read once per call. Every `composerImpl.R()` result below is compared to it by
        // identity (`===`) to decide whether a new callback or focus requester has to be built.
        val empty = e1.o_2.a
        // Only 0 and 1 are matched explicitly. Every other value, including negatives and anything
        // above 1, falls to the `else` card with the expand and trailer rows.
        when (section) {
            0 -> {
                // Masks bits 0 and 4 of `changed`. For example, `changed` = 16 gives 16 and so
                // false, 17 gives 17 and so true, and 0 gives 0 and so true. The result goes to
                // `U` along with bit 0 of `changed`.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                // When `U` returns false, none of this card's rows are built in this call and the
                // branch goes straight to `X()` at the end.
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // The collapse option only applies to the classic sidebar.
                    if (!stateFlow.value.modernSidebar) {
                        // Each optional row has two arms. Both call `d0` with a constant of their
                        // own and then `p(false)`, so the same pair of calls happens whether or
                        // not the row is shown. Only the shown arm calls `toggleItem` between
                        // them.
                        composerImpl.d0(-1378065628)
                        // Title and subtitle come from string resources through `wb.m_2.M`, with
                        // the composer passed along. The same call is used for almost every row
                        // label in this class.
                        val title = wb.m_2.M(R.string.layout_collapse_sidebar, composer)
                        val subtitle = wb.m_2.M(R.string.layout_collapse_sidebar_sub, composer)
                        val checked = stateFlow.value.collapseSidebar
                        // Uses Kotlin's `or` rather than `||`. `or` evaluates both operands, so
                        // `h(viewModel)` and `f(stateFlow)` both run on every call, even when the
                        // first already returns true.
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        // The toggle callback is rebuilt either when one of the two checks returns
                        // true or when the stored value is the sentinel. Only then is the new
                        // `LayoutToggleAction` passed to `o0`. The final integer argument differs
                        // on every toggle row in this class, for example 2 here and 8 for the
                        // modern sidebar row.
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 2)
                            composerImpl.o0(onToggle)
                        }
                        // Focus callbacks are built only when the stored value is the sentinel.
                        // Unlike the toggle callbacks, no check is made on `viewModel`,
                        // `stateFlow` or `actions` first.
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SectionStateCallback(actions, 3)
                            composerImpl.o0(onFocus)
                        }
                        // All toggle rows in this class pass the same trailing constant, 24576, so
                        // a new toggle row can copy this call shape.
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1377385240)
                        composerImpl.p(false)
                    }
                    // Shown regardless of the sidebar state. It is the switch that decides whether
                    // the collapse row above or the blur row below appears.
                    val sidebarTitle = wb.m_2.M(R.string.layout_modern_sidebar, composer)
                    val sidebarSubtitle = wb.m_2.M(R.string.layout_modern_sidebar_sub, composer)
                    val sidebarChecked = stateFlow.value.modernSidebar
                    val sidebarInvalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                    var sidebarToggle = composerImpl.R()
                    if (sidebarInvalid || sidebarToggle === empty) {
                        sidebarToggle = LayoutToggleAction(viewModel, stateFlow, 8)
                        composerImpl.o0(sidebarToggle)
                    }
                    var sidebarFocus = composerImpl.R()
                    if (sidebarFocus === empty) {
                        sidebarFocus = SectionStateCallback(actions, 4)
                        composerImpl.o0(sidebarFocus)
                    }
                    SettingsAction.toggleItem(
                        sidebarTitle, sidebarSubtitle, sidebarChecked, sidebarToggle as Function0<Unit>,
                        sidebarFocus as Function0<Unit>, composer, 24576
                    )
                    // Blur behind the modern sidebar needs API 31.
                    if (stateFlow.value.modernSidebar && Build.VERSION.SDK_INT >= 31) {
                        composerImpl.d0(-1376610984)
                        val title = wb.m_2.M(R.string.layout_modern_sidebar_blur, composer)
                        val subtitle = wb.m_2.M(R.string.layout_modern_sidebar_blur_sub, composer)
                        val checked = stateFlow.value.modernSidebarBlur
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 9)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SectionStateCallback(actions, 5)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1375919064)
                        composerImpl.p(false)
                    }
                    // The picker receives both the primary and the secondary location from the
                    // same state snapshot field by field. Neither is checked for null here.
                    val discoverLocation = stateFlow.value.discoverLocation
                    val secondaryDiscoverLocation = stateFlow.value.secondaryDiscoverLocation
                    // Only `viewModel` is checked before reusing the change callback, because
                    // `SettingValueAction` is built from `viewModel` alone and not from
                    // `stateFlow`.
                    val discoverInvalid = composerImpl.h(viewModel)
                    var onDiscoverChange = composerImpl.R()
                    if (discoverInvalid || onDiscoverChange === empty) {
                        onDiscoverChange = SettingValueAction(viewModel, 8)
                        composerImpl.o0(onDiscoverChange)
                    }
                    var discoverFocus = composerImpl.R()
                    if (discoverFocus === empty) {
                        discoverFocus = SectionStateCallback(actions, 6)
                        composerImpl.o0(discoverFocus)
                    }
                    // Unlike toggle rows, the picker's change callback is cast to `Function1<Any?,
                    // Unit>`, so it receives the chosen location as an argument.
                    SettingsAction.discoverLocationPicker(
                        discoverLocation, secondaryDiscoverLocation, onDiscoverChange as Function1<Any?, Unit>,
                        discoverFocus as Function0<Unit>, composer, 3072
                    )
                    // `modern` is kept for comparison, but `currentLayout` is used only by this
                    // first check. The next two conditions read `stateFlow.value.homeLayout`
                    // again.
                    val currentLayout = stateFlow.value.homeLayout
                    val modern = HomeLayout.MODERN
                    // The hero, poster label and addon name rows are all skipped when the layout
                    // equals `HomeLayout.MODERN`. Every other layout value shows all three.
                    if (currentLayout != modern) {
                        composerImpl.d0(-1375344386)
                        val title = wb.m_2.M(R.string.layout_show_hero, composer)
                        val subtitle = wb.m_2.M(R.string.layout_show_hero_sub, composer)
                        val checked = stateFlow.value.showHero
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 10)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SectionStateCallback(actions, 7)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1374688984)
                        composerImpl.p(false)
                    }
                    // The poster label row is gated by the same non-modern condition as the hero
                    // row. Its focus callback is a `SettingStateCallback` with 28, not a
                    // `SectionStateCallback` like the rows above.
                    if (stateFlow.value.homeLayout != modern) {
                        composerImpl.d0(-1374598061)
                        val title = wb.m_2.M(R.string.layout_poster_labels, composer)
                        val subtitle = wb.m_2.M(R.string.layout_poster_labels_sub, composer)
                        val checked = stateFlow.value.posterLabels
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 3)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SettingStateCallback(actions, 28)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1373932088)
                        composerImpl.p(false)
                    }
                    // Same gate as the poster label row. Its focus callback is
                    // `SettingStateCallback` with 29.
                    if (stateFlow.value.homeLayout != modern) {
                        composerImpl.d0(-1373840979)
                        val title = wb.m_2.M(R.string.layout_addon_name, composer)
                        val subtitle = wb.m_2.M(R.string.layout_addon_name_sub, composer)
                        val checked = stateFlow.value.addonName
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 4)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SettingStateCallback(actions, 29)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1373169240)
                        composerImpl.p(false)
                    }
                    // The catalog type, hide unreleased and overall ratings rows have no `d0` /
                    // `p(false)` wrapper and are built on every pass through this card.
                    val catalogTitle = wb.m_2.M(R.string.layout_catalog_type, composer)
                    val catalogSubtitle = wb.m_2.M(R.string.layout_catalog_type_sub, composer)
                    val catalogChecked = stateFlow.value.catalogType
                    val catalogInvalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                    var catalogToggle = composerImpl.R()
                    if (catalogInvalid || catalogToggle === empty) {
                        catalogToggle = LayoutToggleAction(viewModel, stateFlow, 5)
                        composerImpl.o0(catalogToggle)
                    }
                    var catalogFocus = composerImpl.R()
                    if (catalogFocus === empty) {
                        catalogFocus = SectionStateCallback(actions, 0)
                        composerImpl.o0(catalogFocus)
                    }
                    SettingsAction.toggleItem(
                        catalogTitle, catalogSubtitle, catalogChecked, catalogToggle as Function0<Unit>,
                        catalogFocus as Function0<Unit>, composer, 24576
                    )
                    val unreleasedTitle = wb.m_2.M(R.string.layout_hide_unreleased, composer)
                    val unreleasedSubtitle = wb.m_2.M(R.string.layout_hide_unreleased_sub, composer)
                    val unreleasedChecked = stateFlow.value.hideUnreleased
                    val unreleasedInvalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                    var unreleasedToggle = composerImpl.R()
                    if (unreleasedInvalid || unreleasedToggle === empty) {
                        unreleasedToggle = LayoutToggleAction(viewModel, stateFlow, 6)
                        composerImpl.o0(unreleasedToggle)
                    }
                    var unreleasedFocus = composerImpl.R()
                    if (unreleasedFocus === empty) {
                        unreleasedFocus = SectionStateCallback(actions, 1)
                        composerImpl.o0(unreleasedFocus)
                    }
                    SettingsAction.toggleItem(
                        unreleasedTitle, unreleasedSubtitle, unreleasedChecked, unreleasedToggle as Function0<Unit>,
                        unreleasedFocus as Function0<Unit>, composer, 24576
                    )
                    val ratingsTitle = wb.m_2.M(R.string.layout_overall_ratings, composer)
                    // The subtitle follows the current value: `showRatings` true picks the
                    // `_sub_on` string and false picks `_sub_off`. The label therefore changes
                    // when the toggle flips.
                    val ratingsSubtitle = wb.m_2.M(
                        if (stateFlow.value.ratingsConfig.showRatings)
                            R.string.layout_overall_ratings_sub_on
                        else
                            R.string.layout_overall_ratings_sub_off,
                        composer
                    )
                    val showRatings = stateFlow.value.ratingsConfig.showRatings
                    // The operands are in the opposite order to the other rows. Both still run
                    // because `or` does not short-circuit, so the result matches the other rows.
                    val ratingsInvalid = composerImpl.f(stateFlow) or composerImpl.h(viewModel)
                    var ratingsToggle = composerImpl.R()
                    if (ratingsInvalid || ratingsToggle === empty) {
                        ratingsToggle = LayoutToggleAction(viewModel, stateFlow, 7)
                        composerImpl.o0(ratingsToggle)
                    }
                    var ratingsFocus = composerImpl.R()
                    if (ratingsFocus === empty) {
                        ratingsFocus = SectionStateCallback(actions, 2)
                        composerImpl.o0(ratingsFocus)
                    }
                    // As a trace: with `modernSidebar` true, API level 30 and layout GRID, this
                    // card builds eight rows. These are modern sidebar, the discover picker, hero,
                    // poster labels, addon name, catalog type, hide unreleased and ratings.
                    // Collapse and blur are both left out.
                    SettingsAction.toggleItem(
                        ratingsTitle, ratingsSubtitle, showRatings, ratingsToggle as Function0<Unit>,
                        ratingsFocus as Function0<Unit>, composer, 24576
                    )
                } else {
                    composerImpl.X()
                }
            }

            // Home layout card. It builds a row of three layout choices inside a column node, then
            // adds toggles that depend on which layout is currently selected.
            1 -> {
                val shouldCompose = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(skipFlag, shouldCompose)) {
                    // A focus requester is created with `g0.h1_2.r` only when the stored value is
                    // the sentinel. Otherwise the stored one is used as it is. Unlike the
                    // callbacks, it is never passed to `o0` here.
                    val cachedRequester = composerImpl.R()
                    val focusRequester =
                        (if (cachedRequester === empty) g0.h1_2.r(composerImpl) else cachedRequester) as z1.x_2
                    val modifierCompanion = u1.n_2.b
                    // The column modifier is built from `modifierCompanion` with 1.0f and carries
                    // `focusRequester`. The same requester is also attached to the first layout
                    // choice below.
                    val columnModifier = FocusHelpers.withFocusRequester(
                        androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f),
                        focusRequester
                    )
                    val topArrangement = c0.i_2.a
                    val spacing = vb.o0_2.a
                    // Two spacing values are taken from `vb.o0_2.a`. Field `f` goes into the
                    // column measure policy, and field `e` is used later for the hero catalog
                    // row's padding and spacing.
                    val columnSpacing = spacing.f
                    val rowSpacing = spacing.e
                    // The measure policy is built from an arrangement made with
                    // `c0.i_2.h(columnSpacing)` and `Alignment.Top`.
                    val measurePolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(columnSpacing), androidx.compose.ui.Alignment.Top, composer, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = u1.a_2.c(composer, columnModifier)
                    val nodeFactory = u2.i_2.b
                    // Row of layout choice cards, emitted as a layout node.
                    composerImpl.h0()
                    // Exactly one of `k(nodeFactory)` and `r0()` runs, depending on the boolean
                    // field `S`.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // Four `E` calls pass the measure policy, the local map, the key hash and the
                    // materialized modifier, each paired with a different `u2.i_2` field. An `A`
                    // call with `u2.i_2.h` sits between the last two.
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materializedModifier, u2.i_2.d)
                    // The three choices follow one pattern: selection is an identity-free `==`
                    // check of `homeLayout` against one enum value, a `LayoutSelectAction` built
                    // from `viewModel` with 3, 4 or 5, and a `LayoutStateCallback` with 7, 8 or 9.
                    val modern = HomeLayout.MODERN
                    val modernSelected = stateFlow.value.homeLayout == modern
                    val modernInvalid = composerImpl.h(viewModel)
                    var onModern = composerImpl.R()
                    if (modernInvalid || onModern === empty) {
                        onModern = LayoutSelectAction(viewModel, 3)
                        composerImpl.o0(onModern)
                    }
                    var modernFocus = composerImpl.R()
                    if (modernFocus === empty) {
                        modernFocus = LayoutStateCallback(actions, 7)
                        composerImpl.o0(modernFocus)
                    }
                    // Only the modern choice's modifier passes through `z1.d_2.d` together with
                    // `focusRequester`. The grid and classic choices get the plain
                    // `c0.z1_2.a(modifierCompanion, 1.0f)` modifier.
                    SettingsAction.layoutChoice(
                        modern, modernSelected, onModern as Function0<Unit>, modernFocus as Function0<Unit>,
                        z1.d_2.d(c0.z1_2.a(modifierCompanion, 1.0f), focusRequester), composer, 3078
                    )
                    val grid = HomeLayout.GRID
                    val gridSelected = stateFlow.value.homeLayout == grid
                    val gridInvalid = composerImpl.h(viewModel)
                    var onGrid = composerImpl.R()
                    if (gridInvalid || onGrid === empty) {
                        onGrid = LayoutSelectAction(viewModel, 4)
                        composerImpl.o0(onGrid)
                    }
                    var gridFocus = composerImpl.R()
                    if (gridFocus === empty) {
                        gridFocus = LayoutStateCallback(actions, 8)
                        composerImpl.o0(gridFocus)
                    }
                    SettingsAction.layoutChoice(
                        grid, gridSelected, onGrid as Function0<Unit>, gridFocus as Function0<Unit>,
                        c0.z1_2.a(modifierCompanion, 1.0f), composer, 3078
                    )
                    val classic = HomeLayout.CLASSIC
                    val classicSelected = stateFlow.value.homeLayout == classic
                    val classicInvalid = composerImpl.h(viewModel)
                    var onClassic = composerImpl.R()
                    if (classicInvalid || onClassic === empty) {
                        onClassic = LayoutSelectAction(viewModel, 5)
                        composerImpl.o0(onClassic)
                    }
                    var classicFocus = composerImpl.R()
                    if (classicFocus === empty) {
                        classicFocus = LayoutStateCallback(actions, 9)
                        composerImpl.o0(classicFocus)
                    }
                    SettingsAction.layoutChoice(
                        classic, classicSelected, onClassic as Function0<Unit>, classicFocus as Function0<Unit>,
                        c0.z1_2.a(modifierCompanion, 1.0f), composer, 3078
                    )
                    // Called with true, unlike the `p(false)` calls that close each optional row.
                    // It follows the three layout choices and comes before the layout-specific
                    // toggles.
                    composerImpl.p(true)
                    // The landscape posters and fullscreen hero backdrop rows appear only for
                    // MODERN. The classic focus gradient row appears only for CLASSIC, so GRID
                    // gets none of these three.
                    if (stateFlow.value.homeLayout == modern) {
                        composerImpl.d0(-1963773829)
                        val title = wb.m_2.M(R.string.layout_landscape_posters, composer)
                        val subtitle = wb.m_2.M(R.string.layout_landscape_posters_sub, composer)
                        val checked = stateFlow.value.landscapePosters
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 17)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = LayoutStateCallback(actions, 10)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1962997341)
                        composerImpl.p(false)
                    }
                    if (stateFlow.value.homeLayout == modern) {
                        composerImpl.d0(-1962903287)
                        val title = wb.m_2.M(R.string.layout_fullscreen_hero_backdrop, composer)
                        val subtitle = wb.m_2.M(R.string.layout_fullscreen_hero_backdrop_sub, composer)
                        val checked = stateFlow.value.fullscreenHeroBackdrop
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 18)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = LayoutStateCallback(actions, 11)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1962171005)
                        composerImpl.p(false)
                    }
                    // Keyed on CLASSIC, not on "not modern". With GRID selected, this arm and both
                    // modern arms above take their empty `d0` / `p(false)` path.
                    if (stateFlow.value.homeLayout == classic) {
                        composerImpl.d0(-1962076827)
                        val title = wb.m_2.M(R.string.layout_classic_focus_gradient, composer)
                        val subtitle = wb.m_2.M(R.string.layout_classic_focus_gradient_sub, composer)
                        val checked = stateFlow.value.classicFocusGradient
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 16)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = LayoutStateCallback(actions, 6)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1961371453)
                        composerImpl.p(false)
                    }
                    // Hero catalog chooser: only when the hero is shown, catalogs exist and the layout is not modern.
                    if (stateFlow.value.showHero && !(stateFlow.value.heroCatalogs as Collection<*>).isEmpty()
                        && stateFlow.value.homeLayout != modern
                    ) {
                        // For example, with `showHero` true, a non-empty `heroCatalogs` and layout
                        // GRID, this block runs. If the list is empty or the layout is MODERN,
                        // only the empty arm's `d0` / `p(false)` runs.
                        composerImpl.d0(-1961162730)
                        val title = wb.m_2.M(R.string.layout_hero_catalogs, composer)
                        val typographyLocal = p5.i2_2.a
                        // The title and subtitle are plain text calls to `p5.g2_2.b`. The title
                        // takes style field `m` and colour field `m`, and the subtitle takes style
                        // field `l` and colour field `n`, both read through `composerImpl.j`.
                        val titleStyle = (composerImpl.j(typographyLocal) as p5.h2_2).m
                        val colorsLocal = vb.a1_2.a
                        p5.g2_2.b(
                            title, null, (composerImpl.j(colorsLocal) as vb.f_2).m, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                        )
                        val subtitle = wb.m_2.M(R.string.layout_hero_catalogs_sub, composer)
                        val subtitleStyle = (composerImpl.j(typographyLocal) as p5.h2_2).l
                        p5.g2_2.b(
                            subtitle, null, (composerImpl.j(colorsLocal) as vb.f_2).n, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530
                        )
                        // The hero row has its own focus requester, obtained the same way as the
                        // column's. It is separate from `focusRequester`, so the layout choices
                        // and the catalog row can each be targeted.
                        val cachedRowRequester = composerImpl.R()
                        val rowFocusRequester =
                            (if (cachedRowRequester === empty) g0.h1_2.r(composerImpl) else cachedRowRequester) as z1.x_2
                        val rowModifier = FocusHelpers.withFocusRequester(modifierCompanion, rowFocusRequester)
                        // `rowSpacing` fills the third value, and the last argument is 11. The
                        // same `rowSpacing` also builds the arrangement on the next line.
                        val contentPadding = c0.b_2.e(0.0f, 0.0f, rowSpacing, 0.0f, 11)
                        val rowArrangement = c0.i_2.h(rowSpacing)
                        // The row content is rebuilt when the `stateFlow` or `viewModel` check
                        // returns true. It captures `rowFocusRequester` and `actions` too, but
                        // neither of them is checked here.
                        val invalid = composerImpl.f(stateFlow) or composerImpl.h(viewModel)
                        var rowContent = composerImpl.R()
                        if (invalid || rowContent === empty) {
                            rowContent = HeroCatalogRowContent(stateFlow, viewModel, rowFocusRequester, actions, 1)
                            composerImpl.o0(rowContent)
                        }
                        // The content function is passed to `a.a_2.e` together with the row
                        // modifier, padding and arrangement. The items are built inside
                        // `HeroCatalogRowContent`, not in this method.
                        a.a_2.e(
                            rowModifier, null, contentPadding, rowArrangement, null, null, false, null,
                            rowContent as Function1<Any?, Unit>, composer, 0, 490
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1959089853)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
            }

            else -> {
                // Poster expansion and trailer card. Which rows appear depends on the layout,
                // `landscapePosters`, `expandPoster` and `autoplayTrailer`.
                val shouldCompose = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(skipFlag, shouldCompose)) {
                    // `isModern` is computed once and reused by every condition in this card, so
                    // all of them agree within one call.
                    val isModern = stateFlow.value.homeLayout == HomeLayout.MODERN
                    // Modern layout with landscape posters previews trailers in place instead of expanding.
                    val landscapePreview = isModern && stateFlow.value.landscapePosters
                    val platformFlag = c9.a_2.a
                    // Trailer rows appear if either the poster expands or the landscape preview is
                    // active. For example, GRID with `expandPoster` false gives false, and MODERN
                    // with `landscapePosters` true gives true even when `expandPoster` is false.
                    val trailerOptionsVisible = stateFlow.value.expandPoster || landscapePreview
                    // When the landscape preview is active, the expand toggle and delay stepper
                    // are hidden, whatever `expandPoster` holds.
                    if (!landscapePreview) {
                        composerImpl.d0(251345819)
                        val title = wb.m_2.M(R.string.layout_expand_poster, composer)
                        val subtitle = wb.m_2.M(R.string.layout_expand_poster_sub, composer)
                        val checked = stateFlow.value.expandPoster
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 24)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = LayoutStateCallback(actions, 23)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(252131917)
                        composerImpl.p(false)
                    }
                    // The delay stepper is nested under the expand toggle. It appears only when
                    // there is no landscape preview and `expandPoster` is true.
                    if (!landscapePreview && stateFlow.value.expandPoster) {
                        composerImpl.d0(252278547)
                        val icon = vb.a_2.r()
                        val title = wb.m_2.M(R.string.layout_expand_delay, composer)
                        val subtitle = wb.m_2.M(R.string.layout_expand_delay_sub, composer)
                        val delay = stateFlow.value.expandDelay
                        // The stepper gets the raw `expandDelay` value, plus a label built by
                        // `a0.f_2.e` from the same value and the string "s".
                        val delayLabel = a0.f_2.e(stateFlow.value.expandDelay, "s")
                        val invalid = composerImpl.h(viewModel)
                        var onChange = composerImpl.R()
                        if (invalid || onChange === empty) {
                            onChange = SettingValueAction(viewModel, 0)
                            composerImpl.o0(onChange)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SettingStateCallback(actions, 14)
                            composerImpl.o0(onFocus)
                        }
                        // The literals 0, 10 and 1 are passed to the stepper right after the
                        // label, and `SettingValueAction` with 0 receives the new value through
                        // `Function1`.
                        SettingsAction.stepperItem(
                            icon, title, delay, delayLabel, 0, 10, 1, onChange as Function1<Any?, Unit>, subtitle,
                            onFocus as Function0<Unit>, false, null, composer, 807100416, 3072
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(253217165)
                        composerImpl.p(false)
                    }
                    if (trailerOptionsVisible) {
                        composerImpl.d0(253298292)
                        val titleKey: Int
                        val titleRes: Int
                        // The title string depends on `isModern`, not on `landscapePreview`. So
                        // MODERN with `expandPoster` true and `landscapePosters` false still uses
                        // the non-expanded wording. Each branch passes its own constant alongside
                        // its resource.
                        if (isModern) {
                            titleKey = 253356541
                            titleRes = R.string.layout_autoplay_trailer
                        } else {
                            titleKey = 253473876
                            titleRes = R.string.layout_autoplay_trailer_expanded
                        }
                        // Unlike the other labels, this title is resolved through `u0.m_2.h` with
                        // `composerImpl`, the chosen constant, the resource and false.
                        val title = u0.m_2.h(composerImpl, titleKey, titleRes, composer, false)
                        val subtitleKey: Int
                        val subtitleRes: Int
                        if (isModern) {
                            subtitleKey = 253648313
                            subtitleRes = R.string.layout_autoplay_trailer_sub
                        } else {
                            subtitleKey = 253769616
                            subtitleRes = R.string.layout_autoplay_trailer_expanded_sub
                        }
                        val subtitle = u0.m_2.h(composerImpl, subtitleKey, subtitleRes, composer, false)
                        val checked = stateFlow.value.autoplayTrailer
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 0)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SettingStateCallback(actions, 15)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(254490893)
                        composerImpl.p(false)
                    }
                    // The muted toggle needs both the trailer rows visible and `autoplayTrailer`
                    // on. Its subtitle also switches between preview and expanded wording on
                    // `isModern`.
                    if (trailerOptionsVisible && stateFlow.value.autoplayTrailer) {
                        composerImpl.d0(254612072)
                        val title = wb.m_2.M(R.string.layout_trailer_muted, composer)
                        val subtitleKey: Int
                        val subtitleRes: Int
                        if (isModern) {
                            subtitleKey = 254762484
                            subtitleRes = R.string.layout_trailer_muted_sub_preview
                        } else {
                            subtitleKey = 254888499
                            subtitleRes = R.string.layout_trailer_muted_sub_expanded
                        }
                        val subtitle = u0.m_2.h(composerImpl, subtitleKey, subtitleRes, composer, false)
                        val checked = stateFlow.value.trailerMuted
                        val invalid = composerImpl.h(viewModel) or composerImpl.f(stateFlow)
                        var onToggle = composerImpl.R()
                        if (invalid || onToggle === empty) {
                            onToggle = LayoutToggleAction(viewModel, stateFlow, 1)
                            composerImpl.o0(onToggle)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SettingStateCallback(actions, 16)
                            composerImpl.o0(onFocus)
                        }
                        SettingsAction.toggleItem(
                            title, subtitle, checked, onToggle as Function0<Unit>,
                            onFocus as Function0<Unit>, composer, 24576
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(255600941)
                        composerImpl.p(false)
                    }
                    // The playback target picker adds `isModern` to the muted row's condition.
                    // Non-modern layouts with autoplay on therefore show the muted toggle but no
                    // picker.
                    if (isModern && trailerOptionsVisible && stateFlow.value.autoplayTrailer) {
                        composerImpl.d0(255813508)
                        val target = stateFlow.value.trailerPlaybackTarget
                        val invalid = composerImpl.h(viewModel)
                        var onChange = composerImpl.R()
                        if (invalid || onChange === empty) {
                            onChange = SettingValueAction(viewModel, 1)
                            composerImpl.o0(onChange)
                        }
                        var onFocus = composerImpl.R()
                        if (onFocus === empty) {
                            onFocus = SettingStateCallback(actions, 17)
                            composerImpl.o0(onFocus)
                        }
                        // Like the discover picker, its change callback is a `SettingValueAction`
                        // built from `viewModel` alone (here with 1) and receives the chosen
                        // target as its argument.
                        SettingsAction.trailerTargetPicker(
                            target, onChange as Function1<Any?, Unit>, onFocus as Function0<Unit>, composer, 384
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(256375693)
                        composerImpl.p(false)
                    }
                } else {
                    // The same fallback as the other two cards: when `U` returns false, none of
                    // this card's rows are built in this call.
                    composerImpl.X()
                }
            }
        }
    }
}
