/*
 * Draws one of fifteen screen fragments with Jetpack Compose calls: settings, player overlays,
 * collection and folder dialogs, catalog order rows, an anime hero header, poster cards, labelled
 * items and avatar category chips. Each instance holds a kind number and four untyped captured
 * values. invoke casts the captures back to the types that kind expects and treats its second
 * argument as the composer and its third as an integer of change flags. Kinds 0 to 13 each have a
 * branch, and any other value draws avatar category chips. Inside a branch, the reads and writes
 * of stored slots happen in a fixed order, and that order must stay the same from call to call.
 */
package app.ui3

import androidx.compose.foundation.layout.FillElement
import anime.AnimeHeroSingletons
import app.lambda.r0_2
import app.dispatch.c1_2
import app.dispatch.p1_2
import c0.w1_2
import cards.ToggleLabel
import catalog.CatalogOrderItem
import catalog.CatalogSingletons
import catalog.RowContent
import catalog.TabContent
import collections.CollectionSingletons
import collections.CollectionTab
import collections.CollectionsUiState
import collections.CollectionsViewModel
import collections.FolderViewModel
import collections.TabClickAction
import collections.TabFocusAction
import com.teltavan.tv.R
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import common.StateToggle
import common.TextUnits
import components.CardDepth
import components.CardSettings
import components.Chips
import discover.DiscoverAction
import discover.DiscoverComposables
import discover.DiscoverUiState
import discover.DiscoverViewModel
import app.state.k3_2
import app.state.l1_2
import app.state.l3_2
import app.state.n0_2
import app.state.t1_2
import app.text.range.q0_2
import indicators.Indicators
import java.util.Locale
import lists.ListComposables
import lists.ListItemAction
import lists.ListSelectAction
import lists.ListViewModel
import loading.LoadState
import loading.LoadStates
import ui.theme.d1_2
import ui.theme.d2_2
import ui.theme.h2_2
import ui.theme.i2_2
import palette.ThemeAccessors
import player.PlayerAction
import player.PlayerCloseAction
import player.PlayerOverlays
import player.PlayerPanels
import player.PlayerUiState
import player.PlayerValueAction
import app.player.PlayerViewModel
import profiles.AvatarCategorySelect
import s2.u0_2
import settings.SettingsAction
import settings.SettingsClickAction
import settings.SettingsComposables
import settings.SettingsUiState
import settings.SettingsValueAction
import settings.SettingsViewModel
import theme.AppColors
import theme.CornerRadii
import theme.Dimens
import theme.Dimensions
import theme.ThemeLocals
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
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
 * The four capture slots carry no types, so each branch casts them back. If the kind and capture
 * order don't match what the branch reads, the call fails with a cast exception, but only when
 * invoke runs, not when the instance is built. Every branch returns Unit, so the Any? result is
 * never used as a value.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaHost(
    @JvmField val kind: Int,
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val capturedD: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * For kind 2 the slot order differs from the parameter order. onBack goes into capturedA, then
     * media, selectedState and onPlay follow. The kind 2 branch of invoke reads them back in
     * exactly that order.
     */
    constructor(media: AnimeMedia, selectedState: l1_2, onPlay: Function8<*, *, *, *, *, *, *, *, *>, onBack: Function0<*>) :
            this(2, onBack, media, selectedState, onPlay)

    /**
     * For kind 1, onMoveUp takes capturedA and item takes capturedB, ahead of onMoveDown and
     * onToggle. The catalog row branch reads capturedB as the item and capturedA as the up action.
     */
    constructor(item: CatalogOrderItem, onMoveUp: Function0<*>, onMoveDown: Function0<*>, onToggle: Function0<*>) :
            this(1, onMoveUp, item, onMoveDown, onToggle)

    /**
     * For kind 12, title is stored in capturedC and loadState in capturedD, the reverse of the
     * parameter order. renderPosterCard reads them back from those same slots, so changing one
     * side alone would break the casts.
     */
    constructor(shape: j0.f_2, depthStyle: CardDepthStyle, loadState: LoadState, title: String) :
            this(12, shape, depthStyle, title, loadState)

    /**
     * For kind 13, onClick is stored in capturedA, followed by labelProvider, config and content.
     * renderLabeledItem reads capturedA, capturedB and capturedD.
     */
    constructor(labelProvider: Function2<*, *, *>, config: x.d_2, content: Function3<*, *, *, *>, onClick: Function0<*>) :
            this(13, onClick, labelProvider, config, content)

    /**
     * For kind 11, onClose moves to capturedA, and panelFocus, uiState and viewModel fill slots B
     * to D. renderPlayerPanel casts capturedA back to Function0 for the close action.
     */
    constructor(panelFocus: z1.x_2, uiState: l1_2, onClose: Function0<*>, viewModel: PlayerViewModel) :
            this(11, onClose, panelFocus, uiState, viewModel)

    /**
     * Kind 3 draws a full-width column. It holds a "More Like This" heading at 18 sp with 12 of
     * bottom padding, then a full-width row spaced 16 apart. The row's content is a RowContent
     * kept in a stored slot and handed to a.a_2.e together with the row modifier.
     */
    private fun renderMoreLikeThis(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val media = this.capturedA as AnimeMedia
        val selectedState = capturedB as l1_2
        val cardSettings = capturedC as CardSettings
        val onItemClick = capturedD as Function1<*, *>
        val composer = composerArg as e1.p_2
        val changed = changedArg as Int
        // Only bits 0 and 4 of changed are tested. For example, changed 16 has bit 4 set and bit 0
        // clear, so 16 and 0x11 is 16 and the result is false. Values 0, 1 and 17 give true. U
        // then receives bit 0 and this result, and the branch draws only when U returns true.
        // Otherwise only X is called. The later renderers that take the same test follow this
        // rule.
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            val modifier = u1.n_2.b
            val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
            val compoundKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = u1.a_2.c(composer, fillWidth)
            val nodeFactory = u2.i_2.b
            // Each layout in this file repeats the same sequence. First h0 is called, then
            // k(nodeFactory) when S is true or r0 when it is false. Then the five e1.j_2 calls
            // pass the measure policy, local map, key hash, apply step and materialized modifier,
            // in that order. The p(true) at the end of the branch pairs with this h0, so child
            // content must sit between them.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, columnPolicy, u2.i_2.f)
            e1.j_2.E(composer, localMap, u2.i_2.e)
            e1.j_2.E(composer, compoundKeyHash, u2.i_2.g)
            e1.j_2.A(composer, u2.i_2.h)
            e1.j_2.E(composer, materialized, u2.i_2.d)
            val typography: l3_2 = i2_2.a
            val baseStyle = (composerImpl.j(typography) as h2_2).h
            val fontSize = TextUnits.sp(18)
            val weight = j3.t_2.k
            val titleStyle = q0_2.a(baseStyle, b2.z.e, fontSize, weight, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777208)
            g2_2.b("More Like This", c0.b_2.x(modifier, 0.0F, 0.0F, 0.0F, 12.0F, 7), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, titleStyle, composer, 54, 0, 65532)
            val rowSpacing = c0.i_2.h(16.0F)
            val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
            // Uses the non-short-circuit or, so every check runs on each call even when an earlier
            // input has already changed.
            val inputsChanged = composerImpl.h(media) or composerImpl.f(selectedState) or composerImpl.f(cardSettings) or
                    composerImpl.f(onItemClick)
            // rememberedValue() reads the next stored slot and updateRememberedValue writes it. The callback is rebuilt only when
            // one of the four inputs changed or the slot still holds the empty marker; otherwise
            // the stored instance is passed on unchanged. rememberedValue() takes no key, so the order of these
            // read/store pairs must not change between calls.
            var rowContent = composerImpl.R()
            if (inputsChanged || rowContent === e1.o_2.a) {
                // RowContent receives the captures in its own order: media, cardSettings,
                // onItemClick, then selectedState. The tag 3 is passed as its first argument.
                val content = RowContent(3, media, cardSettings, onItemClick, selectedState)
                composerImpl.o0(content)
                rowContent = content
            }
            // The unchecked cast holds because this slot position only ever stores the RowContent
            // built just above.
            a.a_2.e(rowModifier, null, null, rowSpacing, null, null, false, null, rowContent as Function1<Any?, Unit>, composer, 24582, 494)
            composerImpl.p(true)
        } else {
            // Reached when U returns false. No column, heading or row is emitted on this call.
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Kind 5 draws a full-width row of two dialog buttons, spaced by Dimens.values.largeSpacing.
     * The cancel button comes first and carries the captured focus requester through z1.d_2.d, so
     * focus can be placed on it. The delete button has no focus modifier.
     */
    private fun renderDeleteCollectionDialog(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val focusRequester = this.capturedA as z1.x_2
        val viewModel = capturedB as CollectionsViewModel
        val collection = capturedC as Collection
        val visibleState = capturedD as l1_2
        val composer = composerArg as e1.p_2
        val changed = changedArg as Int
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            val modifier = u1.n_2.b
            val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
            // The row uses u1.b_2.j for vertical alignment, while the folder dialog of kind 4
            // passes verticalTop, read from the same u1.b_2.j.
            val rowPolicy = w1_2.a(c0.i_2.i(Dimens.values.largeSpacing, u1.b_2.o), u1.b_2.j, composer, 0)
            val compoundKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = u1.a_2.c(composer, fillWidth)
            val nodeFactory = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, rowPolicy, u2.i_2.f)
            e1.j_2.E(composer, localMap, u2.i_2.e)
            e1.j_2.E(composer, compoundKeyHash, u2.i_2.g)
            e1.j_2.A(composer, u2.i_2.h)
            e1.j_2.E(composer, materialized, u2.i_2.d)
            // The cancel action is stored once with no inputs checked. It keeps the visibleState
            // instance from the first call even if a later call captures a different state object.
            var onCancel = composerImpl.R()
            val empty = e1.o_2.a
            if (onCancel === empty) {
                onCancel = StateAction(visibleState, 18)
                composerImpl.o0(onCancel)
            }
            CollectionSingletons.dialogButton(onCancel as Function0<Unit>, z1.d_2.d(modifier, focusRequester),
                    CollectionSingletons.cancelLabel, composer, 390, 0)
            // The delete action is rebuilt only when viewModel or collection changes. visibleState
            // is not among the checks, so a new state instance on its own keeps the stored
            // ClickAction.
            val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(collection)
            var onDelete = composerImpl.R()
            if (inputsChanged || onDelete === empty) {
                onDelete = ClickAction(viewModel, collection, visibleState, 6)
                composerImpl.o0(onDelete)
            }
            // ClickAction tag 6 wraps viewModel, collection and visibleState. Kind 4 uses the same
            // class with tag 4 and a folder, and kind 2 uses tag 2 with the play callback.
            CollectionSingletons.dialogButton(onDelete as Function0<Unit>, null, CollectionSingletons.deleteLabel, composer, 384, 2)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Kind 6 draws one tab per entry of uiState.tabs inside the receiver row scope. It never calls
     * U, so the tabs are emitted on every call regardless of the change flags.
     */
    private fun renderCollectionTabs(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val uiState = this.capturedA as CollectionsUiState
        val focusRequesters = capturedB as List<*>
        val onTabSelected = capturedC as Function1<*, *>
        val focusedTabState = capturedD as t1_2
        val rowScope = receiver as d2_2
        val composer = composerArg as e1.p_2
        val changed = changedArg as Int
        uiState.tabs.forEachIndexed { index, item ->
            val tab = item as CollectionTab
            // A tab is selected only when its index equals selectedTabIndex. An index of -1, or
            // one past the last tab, leaves every tab unselected.
            val selected = index == uiState.selectedTabIndex
            val size = focusRequesters.size
            var tabModifier: u1.q_2 = u1.n_2.b
            // Tabs past the end of the focus requester list keep the plain modifier. For example,
            // with three requesters and five tabs, tabs 3 and 4 get no requester.
            if (index < size) {
                tabModifier = z1.d_2.d(tabModifier, focusRequesters[index] as z1.x_2)
            }
            val composerImpl = composer as n0_2
            // Both callbacks are keyed on onTabSelected and the tab index. Each loop pass makes
            // two stored-slot reads, so four tabs use eight slots, in tab order.
            val focusChanged = composerImpl.f(onTabSelected) or composerImpl.d(index)
            var onFocus = composerImpl.R()
            val empty = e1.o_2.a
            if (focusChanged || onFocus === empty) {
                onFocus = TabFocusAction(index, 0, onTabSelected)
                composerImpl.o0(onFocus)
            }
            val focusAction = onFocus as Function0<Unit>
            val clickChanged = composerImpl.f(onTabSelected) or composerImpl.d(index)
            var onClick = composerImpl.R()
            if (clickChanged || onClick === empty) {
                onClick = TabClickAction(index, 0, onTabSelected, focusedTabState)
                composerImpl.o0(onClick)
            }
            // Bits 1 to 3 of changed pass through and 0x6000000 is added. For example, changed 6
            // becomes 0x6000006. TabContent is built fresh for each tab on every call rather than
            // stored.
            d1_2.k(rowScope, selected, focusAction, tabModifier, onClick as Function0<Unit>, false, null,
                    o1.x_2.e(209376693, TabContent(tab, uiState, 6), composer), composer, (changed and 0xe) or 0x6000000)
        }
        return Unit
    }

    /**
     * Kind 7 reads the current list from itemsState.value and builds three callbacks: select,
     * dismiss and item action. It then hands them to ListComposables.listSection.
     */
    private fun renderListSection(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val viewModel = this.capturedA as ListViewModel
        val itemsState = capturedB as k3_2
        val selectedState = capturedC as l1_2
        val dialogState = capturedD as l1_2
        val composer = composerArg as e1.p_2
        val changed = changedArg as Int
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            // The value is cast to List<*>, so a null or non-list value fails the cast here,
            // before any callback is stored.
            val items = itemsState.value as List<*>
            val selectChanged = composerImpl.h(viewModel)
            var onSelect = composerImpl.R()
            val empty = e1.o_2.a
            if (selectChanged || onSelect === empty) {
                onSelect = ListSelectAction(viewModel, selectedState, 2)
                composerImpl.o0(onSelect)
            }
            val selectAction = onSelect as Function1<Any?, Unit>
            // The dismiss toggle is stored once with no inputs checked, so it stays bound to the
            // first dialogState captured.
            var onDismiss = composerImpl.R()
            if (onDismiss === empty) {
                onDismiss = StateToggle(dialogState, 5)
                composerImpl.o0(onDismiss)
            }
            val dismissAction = onDismiss as Function0<Unit>
            // The select and item actions are keyed only on viewModel. The select action captures
            // selectedState, but a new state instance alone does not rebuild it.
            val itemChanged = composerImpl.h(viewModel)
            var onItem = composerImpl.R()
            if (itemChanged || onItem === empty) {
                onItem = ListItemAction(viewModel, 0)
                composerImpl.o0(onItem)
            }
            ListComposables.listSection(items, selectAction, dismissAction, onItem as Function1<Any?, Unit>, null, composer, 384)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Kind 8 draws the discover filter section. Its options, selections, label and sort order come
     * from the DiscoverUiState, and the selected key comes from selectedKeyState. Three callbacks
     * are passed along with the focus requester.
     */
    private fun renderFilterSection(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val focusRequester = this.capturedA as z1.x_2
        val viewModel = capturedB as DiscoverViewModel
        val uiState: k3_2 = capturedC as MutableState
        val selectedKeyState = capturedD as l1_2
        val composer = composerArg as e1.p_2
        val changed = changedArg as Int
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            // uiState.value is read and cast four separate times, once per field. Each field
            // reflects the value the state holds at that particular read.
            val options = (uiState.value as DiscoverUiState).options
            val selections = (uiState.value as DiscoverUiState).selections
            val label = (uiState.value as DiscoverUiState).label
            val sortOrder: d9.d_2 = (uiState.value as DiscoverUiState).sortOrder
            // The cast to non-null String fails if selectedKeyState holds null.
            val selectedKey = selectedKeyState.value as String
            var onKeyChange = composerImpl.R()
            val empty = e1.o_2.a
            // The key change callback is stored once with no inputs checked, so it keeps the first
            // selectedKeyState it captured.
            if (onKeyChange === empty) {
                onKeyChange = b1.n_2(selectedKeyState, 3)
                composerImpl.o0(onKeyChange)
            }
            val keyChangeAction = onKeyChange as Function2<Any?, Any?, Unit>
            // Two DiscoverAction instances share viewModel and selectedKeyState and differ only by
            // tag, 6 and 7. Each is rebuilt only when viewModel changes.
            val firstChanged = composerImpl.h(viewModel)
            var onFirst = composerImpl.R()
            if (firstChanged || onFirst === empty) {
                onFirst = DiscoverAction(viewModel, selectedKeyState, 6)
                composerImpl.o0(onFirst)
            }
            val firstAction = onFirst as Function1<Any?, Unit>
            val secondChanged = composerImpl.h(viewModel)
            var onSecond = composerImpl.R()
            if (secondChanged || onSecond === empty) {
                onSecond = DiscoverAction(viewModel, selectedKeyState, 7)
                composerImpl.o0(onSecond)
            }
            DiscoverComposables.filterSection(options, selections, label, sortOrder, focusRequester, selectedKey, keyChangeAction,
                    firstAction, onSecond as Function1<Any?, Unit>, composer, 1597440)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Kind 9 draws the settings section. It uses a click action bound to source and onOpen, status
     * and loading fields, two value callbacks and one plain action, all read from the
     * SettingsUiState held by the captured state.
     */
    private fun renderSettingsSection(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val source = this.capturedA as q9.a_2
        val onOpen = capturedB as Function1<*, *>
        val viewModel = capturedC as SettingsViewModel
        val uiState: k3_2 = capturedD as MutableState
        val composer = composerArg as e1.p_2
        val changed = changedArg as Int
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            // The click action is rebuilt when either source or onOpen changes. The two are
            // checked with non-short-circuit or, so both checks always run.
            val clickChanged = composerImpl.f(source) or composerImpl.f(onOpen)
            var onClick = composerImpl.R()
            val empty = e1.o_2.a
            if (clickChanged || onClick === empty) {
                onClick = SettingsClickAction(source, onOpen)
                composerImpl.o0(onClick)
            }
            val clickAction = onClick as Function0<Unit>
            // The status text, loading flag, entries and selected entry come from four separate
            // reads of uiState.value, taken at different points in the call.
            val statusText = (uiState.value as SettingsUiState).statusText
            val isLoading = (uiState.value as SettingsUiState).isLoading
            val firstChanged = composerImpl.h(viewModel)
            var onFirstValue = composerImpl.R()
            if (firstChanged || onFirstValue === empty) {
                onFirstValue = SettingsValueAction(viewModel, 0)
                composerImpl.o0(onFirstValue)
            }
            val firstValueAction = onFirstValue as Function1<Any?, Unit>
            // Unlike the two value callbacks, which are keyed only on viewModel, this action is
            // also rebuilt when the uiState instance changes, because SettingsAction captures it.
            val actionChanged = composerImpl.h(viewModel) or composerImpl.f(uiState)
            var onAction = composerImpl.R()
            if (actionChanged || onAction === empty) {
                onAction = SettingsAction(viewModel, uiState, 1)
                composerImpl.o0(onAction)
            }
            val action = onAction as Function0<Unit>
            val entries = (uiState.value as SettingsUiState).entries
            val selectedEntry = (uiState.value as SettingsUiState).selectedEntry
            val secondChanged = composerImpl.h(viewModel)
            var onSecondValue = composerImpl.R()
            if (secondChanged || onSecondValue === empty) {
                onSecondValue = SettingsValueAction(viewModel, 1)
                composerImpl.o0(onSecondValue)
            }
            SettingsComposables.settingsSection(source, clickAction, statusText, isLoading, firstValueAction, action, entries,
                    selectedEntry, onSecondValue as Function1<Any?, Unit>, composer, 0)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Kind 10 draws a box that fills the available size, with the controls overlay inside. The
     * branch never reads changedArg or calls U, so the box and all seven callbacks are processed
     * on every call. The closing p(true) pairs with the h0 below.
     */
    private fun renderPlayerControls(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val primaryFocus = this.capturedA as z1.x_2
        val secondaryFocus = capturedB as z1.x_2
        val viewModel = capturedC as PlayerViewModel
        val uiState: k3_2 = capturedD as MutableState
        val composer = composerArg as e1.p_2
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.b_2.c
        val boxPolicy: u0_2 = c0.p_2.d(u1.b_2.a, false)
        val composerImpl = composer as n0_2
        val compoundKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = u1.a_2.c(composer, fillMaxSize)
        val nodeFactory = u2.i_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        e1.j_2.E(composer, boxPolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compoundKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        // The player state is read once and cast to PlayerUiState. That single value is passed to
        // the overlay, so every control sees the same state.
        val playerState = uiState.value as PlayerUiState
        // The seven stored callbacks are three PlayerAction instances with tags 3, 5 and 6, and
        // four PlayerValueAction instances with tags 3 to 6. Each is keyed only on viewModel and
        // takes one stored slot, in this order.
        val firstChanged = composerImpl.h(viewModel)
        var action3 = composerImpl.R()
        val empty = e1.o_2.a
        if (firstChanged || action3 === empty) {
            action3 = PlayerAction(viewModel, 3)
            composerImpl.o0(action3)
        }
        val onAction3 = action3 as Function0<Unit>
        val secondChanged = composerImpl.h(viewModel)
        var action5 = composerImpl.R()
        if (secondChanged || action5 === empty) {
            action5 = PlayerAction(viewModel, 5)
            composerImpl.o0(action5)
        }
        val onAction5 = action5 as Function0<Unit>
        val thirdChanged = composerImpl.h(viewModel)
        var action6 = composerImpl.R()
        if (thirdChanged || action6 === empty) {
            action6 = PlayerAction(viewModel, 6)
            composerImpl.o0(action6)
        }
        val onAction6 = action6 as Function0<Unit>
        val fourthChanged = composerImpl.h(viewModel)
        var value3 = composerImpl.R()
        if (fourthChanged || value3 === empty) {
            value3 = PlayerValueAction(viewModel, 3)
            composerImpl.o0(value3)
        }
        val onValue3 = value3 as Function1<Any?, Unit>
        val fifthChanged = composerImpl.h(viewModel)
        var value4 = composerImpl.R()
        if (fifthChanged || value4 === empty) {
            value4 = PlayerValueAction(viewModel, 4)
            composerImpl.o0(value4)
        }
        val onValue4 = value4 as Function1<Any?, Unit>
        val sixthChanged = composerImpl.h(viewModel)
        var value5 = composerImpl.R()
        if (sixthChanged || value5 === empty) {
            value5 = PlayerValueAction(viewModel, 5)
            composerImpl.o0(value5)
        }
        val onValue5 = value5 as Function1<Any?, Unit>
        val seventhChanged = composerImpl.h(viewModel)
        var value6 = composerImpl.R()
        if (seventhChanged || value6 === empty) {
            value6 = PlayerValueAction(viewModel, 6)
            composerImpl.o0(value6)
        }
        val onValue6 = value6 as Function1<Any?, Unit>
        val alignment = u1.b_2.f
        // The overlay is placed with alignment u1.b_2.f through c0.u_2.a.a, and receives the two
        // focus requesters right after the state.
        PlayerOverlays.controlsOverlay(playerState, primaryFocus, secondaryFocus, onAction3, onAction5, onAction6, onValue3, onValue4,
                onValue5, onValue6, c0.u_2.a.a(u1.n_2.b, alignment), composer, 432)
        composerImpl.p(true)
        return Unit
    }

    /**
     * Kind 11 draws the player side panel inside a box that fills the available size. Like kind
     * 10, it ignores changedArg and never calls U.
     */
    private fun renderPlayerPanel(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val panelFocus = capturedB as z1.x_2
        val uiState = capturedC as l1_2
        val onClose = this.capturedA as Function0<*>
        val viewModel = capturedD as PlayerViewModel
        val composer = composerArg as e1.p_2
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.b_2.c
        val boxPolicy: u0_2 = c0.p_2.d(u1.b_2.a, false)
        val composerImpl = composer as n0_2
        val compoundKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = u1.a_2.c(composer, fillMaxSize)
        val nodeFactory = u2.i_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        e1.j_2.E(composer, boxPolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compoundKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        // The state is read once. The same value goes to sidePanel, while PlayerCloseAction holds
        // the state object itself.
        val playerState = uiState.value as PlayerUiState
        // The close action depends on three inputs: the state object, the outer onClose and the
        // viewModel. A change in any one of them rebuilds it.
        val closeChanged = composerImpl.f(uiState) or composerImpl.f(onClose) or composerImpl.h(viewModel)
        var closeAction = composerImpl.R()
        val empty = e1.o_2.a
        if (closeChanged || closeAction === empty) {
            closeAction = PlayerCloseAction(onClose, viewModel, uiState, 0)
            composerImpl.o0(closeAction)
        }
        val onCloseAction = closeAction as Function0<Unit>
        val actionChanged = composerImpl.h(viewModel)
        var action1 = composerImpl.R()
        if (actionChanged || action1 === empty) {
            action1 = PlayerAction(viewModel, 1)
            composerImpl.o0(action1)
        }
        val onAction1 = action1 as Function0<Unit>
        val firstValueChanged = composerImpl.h(viewModel)
        var value1 = composerImpl.R()
        if (firstValueChanged || value1 === empty) {
            value1 = PlayerValueAction(viewModel, 1)
            composerImpl.o0(value1)
        }
        val onValue1 = value1 as Function1<Any?, Unit>
        val secondValueChanged = composerImpl.h(viewModel)
        var value2 = composerImpl.R()
        if (secondValueChanged || value2 === empty) {
            value2 = PlayerValueAction(viewModel, 2)
            composerImpl.o0(value2)
        }
        val onValue2 = value2 as Function1<Any?, Unit>
        val alignment = u1.b_2.f
        PlayerPanels.sidePanel(playerState, panelFocus, onCloseAction, onAction1, onValue1, onValue2,
                c0.u_2.a.a(u1.n_2.b, alignment), composer, 48)
        composerImpl.p(true)
        return Unit
    }

    /**
     * Kind 12 draws a poster card. The box is shaped by shape and given depth from CardDepth with
     * CardDepthSurface.POSTERS and depthStyle. Inside it shows either a loading indicator or the
     * title.
     */
    private fun renderPosterCard(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val shape = this.capturedA as j0.f_2
        val depthStyle = capturedB as CardDepthStyle
        val loadState = capturedD as LoadState
        val title = capturedC as String
        val composer = composerArg as e1.p_2
        val changed = changedArg as Int
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            // y1.g_2.b receives the fill-size element and the shape, and CardDepth.depthModifier
            // receives the shape again with depth 0.0.
            val cardModifier = CardDepth.depthModifier(y1.g_2.b(androidx.compose.foundation.layout.b_2.c, shape), shape,
                    CardDepthSurface.POSTERS, depthStyle, 0.0F)
            val boxPolicy: u0_2 = c0.p_2.d(u1.b_2.e, false)
            val compoundKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = u1.a_2.c(composer, cardModifier)
            val nodeFactory = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, boxPolicy, u2.i_2.f)
            e1.j_2.E(composer, localMap, u2.i_2.e)
            e1.j_2.E(composer, compoundKeyHash, u2.i_2.g)
            e1.j_2.A(composer, u2.i_2.h)
            e1.j_2.E(composer, materialized, u2.i_2.d)
            // Uses ==, so any LoadState that equals LoadStates.loading shows the indicator, and
            // every other state shows the title. Each branch calls d0 with its own constant and
            // closes with p(false).
            if (loadState == LoadStates.loading) {
                composerImpl.d0(-750414324)
                Indicators.loadingIndicator(null, 0L, composer, 0, 3)
                composerImpl.p(false)
            } else {
                composerImpl.d0(-750322874)
                val typography: l3_2 = i2_2.a
                val textStyle = (composerImpl.j(typography) as h2_2).h
                g2_2.b(title, null, (composerImpl.j(ThemeLocals.localAppColors) as AppColors).primaryText, 0L, null, null, 0L,
                        q3.k(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65018)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Kind 13 calls labelProvider for a label, then passes it, the scope, content and onClick to
     * x.b_2.a.invoke. The receiver is cast to x.c_2 and used as the scope.
     */
    private fun renderLabeledItem(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val labelProvider = capturedB as Function2<Any?, Any?, Any?>
        val content = capturedD as Function3<*, *, *, *>
        val onClick = this.capturedA as Function0<*>
        val scope = receiver as x.c_2
        val composer = composerArg as e1.p_2
        var changed = changedArg as Int
        // When bits 1 and 2 of changed are both clear, they are filled in from the scope check: 4
        // if f(scope) is true, otherwise 2. For example, changed 0 becomes 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
        }
        // The test covers bits 0, 1 and 4. For example, changed 0x10 with f(scope) false becomes
        // 0x12, and 0x12 and 0x13 is 18, so U receives false. changed 0x10 with f(scope) true
        // becomes 0x14, giving 0x10 and a value of true.
        val shouldRender = (changed and 0x13) != 18
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            // labelProvider is called with the composer and 0 on each drawing call. Its result is
            // cast to String, so a null result fails the cast.
            val label = labelProvider.invoke(composer, 0) as String
            // isBlank treats whitespace-only labels such as "   " the same as empty ones. In
            // either case the message is passed to b0.b_2.c.
            if (label.isBlank()) {
                b0.b_2.c("Label must not be blank")
            }
            // Shifts bits 1 to 3 of changed up to bits 10 to 12. For example, changed 4 becomes 4
            // shl 9, which is 0x800, and that survives the 0x1c00 mask.
            val flags = (changed shl 9) and 0x1c00
            x.b_2.a.invoke(u1.n_2.b, label, true, scope, content, onClick, composer, flags)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * The kind and the four captures are read once, and the shared alignments, the empty marker
     * and the base modifier are resolved before the branch is chosen. Kinds 3 and 5 to 13 pass the
     * three original arguments to their private renderers unchanged. Kinds 0, 1, 2 and 4 and every
     * value outside 0 to 13 are drawn inline here.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val currentKind = kind
        val verticalCenter = u1.b_2.k
        val horizontalStart = u1.b_2.m
        val verticalTop = u1.b_2.j
        val empty = e1.o_2.a
        val modifier = u1.n_2.b
        val argD = capturedD
        val argC = capturedC
        val argB = capturedB
        val argA = this.capturedA
        when (currentKind) {
            0 -> {
                // Kind 0 draws a clickable surface with a medium corner radius and the surface
                // colours from p5.m_2.b. Its content is SurfaceContent built from icon, title and
                // subtitle with tag 0. The SurfaceContent is built fresh on every call.
                val onClick = argA as Function0<Unit>
                val icon = argB as h2.f_2
                val title = argC as String
                val subtitle = argD as String
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val surfaceColors = p5.m_2.b(b2.z.l, 0L, composer, 6, 62)
                    d1_2.c(onClick, null, p5.m_2.e(j0.g_2.b(CornerRadii.defaults.medium), 6), surfaceColors, p5.m_2.d(1.0F, 5), null,
                            null, o1.x_2.e(-1502066977, SurfaceContent(icon, title, subtitle, 0), composer), composer, 805306368, 454)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            1 -> {
                // Kind 1 draws one catalog order entry as a full-width row padded by 20. On the
                // left is a weighted text column with the heading, the addon name and an optional
                // notice. On the right is a button row for move up, move down and the home toggle.
                val item = argB as CatalogOrderItem
                val onMoveUp = argA as Function0<Unit>
                val onMoveDown = argC as Function0<Unit>
                val onToggle = argD as Function0<Unit>
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    // Fill-width is applied before PaddingModifiers.padding, so the row keeps the
                    // full width with padding of 20 inside it.
                    val rowModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0F), 20.0F)
                    val rowPolicy = w1_2.a(c0.i_2.f, verticalCenter, composer, 54)
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composer, rowModifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setPolicy = u2.i_2.f
                    e1.j_2.E(composer, rowPolicy, setPolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, localMap, setLocals)
                    val setKeyHash = u2.i_2.g
                    e1.j_2.E(composer, compoundKeyHash, setKeyHash)
                    val applyNode = u2.i_2.h
                    e1.j_2.A(composer, applyNode)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, materialized, setModifier)
                    // weight must be positive
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is the literal 1.0, so the positive check above passes and
                    // coerceAtMost(Float.MAX_VALUE) leaves it at 1.0. It is passed to c1_2 with
                    // true as the second argument.
                    val weightModifier = c1_2(1.0F.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, horizontalStart, composer, 0)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocalMap = composerImpl.l()
                    val columnModifier = u1.a_2.c(composer, weightModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setPolicy)
                    e1.j_2.E(composer, columnLocalMap, setLocals)
                    // Nested layouts pass the key hash and the two setters to u0.m_2.s. The outer
                    // row instead sends the same values to e1.j_2.E and e1.j_2.A separately.
                    u0.m_2.s(columnKeyHash, composer, setKeyHash, composer, applyNode)
                    e1.j_2.E(composer, columnModifier, setModifier)
                    val name = item.name
                    val disabledOnHome = item.isDisabledOnHome
                    var type = item.type
                    // The first character is titlecased only when it is lowercase. For example,
                    // "movie" gets a new first letter from titlecase(), while "Movie" passes its
                    // first letter through as is. An empty type skips this and stays empty.
                    if (type.length > 0) {
                        val builder = StringBuilder()
                        val first = type[0]
                        // capitalize the first letter of the type
                        type = com.fasterxml.jackson.annotation.a_2.e(1,
                                if (first.isLowerCase()) first.titlecase() else first.toString(),
                                type, "substring(...)", builder)
                    }
                    // The heading is built from the item name, the literal " - " and the type as
                    // adjusted above.
                    val heading = u0.m_2.k(name, " - ", type)
                    val typography: l3_2 = i2_2.a
                    val headingStyle = q0_2.a((composerImpl.j(typography) as h2_2).h, 0L, 0L, j3.t_2.k, null, 0L, 0L, null, 0, 0, 0L,
                            null, null, 16777211)
                    val headingColor: Long
                    // Disabled entries use mutedText for the heading and enabled entries use
                    // primaryText. Each branch calls d0 with its own constant, and both are closed
                    // by the single p(false) after the if.
                    if (disabledOnHome) {
                        composerImpl.d0(671127922)
                        headingColor = (composerImpl.j(ThemeLocals.localAppColors) as AppColors).mutedText
                    } else {
                        composerImpl.d0(671129264)
                        headingColor = (composerImpl.j(ThemeLocals.localAppColors) as AppColors).primaryText
                    }
                    composerImpl.p(false)
                    g2_2.b(heading, null, headingColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0,
                            65530)
                    val dimens: Dimensions = Dimens.values
                    val smallSpacing = dimens.smallSpacing
                    val borderWidth = dimens.borderWidth
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, smallSpacing))
                    val addonName = item.addonName
                    val bodyStyle = (composerImpl.j(typography) as h2_2).l
                    g2_2.b(addonName, null, ThemeAccessors.colors(composer).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, bodyStyle, composer, 0, 0, 65530)
                    // The notice appears only for entries disabled on home. It comes from a4.g_2.h
                    // with the catalog_order_disabled_on_home string resource and smallSpacing.
                    // The enabled branch still makes an empty d0 and p(false) pair with a
                    // different constant.
                    if (disabledOnHome) {
                        composerImpl.d0(-669463122)
                        val notice = a4.g_2.h(modifier, dimens.smallSpacing, composer, R.string.catalog_order_disabled_on_home,
                                composer)
                        val noticeStyle = (composerImpl.j(typography) as h2_2).l
                        g2_2.b(notice, null, ThemeAccessors.colors(composer).secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, noticeStyle, composer, 0, 0, 65530)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-669110435)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                    val buttonsPolicy = w1_2.a(c0.i_2.h(dimens.mediumSpacing), verticalCenter, composer, 48)
                    val buttonsKeyHash = composerImpl.T.hashCode()
                    val buttonsLocalMap = composerImpl.l()
                    val buttonsModifier = u1.a_2.c(composer, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, buttonsPolicy, setPolicy)
                    e1.j_2.E(composer, buttonsLocalMap, setLocals)
                    u0.m_2.s(buttonsKeyHash, composer, setKeyHash, composer, applyNode)
                    e1.j_2.E(composer, buttonsModifier, setModifier)
                    // The up and down buttons pass canMoveUp and canMoveDown as the third argument
                    // of d1_2.a. The toggle button passes the constant false in that position. All
                    // three buttons use the same medium radius and a border stroked at
                    // borderWidth.
                    val canMoveUp = item.canMoveUp
                    val upColors = p5.f_2.b(ThemeAccessors.colors(composer).containerColor, ThemeAccessors.colors(composer).contentColor,
                            ThemeAccessors.colors(composer).focusedContainerColor, ThemeAccessors.colors(composer).focusedContentColor,
                            0L, 0L, composer, 240)
                    val upStroke = ThemeAccessors.borderColors(composer).stroke(borderWidth, 1.0F)
                    val buttonRadius = CornerRadii.defaults.medium
                    val upBorder = p5.f_2.a(null, p5.c_2(upStroke, j0.g_2.b(buttonRadius), 2), composer, 29)
                    d1_2.a(onMoveUp, null, canMoveUp, null, p5.f_2.d(j0.g_2.b(buttonRadius), 30), upColors, upBorder, null,
                            CatalogSingletons.moveUpContent, composer, 0, 384, 3382)
                    val canMoveDown = item.canMoveDown
                    val downColors = p5.f_2.b(ThemeAccessors.colors(composer).containerColor, ThemeAccessors.colors(composer).contentColor,
                            ThemeAccessors.colors(composer).focusedContainerColor, ThemeAccessors.colors(composer).focusedContentColor,
                            0L, 0L, composer, 240)
                    val downBorder = p5.f_2.a(null,
                            p5.c_2(ThemeAccessors.borderColors(composer).stroke(borderWidth, 1.0F), j0.g_2.b(buttonRadius), 2), composer,
                            29)
                    d1_2.a(onMoveDown, null, canMoveDown, null, p5.f_2.d(j0.g_2.b(buttonRadius), 30), downColors, downBorder, null,
                            CatalogSingletons.moveDownContent, composer, 0, 384, 3382)
                    val toggleContainer = ThemeAccessors.colors(composer).containerColor
                    val toggleContent: Long
                    // The toggle's resting content colour is disabledColor when the entry is
                    // disabled on home, otherwise contentColor. Its focused content colour, set
                    // below, is disabledColor or secondaryColor.
                    if (disabledOnHome) {
                        composerImpl.d0(72788990)
                        toggleContent = ThemeAccessors.colors(composer).disabledColor
                    } else {
                        composerImpl.d0(72790148)
                        toggleContent = ThemeAccessors.colors(composer).contentColor
                    }
                    composerImpl.p(false)
                    val toggleFocusedContainer = ThemeAccessors.colors(composer).focusedContainerColor
                    val toggleFocusedContent: Long
                    if (disabledOnHome) {
                        composerImpl.d0(72796318)
                        toggleFocusedContent = ThemeAccessors.colors(composer).disabledColor
                    } else {
                        composerImpl.d0(72797468)
                        toggleFocusedContent = ThemeAccessors.colors(composer).secondaryColor
                    }
                    composerImpl.p(false)
                    val toggleColors = p5.f_2.b(toggleContainer, toggleContent, toggleFocusedContainer, toggleFocusedContent, 0L, 0L,
                            composer, 240)
                    val toggleBorder = p5.f_2.a(null,
                            p5.c_2(ThemeAccessors.borderColors(composer).stroke(borderWidth, 1.0F), j0.g_2.b(buttonRadius), 2), composer,
                            29)
                    // The toggle label is a ToggleLabel built from the item with tag 2. It is
                    // rebuilt on every call, and o1.x_2.e receives it with a constant. The two
                    // p(true) calls that follow close the button row and then the outer row.
                    d1_2.a(onToggle, null, false, null, p5.f_2.d(j0.g_2.b(buttonRadius), 30), toggleColors, toggleBorder, null,
                            o1.x_2.e(684537103, ToggleLabel(item, 2), composer), composer, 0, 384, 3390)
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            2 -> {
                // Kind 2 draws the anime hero column. From top to bottom it shows a header row
                // with the back button and brand text, the title, a meta row, genre chips, the
                // description and a play button. Each optional part sits in a d0 and p(false) pair
                // whose constant differs by branch.
                val media = argB as AnimeMedia
                val selectedState = argC as l1_2
                val onPlay = argD as Function8<*, *, *, *, *, *, *, *, *>
                val onBack = argA as Function0<Unit>
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, horizontalStart, composer, 0)
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composer, fillWidth)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setPolicy = u2.i_2.f
                    e1.j_2.E(composer, columnPolicy, setPolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, localMap, setLocals)
                    val setKeyHash = u2.i_2.g
                    e1.j_2.E(composer, compoundKeyHash, setKeyHash)
                    val applyNode = u2.i_2.h
                    e1.j_2.A(composer, applyNode)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, materialized, setModifier)
                    // The spacing values here are reused throughout. 14 spaces the header and sits
                    // between sections, 10 pads the back button and spaces the meta row, and 24,
                    // defined just below, separates the header from the title and pads the play
                    // button horizontally.
                    val headerSpacing = 14.0F
                    val headerPolicy = w1_2.a(c0.i_2.h(headerSpacing), verticalCenter, composer, 54)
                    val headerKeyHash = composerImpl.T.hashCode()
                    val headerLocalMap = composerImpl.l()
                    val headerModifier = u1.a_2.c(composer, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, headerPolicy, setPolicy)
                    e1.j_2.E(composer, headerLocalMap, setLocals)
                    u0.m_2.s(headerKeyHash, composer, setKeyHash, composer, applyNode)
                    e1.j_2.E(composer, headerModifier, setModifier)
                    val backColors = p5.f_2.b(b2.g0_2.e(4279442997L), 0L, b2.g0_2.e(4278355143L), 0L, 0L, 0L, composer, 250)
                    val backShape = p5.f_2.d(j0.g_2.a, 30)
                    val smallPadding = 10.0F
                    d1_2.a(onBack, null, false, null, backShape, backColors, null,
                            p1_2(smallPadding, smallPadding, smallPadding, smallPadding), AnimeHeroSingletons.backContent, composer, 0, 390,
                            2878)
                    g2_2.b("TELTAVAN ANIME", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            q0_2.a(d1_2.l(composer).n, b2.g0_2.e(4281908728L), 0L, j3.t_2.m, null, TextUnits.sp(2), 0L, null, 0,
                                    0, 0L, null, null, 16777082), composer, 6, 0, 65534)
                    composerImpl.p(true)
                    val sectionSpacing = 24.0F
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, sectionSpacing))
                    val displayTitle = media.displayTitle
                    val titleBase = d1_2.l(composer).d
                    val titleSize = TextUnits.sp(34)
                    val titleWeight = j3.t_2.l
                    val white = b2.z.e
                    val titleStyle = q0_2.a(titleBase, white, titleSize, titleWeight, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777208)
                    // The title is given 75 percent of the width through the fill-width fraction
                    // 0.75. The description later uses 0.68.
                    ui.theme.Text.render(displayTitle, androidx.compose.foundation.layout.b_2.f(modifier, 0.75F), 0L, 0L, null, null, 0L,
                            null, 0L, 2, false, 2, 0, null, titleStyle, composer, 48, 3120, 55292)
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, smallPadding))
                    val metaPolicy = w1_2.a(c0.i_2.h(smallPadding), verticalCenter, composer, 54)
                    val metaKeyHash = composerImpl.T.hashCode()
                    val metaLocalMap = composerImpl.l()
                    val metaModifier = u1.a_2.c(composer, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, metaPolicy, setPolicy)
                    e1.j_2.E(composer, metaLocalMap, setLocals)
                    u0.m_2.s(metaKeyHash, composer, setKeyHash, composer, applyNode)
                    e1.j_2.E(composer, metaModifier, setModifier)
                    val averageScore = media.averageScore
                    val rectangleShape: r0_2 = b2.g0_2.b
                    val topStart = u1.b_2.a
                    // The score badge is shown only when averageScore is above 0, so a score of 0
                    // or a negative value hides it. The badge text is a star followed by
                    // formattedScore, on a tinted box with a corner radius of 6.
                    if (averageScore > 0) {
                        composerImpl.d0(-1378573051)
                        val badgeModifier = app.dispatch.PaddingModifiers.padding(w.l_2.g(y1.g_2.b(modifier, j0.g_2.b(6.0F)),
                                b2.z.c(b2.g0_2.e(4278355143L), 0.25F), rectangleShape), 8.0F, 2.0F)
                        val badgePolicy: u0_2 = c0.p_2.d(topStart, false)
                        val badgeKeyHash = composerImpl.T.hashCode()
                        val badgeLocalMap = composerImpl.l()
                        val badgeMaterialized = u1.a_2.c(composer, badgeModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, badgePolicy, setPolicy)
                        e1.j_2.E(composer, badgeLocalMap, setLocals)
                        u0.m_2.s(badgeKeyHash, composer, setKeyHash, composer, applyNode)
                        e1.j_2.E(composer, badgeMaterialized, setModifier)
                        ui.theme.Text.render(u0.m_2.j("\u2605 ", media.formattedScore), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null,
                                q0_2.a(d1_2.l(composer).n, b2.g0_2.e(4281908728L), 0L, j3.t_2.k, null, 0L, 0L, null, 0, 0,
                                        0L, null, null, 16777210), composer, 0, 0, 65534)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1377789836)
                        composerImpl.p(false)
                    }
                    // The format text is always drawn, even when blank. Season year, studio and
                    // episode count each add a bullet and their text only when present. For
                    // example, a blank year with a studio and 12 episodes gives the format, a
                    // bullet, the studio, a bullet, then the episode text.
                    g2_2.b(media.formattedFormat, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            q0_2.a(d1_2.l(composer).n, b2.z.c(white, 0.85F), 0L, j3.t_2.j, null, 0L, 0L, null, 0, 0, 0L,
                                    null, null, 16777210), composer, 0, 0, 65534)
                    if (!media.formattedSeasonYear.isBlank()) {
                        composerImpl.d0(-1377343312)
                        g2_2.b("\u2022", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                q0_2.a(d1_2.l(composer).n, b2.z.c(white, 0.4F), 0L, null, null, 0L, 0L, null, 0, 0, 0L, null,
                                        null, 16777214), composer, 6, 0, 65534)
                        g2_2.b(media.formattedSeasonYear, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null,
                                q0_2.a(d1_2.l(composer).n, b2.z.c(white, 0.85F), 0L, null, null, 0L, 0L, null, 0, 0, 0L,
                                        null, null, 16777214), composer, 0, 0, 65534)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1376785932)
                        composerImpl.p(false)
                    }
                    if (!media.studioName.isBlank()) {
                        composerImpl.d0(-1376707719)
                        g2_2.b("\u2022", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                q0_2.a(d1_2.l(composer).n, b2.z.c(white, 0.4F), 0L, null, null, 0L, 0L, null, 0, 0, 0L, null,
                                        null, 16777214), composer, 6, 0, 65534)
                        g2_2.b(media.studioName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                q0_2.a(d1_2.l(composer).n, b2.z.c(white, 0.85F), 0L, null, null, 0L, 0L, null, 0, 0, 0L,
                                        null, null, 16777214), composer, 0, 0, 65534)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1376158988)
                        composerImpl.p(false)
                    }
                    // A totalEpisodes value of 0 or less hides both the bullet and the episode
                    // text.
                    if (media.totalEpisodes > 0) {
                        composerImpl.d0(-1376086200)
                        g2_2.b("\u2022", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                q0_2.a(d1_2.l(composer).n, b2.z.c(white, 0.4F), 0L, null, null, 0L, 0L, null, 0, 0, 0L, null,
                                        null, 16777214), composer, 6, 0, 65534)
                        ui.theme.Text.render(a0.f_2.e(media.totalEpisodes, " Episodes"), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null,
                                q0_2.a(d1_2.l(composer).n, b2.z.c(white, 0.85F), 0L, null, null, 0L, 0L, null, 0, 0, 0L,
                                        null, null, 16777214), composer, 0, 0, 65534)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1375521132)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, headerSpacing))
                    // The genre row and the spacer after it appear only when genres is not empty.
                    // The d0 and p(false) pair wrapped around the for loop, plus one box per chip,
                    // keep each genre's calls inside that row.
                    if (!media.genres.isEmpty()) {
                        composerImpl.d0(1837153149)
                        val genresPolicy = w1_2.a(c0.i_2.h(8.0F), verticalTop, composer, 6)
                        val genresKeyHash = composerImpl.T.hashCode()
                        val genresLocalMap = composerImpl.l()
                        val genresModifier = u1.a_2.c(composer, modifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, genresPolicy, setPolicy)
                        e1.j_2.E(composer, genresLocalMap, setLocals)
                        u0.m_2.s(genresKeyHash, composer, setKeyHash, composer, applyNode)
                        e1.j_2.E(composer, genresModifier, setModifier)
                        composerImpl.d0(-997702771)
                        // at most five genre chips
                        for (genre in media.genres.take(5)) {
                            // Each chip is its own box with its own layout sequence, which is
                            // closed by the p(true) inside the loop. For example, with seven
                            // genres only the first five chips are drawn.
                            val chipModifier = app.dispatch.PaddingModifiers.padding(w.l_2.g(y1.g_2.b(modifier, j0.g_2.b(12.0F)), b2.g0_2.e(4279442997L),
                                    rectangleShape), smallPadding, 4.0F)
                            val chipPolicy: u0_2 = c0.p_2.d(topStart, false)
                            val chipKeyHash = composerImpl.T.hashCode()
                            val chipLocalMap = composerImpl.l()
                            val chipMaterialized = u1.a_2.c(composer, chipModifier)
                            val chipFactory = u2.i_2.b
                            composerImpl.h0()
                            if (composerImpl.S) {
                                composerImpl.k(chipFactory)
                            } else {
                                composerImpl.r0()
                            }
                            e1.j_2.E(composer, chipPolicy, u2.i_2.f)
                            e1.j_2.E(composer, chipLocalMap, u2.i_2.e)
                            e1.j_2.E(composer, chipKeyHash, u2.i_2.g)
                            e1.j_2.A(composer, u2.i_2.h)
                            e1.j_2.E(composer, chipMaterialized, u2.i_2.d)
                            val labelStyle = (composerImpl.j(i2_2.a) as h2_2).o
                            g2_2.b(genre, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    q0_2.a(labelStyle, b2.z.c(b2.z.e, 0.75F), 0L, j3.t_2.i, null, 0L, 0L, null, 0, 0, 0L,
                                            null, null, 16777210), composer, 0, 0, 65534)
                            composerImpl.p(true)
                        }
                        composerImpl.p(false)
                        composerImpl.p(true)
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, headerSpacing))
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1838216015)
                        composerImpl.p(false)
                    }
                    // The description appears only when it is not blank. It uses 75 percent white,
                    // sp(21) as the line height argument and the 0.68 width fraction.
                    if (!media.description.isBlank()) {
                        composerImpl.d0(1838324019)
                        val description = media.description
                        val descriptionBase = (composerImpl.j(i2_2.a) as h2_2).k
                        val descriptionStyle = q0_2.a(descriptionBase, b2.z.c(b2.z.e, 0.75F), 0L, null, null, 0L, 0L, null, 0, 0,
                                TextUnits.sp(21), null, null, 16646142)
                        ui.theme.Text.render(description, androidx.compose.foundation.layout.b_2.f(modifier, 0.68F), 0L, 0L, null, null,
                                0L, null, 0L, 2, false, 4, 0, null, descriptionStyle, composer, 48, 3120, 55292)
                        u0.m_2.B(modifier, 18.0F, composer, composerImpl, false)
                    } else {
                        composerImpl.d0(1838904463)
                        composerImpl.p(false)
                    }
                    val playColors = p5.f_2.b(b2.g0_2.e(4278355143L), 0L, b2.g0_2.e(4281908728L), 0L, 0L, 0L, composer, 250)
                    val playShape = p5.f_2.d(j0.g_2.b(12.0F), 30)
                    val playPadding = p1_2(sectionSpacing, smallPadding, sectionSpacing, smallPadding)
                    // The play action is rebuilt when selectedState, onPlay or media changes. It
                    // is a ClickAction with tag 2 that captures onPlay, media and selectedState,
                    // in that order.
                    val inputsChanged = composerImpl.f(selectedState) or composerImpl.f(onPlay) or composerImpl.h(media)
                    var onPlayClick = composerImpl.R()
                    if (inputsChanged || onPlayClick === empty) {
                        onPlayClick = ClickAction(onPlay, media, selectedState, 2)
                        composerImpl.o0(onPlayClick)
                    }
                    d1_2.a(onPlayClick as Function0<Unit>, null, false, null, playShape, playColors, null, playPadding,
                            AnimeHeroSingletons.playContent, composer, 0, 390, 2878)
                    u0.m_2.B(modifier, 32.0F, composer, composerImpl, true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            3 -> return renderMoreLikeThis(receiver, composerArg, changedArg)
            4 -> {
                // Kind 4 is the folder counterpart of kind 5. It uses FolderViewModel and
                // CollectionFolder, top alignment, StateAction tag 16 instead of 18, ClickAction
                // tag 4, and the folder button helper, which takes an extra false argument.
                val focusRequester = argA as z1.x_2
                val viewModel = argB as FolderViewModel
                val folder = argC as CollectionFolder
                val visibleState = argD as l1_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
                    val rowPolicy = w1_2.a(c0.i_2.i(Dimens.values.largeSpacing, u1.b_2.o), verticalTop, composer, 0)
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composer, fillWidth)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compoundKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // Like the collection dialog, the cancel action is stored once with no inputs
                    // checked. The delete action below checks viewModel and folder but not
                    // visibleState.
                    var onCancel = composerImpl.R()
                    if (onCancel === empty) {
                        onCancel = StateAction(visibleState, 16)
                        composerImpl.o0(onCancel)
                    }
                    CollectionSingletons.folderDialogButton(onCancel as Function0<Unit>, z1.d_2.d(modifier, focusRequester), false,
                            CollectionSingletons.folderCancelLabel, composer, 3078, 4)
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(folder)
                    var onDelete = composerImpl.R()
                    if (inputsChanged || onDelete === empty) {
                        onDelete = ClickAction(viewModel, folder, visibleState, 4)
                        composerImpl.o0(onDelete)
                    }
                    CollectionSingletons.folderDialogButton(onDelete as Function0<Unit>, null, false,
                            CollectionSingletons.folderDeleteLabel, composer, 3072, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            5 -> return renderDeleteCollectionDialog(receiver, composerArg, changedArg)
            6 -> return renderCollectionTabs(receiver, composerArg, changedArg)
            7 -> return renderListSection(receiver, composerArg, changedArg)
            8 -> return renderFilterSection(receiver, composerArg, changedArg)
            9 -> return renderSettingsSection(receiver, composerArg, changedArg)
            10 -> return renderPlayerControls(receiver, composerArg, changedArg)
            11 -> return renderPlayerPanel(receiver, composerArg, changedArg)
            12 -> return renderPosterCard(receiver, composerArg, changedArg)
            13 -> return renderLabeledItem(receiver, composerArg, changedArg)
            else -> {
                // Any kind outside 0 to 13 draws avatar category chips, one per entry in
                // categories, separated by mediumSpacing. The focus requester map must hold every
                // category, and selectedCategory holds the chosen name or null.
                val categories = argA as List<String>
                val focusRequesters = argB as Map<String, z1.x_2>
                val selectedFocus = argC as z1.x_2
                val selectedCategory = argD as l1_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    for (category in categories) {
                        val locale = Locale.ROOT
                        // Lowercasing with Locale.ROOT lets "Gaming", "GAMING" and "gaming" all
                        // match the gaming label. Only the lookup uses this lowercased key.
                        val key = category.lowercase(locale)
                        // The seven known keys fetch their profile_avatar_category string
                        // resources through u0.m_2.h, each with its own constant. Any other key
                        // takes the fallback below, after an empty d0 and p(false) pair.
                        val label: String = when (key) {
                            "gaming" -> u0.m_2.h(composerImpl, 549703894, R.string.profile_avatar_category_gaming, composer, false)
                            "supporter" -> u0.m_2.h(composerImpl, 549691833, R.string.profile_avatar_category_supporter, composer, false)
                            "tv" -> u0.m_2.h(composerImpl, 549701586, R.string.profile_avatar_category_tv, composer, false)
                            "all" -> u0.m_2.h(composerImpl, 549689395, R.string.profile_avatar_category_all, composer, false)
                            "anime" -> u0.m_2.h(composerImpl, 549694325, R.string.profile_avatar_category_anime, composer, false)
                            "movie" -> u0.m_2.h(composerImpl, 549699317, R.string.profile_avatar_category_movie, composer, false)
                            "animation" -> u0.m_2.h(composerImpl, 549696825, R.string.profile_avatar_category_animation, composer,
                                    false)
                            else -> {
                                composerImpl.d0(549706466)
                                composerImpl.p(false)
                                // unknown category: show it with a capitalized first letter
                                if (category.length > 0) {
                                    // An empty category skips the uppercase step and shows as
                                    // empty. Otherwise the first character is uppercased with
                                    // Locale.ROOT, the same locale used for the lookup key.
                                    val builder = StringBuilder()
                                    val first = category[0].toString()
                                    val upper = first.uppercase(locale)
                                    com.fasterxml.jackson.annotation.a_2.e(1, upper, category, "substring(...)", builder)
                                } else {
                                    category
                                }
                            }
                        }
                        // Selection compares against the original category, not the lowercased
                        // key. A stored value of "Anime" therefore does not select a category
                        // named "anime".
                        val selected = (selectedCategory.value as String?) == category
                        // getValue throws NoSuchElementException when the map has no entry for
                        // this category, so every listed category needs a requester.
                        val focusRequester = focusRequesters.getValue(category)
                        // selectedFocus goes only to the chip whose category equals the current
                        // selection. If nothing matches, for example when the selection is null,
                        // no chip receives it.
                        val chipFocus = if ((selectedCategory.value as String?) == category) selectedFocus else null
                        // The select action is keyed only on the category string. It captures
                        // selectedCategory, but a new state instance alone does not rebuild it.
                        val categoryChanged = composerImpl.f(category)
                        var onSelect = composerImpl.R()
                        if (categoryChanged || onSelect === empty) {
                            onSelect = AvatarCategorySelect(category, selectedCategory, 8)
                            composerImpl.o0(onSelect)
                        }
                        Chips.categoryChip(label, selected, focusRequester, chipFocus, onSelect as Function0<Unit>, composer, 0)
                        // The spacer is skipped for any chip equal to the last category, not just
                        // the final one. For example, in ["all", "tv", "all"] the first "all" also
                        // gets no spacer after it.
                        if (category != categories.last()) {
                            composerImpl.d0(-1829303488)
                            c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, Dimens.values.mediumSpacing))
                            composerImpl.p(false)
                            continue
                        }
                        composerImpl.d0(-1829206427)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
