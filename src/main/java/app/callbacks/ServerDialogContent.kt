/*
 * Renders seven different Compose dialog and list bodies through one Function3 object whose
 * switchId picks the branch. Each secondary constructor fixes a switch id and packs its arguments
 * into slotA–slotE and flag in its own order. invoke casts them back in that branch, takes the
 * Composer from p2 and the change bits from p3, and never reads p1. Every branch either emits its
 * content or skips the whole group. Callbacks are cached with rememberedValue and
 * updateRememberedValue, so each branch must read its remembered slots in the same order on every
 * composition.
 */
package app.callbacks



import ui.ModifierFactory
import androidx.compose.ui.Modifier
import app.actions.IndexedCallback
import app.collections.ItemListKt
import app.components.EmptyStates
import app.components.FilterChips
import app.ui8.ItemStatus
import app.components.MediaRow
import app.composable.ComposableLambdas
import app.bellebex.BellebexSession
import app.dispatch.ActionRowScope
import app.dispatch.Arrangement
import app.dispatch.PaddingModifiers
import app.dispatch.RowLayouts
import app.focus.FocusModifiers
import app.focus.FocusRequester
import app.handlers.FocusIndexCallback
import app.handlers.RetryAction
import app.home.HomeItemCallback
import app.home.HomeRowState
import app.home.HomeStateCallback
import app.icons.DialogIcons
import app.lambda.ColorKt
import app.lambda.Colors
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.Alignment
import app.node.NodeUpdaters
import app.path.IconPathBuilder
import keyscroll.StringResources
import app.search.SearchComponents
import app.search.SearchStateSetter
import app.discover.SearchUiState
import app.search.SearchViewModel
import app.search.SearchViewModelAction
import app.settings.SequenceAction
import app.settings.SettingsComponents
import app.settings.SettingsDialogButtons
import app.ui3.StateSetterCallback
import app.state.Composer
import app.state.ComposerImpl
import app.state.ComposerKt
import app.state.MutableState
import app.state.SlotMarkers
import app.state.State
import app.text.GroupedStrings
import app.theme.AppColors
import app.theme.AppDimens
import app.theme2.AppIcons
import app.theme.ThemeLocals
import app.tvmaterial.DialogButtonDefaults
import app.tvmaterial.DialogButtons
import app.vector.VectorBuilder
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.ServerConfiguration
import e1.shouldExecute

/**
 * The slot fields have no fixed type: what slotA–slotE hold depends on switchId, and a wrong type
 * in a slot fails with ClassCastException only when invoke casts it. The primary constructor is
 * private, so instances come only from the secondary constructors below, which keep each slot
 * layout matched to its branch.
 */
@Suppress("UNCHECKED_CAST")
class ServerDialogContent private constructor(
    val switchId: Int,
    val slotA: Any?,
    val slotB: Any?,
    val flag: Boolean,
    val slotC: Any?,
    val slotD: Any?,
    val slotE: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Switch 1, the verified-server summary: configuration goes in slotA, error in slotB, busy as
     * flag, focusRequester in slotC, onBack in slotD and onConfirm in slotE.
     */
    constructor(
        configuration: ServerConfiguration,
        error: String?,
        busy: Boolean,
        focusRequester: FocusRequester,
        onBack: Function0<Unit>,
        onConfirm: Function0<Unit>,
    ) : this(1, configuration, error, busy, focusRequester, onBack, onConfirm)

    /**
     * Switch 0, the URL entry form: urlState goes in slotA, onUrlChange in slotB, enabled as flag,
     * focusRequester in slotC, onCancel in slotD and formState in slotE, so the argument order
     * differs from the slot order.
     */
    constructor(
        urlState: MutableState,
        enabled: Boolean,
        onUrlChange: Function1<Any?, Unit>,
        focusRequester: FocusRequester,
        formState: CustomServerState,
        onCancel: Function0<Unit>,
    ) : this(0, urlState, onUrlChange, enabled, focusRequester, onCancel, formState)

    /**
     * Switch 6 has no case of its own and reaches the else branch: title goes in slotA, subtitle
     * in slotB, flag passes through, focusRequester goes in slotC, onClick in slotD and onFocus in
     * slotE.
     */
    constructor(
        title: String,
        subtitle: String,
        flag: Boolean,
        onClick: Function0<Unit>,
        focusRequester: FocusRequester,
        onFocus: Function0<Unit>,
    ) : this(6, title, subtitle, flag, focusRequester, onClick, onFocus)

    /**
     * Switch 3, the All filter chip: customFilterState goes in slotA, onFilterSelected in slotB,
     * useSecondRequester as flag, selectedFilter in slotC, focusIndexState in slotD and
     * focusRequesters in slotE.
     */
    constructor(
        selectedFilter: String?,
        useSecondRequester: Boolean,
        onFilterSelected: Function1<Any?, Unit>,
        focusRequesters: List<*>,
        customFilterState: MutableState,
        focusIndexState: MutableState,
    ) : this(3, customFilterState, onFilterSelected, useSecondRequester, selectedFilter, focusIndexState, focusRequesters)

    /**
     * Switch 2, a home media row: focusedState goes in slotA, onItemClick in slotB, requestFocus
     * as flag, focusRequester in slotC, onItemFocused in slotD and rowState in slotE.
     */
    constructor(
        rowState: HomeRowState,
        requestFocus: Boolean,
        focusRequester: FocusRequester,
        onItemFocused: Function3<Any?, Any?, Any?, Unit>,
        onItemClick: Function1<Any?, Unit>,
        focusedState: MutableState,
    ) : this(2, focusedState, onItemClick, requestFocus, focusRequester, onItemFocused, rowState)

    /**
     * Branch 5 builds the bellebex dialog buttons, and flag is connected.
     */
    constructor(
        onCancel: Function0<Unit>,
        connected: Boolean,
        onDisconnect: Function0<Unit>,
        retryState: MutableState,
        loadingState: MutableState,
        sessionState: MutableState,
    ) : this(5, retryState, onDisconnect, connected, loadingState, onCancel, sessionState)

    /**
     * Switch 4, the search body: uiState goes in slotA, onQuerySelected in slotB, hasQuery as
     * flag, focusRequester in slotC, focusState in slotD and viewModel in slotE.
     */
    constructor(
        hasQuery: Boolean,
        onQuerySelected: Function1<Any?, Unit>,
        viewModel: SearchViewModel,
        focusRequester: FocusRequester,
        uiState: MutableState,
        focusState: MutableState,
    ) : this(4, uiState, onQuerySelected, hasQuery, focusRequester, focusState, viewModel)

    /**
     * p2 must be a ComposerImpl and p3 an Int of change bits, while p1 is ignored by every branch.
     * Each branch passes shouldExecute bit 0 of p3, plus whether bits 0x11 differ from exactly 16.
     * So p3 = 16 or 18 gives (0, false), p3 = 17 gives (1, true) and p3 = 0 gives (0, true). When
     * it returns false, the branch calls skipToGroupEnd and emits nothing.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val centerVertically = Alignment.CenterVertically
        val modifier = Modifier
        // This marks a remember slot that holds nothing yet. Each cached callback below is
        // compared with it by identity (===) to decide whether to build the callback.
        val empty = SlotMarkers.empty
        // Only branch 3 uses index, to choose focusRequesters[0] or focusRequesters[1]; the other
        // branches read flag directly.
        val index = if (flag) 1 else 0

        when (switchId) {

            // The URL entry form: a text field, an optional error banner, then a row with Cancel
            // and Confirm buttons of equal weight.
            0 -> {
                val urlState = slotA as MutableState
                val onUrlChange = slotB as Function1<Any?, Unit>
                val focusRequester = slotC as FocusRequester
                val formState = slotE as CustomServerState
                val onCancel = slotD as Function0<Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // urlState must hold a String here; any other value throws on the cast before
                    // anything is drawn.
                    val value = urlState.value as String
                    val urlChanged = composerImpl.changed(urlState)
                    // The text field's setter is cached and rebuilt only when urlState reports a
                    // change or on first composition, so recomposing with the same state reuses
                    // the same callback object.
                    var onValueChange = composerImpl.rememberedValue()
                    if (urlChanged || onValueChange === empty) {
                        onValueChange = StateSetterCallback(urlState, 3)
                        composerImpl.updateRememberedValue(onValueChange)
                    }
                    val placeholder = StringResources.stringResource(com.teltavan.tv.R.string.custom_server_url_placeholder, composer)
                    val enabled = flag
                    // `or` does not short-circuit, so all three changed() checks run on every
                    // composition, even when the first is already true.
                    val submitChanged = composerImpl.changedBoolean(enabled) or composerImpl.changed(onUrlChange) or composerImpl.changed(urlState)
                    var onSubmit = composerImpl.rememberedValue()
                    if (submitChanged || onSubmit === empty) {
                        // The submit callback captures enabled, onUrlChange and urlState, which is
                        // why all three are checked above. A change to any one of them builds a
                        // new UrlSubmitCallback.
                        onSubmit = UrlSubmitCallback(enabled, onUrlChange, urlState, 0)
                        composerImpl.updateRememberedValue(onSubmit)
                    }
                    // The focusRequester modifier lets a caller move focus into the URL field; the
                    // remaining numeric arguments pass unchanged to urlTextField.
                    ServerDialogParts.urlTextField(
                        value,
                        onValueChange as Function1<Any?, Unit>,
                        placeholder,
                        5,
                        false,
                        7,
                        onSubmit as Function0<Unit>,
                        FocusModifiers.focusRequester(modifier, focusRequester),
                        composer,
                        199680,
                        16,
                    )
                    val error = formState.errorMessage
                    // No banner is drawn when errorMessage is null. Both sides still open a
                    // replace group, each with a different key, so the empty case and the banner
                    // case each keep their own keyed group in this position.
                    if (error == null) {
                        composerImpl.startReplaceGroup(1525212848)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(1525212849)
                        ServerDialogParts.errorBanner(error, ColorKt.fromArgb(868624424), ColorKt.fromLong(4294937216L), composer, 432)
                        composerImpl.endGroup(false)
                    }

                    // Row node holding the two dialog buttons
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    // The buttons are spaced by the theme's buttonSpacing and centered vertically
                    // in the row.
                    val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangement.spacedBy(AppDimens.defaults.buttonSpacing), centerVertically, composer, 0)
                    // The compound key hash, the current local map and the materialized modifier
                    // are gathered before the node starts, and are applied to it just after.
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, rowModifier)
                    val factory = NodeUpdaters.constructor
                    composerImpl.startReusableNode()
                    // On first composition the composer is inserting and creates a new node from
                    // the factory; on later passes it reuses the existing node, and the setters
                    // below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The updaters run in a fixed order: measure policy, local map, key hash, the
                    // onAttach update, then the modifier last.
                    ComposerKt.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerKt.set(composer, keyHash, NodeUpdaters.setCompositeKeyHash)
                    ComposerKt.applyNodeUpdate(composer, NodeUpdaters.onAttach)
                    ComposerKt.set(composer, materialized, NodeUpdaters.setModifier)

                    // Cancel and Confirm both get weight 1.0f, so neither takes more of the row
                    // than the other.
                    val cancelModifier = ActionRowScope.weight(modifier, 1.0f)
                    val themeLocal = ThemeLocals.localColors
                    // Cancel draws ServerDialogParts.cancelButtonContent in the theme's
                    // buttonContainer and buttonContent colors, which are read from
                    // ThemeLocals.localColors on each composition.
                    DialogButtons.button(
                        onCancel,
                        cancelModifier,
                        false,
                        null,
                        null,
                        DialogButtonDefaults.colors(
                            (composerImpl.consume(themeLocal) as AppColors).buttonContainer,
                            (composerImpl.consume(themeLocal) as AppColors).buttonContent,
                            0L, 0L, 0L, 0L, composer, 252,
                        ),
                        null,
                        null,
                        ServerDialogParts.cancelButtonContent,
                        composer,
                        0,
                        384,
                        3964,
                    )
                    val confirmModifier = ActionRowScope.weight(modifier, 1.0f)
                    val confirmColors = DialogButtonDefaults.colors(
                        (composerImpl.consume(themeLocal) as AppColors).buttonContainer,
                        (composerImpl.consume(themeLocal) as AppColors).buttonContent,
                        0L, 0L, 0L, 0L, composer, 252,
                    )
                    // Confirm's callback is rebuilt only when onUrlChange or urlState changes. It
                    // does not capture enabled, which the button receives as a separate argument.
                    val confirmChanged = composerImpl.changed(onUrlChange) or composerImpl.changed(urlState)
                    var onConfirm = composerImpl.rememberedValue()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = UrlConfirmCallback(onUrlChange, urlState, 0)
                        composerImpl.updateRememberedValue(onConfirm)
                    }
                    // Confirm's label comes from StateLabelContent over formState, wrapped by
                    // rememberLambda with a fixed key.
                    DialogButtons.button(
                        onConfirm as Function0<Unit>,
                        confirmModifier,
                        enabled,
                        null,
                        null,
                        confirmColors,
                        null,
                        null,
                        ComposableLambdas.rememberLambda(1389710244, StateLabelContent(formState, 1), composer),
                        composer,
                        0,
                        384,
                        3956,
                    )
                    // This closes the row node opened by startReusableNode; the replace groups
                    // above close with endGroup(false) instead.
                    composerImpl.endGroup(true)
                } else {
                    // When shouldExecute returns false, the whole form group is skipped and its
                    // previous content is kept.
                    composerImpl.skipToGroupEnd()
                }
                return
            }

            // The verified-server summary: a verified URL row, a key row with a lock icon, the
            // server details, an optional error banner and a row with Back and Confirm buttons.
            1 -> {
                val configuration = slotA as ServerConfiguration
                val error = slotB as String?
                val focusRequester = slotC as FocusRequester
                val onBack = slotD as Function0<Unit>
                val onConfirm = slotE as Function0<Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The verified row shows configuration.backendUrl in a fixed color, with its
                    // label taken from string resources.
                    ServerDialogParts.infoRow(
                        DialogIcons.verifiedIcon(),
                        StringResources.stringResource(com.teltavan.tv.R.string.custom_server_verified_label, composer),
                        configuration.backendUrl,
                        ColorKt.fromLong(4286381979L),
                        composer,
                        3072,
                    )
                    // Lock icon is built once and cached
                    var lock = DialogIcons.lockIcon
                    // The path is drawn in a 24 by 24 viewport as three closed subpaths: the body
                    // with its shackle, a circle of radius 2 around (12, 15), and the opening
                    // inside the shackle, which spans x from 8.9 to 15.1.
                    if (lock == null) {
                        val builder = VectorBuilder("Filled.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(Colors.defaultFill)
                        val path = IconPathBuilder(1)
                        path.moveTo(18.0f, 8.0f)
                        path.horizontalLineToRelative(-1.0f)
                        path.lineTo(17.0f, 6.0f)
                        path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                        path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(6.0f, 8.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(10.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(20.0f, 10.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(12.0f, 17.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                        path.close()
                        path.moveTo(15.1f, 8.0f)
                        path.lineTo(8.9f, 8.0f)
                        path.lineTo(8.9f, 6.0f)
                        path.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                        path.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        // All three subpaths are added as one path filled with Colors.defaultFill,
                        // before build() produces the icon that is stored in DialogIcons.lockIcon.
                        VectorBuilder.addPath(builder, path.nodes, 0, fill)
                        lock = builder.build()
                        DialogIcons.lockIcon = lock
                    }
                    val keyLabel = StringResources.stringResource(com.teltavan.tv.R.string.custom_server_key_label, composer)
                    val keyValue = StringResources.stringResource(com.teltavan.tv.R.string.custom_server_key_discovered, composer)
                    val themeLocal = ThemeLocals.localColors
                    // The key row uses the cached or newly built lock icon and the theme's
                    // textMuted color, unlike the fixed color of the verified row.
                    ServerDialogParts.infoRow(lock, keyLabel, keyValue, (composerImpl.consume(themeLocal) as AppColors).textMuted, composer, 0)
                    ServerDialogParts.serverDetails(configuration, composer, 0)
                    // This is the same error banner as in the URL form, but under its own pair of
                    // group keys.
                    if (error == null) {
                        composerImpl.startReplaceGroup(847524214)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(847524215)
                        ServerDialogParts.errorBanner(error, ColorKt.fromArgb(868624424), ColorKt.fromLong(4294937216L), composer, 432)
                        composerImpl.endGroup(false)
                    }

                    // Row node holding the two dialog buttons
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangement.spacedBy(AppDimens.defaults.buttonSpacing), centerVertically, composer, 0)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, rowModifier)
                    val factory = NodeUpdaters.constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerKt.set(composer, keyHash, NodeUpdaters.setCompositeKeyHash)
                    ComposerKt.applyNodeUpdate(composer, NodeUpdaters.onAttach)
                    ComposerKt.set(composer, materialized, NodeUpdaters.setModifier)

                    // Only the Back button carries focusRequester, so focus requested by the
                    // caller lands on Back rather than on Confirm.
                    val backModifier = FocusModifiers.focusRequester(ActionRowScope.weight(modifier, 1.0f), focusRequester)
                    val backColors = DialogButtonDefaults.colors(
                        (composerImpl.consume(themeLocal) as AppColors).buttonContainer,
                        (composerImpl.consume(themeLocal) as AppColors).buttonContent,
                        0L, 0L, 0L, 0L, composer, 252,
                    )
                    val backContent = ServerDialogParts.backButtonContent
                    // Both buttons are disabled while busy
                    val enabled = !flag
                    // Back draws ServerDialogParts.backButtonContent. Confirm, below, gets a label
                    // built from FlagLabelContent over the busy flag, so its label can follow the
                    // busy state.
                    DialogButtons.button(onBack, backModifier, enabled, null, null, backColors, null, null, backContent, composer, 0, 384, 3956)
                    DialogButtons.button(
                        onConfirm,
                        ActionRowScope.weight(modifier, 1.0f),
                        enabled,
                        null,
                        null,
                        DialogButtonDefaults.colors(
                            (composerImpl.consume(themeLocal) as AppColors).buttonContainer,
                            (composerImpl.consume(themeLocal) as AppColors).buttonContent,
                            0L, 0L, 0L, 0L, composer, 252,
                        ),
                        null,
                        null,
                        ComposableLambdas.rememberLambda(-1924934274, FlagLabelContent(flag, 1), composer),
                        composer,
                        0,
                        384,
                        3956,
                    )
                    // This closes the button row node, matching the startReusableNode above.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return
            }

            // A home media row: it converts rowState.items and forwards the focus, click and
            // focus-state callbacks to MediaRow.mediaRow.
            2 -> {
                val rowState = slotE as HomeRowState
                val focusRequester = slotC as FocusRequester
                val onItemFocused = slotD as Function3<Any?, Any?, Any?, Unit>
                val onItemClick = slotB as Function1<Any?, Unit>
                val focusedState = slotA as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val items = ItemListKt.toItemList(rowState.items)
                    // The focusRequester is passed on only when flag (requestFocus) is true;
                    // otherwise mediaRow gets null.
                    val requester = if (!flag) null else focusRequester
                    // showRatings is read from the row's settings on every composition rather than
                    // cached.
                    val showRatings = rowState.settings.showRatings
                    val focusChanged = composerImpl.changed(onItemFocused)
                    var onFocus = composerImpl.rememberedValue()
                    // HomeItemCallback wraps onItemFocused and is rebuilt only when onItemFocused
                    // changes; onItemClick is passed through as is.
                    if (focusChanged || onFocus === empty) {
                        onFocus = HomeItemCallback(1, onItemFocused)
                        composerImpl.updateRememberedValue(onFocus)
                    }
                    val stateChanged = composerImpl.changed(focusedState)
                    var onStateChange = composerImpl.rememberedValue()
                    // HomeStateCallback wraps focusedState and is rebuilt only when a different
                    // focusedState arrives.
                    if (stateChanged || onStateChange === empty) {
                        onStateChange = HomeStateCallback(focusedState, 0)
                        composerImpl.updateRememberedValue(onStateChange)
                    }
                    MediaRow.mediaRow(
                        items,
                        onFocus as Function1<Any?, Unit>,
                        onItemClick,
                        onStateChange as Function1<Any?, Unit>,
                        requester,
                        showRatings,
                        false,
                        0.0f,
                        null,
                        composer,
                        1572864,
                        384,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return
            }

            // The All filter chip: it shows the stream_filter_all label, is selected when no
            // filter is active, and reports focus changes together with its index.
            3 -> {
                val selectedFilter = slotC as String?
                val onFilterSelected = slotB as Function1<Any?, Unit>
                val focusRequesters = slotE as List<*>
                val customFilterState = slotA as MutableState
                val focusIndexState = slotD as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The chip is selected only when selectedFilter is null and customFilterState
                    // holds false. Null plus false gives true; any non-null filter or a true
                    // custom flag gives false. customFilterState must hold a Boolean.
                    val selected = selectedFilter == null && !(customFilterState.value as Boolean)
                    val label = StringResources.stringResource(com.teltavan.tv.R.string.stream_filter_all, composer)
                    val status = ItemStatus.SUCCESS
                    val filterChanged = composerImpl.changed(onFilterSelected)
                    var onClick = composerImpl.rememberedValue()
                    if (filterChanged || onClick === empty) {
                        // The click callback wraps onFilterSelected with 16 and is rebuilt only
                        // when onFilterSelected changes.
                        onClick = IndexedCallback(16, onFilterSelected)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // index is 1 when flag is set and 0 otherwise. So focusRequesters must hold at
                    // least two entries when flag is true, or the lookup throws
                    // IndexOutOfBoundsException. The entry must also be a FocusRequester.
                    val chipModifier = FocusModifiers.focusRequester(modifier, focusRequesters[index] as FocusRequester)
                    val indexChanged = composerImpl.changedInt(index)
                    var onFocusChanged = composerImpl.rememberedValue()
                    // FocusIndexCallback captures index, focusIndexState and customFilterState,
                    // but it is rebuilt only when index changes.
                    if (indexChanged || onFocusChanged === empty) {
                        onFocusChanged = FocusIndexCallback(index, focusIndexState, customFilterState, 0)
                        composerImpl.updateRememberedValue(onFocusChanged)
                    }
                    // The chip's modifier applies the focus requester first and then the
                    // focus-change listener.
                    FilterChips.filterChip(
                        label,
                        selected,
                        status,
                        true,
                        onClick as Function0<Unit>,
                        FocusModifiers.onFocusChanged(chipModifier, onFocusChanged as Function1<Any?, Unit>),
                        composer,
                        3456,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return
            }

            // When flag (hasQuery) is true, this shows recentSearchList over the current
            // suggestions; otherwise it shows a start-search empty state.
            4 -> {
                val onQuerySelected = slotB as Function1<Any?, Unit>
                val viewModel = slotE as SearchViewModel
                val focusRequester = slotC as FocusRequester
                val uiState: State = slotA as MutableState
                val focusState = slotD as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (flag) {
                        composerImpl.startReplaceGroup(889651728)
                        // uiState must hold a SearchUiState; the suggestions are read fresh on
                        // each composition.
                        val suggestions = (uiState.value as SearchUiState).suggestions
                        // onClear is rebuilt when the viewModel instance changes, checked with
                        // changedInstance instead of changed.
                        val viewModelChanged = composerImpl.changedInstance(viewModel)
                        var onClear = composerImpl.rememberedValue()
                        if (viewModelChanged || onClear === empty) {
                            onClear = SearchViewModelAction(viewModel, 2)
                            composerImpl.updateRememberedValue(onClear)
                        }
                        var onFocus = composerImpl.rememberedValue()
                        // onFocus has no change check. It is built on first composition only, so
                        // it keeps the focusState it captured then.
                        if (onFocus === empty) {
                            onFocus = SearchStateSetter(focusState, 8)
                            composerImpl.updateRememberedValue(onFocus)
                        }
                        SearchComponents.recentSearchList(
                            suggestions,
                            onQuerySelected,
                            onClear as Function0<Unit>,
                            onFocus as Function1<Any?, Unit>,
                            focusRequester,
                            PaddingModifiers.padding(modifier, 52, 0.0f, 2),
                            composer,
                            224256,
                        )
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(890476142)
                        val title = StringResources.stringResource(com.teltavan.tv.R.string.search_start_title, composer)
                        val groupKey: Int
                        val subtitleRes: Int
                        // The subtitle follows discoverLocation. OFF selects the no-discover
                        // subtitle under key 890700613, and any other location selects the
                        // standard subtitle under key 890843089. groupedString gets that key, so
                        // each choice lives in its own group.
                        if ((uiState.value as SearchUiState).discoverLocation == DiscoverLocation.OFF) {
                            groupKey = 890700613
                            subtitleRes = com.teltavan.tv.R.string.search_start_subtitle_no_discover
                        } else {
                            groupKey = 890843089
                            subtitleRes = com.teltavan.tv.R.string.search_start_subtitle
                        }
                        // Both subtitle variants share the search_start_title string and
                        // AppIcons.searchIcon.
                        EmptyStates.emptyState(
                            title,
                            GroupedStrings.groupedString(composerImpl, groupKey, subtitleRes, composer, false),
                            AppIcons.searchIcon(),
                            null,
                            0.0f,
                            composer,
                            0,
                            24,
                        )
                        composerImpl.endGroup(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return
            }

            // This branch reads retryState from slotA, onDisconnect from slotB, loadingState from
            // slotC, onCancel from slotD and sessionState from slotE, as packed by the switch 5
            // constructor.
            5 -> {
                val onCancel = slotD as Function0<Unit>
                val onDisconnect = slotB as Function0<Unit>
                val retryState = slotA as MutableState
                val loadingState: State = slotC as MutableState
                val sessionState: State = slotE as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(1 and changed, (changed and 0x11) != 16)) {
                    // Cancel is always shown first, whatever the connection state.
                    SettingsDialogButtons.actionButton(
                        StringResources.stringResource(com.teltavan.tv.R.string.action_cancel, composer),
                        onCancel,
                        false,
                        false,
                        composer,
                        0,
                        12,
                    )
                    if (flag) {
                        composerImpl.startReplaceGroup(-1602964742)
                        val label = StringResources.stringResource(com.teltavan.tv.R.string.bellebex_disconnect, composer)
                        // Disconnect's click wraps both onDisconnect and onCancel in a
                        // SequenceAction, which is rebuilt when either changes; `or` keeps both
                        // changed() checks running.
                        val actionChanged = composerImpl.changed(onDisconnect) or composerImpl.changed(onCancel)
                        var onClick = composerImpl.rememberedValue()
                        if (actionChanged || onClick === empty) {
                            onClick = SequenceAction(onDisconnect, onCancel, 0)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        SettingsDialogButtons.actionButton(label, onClick as Function0<Unit>, true, false, composer, 384, 8)
                        composerImpl.endGroup(false)
                    } else {
                        // When not connected, an empty group with its own key takes the Disconnect
                        // position.
                        composerImpl.startReplaceGroup(-1602663949)
                        composerImpl.endGroup(false)
                    }
                    // Retry is offered only when not connected, not loading and no session exists.
                    // loadingState must hold a Boolean and sessionState a BellebexSession or null.
                    if (!flag && !(loadingState.value as Boolean) && (sessionState.value as BellebexSession?) == null) {
                        // Disconnect needs flag to be true and Retry needs it to be false, so the
                        // two never appear together. Not connected, not loading and no session
                        // shows Cancel and Retry; connected shows Cancel and Disconnect.
                        composerImpl.startReplaceGroup(-1602593424)
                        val label = StringResources.stringResource(com.teltavan.tv.R.string.action_retry, composer)
                        val retryChanged = composerImpl.changed(retryState)
                        var onRetry = composerImpl.rememberedValue()
                        if (retryChanged || onRetry === empty) {
                            // RetryAction wraps retryState and is rebuilt only when retryState
                            // changes.
                            onRetry = RetryAction(retryState, 23)
                            composerImpl.updateRememberedValue(onRetry)
                        }
                        SettingsDialogButtons.actionButton(label, onRetry as Function0<Unit>, false, false, composer, 0, 12)
                        composerImpl.endGroup(false)
                    } else {
                        // An empty group with its own key stands in when Retry is hidden, for
                        // example while loading or once a session exists.
                        composerImpl.startReplaceGroup(-1602406029)
                        composerImpl.endGroup(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return
            }

            else -> {
                // This settings row serves switch 6 or any other id outside 0–5. Every argument
                // except the trailing constants comes straight from the slots and flag.
                val title = slotA as String
                val subtitle = slotB as String
                val onClick = slotD as Function0<Unit>
                val focusRequester = slotC as FocusRequester
                val onFocus = slotE as Function0<Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    SettingsComponents.settingsRow(title, subtitle, flag, onClick, focusRequester, onFocus, false, false, null, composer, 0, 448)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return
            }
        }
    }
}
