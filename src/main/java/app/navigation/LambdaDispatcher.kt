/*
 * Runs one of twenty-nine behaviours chosen by the kind value fixed at construction, each time
 * invoke is called with two arguments. Each branch casts the two captured values and the two call
 * arguments to the types it expects. It then forwards them to a named function, writes a state
 * value before running a callback, or emits layout inline through the composer passed as the first
 * argument. Branches 5, 12, 15, 18 and 24 first test the composer with impl.U and call impl.X()
 * instead when that test fails. Kinds 2 and 17 return a computed value, every other branch returns
 * Unit, and any kind outside 0 to 28 runs the else branch.
 */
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
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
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
     * Nothing is stored on this object between calls, since all three fields are read-only. Any
     * value kept from one call to the next lives in the composer's remembered slots or in the
     * state holders that a branch writes. Each branch casts its arguments before it calls anything
     * with them, so a mismatched argument throws before that branch's work starts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind is checked from 0 to 28 in order, and any other value, including a negative one,
        // reaches the else branch at the end.
        when (kind) {
            // Forwards the captured entry and controller with the recommendation, a literal true,
            // and the caller's Boolean in that order, so swapping the last two arguments would
            // change which flag the caller controls.
            0 -> {
                val entry = capturedFirst as androidx.navigation.NavBackStackEntry
                val navController = capturedSecond as androidx.navigation.NavController
                val recommendation = p1 as PostPlayRecommendation
                val flag = p2 as Boolean
                AppUiUtils.navigateBackToHome(entry, navController, recommendation, true, flag)
                return Unit
            }
            1 -> {
                val target = capturedFirst as b1.x0_2
                val item = capturedSecond as b1.v_2
                val composer = p1 as e1.p_2
                // The incoming Int is type-checked but not forwarded. A fixed updateChangedFlags value is
                // passed instead, here and in the similar branches below (I(1), I(7), I(9) or
                // I(49)).
                p2 as Int
                target.a(item, composer, e1.j_2.I(1))
                return Unit
            }
            // Returns a list key when index is in bounds, else a fallback built from the index,
            // the row's stableKey() and "_". With three keys, index 2 returns keys[2], while index
            // 3 or -1 takes the fallback. The list element is returned as is, even if it is null.
            // The MetaPreview argument is cast but not used.
            2 -> {
                val keys = capturedFirst as List<*>
                val catalogRow = capturedSecond as CatalogRow
                val index = p1 as Int
                p2 as MetaPreview
                return if (index >= 0 && index < keys.size) keys[index]
                else a0.f_2.f(index, catalogRow.stableKey(), "_")
            }
            3 -> {
                val onAction = capturedFirst as Function1<Any?, Unit>
                val viewModel = capturedSecond as ExperienceLayoutViewModel
                val composer = p1 as e1.p_2
                p2 as Int
                CatalogSeeAllScreenHolder.seeAllScreen(onAction, viewModel, composer, e1.j_2.I(1))
                return Unit
            }
            // Same forwarding shape as kind 1, but the flag value given to e1.j_2.I is 9.
            4 -> {
                val panelState = capturedFirst as ContentPanelState
                val modifier = capturedSecond as u1.q_2
                val composer = p1 as e1.p_2
                p2 as Int
                ContentPanel.contentPanel(panelState, modifier, composer, e1.j_2.I(9))
                return Unit
            }
            // Shows a dialog for a pending change held in state, and shows nothing when there is
            // none. Both paths call impl.d0 with a different integer key and close with
            // impl.p(false), so those calls stay paired whichever path runs.
            5 -> {
                val state: e1.k3_2 = capturedFirst as e1.l1_2
                val viewModel = capturedSecond as AddonCatalogViewModel
                val composer = p1 as e1.p_2
                val changedFlags = p2 as Int
                val empty = e1.o_2.a
                // changed is false only when the low two bits equal 2. Flags 6 (binary 110) give
                // false, while flags 7 (111) or 0 give true. The lowest bit is passed on
                // separately as the first argument of impl.U.
                val changed = (changedFlags and 3) != 2
                val impl = composer as e1.n0_2
                if (impl.U(changedFlags and 1, changed)) {
                    // The state value is read on every pass through this branch, so a
                    // pendingChange that turns null on a later pass takes the empty path.
                    val pending = (state.getValue() as AddonManagerUiState).pendingChange
                    if (pending == null) {
                        impl.d0(-883466667)
                        impl.p(false)
                    } else {
                        impl.d0(-883466666)
                        // The stored action is reused unless h(viewModel) returns true or the
                        // stored value is the e1.o_2.a marker. A new CollectLatestAction2 is then
                        // built and handed to updateRememberedValue. changedInstance is called again for the second action, so each
                        // slot makes its own check.
                        val firstChanged = impl.h(viewModel)
                        var primaryAction = impl.R()
                        // The marker is compared by identity, so only the exact e1.o_2.a object
                        // counts as an empty slot.
                        if (firstChanged || primaryAction === empty) {
                            // The two slots are filled with 4 and 5 as the second argument, so the
                            // dialog gets two distinct action objects built on the same view
                            // model.
                            primaryAction = CollectLatestAction2(viewModel, 4)
                            impl.o0(primaryAction)
                        }
                        val function = primaryAction as Function0<Unit>
                        val secondChanged = impl.h(viewModel)
                        var secondaryAction = impl.R()
                        if (secondChanged || secondaryAction === empty) {
                            secondaryAction = CollectLatestAction2(viewModel, 5)
                            impl.o0(secondaryAction)
                        }
                        // The first action fills the dialog's first callback parameter and the
                        // second fills the next, so swapping them swaps the dialog's two outcomes.
                        AddonComposablesKt.pendingChangeDialog(
                            pending, function, secondaryAction as Function0<Unit>, composer, 0
                        )
                        impl.p(false)
                    }
                } else {
                    // Taken when impl.U returns false. In that case the state is not read and no
                    // dialog call is made.
                    impl.X()
                }
                return Unit
            }
            // Kinds 6 to 11 each cast a captured value and a callback in the order the target
            // function takes them, and pass flag value 1.
            6 -> {
                val actionBar = capturedFirst as AddonActionBarHolder
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                AddonComposablesKt.addonActionBar(actionBar, onClick, composer, e1.j_2.I(1))
                return Unit
            }
            7 -> {
                val onBack = capturedFirst as Function0<Unit>
                val screenState = capturedSecond as AddonScreenState
                val composer = p1 as e1.p_2
                p2 as Int
                AddonComposablesKt.addonScreenContent(onBack, screenState, composer, e1.j_2.I(1))
                return Unit
            }
            8 -> {
                val relation = capturedFirst as AnimeRelation
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                AnimeScreensKt.animeRelationCard(relation, onClick, composer, e1.j_2.I(1))
                return Unit
            }
            9 -> {
                val viewModel = capturedFirst as AnimeSearchViewModel
                val onSelect = capturedSecond as Function1<String, Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                AnimeSearchScreens.animeSearchScreen(viewModel, onSelect, composer, e1.j_2.I(1))
                return Unit
            }
            10 -> {
                val streamResult = capturedFirst as AnimeStreamResult
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                AnimeScreensKt.animeStreamRow(streamResult, onClick, composer, e1.j_2.I(1))
                return Unit
            }
            11 -> {
                val item = capturedFirst as CollectionItem
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                CollectionEditorComponents.collectionEditorItem(item, onClick, composer, e1.j_2.I(1))
                return Unit
            }
            // Builds a channel tile as an outer box with the captured background. Inside it goes
            // either placeholder text or a call with the logo URL, then a badge row holding a
            // small shape and "LIVE", then the channel name. Each nested node opens with impl.h0()
            // and closes with impl.p(true). The outer box closes last, after the name text.
            12 -> {
                val shape = b2.g0_2.b
                val background = capturedFirst as b2.v_2
                val channel = capturedSecond as LiveChannel
                val composer = p1 as e1.p_2
                val changedFlags = p2 as Int
                val centerAlignment = u1.b_2.e
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as e1.n0_2
                val applier = impl.applier
                if (impl.U(skipFlag, changed)) {
                    val companion = u1.n_2.b
                    // The background is applied first, and c0.b_2.t with 10f wraps the result.
                    val boxModifier = c0.b_2.t(
                        w.l_2.f(androidx.compose.foundation.layout.b_2.c, background, null, 6), 10f
                    )
                    val startAlignment = u1.b_2.a
                    val boxPolicy = c0.p_2.d(startAlignment, false)
                    // The hash is read from impl.T again before each nested node (placeholder and
                    // row), not reused from the outer box.
                    val hashCode = java.lang.Long.hashCode(impl.T)
                    val localMap = impl.l()
                    val boxMaterialized = u1.a_2.c(composer, boxModifier)
                    val nodeFactory = u2.i_2.b
                    impl.h0()
                    // impl.S picks between impl.k(nodeFactory) and impl.r0(). The same choice is
                    // repeated for the placeholder box and the badge row, so all three nodes use
                    // one nodeFactory.
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    val setPolicy = u2.i_2.f
                    // The setters run in a fixed order: policy, locals, hash, hash block,
                    // modifier. The placeholder and row nodes keep this order, but pass hash and
                    // hash block together through u0.m_2.s.
                    e1.j_2.E(composer, boxPolicy, setPolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, localMap, setLocals)
                    val setHash = u2.i_2.g
                    e1.j_2.E(composer, hashCode, setHash)
                    val hashBlock = u2.i_2.h
                    e1.j_2.A(composer, hashBlock)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, boxMaterialized, setModifier)
                    val boxScope = c0.u_2.a
                    val logoUrl = channel.logoUrl
                    // A null, empty or whitespace-only logoUrl such as "  " takes the placeholder
                    // path. Any other value takes the else path.
                    if (logoUrl == null || logoUrl.isBlank()) {
                        impl.d0(2048938506)
                        // The placeholder is 52 units and centred in the box, with the colour
                        // literal and the shared shape applied. Its text uses 18.sp and the bold
                        // weight j3.t_2.k.
                        val placeholderModifier = w.l_2.g(
                            y1.g_2.b(
                                androidx.compose.foundation.layout.b_2.n(boxScope.a(companion, centerAlignment), 52f),
                                j0.g_2.a
                            ),
                            b2.g0_2.c(872415231),
                            shape
                        )
                        val placeholderPolicy = c0.p_2.d(centerAlignment, false)
                        val placeholderHash = java.lang.Long.hashCode(impl.T)
                        val placeholderLocals = impl.l()
                        val placeholderMaterialized = u1.a_2.c(composer, placeholderModifier)
                        impl.h0()
                        if (impl.S) {
                            impl.k(nodeFactory)
                        } else {
                            impl.r0()
                        }
                        e1.j_2.E(composer, placeholderPolicy, setPolicy)
                        e1.j_2.E(composer, placeholderLocals, setLocals)
                        u0.m_2.s(placeholderHash, composer, setHash, composer, hashBlock)
                        e1.j_2.E(composer, placeholderMaterialized, setModifier)
                        val placeholderText = channel.placeholderText
                        val textColor = b2.z.e
                        val boldWeight = j3.t_2.k
                        b1.i4_2.b(
                            placeholderText, null, textColor, 18.sp, boldWeight, 0L, 0L, 0, false, 0, 0,
                            null, composer, 1597824, 0, 262058
                        )
                        // The first p(true) closes the placeholder node opened at impl.h0() above,
                        // and the p(false) closes the d0 group. Dropping either would leave the
                        // nesting unbalanced.
                        impl.p(true)
                        impl.p(false)
                    } else {
                        impl.d0(2048604419)
                        // channel.logoUrl is read again here rather than reusing the checked
                        // local. It is passed with the channel name, a 64-unit centred size and
                        // ContentScale.Fit.
                        val imageUrl = channel.logoUrl
                        val name = channel.name
                        val contentScale = androidx.compose.ui.layout.ContentScale.Fit
                        ud.a_2.E(
                            imageUrl, name,
                            androidx.compose.foundation.layout.b_2.n(boxScope.a(companion, centerAlignment), 64f),
                            null, contentScale, 0.0f, null, composer, 1572864, 1976
                        )
                        impl.p(false)
                    }
                    // cornerRadius (4f) is also the width given to the spacer after the badge
                    // shape. horizontalPadding (6f) is also the size of that shape, so changing
                    // either value resizes those parts as well.
                    val badgeAnchor = boxScope.a(companion, startAlignment)
                    val cornerRadius = 4f
                    val badgeBackground = w.l_2.g(
                        y1.g_2.b(badgeAnchor, j0.g_2.b(cornerRadius)), b2.g0_2.c(1711276032), shape
                    )
                    val horizontalPadding = 6f
                    val verticalPadding = 2f
                    val badgeModifier = c0.b_2.u(badgeBackground, horizontalPadding, verticalPadding)
                    val rowAlignment = u1.b_2.k
                    val rowPolicy = c0.w1_2.a(c0.i_2.a, rowAlignment, composer, 48)
                    val rowHash = java.lang.Long.hashCode(impl.T)
                    val rowLocals = impl.l()
                    val rowMaterialized = u1.a_2.c(composer, badgeModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.j_2.E(composer, rowPolicy, setPolicy)
                    e1.j_2.E(composer, rowLocals, setLocals)
                    u0.m_2.s(rowHash, composer, setHash, composer, hashBlock)
                    e1.j_2.E(composer, rowMaterialized, setModifier)
                    // The small shape sized by horizontalPadding sits first in the row, before the
                    // spacer and the "LIVE" text.
                    c0.p_2.a(
                        w.l_2.g(
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(companion, horizontalPadding), j0.g_2.a),
                            b2.g0_2.e(4293200148L),
                            shape
                        ),
                        composer, 0
                    )
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(companion, cornerRadius))
                    val textColor = b2.z.e
                    b1.i4_2.b(
                        "LIVE", null, textColor, 9.sp, j3.t_2.k, 0L, 0L, 0, false, 0, 0, null, composer,
                        1597830, 0, 262058
                    )
                    // This closes the badge row, so the channel name below is placed in the outer
                    // box and is anchored by its own boxScope.a alignment rather than inside the
                    // row.
                    impl.p(true)
                    val channelName = channel.name
                    val nameSize = 12.sp
                    val nameWeight = j3.t_2.j
                    // The name gets 8f horizontal and 2f vertical padding around a rounded
                    // background, and uses the same textColor as "LIVE" with 12.sp and weight
                    // j3.t_2.j.
                    b1.i4_2.b(
                        channelName,
                        c0.b_2.u(
                            w.l_2.g(
                                y1.g_2.b(boxScope.a(companion, u1.b_2.h), j0.g_2.b(cornerRadius)),
                                b2.g0_2.e(2852126720L),
                                shape
                            ),
                            8f, verticalPadding
                        ),
                        textColor, nameSize, nameWeight, 0L, 0L, 2, false, 1, 0, null, composer,
                        1597824, 24960, 241576
                    )
                    // Closes the outer box opened before the logo check.
                    impl.p(true)
                } else {
                    impl.X()
                }
                return Unit
            }
            // The pending state is set to null before onOpen runs, so the callback never sees the
            // old value if it reads that state.
            13 -> {
                val onOpen = capturedFirst as Function2<String, String, Unit>
                val pendingState = capturedSecond as e1.l1_2
                val url = p1 as String
                val title = p2 as String
                pendingState.setValue(null)
                onOpen.invoke(url, title)
                return Unit
            }
            14 -> {
                val item = capturedFirst as HomeSupportUtils
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                ListActionHolder.listActionRow(item, onClick, composer, e1.j_2.I(1))
                return Unit
            }
            // Shows three choices that each compare selectedIndex.h() to 0, 1 or 2. A value of 1
            // marks only the second choice, and a value outside 0 to 2 marks none. Each selector
            // is created only when its slot holds the e1.o_2.a marker, so it is built once and
            // then reused. SwitchLambda2 gets ids 2, 3 and 4 with the same selectedIndex.
            15 -> {
                val selectedIndex = capturedFirst as e1.t1_2
                val labelState = capturedSecond as e1.k3_2
                val composer = p1 as e1.p_2
                val changedFlags = p2 as Int
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as e1.n0_2
                if (impl.U(skipFlag, changed)) {
                    val firstSelected = selectedIndex.h() == 0
                    var selectFirst = impl.R()
                    val empty = e1.o_2.a
                    if (selectFirst === empty) {
                        selectFirst = SwitchLambda2(2, selectedIndex)
                        impl.o0(selectFirst)
                    }
                    // Only the first choice builds its label from labelState, through o1.x_2.e.
                    // The other two use fixed labels held in ListActionHolder.
                    b1.q3_2.b(
                        firstSelected, selectFirst as Function0<Unit>, null, false,
                        o1.x_2.e(-1984307614, ServerConnectionViewModelHolder(labelState, 8), composer),
                        0L, 0L, composer, 24624
                    )
                    val secondSelected = selectedIndex.h() == 1
                    var selectSecond = impl.R()
                    if (selectSecond === empty) {
                        selectSecond = SwitchLambda2(3, selectedIndex)
                        impl.o0(selectSecond)
                    }
                    b1.q3_2.b(
                        secondSelected, selectSecond as Function0<Unit>, null, false,
                        ListActionHolder.secondOptionLabel, 0L, 0L, composer, 24624
                    )
                    val thirdSelected = selectedIndex.h() == 2
                    var selectThird = impl.R()
                    if (selectThird === empty) {
                        selectThird = SwitchLambda2(4, selectedIndex)
                        impl.o0(selectThird)
                    }
                    b1.q3_2.b(
                        thirdSelected, selectThird as Function0<Unit>, null, false,
                        ListActionHolder.thirdOptionLabel, 0L, 0L, composer, 24624
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
            // Passes flag value 7 and forwards the four-argument apply callback unchanged.
            16 -> {
                val onBack = capturedFirst as Function0<Unit>
                val onApply = capturedSecond as Function4<Boolean, String, Float, Float, Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                ListActionHolder.listActionPanel(onBack, onApply, composer, e1.j_2.I(7))
                return Unit
            }
            // Returns whatever CombinedContext.a yields for the array, the counter and the
            // element. The Unit argument is only cast before it is passed through.
            17 -> return CombinedContext.a(
                capturedFirst as Array<CoroutineContext>,
                capturedSecond as Ref.IntRef,
                p1 as Unit,
                p2 as CoroutineContext.Element
            )
            // The click action is rebuilt when impl.h(viewModel) is true or the slot is empty, the
            // same rule as kind 5. enabled is the negation of actionState.busy, so busy true
            // disables it. Container and content colours are both read from
            // ThemeWrapper.ColorsLocal through impl.j.
            18 -> {
                val viewModel = capturedFirst as LibraryViewModel
                val uiState = capturedSecond as e1.l1_2
                val composer = p1 as e1.p_2
                val changedFlags = p2 as Int
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as e1.n0_2
                if (impl.U(skipFlag, changed)) {
                    val viewModelChanged = impl.h(viewModel)
                    var action = impl.R()
                    if (viewModelChanged || action === e1.o_2.a) {
                        action = CollectLatestAction2(viewModel, 8)
                        impl.o0(action)
                    }
                    val onClick = action as Function0<Unit>
                    // The state is read on each pass through this branch, so the enabled value
                    // follows the latest busy flag.
                    val enabled = !(uiState.getValue() as LibraryUiState).actionState.busy
                    val buttonShape = p5.f_2.a
                    val localColors = ThemeWrapper.ColorsLocal
                    p5.d1_2.a(
                        onClick, null, enabled, null, null,
                        p5.f_2.b(
                            (impl.j(localColors) as ThemeColors).containerColor,
                            (impl.j(localColors) as ThemeColors).contentColor,
                            0L, 0L, 0L, 0L, composer, 252
                        ),
                        null,
                        null,
                        o1.x_2.e(967968220, DefaultFlagsHolder(uiState, 20), composer), composer,
                        0, 384, 3958
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
            19 -> {
                val onClick = capturedFirst as Function0<Unit>
                val option = capturedSecond as SettingsOption
                val composer = p1 as e1.p_2
                p2 as Int
                SettingsRow.settingsRow(onClick, option, composer, e1.j_2.I(1))
                return Unit
            }
            // Stores the focus target before reporting the index, so the callback sees the new
            // focus value if it reads that state.
            20 -> {
                val onIndexChanged = capturedFirst as Function1<Int, Unit>
                val focusState = capturedSecond as e1.l1_2
                val index = p1 as Int
                val focusTarget = p2 as FocusTarget
                focusState.setValue(focusTarget)
                onIndexChanged.invoke(index)
                return Unit
            }
            // Flag value 49 is passed here and in kind 23, not 1.
            21 -> {
                val member = capturedFirst as MetaCastMember
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                HostFormatter.castMemberCard(member, onClick, composer, e1.j_2.I(49))
                return Unit
            }
            // Both captured values are cast to Float, so a captured null throws here.
            22 -> {
                val first = capturedFirst as Float
                val second = capturedSecond as Float
                val composer = p1 as e1.p_2
                p2 as Int
                IndexMapper.positionIndicator(first, second, composer, e1.j_2.I(1))
                return Unit
            }
            23 -> {
                val onDismiss = capturedFirst as Function0<Unit>
                val focus = capturedSecond as z1.x_2
                val composer = p1 as e1.p_2
                p2 as Int
                SubtitleSyncUi.subtitleSyncPanel(onDismiss, focus, composer, e1.j_2.I(49))
                return Unit
            }
            // The derived value is recomputed from source when impl.f(source) is true or the slot
            // is empty, then stored. Where kinds 5 and 18 test with impl.h, this branch uses
            // impl.f. The stored value is read and cast to n0.d_2 on every pass, even when it was
            // not rebuilt.
            24 -> {
                val source = capturedFirst as r0.d_2
                val target = capturedSecond as n0.h_2
                val composer = p1 as e1.p_2
                val changedFlags = p2 as Int
                val changed = (changedFlags and 3) != 2
                val skipFlag = changedFlags and 1
                val impl = composer as e1.n0_2
                if (impl.U(skipFlag, changed)) {
                    val sourceChanged = impl.f(source)
                    var derived = impl.R()
                    if (sourceChanged || derived === e1.o_2.a) {
                        derived = e1.j_2.i(c.y_2(source))
                        impl.o0(derived)
                    }
                    p0.k.a(target, (derived as e1.k3_2).getValue() as n0.d_2, composer, 0)
                } else {
                    impl.X()
                }
                return Unit
            }
            // Calls the same p0.k.a as kind 24, but with a captured value directly instead of one
            // derived and remembered, and with flag value 1 instead of 0.
            25 -> {
                val target = capturedFirst as n0.h_2
                val value = capturedSecond as n0.d_2
                val composer = p1 as e1.p_2
                p2 as Int
                p0.k.a(target, value, composer, e1.j_2.I(1))
                return Unit
            }
            26 -> {
                val painter = capturedFirst as p0.s_2
                val drawable = capturedSecond as Drawable
                val composer = p1 as e1.p_2
                p2 as Int
                // This branch passes app.state.ComposerKt.updateChangedFlags(49) rather than a
                // value from e1.j_2.I.
                painter.d(drawable, composer, app.state.ComposerKt.updateChangedFlags(49))
                return Unit
            }
            // The Int argument is cast and then ignored.
            27 -> {
                val onOpen = capturedFirst as Function3<String, String, String?, Unit>
                val source = capturedSecond as CatalogSeeAllViewModel?
                p1 as Int
                val preview = p2 as MetaPreview
                val backdropUrl = preview.backdropUrl
                // currentBackdropUrl is always overwritten, even with null. lastBackdropUrl
                // changes only for a non-blank URL, so a preview with no backdrop leaves the last
                // one in place.
                AppSettingsHolder.currentBackdropUrl = backdropUrl
                if (backdropUrl != null && !backdropUrl.isBlank()) {
                    AppSettingsHolder.lastBackdropUrl = backdropUrl
                }
                val id = preview.id
                val apiType = preview.apiType
                // A null source gives an empty context key, so onOpen always receives three
                // arguments.
                val contextKey = source?.contextKey ?: ""
                onOpen.invoke(id, apiType, contextKey)
                return Unit
            }
            28 -> {
                val item = capturedFirst as DiscoverItem
                val onClick = capturedSecond as Function0<Unit>
                val composer = p1 as e1.p_2
                p2 as Int
                DiscoverUiKt.discoverCard(item, onClick, composer, e1.j_2.I(1))
                return Unit
            }
            else -> {
                // Any kind other than 0 to 28 runs here and updates the screen state under
                // entry.key. onSaved is passed on to updateValue and is not called by this branch
                // itself.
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
