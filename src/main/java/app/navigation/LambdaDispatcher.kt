package app.navigation

import addons.AddonActionBarHolder
import app.ui4.AddonCatalogViewModel
import addons.AddonComposablesKt
import app.ui4.AddonManagerUiState
import addons.AddonScreenState
import addons.DefaultFlagsHolder
import android.graphics.drawable.Drawable
import app.anime.ui.AnimeScreensKt
import anime.AnimeSearchScreens
import app.anime.ui.AnimeSearchViewModel
import catalog.CatalogSeeAllScreenHolder
import app.ui3.ExperienceLayoutViewModel
import channels.LiveChannel
import app.catalog.CollectionEditorComponents
import collectionsdata.CollectionItem
import com.teltavan.tv.core.anime.model.AnimeRelation
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.stableKey
import discover.CatalogSeeAllViewModel
import app.discover.DiscoverUiKt
import discoverdata.DiscoverItem
import androidx.compose.ui.unit.sp
import home.AppSettingsHolder
import app.home.HomeSupportUtils
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.library.LibraryUiState
import app.library.LibraryViewModel
import lists.ListActionHolder
import app.ui.AppUiUtils
import app.callbacks.SwitchLambda2
import preferences.SettingEntry
import screens.FocusTarget
import app.player.HostFormatter
import app.player.IndexMapper
import app.player.PostPlayRecommendation
import app.player.SubtitleSyncUi
import search.SearchScreenState
import settings.SettingsOption
import app.manga.SettingsRow
import shared.CollectLatestAction2
import app.ui2.ContentPanel
import shared.ContentPanelState
import shared.ServerConnectionViewModelHolder
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper

/**
 * Lambda body dispatched by [kind]; each branch is one former lambda.
 */
public class LambdaDispatcher(
    @JvmField public val capturedFirst: Any?,
    @JvmField public val capturedSecond: Any?,
    @JvmField public val kind: Int,
) : Function2<Any?, Any?, Any?> {

    // The leading arity argument is accepted but not stored.
    public constructor(arity: Int, kind: Int, capturedFirst: Any?, capturedSecond: Any?) :
        this(capturedFirst, capturedSecond, kind)

    /**
     * The types of p1 and p2 depend on kind, and every cast is unchecked by design: a mismatched
     * argument throws ClassCastException at the cast, not later. Every branch returns Unit except
     * kind 2, which returns a key, and kind 17, which returns the result of CombinedContext.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = capturedFirst as androidx.navigation.NavBackStackEntry
                val navController = capturedSecond as androidx.navigation.NavController
                val recommendation = p1 as PostPlayRecommendation
                val flag = p2 as Boolean
                // The fourth argument is always true here, and only the fifth comes from the
                // caller.
                AppUiUtils.navigateBackToHome(entry, navController, recommendation, true, flag)
                return Unit
            }
            1 -> {
                val target = capturedFirst as b1.x0_2
                val item = capturedSecond as b1.v_2
                val composer = p1 as androidx.compose.runtime.Composer
                // The incoming Int is type-checked but not forwarded. A fixed updateChangedFlags value is
                // passed instead, here and in the similar branches below (I(1), I(7), I(9) or
                // I(49)).
                p2 as Int
                target.a(item, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val keys = capturedFirst as List<*>
                val catalogRow = capturedSecond as CatalogRow
                val index = p1 as Int
                // The preview argument is only type-checked. The key depends on index and the row
                // alone.
                p2 as MetaPreview
                // A negative index, or one at or past keys.size, falls back to a value built from
                // the index, the row's stableKey and "_". For example, index 5 with three keys
                // takes the fallback.
                return if (index >= 0 && index < keys.size) keys[index]
                else a0.f_2.f(index, catalogRow.stableKey(), "_")
            }
            3 -> {
                val onAction = capturedFirst as Function1<Any?, Unit>
                val viewModel = capturedSecond as ExperienceLayoutViewModel
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                CatalogSeeAllScreenHolder.seeAllScreen(onAction, viewModel, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val panelState = capturedFirst as ContentPanelState
                val modifier = capturedSecond as u1.q_2
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ContentPanel.contentPanel(panelState, modifier, composer, app.state.ComposerKt.updateChangedFlags(9))
                return Unit
            }
            5 -> {
                val state: androidx.compose.runtime.State = capturedFirst as androidx.compose.runtime.MutableState
                val viewModel = capturedSecond as AddonCatalogViewModel
                val composer = p1 as androidx.compose.runtime.Composer
                val changedFlags = p2 as Int
                val empty = app.state.ComposerCompanion.Empty
                // The result is false only when the low two bits of changedFlags equal 2. For
                // example, flags 2 gives false, and flags 0 or 3 gives true. The low bit goes
                // along separately to U.
                val changed = (changedFlags and 3) != 2
                val impl = composer as androidx.compose.runtime.Composer
                // When U returns false the whole body is replaced by X(). In that case nothing
                // below runs and no dialog is built.
                if (impl.shouldExecute(changed, changedFlags and 1)) {
                    val pending = (state.getValue() as AddonManagerUiState).pendingChange
                    // With no pending change, the branch still opens and closes its d0 group so
                    // that both branches leave the same structure behind.
                    if (pending == null) {
                        impl.startReplaceGroup(-883466667)
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(-883466666)
                        // The stored action is reused unless h(viewModel) returns true or the
                        // stored value is the app.state.ComposerCompanion.Empty marker. A new CollectLatestAction2 is then
                        // built and handed to updateRememberedValue. changedInstance is called again for the second action, so each
                        // slot makes its own check.
                        val firstChanged = impl.changedInstance(viewModel)
                        var primaryAction = impl.rememberedValue()
                        // The tags 4 and 5 choose different actions on the same viewModel.
                        // Swapping them swaps the dialog's two callbacks.
                        if (firstChanged || primaryAction === empty) {
                            primaryAction = CollectLatestAction2(viewModel, 4)
                            impl.updateRememberedValue(primaryAction)
                        }
                        val function = primaryAction as Function0<Unit>
                        val secondChanged = impl.changedInstance(viewModel)
                        var secondaryAction = impl.rememberedValue()
                        if (secondChanged || secondaryAction === empty) {
                            secondaryAction = CollectLatestAction2(viewModel, 5)
                            impl.updateRememberedValue(secondaryAction)
                        }
                        AddonComposablesKt.pendingChangeDialog(
                            pending, function, secondaryAction as Function0<Unit>, composer, 0
                        )
                        impl.endReplaceGroup()
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val actionBar = capturedFirst as AddonActionBarHolder
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                AddonComposablesKt.addonActionBar(actionBar, onClick, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val onBack = capturedFirst as Function0<Unit>
                val screenState = capturedSecond as AddonScreenState
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                AddonComposablesKt.addonScreenContent(onBack, screenState, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val relation = capturedFirst as AnimeRelation
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                AnimeScreensKt.animeRelationCard(relation, onClick, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val viewModel = capturedFirst as AnimeSearchViewModel
                val onSelect = capturedSecond as Function1<String, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                AnimeSearchScreens.animeSearchScreen(viewModel, onSelect, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            10 -> {
                val streamResult = capturedFirst as AnimeStreamResult
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                AnimeScreensKt.animeStreamRow(streamResult, onClick, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                val item = capturedFirst as CollectionItem
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                CollectionEditorComponents.collectionEditorItem(item, onClick, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            12 -> {
                val shape = b2.g0_2.b
                val background = capturedFirst as b2.v_2
                val channel = capturedSecond as LiveChannel
                val composer = p1 as androidx.compose.runtime.Composer
                val changedFlags = p2 as Int
                val centerAlignment = androidx.compose.ui.Alignment.Center
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as androidx.compose.runtime.Composer
                val applier = impl.applier
                if (impl.shouldExecute(changed, skipFlag)) {
                    val companion = androidx.compose.ui.Modifier
                    val boxModifier = app.dispatch.PaddingModifiers.padding(
                        w.l_2.f(androidx.compose.foundation.layout.b_2.c, background, null, 6), 10f
                    )
                    val startAlignment = androidx.compose.ui.Alignment.TopStart
                    val boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(startAlignment, false)
                    val hashCode = java.lang.Long.hashCode(impl.compositeKeyHashCode)
                    val localMap = impl.currentCompositionLocalMap
                    val boxMaterialized = ui.ModifierFactory.materialize(composer, boxModifier)
                    val nodeFactory = node.NodeSetters.factory
                    // Each nested node here (outer box, placeholder box, badge row) repeats the
                    // same sequence. First h0, then k(nodeFactory) when S is set or r0 otherwise,
                    // then policy, locals, hash and modifier in that order. Keep the sequence
                    // identical when adding a node.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = node.NodeSetters.setMeasurePolicy
                    app.state.ComposerKt.set(composer, boxPolicy, setPolicy)
                    val setLocals = node.NodeSetters.setLocalMap
                    app.state.ComposerKt.set(composer, localMap, setLocals)
                    val setHash = node.NodeSetters.setKeyHash
                    app.state.ComposerKt.set(composer, hashCode, setHash)
                    val hashBlock = node.NodeSetters.applyOnDeactivated
                    e1.j_2.A(composer, hashBlock)
                    val setModifier = node.NodeSetters.setModifier
                    app.state.ComposerKt.set(composer, boxMaterialized, setModifier)
                    val boxScope = c0.u_2.a
                    val logoUrl = channel.logoUrl
                    // A null logo and a blank logo are treated the same: both draw the 52f
                    // placeholder with placeholderText. Only a non-blank URL reaches the 64f image
                    // branch.
                    if (logoUrl == null || logoUrl.isBlank()) {
                        // Each branch of this if opens with its own d0 key and closes with
                        // p(false). Keep every d0 paired with its closing p call.
                        impl.startReplaceGroup(2048938506)
                        val placeholderModifier = w.l_2.g(
                            y1.g_2.b(
                                androidx.compose.foundation.layout.b_2.n(boxScope.a(companion, centerAlignment), 52f),
                                j0.g_2.a
                            ),
                            b2.g0_2.c(872415231),
                            shape
                        )
                        val placeholderPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(centerAlignment, false)
                        val placeholderHash = java.lang.Long.hashCode(impl.compositeKeyHashCode)
                        val placeholderLocals = impl.currentCompositionLocalMap
                        val placeholderMaterialized = ui.ModifierFactory.materialize(composer, placeholderModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeFactory)
                        } else {
                            impl.useNode()
                        }
                        app.state.ComposerKt.set(composer, placeholderPolicy, setPolicy)
                        app.state.ComposerKt.set(composer, placeholderLocals, setLocals)
                        u0.m_2.s(placeholderHash, composer, setHash, composer, hashBlock)
                        app.state.ComposerKt.set(composer, placeholderMaterialized, setModifier)
                        val placeholderText = channel.placeholderText
                        val textColor = b2.z.e
                        val boldWeight = j3.t_2.k
                        b1.i4_2.b(
                            placeholderText, null, textColor, 18.sp, boldWeight, 0L, 0L, 0, false, 0, 0,
                            null, composer, 1597824, 0, 262058
                        )
                        impl.endNode()
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(2048604419)
                        val imageUrl = channel.logoUrl
                        val name = channel.name
                        val contentScale = s2.l_2.b
                        ud.a_2.E(
                            imageUrl, name,
                            androidx.compose.foundation.layout.b_2.n(boxScope.a(companion, centerAlignment), 64f),
                            null, contentScale, 0.0f, null, composer, 1572864, 1976
                        )
                        impl.endReplaceGroup()
                    }
                    val badgeAnchor = boxScope.a(companion, startAlignment)
                    val cornerRadius = 4f
                    val badgeBackground = w.l_2.g(
                        y1.g_2.b(badgeAnchor, j0.g_2.b(cornerRadius)), b2.g0_2.c(1711276032), shape
                    )
                    val horizontalPadding = 6f
                    val verticalPadding = 2f
                    val badgeModifier = app.dispatch.PaddingModifiers.padding(badgeBackground, horizontalPadding, verticalPadding)
                    val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.a, rowAlignment, composer, 48)
                    val rowHash = java.lang.Long.hashCode(impl.compositeKeyHashCode)
                    val rowLocals = impl.currentCompositionLocalMap
                    val rowMaterialized = ui.ModifierFactory.materialize(composer, badgeModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    app.state.ComposerKt.set(composer, rowPolicy, setPolicy)
                    app.state.ComposerKt.set(composer, rowLocals, setLocals)
                    u0.m_2.s(rowHash, composer, setHash, composer, hashBlock)
                    app.state.ComposerKt.set(composer, rowMaterialized, setModifier)
                    c0.p_2.a(
                        w.l_2.g(
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(companion, horizontalPadding), j0.g_2.a),
                            b2.g0_2.e(4293200148L),
                            shape
                        ),
                        composer, 0
                    )
                    // cornerRadius (4f) also sets the width of the gap between the dot and the
                    // "LIVE" text, so the two values move together.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.r(companion, cornerRadius))
                    val textColor = b2.z.e
                    b1.i4_2.b(
                        "LIVE", null, textColor, 9.sp, j3.t_2.k, 0L, 0L, 0, false, 0, 0, null, composer,
                        1597830, 0, 262058
                    )
                    impl.endNode()
                    val channelName = channel.name
                    val nameSize = 12.sp
                    val nameWeight = j3.t_2.j
                    b1.i4_2.b(
                        channelName,
                        app.dispatch.PaddingModifiers.padding(
                            w.l_2.g(
                                y1.g_2.b(boxScope.a(companion, androidx.compose.ui.Alignment.BottomCenter), j0.g_2.b(cornerRadius)),
                                b2.g0_2.e(2852126720L),
                                shape
                            ),
                            8f, verticalPadding
                        ),
                        textColor, nameSize, nameWeight, 0L, 0L, 2, false, 1, 0, null, composer,
                        1597824, 24960, 241576
                    )
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val onOpen = capturedFirst as Function2<String, String, Unit>
                val pendingState = capturedSecond as androidx.compose.runtime.MutableState
                val url = p1 as String
                val title = p2 as String
                // The pending state is cleared before onOpen runs. It stays null even if onOpen
                // throws or opens another item.
                pendingState.setValue(null)
                onOpen.invoke(url, title)
                return Unit
            }
            14 -> {
                val item = capturedFirst as HomeSupportUtils
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ListActionHolder.listActionRow(item, onClick, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            15 -> {
                val selectedIndex = capturedFirst as androidx.compose.runtime.MutableIntState
                val labelState = capturedSecond as androidx.compose.runtime.State
                val composer = p1 as androidx.compose.runtime.Composer
                val changedFlags = p2 as Int
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as androidx.compose.runtime.Composer
                if (impl.shouldExecute(changed, skipFlag)) {
                    // The three options map to selectedIndex values 0, 1 and 2. Exactly one shows
                    // as selected when h() is in that range, and none does otherwise.
                    val firstSelected = selectedIndex.h() == 0
                    var selectFirst = impl.rememberedValue()
                    val empty = app.state.ComposerCompanion.Empty
                    // These actions are rebuilt only when the slot holds the app.state.ComposerCompanion.Empty marker,
                    // never on a change of selectedIndex. Each one captures the same selectedIndex
                    // object and reads it when run.
                    if (selectFirst === empty) {
                        selectFirst = SwitchLambda2(2, selectedIndex)
                        impl.updateRememberedValue(selectFirst)
                    }
                    b1.q3_2.b(
                        firstSelected, selectFirst as Function0<Unit>, null, false,
                        o1.x_2.e(-1984307614, ServerConnectionViewModelHolder(labelState, 8), composer),
                        0L, 0L, composer, 24624
                    )
                    val secondSelected = selectedIndex.h() == 1
                    var selectSecond = impl.rememberedValue()
                    if (selectSecond === empty) {
                        selectSecond = SwitchLambda2(3, selectedIndex)
                        impl.updateRememberedValue(selectSecond)
                    }
                    b1.q3_2.b(
                        secondSelected, selectSecond as Function0<Unit>, null, false,
                        ListActionHolder.secondOptionLabel, 0L, 0L, composer, 24624
                    )
                    val thirdSelected = selectedIndex.h() == 2
                    var selectThird = impl.rememberedValue()
                    if (selectThird === empty) {
                        selectThird = SwitchLambda2(4, selectedIndex)
                        impl.updateRememberedValue(selectThird)
                    }
                    b1.q3_2.b(
                        thirdSelected, selectThird as Function0<Unit>, null, false,
                        ListActionHolder.thirdOptionLabel, 0L, 0L, composer, 24624
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val onBack = capturedFirst as Function0<Unit>
                val onApply = capturedSecond as Function4<Boolean, String, Float, Float, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ListActionHolder.listActionPanel(onBack, onApply, composer, app.state.ComposerKt.updateChangedFlags(7))
                return Unit
            }
            // The four arguments go through unchanged, and the result is returned as-is.
            17 -> return CombinedContext.a(
                capturedFirst as Array<CoroutineContext>,
                capturedSecond as Ref.IntRef,
                p1 as Unit,
                p2 as CoroutineContext.Element
            )
            18 -> {
                val viewModel = capturedFirst as LibraryViewModel
                val uiState = capturedSecond as androidx.compose.runtime.MutableState
                val composer = p1 as androidx.compose.runtime.Composer
                val changedFlags = p2 as Int
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as androidx.compose.runtime.Composer
                if (impl.shouldExecute(changed, skipFlag)) {
                    val viewModelChanged = impl.changedInstance(viewModel)
                    var action = impl.rememberedValue()
                    // The click action is cached per viewModel. A new CollectLatestAction2 with
                    // tag 8 replaces it when h(viewModel) is true or the slot holds the marker.
                    if (viewModelChanged || action === app.state.ComposerCompanion.Empty) {
                        action = CollectLatestAction2(viewModel, 8)
                        impl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<Unit>
                    // The button is disabled for as long as actionState.busy is true. The value is
                    // re-read from uiState on each pass through this branch.
                    val enabled = !(uiState.getValue() as LibraryUiState).actionState.busy
                    val buttonShape = p5.f_2.a
                    val localColors = ThemeWrapper.ColorsLocal
                    p5.d1_2.a(
                        onClick, null, enabled, null, null,
                        p5.f_2.b(
                            (impl.consume(localColors) as ThemeColors).containerColor,
                            (impl.consume(localColors) as ThemeColors).contentColor,
                            0L, 0L, 0L, 0L, composer, 252
                        ),
                        null,
                        null,
                        o1.x_2.e(967968220, DefaultFlagsHolder(uiState, 20), composer), composer,
                        0, 384, 3958
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val onClick = capturedFirst as Function0<Unit>
                val option = capturedSecond as SettingsOption
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                SettingsRow.settingsRow(onClick, option, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            20 -> {
                val onIndexChanged = capturedFirst as Function1<Int, Unit>
                val focusState = capturedSecond as androidx.compose.runtime.MutableState
                val index = p1 as Int
                val focusTarget = p2 as FocusTarget
                // Focus is stored before onIndexChanged runs, so the callback already sees the new
                // FocusTarget.
                focusState.setValue(focusTarget)
                onIndexChanged.invoke(index)
                return Unit
            }
            21 -> {
                val member = capturedFirst as MetaCastMember
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                HostFormatter.castMemberCard(member, onClick, composer, app.state.ComposerKt.updateChangedFlags(49))
                return Unit
            }
            22 -> {
                val first = capturedFirst as Float
                val second = capturedSecond as Float
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                IndexMapper.positionIndicator(first, second, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            23 -> {
                val onDismiss = capturedFirst as Function0<Unit>
                val focus = capturedSecond as z1.x_2
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                SubtitleSyncUi.subtitleSyncPanel(onDismiss, focus, composer, app.state.ComposerKt.updateChangedFlags(49))
                return Unit
            }
            24 -> {
                val source = capturedFirst as r0.d_2
                val target = capturedSecond as n0.h_2
                val composer = p1 as androidx.compose.runtime.Composer
                val changedFlags = p2 as Int
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as androidx.compose.runtime.Composer
                if (impl.shouldExecute(changed, skipFlag)) {
                    val sourceChanged = impl.changed(source)
                    var derived = impl.rememberedValue()
                    // The derived value is recomputed only when f(source) returns true or nothing
                    // has been stored yet. Otherwise the earlier androidx.compose.runtime.State is reused and only its
                    // current value is read.
                    if (sourceChanged || derived === app.state.ComposerCompanion.Empty) {
                        derived = androidx.compose.runtime.derivedStateOf(c.y_2(source))
                        impl.updateRememberedValue(derived)
                    }
                    p0.k.a(target, (derived as androidx.compose.runtime.State).getValue() as n0.d_2, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val target = capturedFirst as n0.h_2
                val value = capturedSecond as n0.d_2
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                p0.k.a(target, value, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            26 -> {
                val painter = capturedFirst as p0.s_2
                val drawable = capturedSecond as Drawable
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                painter.d(drawable, composer, app.state.ComposerKt.updateChangedFlags(49))
                return Unit
            }
            27 -> {
                val onOpen = capturedFirst as Function3<String, String, String?, Unit>
                val source = capturedSecond as CatalogSeeAllViewModel?
                p1 as Int
                val preview = p2 as MetaPreview
                val backdropUrl = preview.backdropUrl
                // currentBackdropUrl is always overwritten, even with null or blank.
                // lastBackdropUrl changes only for a non-blank URL, so it keeps the most recent
                // usable backdrop.
                AppSettingsHolder.currentBackdropUrl = backdropUrl
                if (backdropUrl != null && !backdropUrl.isBlank()) {
                    AppSettingsHolder.lastBackdropUrl = backdropUrl
                }
                val id = preview.id
                val apiType = preview.apiType
                // A null source passes an empty context key rather than null, so onOpen always
                // gets a String in the third position.
                val contextKey = source?.contextKey ?: ""
                onOpen.invoke(id, apiType, contextKey)
                return Unit
            }
            28 -> {
                val item = capturedFirst as DiscoverItem
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                DiscoverUiKt.discoverCard(item, onClick, composer, app.state.ComposerKt.updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Any kind not listed above lands here, not only the last one. An unexpected kind
                // fails at these casts with ClassCastException.
                val screenState = capturedFirst as SearchScreenState
                val entry = capturedSecond as SettingEntry
                val value = p1 as String
                val onSaved = p2 as Function0<Unit>
                screenState.updateValue(entry.key, value, onSaved)
                return Unit
            }
        }
    }
}
