/*
 * Packs the composable bodies of several settings rows, choice dialogs, list screens and supporter
 * or sponsor dialogs into one three-argument function object whose inputs sit in four untyped
 * slots. Each secondary constructor moves its typed arguments into those slots in the order its
 * matching body casts them back, so a constructor and its body must change together. On every
 * call, a body first asks the composer whether it may skip and jumps to its group end if so.
 * Otherwise it emits text, rows, layout nodes and lazy lists, caching click callbacks in
 * remembered slots that are rebuilt only when the values they capture change.
 */
package app.settings



import node.NodeSetters
import androidx.compose.ui.Modifier
import actions.ActionLambda
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.lifecycle.ViewModel
import callbacks.ContextLambda
import callbacks.FloatCallbackLambda
import com.teltavan.tv.R
import com.teltavan.tv.data.local.DialogChoice
import com.teltavan.tv.data.local.DialogListChoice
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.PlayerType
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import design.DesignTokens
import focus.FocusRequester
import focus.FocusRequesterModifiers
import groups.GroupErrors
import helpers.ComposeHelpers
import icons.PlaybackIcons
import kotlin.enums.EnumEntries
import kotlin.math.roundToInt
import kotlin.reflect.KFunction
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnLayouts
import layout.Paddings
import layout.RowLayouts
import layout.RowWeights
import lazy.LazyListStates
import lists.ListLayouts
import material.ButtonDefaults
import material.Buttons
import material.Texts
import androidx.compose.material3.Typography
import material.TypographyLocals
import node.ComposeUiNode
import references.MethodReferenceLambda
import keyscroll.StringResources
import app.state.Composer
import app.state.ComposerImpl
import runtime.Composers
import app.state.MutableState
import app.state.State
import runtime.Updater
import shape.Shapes
import supporters.Sponsor
import supporters.Supporter
import theme.AppColors
import theme.Dimens
import theme.ThemeIcons
import theme.ThemeLocals
import androidx.compose.ui.Alignment
import ui.ComposedModifiers
import e1.end
import e1.shouldExecute

/** Content lambdas of settings sections and dialogs; [id] selects the body that [invoke] runs. */
class ScreenSectionLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Feeds the choice-dialog bodies with id 3 and id 4. It stores focusRequester in first,
     * options in second, onSelect in third and selected in fourth, which is the slot order those
     * bodies read. Body 3 casts selected to DialogChoice and body 4 casts it to DialogListChoice,
     * so the enum passed here must match the id chosen.
     */
    constructor(
        id: Int,
        selected: Enum<*>,
        options: List<*>,
        onSelect: Function1<*, *>,
        focusRequester: FocusRequester
    ) : this(id, focusRequester, options, onSelect, selected)

    /**
     * Always builds body 5. Settings goes to first, sliderConfig to second, onPercentChange to
     * third and onMinutesChange to fourth. The argument order differs from the slot order, so
     * callers must not assume the two line up.
     */
    constructor(
        settings: PlayerSettings,
        onPercentChange: Function1<*, *>,
        sliderConfig: SliderConfig,
        onMinutesChange: Function1<*, *>
    ) : this(5, settings, sliderConfig, onPercentChange, onMinutesChange)

    /**
     * Feeds the list-screen bodies: id 2, and any id that matches no other branch. FocusRequester
     * goes to first, listState to second, viewModel to third and dialogState to fourth. Body 2
     * casts the view model to GroupListViewModel and the fallback branch casts it to
     * GroupCardViewModel, so the id decides which view model type is required.
     */
    constructor(
        listState: MutableState<*>,
        viewModel: ViewModel,
        focusRequester: FocusRequester,
        dialogState: MutableState<*>,
        id: Int
    ) : this(id, focusRequester, listState, viewModel, dialogState)

    /**
     * Feeds the dialog bodies with id 7 and id 8. FocusRequester goes to first, item to second,
     * context to third and onDismiss to fourth. Body 7 casts item to Supporter and body 8 casts it
     * to Sponsor, so the id must match the item's type or invoke throws a ClassCastException.
     */
    constructor(
        item: Any?,
        focusRequester: FocusRequester,
        context: Context,
        onDismiss: Function0<*>,
        id: Int
    ) : this(id, focusRequester, item, context, onDismiss)

    /**
     * Always builds body 6, storing engine, settings, dialogState and then onEngineClick in slot
     * order. This puts the click callback last even though it is the second constructor argument.
     */
    constructor(
        engine: PlayerEngineOption,
        onEngineClick: Function0<*>,
        settings: PlayerSettings,
        dialogState: MutableState<*>
    ) : this(6, engine, settings, dialogState, onEngineClick)

    /**
     * The scope argument is never read. The composer argument must be a ComposerImpl and the
     * changed argument an Int, because every branch casts both without checking. A slot holding
     * the wrong type fails here with a ClassCastException rather than at construction, since the
     * primary constructor accepts any values.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val topStart = Alignment.TopStart
        val baseModifier = Modifier
        // This sentinel is what rememberedValue returns for a slot that has not yet been written.
        // Every "=== empty" test below therefore means this is the first composition of that slot,
        // and the callback must be created and stored.
        val empty = Composers.EMPTY
        // Ids 0 through 9 each pick an explicit body. Every other id, negative or large, falls
        // through to the group-card list at the end.
        when (id) {
            0 -> {
                val focusRequester = first as FocusRequester
                val target = second as FocusedPosterTrailerPlaybackTarget
                val onSelect = third as Function1<*, *>
                val onFocused = fourth as Function0<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                // The force bit (changed and 1) and the test of whether the 0x11 bits differ from
                // 16 both go to shouldExecute. When it answers false, the else branch calls
                // skipToGroupEnd and nothing below runs. For example, changed = 16 passes 0 and
                // false, while changed = 17 passes 1 and true. Every body repeats this same guard.
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The focus requester is attached to this row only, so requesting focus lands
                    // on the expanded-card option.
                    val rowModifier = FocusRequesterModifiers.focusRequester(baseModifier, focusRequester)
                    val title = StringResources.stringResource(R.string.layout_trailer_expanded_card, composer)
                    // The row shows as selected only when the current target is EXPANDED_CARD. Any
                    // other target value renders it unselected.
                    val selected = target == FocusedPosterTrailerPlaybackTarget.EXPANDED_CARD
                    // The cached click wrapper captures onSelect. It is rebuilt when onSelect
                    // changes or on the first pass, and otherwise the same instance is passed to
                    // the row on every recomposition.
                    val selectChanged = composerImpl.changed(onSelect)
                    var onClick = composerImpl.rememberedValue()
                    if (selectChanged || onClick === empty) {
                        onClick = ActionLambda(21, onSelect)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The onFocused callback is passed straight through without being remembered,
                    // unlike the click wrapper.
                    SettingsRows.SelectableRow(title, selected, onClick as Function0<*>, rowModifier, onFocused, composer, 0, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val viewModel = first as StreamSettingsViewModel
                val uiState = second as MutableState<*>
                val dialogState = third as MutableState<*>
                val focusedRow = fourth as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Opens the badges section with a muted, labelLarge header. The same
                    // typography and color locals are read again for the display header further
                    // down.
                    val badgesTitle = StringResources.stringResource(R.string.settings_stream_badges_section, composer)
                    val typographyLocal = TypographyLocals.LocalTypography
                    val headerStyle = (composerImpl.consume(typographyLocal) as Typography).labelLarge
                    val colorsLocal = ThemeLocals.LocalAppColors
                    Texts.Text(
                        badgesTitle, null, (composerImpl.consume(colorsLocal) as AppColors).mutedText, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0, 65530
                    )
                    val sizeTitle = StringResources.stringResource(R.string.settings_stream_size_badges_title, composer)
                    val sizeDescription = StringResources.stringResource(R.string.settings_stream_size_badges_description, composer)
                    // Reads uiState.value during composition, so each change to that state
                    // recomposes this body and refreshes the switch position.
                    val showSizeBadges = (uiState.value as StreamSettingsUiState).badgeSettings.showSizeBadges
                    // Uses `or` rather than `||` so both changed checks run on every pass,
                    // whatever the first returns. The toggle is rebuilt when the view model
                    // instance or the state object changes.
                    val sizeToggleChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(uiState)
                    var onSizeToggle = composerImpl.rememberedValue()
                    if (sizeToggleChanged || onSizeToggle === empty) {
                        // The last argument selects the size-badge toggle. The logo switch below
                        // builds the same lambda type with 1.
                        onSizeToggle = StreamToggleLambda(viewModel, uiState, 0)
                        composerImpl.updateRememberedValue(onSizeToggle)
                    }
                    val toggleSize = onSizeToggle as Function0<*>
                    // This focus-tracking action has no keys. It is created once on the first pass
                    // and keeps the focusedRow captured then, even if a different state object is
                    // passed later.
                    var sizeStateAction = composerImpl.rememberedValue()
                    if (sizeStateAction === empty) {
                        sizeStateAction = StateLambda(focusedRow, 22)
                        composerImpl.updateRememberedValue(sizeStateAction)
                    }
                    SettingsComponents.SwitchRow(
                        sizeTitle, sizeDescription, showSizeBadges, toggleSize, sizeStateAction as Function0<*>, composer, 24576
                    )
                    val positionIcon = ThemeIcons.sectionIcon()
                    val positionTitle = StringResources.stringResource(R.string.settings_stream_badge_position_title, composer)
                    // Maps the position enum by ordinal: 0 shows the top label and 1 the bottom
                    // label. Any other ordinal throws through GroupErrors.noMatchingBranch, so
                    // adding a new enum entry needs a new branch here.
                    val ordinal = (uiState.value as StreamSettingsUiState).badgeSettings.badgePosition.ordinal
                    val groupKey: Int
                    val positionLabel: Int
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw GroupErrors.noMatchingBranch(composerImpl, -1890891054, false)
                        }
                        groupKey = -1890886286
                        positionLabel = R.string.settings_stream_badge_position_bottom
                    } else {
                        groupKey = -1890889457
                        positionLabel = R.string.settings_stream_badge_position_top
                    }
                    // Each branch supplies its own group key, so switching between top and bottom
                    // replaces the string's group instead of reusing the other branch's slot.
                    val positionValue = ComposeHelpers.groupedString(composerImpl, groupKey, positionLabel, composer, false)
                    // Opening the position dialog is keyed only on the dialogState object. The
                    // wrapper is rebuilt if a new state instance is passed.
                    val dialogChanged = composerImpl.changed(dialogState)
                    var onPositionClick = composerImpl.rememberedValue()
                    if (dialogChanged || onPositionClick === empty) {
                        onPositionClick = StateLambda(dialogState, 23)
                        composerImpl.updateRememberedValue(onPositionClick)
                    }
                    val openPosition = onPositionClick as Function0<*>
                    var positionStateAction = composerImpl.rememberedValue()
                    if (positionStateAction === empty) {
                        positionStateAction = StateLambda(focusedRow, 24)
                        composerImpl.updateRememberedValue(positionStateAction)
                    }
                    SettingsComponents.IconValueRow(
                        positionIcon, positionTitle, positionValue, openPosition, positionStateAction as Function0<*>, false,
                        composer, 24576, 32
                    )
                    val urlsIcon = ThemeIcons.sectionIcon()
                    val urlsTitle = StringResources.stringResource(R.string.settings_stream_badge_urls_title, composer)
                    // Summarizes the configured badge URLs. hasItems decides whether the formatted
                    // count text or the empty-state string is shown.
                    val badgeSources = (uiState.value as StreamSettingsUiState).badgeSettings.badgeUrls.summary()
                    val urlsValue: String
                    if (badgeSources.hasItems()) {
                        // The explicit replace group here and the keyed group inside groupedString
                        // give the two branches separate group keys in the composition.
                        composerImpl.startReplaceGroup(1086926193)
                        // The format arguments are the number of items, the literal 3 and the
                        // summary's label, in that order, so they must line up with the
                        // placeholders in settings_fusion_badges_summary.
                        urlsValue = StringResources.stringResource(
                            R.string.settings_fusion_badges_summary,
                            arrayOf<Any?>(badgeSources.items.size, 3, badgeSources.label()),
                            composer
                        )
                        composerImpl.end(false)
                    } else {
                        urlsValue = ComposeHelpers.groupedString(
                            composerImpl, 1087128406, R.string.settings_fusion_badges_empty, composer, false
                        )
                    }
                    val instanceChanged = composerImpl.changedInstance(viewModel)
                    var onUrlsClick = composerImpl.rememberedValue()
                    if (instanceChanged || onUrlsClick === empty) {
                        // The method-reference wrapper depends only on the view model instance. It
                        // is recreated when a different view model arrives and otherwise reused.
                        onUrlsClick = MethodReferenceLambda(viewModel, 27)
                        composerImpl.updateRememberedValue(onUrlsClick)
                    }
                    // The remembered value is cast first to KFunction and then to Function0, so
                    // the object stored here must implement both interfaces.
                    val openUrls = (onUrlsClick as KFunction<*>) as Function0<*>
                    var urlsStateAction = composerImpl.rememberedValue()
                    if (urlsStateAction === empty) {
                        urlsStateAction = StateLambda(focusedRow, 25)
                        composerImpl.updateRememberedValue(urlsStateAction)
                    }
                    SettingsComponents.IconValueRow(
                        urlsIcon, urlsTitle, urlsValue, openUrls, urlsStateAction as Function0<*>, false, composer, 24576, 32
                    )
                    val displayTitle = StringResources.stringResource(R.string.settings_stream_display_section, composer)
                    val displayStyle = (composerImpl.consume(typographyLocal) as Typography).labelLarge
                    // Shown between the badge rows and the logo switch, so the display section
                    // starts after the URL row.
                    Texts.Text(
                        displayTitle, null, (composerImpl.consume(colorsLocal) as AppColors).mutedText, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, displayStyle, composer, 0, 0, 65530
                    )
                    val logoTitle = StringResources.stringResource(R.string.settings_stream_addon_logo_title, composer)
                    val logoDescription = StringResources.stringResource(R.string.settings_stream_addon_logo_description, composer)
                    val showAddonLogo = (uiState.value as StreamSettingsUiState).badgeSettings.showAddonLogo
                    // Uses the same two-key rebuild rule as the size toggle, so a new uiState
                    // object also refreshes the logo toggle.
                    val logoToggleChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(uiState)
                    var onLogoToggle = composerImpl.rememberedValue()
                    if (logoToggleChanged || onLogoToggle === empty) {
                        onLogoToggle = StreamToggleLambda(viewModel, uiState, 1)
                        composerImpl.updateRememberedValue(onLogoToggle)
                    }
                    val toggleLogo = onLogoToggle as Function0<*>
                    var logoStateAction = composerImpl.rememberedValue()
                    if (logoStateAction === empty) {
                        // Each of the four rows gets its own StateLambda on focusedRow, with a
                        // distinct variant (22, 24, 25 and 26). All four are created once and
                        // never re-keyed.
                        logoStateAction = StateLambda(focusedRow, 26)
                        composerImpl.updateRememberedValue(logoStateAction)
                    }
                    // The logo switch mirrors the size switch above: title, description, current
                    // value from uiState, the remembered toggle and its focus action.
                    SettingsComponents.SwitchRow(
                        logoTitle, logoDescription, showAddonLogo, toggleLogo, logoStateAction as Function0<*>, composer, 24576
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val listState = second as State<*>
                val viewModel = third as GroupListViewModel
                val focusRequester = first as FocusRequester
                val dialogState = fourth as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // One remembered lazy list state is shared by the list and the scroll
                    // indicator, so the indicator follows the list's scroll position.
                    val lazyListState = LazyListStates.rememberLazyListState(0, 0, composer, 0, 3)
                    val fillModifier: FillElement = SizeKt.FillWholeMaxSize
                    // Box node that holds the list and its scroll indicator
                    val measurePolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composer, fillModifier)
                    val constructor = NodeSetters.factory
                    // Starts a reusable layout node. While inserting, a node is created from the
                    // factory; otherwise the existing node is reused and only its properties are
                    // updated. The matching end(true) after the indicator closes it, and all list
                    // content must stay between the two.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // Sets the measure policy, composition locals, key hash, the deactivation
                    // reconcile step and the materialized modifier in that order, before any child
                    // is emitted.
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    // Only the bottom edge gets padding (medium spacing). The other three sides
                    // are zero, so list items start flush with the top.
                    val contentPadding = Paddings.paddingValues(0.0f, 0.0f, 0.0f, Dimens.spacing.medium, 7)
                    val arrangement = Arrangements.spacedBy(10.0f)
                    // The list content is rebuilt when the list state, the view model instance or
                    // the focus requester changes. DialogState is captured but is not a key, so a
                    // new dialogState alone keeps the old builder.
                    val itemsChanged = composerImpl.changed(listState) or composerImpl.changedInstance(viewModel) or
                        composerImpl.changed(focusRequester)
                    var content = composerImpl.rememberedValue()
                    if (itemsChanged || content === empty) {
                        // Variant 2 of ListContentLambda goes with this group-list screen. The
                        // group-card fallback uses 8 with the same slot order.
                        val builder = ListContentLambda(viewModel, listState, focusRequester, dialogState, 2)
                        composerImpl.updateRememberedValue(builder)
                        content = builder
                    }
                    // The fill modifier and the shared lazyListState go to the list, with items
                    // spaced 10 apart vertically.
                    ListLayouts.verticalList(
                        fillModifier, lazyListState, contentPadding, arrangement, null, null, false, null,
                        content as Function1<*, *>, composer, 24582, 488
                    )
                    // Emitted after the list inside the same box node and driven by the same
                    // lazyListState.
                    ScrollIndicators.verticalIndicator(lazyListState, null, composer, 6)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val entries = second as EnumEntries<*>
                val selected = fourth as DialogChoice
                val onSelect = third as Function1<*, *>
                val focusRequester = first as FocusRequester
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The dialog list fills the width and its height is capped at 420, with no
                    // minimum, so short lists shrink and long ones scroll inside that height.
                    val dialogModifier = SizeKt.heightIn(SizeKt.fillMaxWidth(baseModifier, 1.0f), 0.0f, 420.0f, 1)
                    val measurePolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composer, dialogModifier)
                    val constructor = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    val spacing = Dimens.spacing
                    val arrangement = Arrangements.spacedBy(spacing.medium)
                    val contentPadding = Paddings.symmetricPaddingValues(0.0f, spacing.small, 1)
                    // The keys are the entries, the selected ordinal and onSelect. Keying on the
                    // ordinal rebuilds the content whenever the selection moves, while
                    // focusRequester is captured but is not a key.
                    val itemsChanged = composerImpl.changed(entries) or composerImpl.changed(selected.ordinal) or
                        composerImpl.changed(onSelect)
                    var content = composerImpl.rememberedValue()
                    if (itemsChanged || content === empty) {
                        // Variant 4 is the DialogChoice list. Body 4 uses variant 3 for
                        // DialogListChoice, so the two numbers are deliberately not equal to their
                        // branch ids.
                        val builder = ListContentLambda(4, selected, entries, onSelect, focusRequester)
                        composerImpl.updateRememberedValue(builder)
                        content = builder
                    }
                    // No modifier or list state is passed here, unlike the list screens, so this
                    // list uses its own state and sits inside the height-limited box.
                    ListLayouts.verticalList(
                        null, null, contentPadding, arrangement, null, null, false, null,
                        content as Function1<*, *>, composer, 0, 491
                    )
                    // Closes the box node opened above. Anything emitted after this line would
                    // become a sibling of the box, not a child.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                val options = second as List<*>
                val selected = fourth as DialogListChoice
                val onSelect = third as Function1<*, *>
                val focusRequester = first as FocusRequester
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same layout as body 3 except that the height cap is 360 instead of 420.
                    val dialogModifier = SizeKt.heightIn(SizeKt.fillMaxWidth(baseModifier, 1.0f), 0.0f, 360.0f, 1)
                    val measurePolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composer, dialogModifier)
                    val constructor = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    val spacing = Dimens.spacing
                    val arrangement = Arrangements.spacedBy(spacing.medium)
                    val contentPadding = Paddings.symmetricPaddingValues(0.0f, spacing.small, 1)
                    // Uses the same key rule as body 3: options, the selected ordinal and
                    // onSelect, with focusRequester captured only on rebuild.
                    val itemsChanged = composerImpl.changed(options) or composerImpl.changed(selected.ordinal) or
                        composerImpl.changed(onSelect)
                    var content = composerImpl.rememberedValue()
                    if (itemsChanged || content === empty) {
                        val builder = ListContentLambda(3, selected, options, onSelect, focusRequester)
                        composerImpl.updateRememberedValue(builder)
                        content = builder
                    }
                    // The list is wrapped in the 360-high box, with medium spacing between items
                    // and small vertical padding.
                    ListLayouts.verticalList(
                        null, null, contentPadding, arrangement, null, null, false, null,
                        content as Function1<*, *>, composer, 0, 491
                    )
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                val settings = first as PlayerSettings
                val onPercentChange = third as Function1<*, *>
                val sliderConfig = second as SliderConfig
                val onMinutesChange = fourth as Function1<*, *>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Reads the mode, percent and minutes together. Only the value matching the
                    // mode is shown, but both are read on every pass.
                    val mode = settings.autoplayThresholdMode
                    val percent = settings.autoplayThresholdPercent
                    val minutes = settings.autoplayThresholdMinutes
                    // Ordinal 0 shows the percent slider and 1 shows the minutes slider. Any other
                    // ordinal throws noMatchingBranch, so each branch sits in its own replace
                    // group.
                    val ordinal = mode.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw GroupErrors.noMatchingBranch(composerImpl, 1719097803, false)
                        }
                        composerImpl.startReplaceGroup(1753276006)
                        val icon = PlaybackIcons.timerIcon()
                        val title = StringResources.stringResource(R.string.autoplay_threshold_min_title, composer)
                        val subtitle = StringResources.stringResource(R.string.autoplay_threshold_pct_sub, composer)
                        // The slider works in half-minute steps: the stored minutes are doubled
                        // and rounded. For example, 2.5 minutes gives 5, and 1.25 gives 2.5, which
                        // rounds to 3.
                        val sliderValue = (2.0f * minutes).roundToInt()
                        // The label is formatNumber(minutes) followed by " min", so 2.5 displays
                        // as the formatted number plus " min" rather than the doubled slider
                        // value.
                        val valueText = ComposeHelpers.concat(SettingsComponents.formatNumber(minutes), " min")
                        val callbackChanged = composerImpl.changed(onMinutesChange)
                        var onChange = composerImpl.rememberedValue()
                        if (callbackChanged || onChange === empty) {
                            // Variant 5 wraps onMinutesChange and is rebuilt only when that
                            // callback changes. The percent branch uses variant 4 around
                            // onPercentChange.
                            onChange = FloatCallbackLambda(5, onMinutesChange)
                            composerImpl.updateRememberedValue(onChange)
                        }
                        SettingsComponents.SliderRow(
                            icon, title, sliderValue, valueText, 0, 7, 1, onChange as Function1<*, *>, subtitle,
                            sliderConfig, false, null, composer, 1794048, 3072
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1752512352)
                        val icon = PlaybackIcons.timerIcon()
                        val title = StringResources.stringResource(R.string.autoplay_threshold_pct_title, composer)
                        val subtitle = StringResources.stringResource(R.string.autoplay_threshold_pct_sub, composer)
                        // The percent is doubled the same way, so 97.0 percent gives a slider
                        // value of 194 and 97.25 gives 194.5, which rounds to 195.
                        val sliderValue = (2.0f * percent).roundToInt()
                        // The label appends "%" to the formatted percent, which is not the doubled
                        // slider value.
                        val valueText = ComposeHelpers.concat(SettingsComponents.formatNumber(percent), "%")
                        val callbackChanged = composerImpl.changed(onPercentChange)
                        var onChange = composerImpl.rememberedValue()
                        if (callbackChanged || onChange === empty) {
                            onChange = FloatCallbackLambda(4, onPercentChange)
                            composerImpl.updateRememberedValue(onChange)
                        }
                        // Both branches pass the same sliderConfig and the same trailing flags.
                        // Only the range numbers, the title and the callback differ.
                        SettingsComponents.SliderRow(
                            icon, title, sliderValue, valueText, 194, 200, 1, onChange as Function1<*, *>, subtitle,
                            sliderConfig, false, null, composer, 1794048, 3072
                        )
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                val engine = first as PlayerEngineOption
                val onEngineClick = fourth as Function0<*>
                val settings = second as PlayerSettings
                val dialogState = third as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Shows the engine's own label as the row value. Clicks go straight to
                    // onEngineClick, which is not wrapped or remembered here.
                    val icon = DesignTokens.engineIcon()
                    val title = StringResources.stringResource(R.string.playback_internal_player_engine, composer)
                    val engineLabel = engine.label
                    // This dialog-state action has no keys, so it captures the first dialogState
                    // and is never rebuilt.
                    var stateAction = composerImpl.rememberedValue()
                    if (stateAction === empty) {
                        stateAction = DialogStateLambda(dialogState, 2)
                        composerImpl.updateRememberedValue(stateAction)
                    }
                    // The boolean passed here is true whenever the player type is anything but
                    // EXTERNAL.
                    SettingsComponents.IconValueRow(
                        icon, title, engineLabel, onEngineClick, stateAction as Function0<*>,
                        settings.playerType != PlayerType.EXTERNAL, composer, 24576, 0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            7 -> {
                val supporter = second as Supporter
                val focusRequester = first as FocusRequester
                val context = third as Context
                val onDismiss = fourth as Function0<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = Dimens.spacing
                    // The header row centers its children vertically with extra-large spacing. The
                    // factory and setters fetched below are reused for the button row.
                    val headerPolicy = RowLayouts.rowMeasurePolicy(
                        Arrangements.spacedBy(spacing.extraLarge), Alignment.CenterVertically, composer, 48
                    )
                    val headerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val headerLocals = composerImpl.currentCompositionLocalMap
                    val headerModifier = ComposedModifiers.materialize(composer, baseModifier)
                    val constructor = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updater.set(composer, headerPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocalMap
                    Updater.set(composer, headerLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    Updater.set(composer, headerKeyHash, setKeyHash)
                    val reconcileNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile(composer, reconcileNode)
                    val setModifier = NodeSetters.setModifier
                    Updater.set(composer, headerModifier, setModifier)
                    // The avatar gets a fixed 72 by 72 size and receives the supporter's name and
                    // avatar URL.
                    SupporterViews.SupporterAvatar(
                        supporter.name, supporter.avatarUrl, SizeKt.size(baseModifier, 72.0f), composer, 384
                    )
                    // formatSinceDate may return null. Each outcome opens its own replace group,
                    // so the group structure stays consistent whether or not a date exists.
                    val sinceDate = SupporterViews.formatSinceDate(supporter.since)
                    var sinceText: String?
                    if (sinceDate == null) {
                        composerImpl.startReplaceGroup(-1887888320)
                        composerImpl.end(false)
                        sinceText = null
                    } else {
                        composerImpl.startReplaceGroup(-1887888319)
                        sinceText = StringResources.stringResource(
                            R.string.supporters_since, arrayOf<Any?>(sinceDate), composer
                        )
                        composerImpl.end(false)
                    }
                    // A null here means no date could be formatted, and the unknown-date string
                    // fills in. After this block sinceText is never null. The empty group in the
                    // other branch keeps the group layout the same both ways.
                    if (sinceText == null) {
                        sinceText = ComposeHelpers.groupedString(
                            composerImpl, 216198287, R.string.supporters_since_unknown, composer, false
                        )
                    } else {
                        composerImpl.startReplaceGroup(216193637)
                        composerImpl.end(false)
                    }
                    val typographyLocal = TypographyLocals.LocalTypography
                    val bodyStyle = (composerImpl.consume(typographyLocal) as Typography).bodyMedium
                    val textColor = DesignTokens.colors(composer).mutedText
                    // A weight of 1 makes the text take whatever width the 72-wide avatar and the
                    // spacing leave in the row.
                    Texts.Text(
                        sinceText, RowWeights.weight(baseModifier, 1.0f), textColor, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, bodyStyle, composer, 0, 0, 65528
                    )
                    // Closes the header row node. The button row that follows is its sibling, not
                    // a child.
                    composerImpl.end(true)
                    // The button row uses large spacing and top alignment. It reuses the
                    // constructor and setters taken for the header.
                    val buttonsPolicy = RowLayouts.rowMeasurePolicy(
                        Arrangements.spacedBy(spacing.large), Alignment.Top, composer, 0
                    )
                    val buttonsKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val buttonsLocals = composerImpl.currentCompositionLocalMap
                    val buttonsModifier = ComposedModifiers.materialize(composer, baseModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, buttonsPolicy, setMeasurePolicy)
                    Updater.set(composer, buttonsLocals, setLocals)
                    // Sets the key hash and runs the reconcile step in one helper call, the same
                    // two steps the header does one at a time.
                    ComposeHelpers.setKeyHashAndReconcile(buttonsKeyHash, composer, setKeyHash, composer, reconcileNode)
                    Updater.set(composer, buttonsModifier, setModifier)
                    // Only the primary button carries the focus requester, so focus requests land
                    // on it rather than on the close button.
                    val primaryModifier = FocusRequesterModifiers.focusRequester(baseModifier, focusRequester)
                    val primary = DesignTokens.colors(composer).primary
                    val primaryFocused = DesignTokens.colors(composer).primaryFocused
                    val primaryColors = ButtonDefaults.colors(
                        primary, DesignTokens.colors(composer).onPrimary, primaryFocused,
                        DesignTokens.colors(composer).onPrimaryFocused, 0L, 0L, composer, 240
                    )
                    val primaryShape = ButtonDefaults.shape(Shapes.roundShape(), 30)
                    // The primary action captures the context and is rebuilt only when a different
                    // context instance arrives.
                    val contextChanged = composerImpl.changedInstance(context)
                    var onPrimaryClick = composerImpl.rememberedValue()
                    if (contextChanged || onPrimaryClick === empty) {
                        onPrimaryClick = ContextLambda(context, 2)
                        composerImpl.updateRememberedValue(onPrimaryClick)
                    }
                    Buttons.Button(
                        onPrimaryClick as Function0<*>, primaryModifier, false, null, primaryShape, primaryColors, null,
                        null, DialogButtonContent.supporterPrimaryLabel, composer, 0, 384, 3900
                    )
                    val surface = DesignTokens.colors(composer).surface
                    val surfaceFocused = DesignTokens.colors(composer).surfaceFocused
                    val secondaryColors = ButtonDefaults.colors(
                        surface, DesignTokens.colors(composer).onSurface, surfaceFocused,
                        DesignTokens.colors(composer).onSurfaceFocused, 0L, 0L, composer, 240
                    )
                    // The close button calls onDismiss directly, with no remembered wrapper, and
                    // builds its round shape inline.
                    Buttons.Button(
                        onDismiss, null, false, null, ButtonDefaults.shape(Shapes.roundShape(), 30), secondaryColors,
                        null, null, DialogButtonContent.supporterCloseLabel, composer, 0, 384, 3902
                    )
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            8 -> {
                val sponsor = second as Sponsor
                val focusRequester = first as FocusRequester
                val context = third as Context
                val onDismiss = fourth as Function0<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = Dimens.spacing
                    val headerPolicy = RowLayouts.rowMeasurePolicy(
                        Arrangements.spacedBy(spacing.extraLarge), Alignment.CenterVertically, composer, 48
                    )
                    val headerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val headerLocals = composerImpl.currentCompositionLocalMap
                    val headerModifier = ComposedModifiers.materialize(composer, baseModifier)
                    val constructor = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updater.set(composer, headerPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocalMap
                    Updater.set(composer, headerLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    Updater.set(composer, headerKeyHash, setKeyHash)
                    val reconcileNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile(composer, reconcileNode)
                    val setModifier = NodeSetters.setModifier
                    Updater.set(composer, headerModifier, setModifier)
                    // The sponsor avatar takes only the name and the fixed 72 size, with no image
                    // URL, unlike the supporter avatar.
                    SupporterViews.SponsorAvatar(sponsor.name, SizeKt.size(baseModifier, 72.0f), composer, 48)
                    // The text column is weighted to fill the width left after the avatar. Its
                    // children are spaced by medium spacing and aligned to the start.
                    val textColumnModifier = RowWeights.weight(baseModifier, 1.0f)
                    val textPolicy = ColumnLayouts.columnMeasurePolicy(
                        Arrangements.spacedBy(spacing.medium), Alignment.Start, composer, 0
                    )
                    val textKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val textLocals = composerImpl.currentCompositionLocalMap
                    val textModifier = ComposedModifiers.materialize(composer, textColumnModifier)
                    // Opens a column node nested inside the header row. The two end(true) calls
                    // below close the column and then the row, and that order is required.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, textPolicy, setMeasurePolicy)
                    Updater.set(composer, textLocals, setLocals)
                    ComposeHelpers.setKeyHashAndReconcile(textKeyHash, composer, setKeyHash, composer, reconcileNode)
                    Updater.set(composer, textModifier, setModifier)
                    val copy = StringResources.stringResource(R.string.sponsors_detail_copy, composer)
                    val typographyLocal = TypographyLocals.LocalTypography
                    val bodyStyle = (composerImpl.consume(typographyLocal) as Typography).bodyMedium
                    Texts.Text(
                        copy, null, DesignTokens.colors(composer).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, bodyStyle, composer, 0, 0, 65530
                    )
                    // An empty replace group is emitted after the description text, before the
                    // column closes.
                    composerImpl.startReplaceGroup(-803113923)
                    composerImpl.end(false)
                    composerImpl.end(true)
                    composerImpl.end(true)
                    val buttonsPolicy = RowLayouts.rowMeasurePolicy(
                        Arrangements.spacedBy(spacing.large), Alignment.Top, composer, 0
                    )
                    val buttonsKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val buttonsLocals = composerImpl.currentCompositionLocalMap
                    val buttonsModifier = ComposedModifiers.materialize(composer, baseModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, buttonsPolicy, setMeasurePolicy)
                    Updater.set(composer, buttonsLocals, setLocals)
                    ComposeHelpers.setKeyHashAndReconcile(buttonsKeyHash, composer, setKeyHash, composer, reconcileNode)
                    Updater.set(composer, buttonsModifier, setModifier)
                    val primaryModifier = FocusRequesterModifiers.focusRequester(baseModifier, focusRequester)
                    val primary = DesignTokens.colors(composer).primary
                    val primaryFocused = DesignTokens.colors(composer).primaryFocused
                    val primaryColors = ButtonDefaults.colors(
                        primary, DesignTokens.colors(composer).onPrimary, primaryFocused,
                        DesignTokens.colors(composer).onPrimaryFocused, 0L, 0L, composer, 240
                    )
                    val primaryShape = ButtonDefaults.shape(Shapes.roundShape(), 30)
                    // The primary action is rebuilt when either the sponsor or the context
                    // instance changes, since SponsorActionLambda captures both.
                    val actionChanged = composerImpl.changed(sponsor) or composerImpl.changedInstance(context)
                    var onPrimaryClick = composerImpl.rememberedValue()
                    if (actionChanged || onPrimaryClick === empty) {
                        onPrimaryClick = SponsorActionLambda(sponsor, context)
                        composerImpl.updateRememberedValue(onPrimaryClick)
                    }
                    Buttons.Button(
                        onPrimaryClick as Function0<*>, primaryModifier, false, null, primaryShape, primaryColors, null,
                        null, DialogButtonContent.sponsorPrimaryLabel, composer, 0, 384, 3892
                    )
                    val surface = DesignTokens.colors(composer).surface
                    val surfaceFocused = DesignTokens.colors(composer).surfaceFocused
                    val secondaryColors = ButtonDefaults.colors(
                        surface, DesignTokens.colors(composer).onSurface, surfaceFocused,
                        DesignTokens.colors(composer).onSurfaceFocused, 0L, 0L, composer, 240
                    )
                    // The close button calls onDismiss directly, styled with the surface colors
                    // and not remembered.
                    Buttons.Button(
                        onDismiss, null, false, null, ButtonDefaults.shape(Shapes.roundShape(), 30), secondaryColors,
                        null, null, DialogButtonContent.sponsorCloseLabel, composer, 0, 384, 3902
                    )
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            9 -> {
                // The language name arrives already resolved as a string in the first slot, while
                // the font name is read from the appearance state each pass.
                val languageName = first as String
                val appearanceState: State<*> = second as MutableState<*>
                val fontDialog = third as MutableState<*>
                val languageDialog = fourth as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fontTitle = StringResources.stringResource(R.string.appearance_font, composer)
                    val fontSubtitle = StringResources.stringResource(R.string.appearance_font_subtitle, composer)
                    val fontName = (appearanceState.value as AppearanceState).font.displayName
                    // Both dialog-opening callbacks have no keys. Each is created once with the
                    // state it first receives and is reused after that.
                    var onFontClick = composerImpl.rememberedValue()
                    if (onFontClick === empty) {
                        onFontClick = DialogStateLambda(fontDialog, 19)
                        composerImpl.updateRememberedValue(onFontClick)
                    }
                    // The font row displays the current font's display name as its value and opens
                    // the font dialog through the remembered callback.
                    SettingsRows.ValueRow(
                        fontTitle, fontSubtitle, fontName, onFontClick as Function0<*>, null, null, false, null, null, 0L,
                        null, null, 0.0f, 0L, composer, 3072, 0, 16368
                    )
                    val languageTitle = StringResources.stringResource(R.string.appearance_language, composer)
                    val languageSubtitle = StringResources.stringResource(R.string.appearance_language_subtitle, composer)
                    var onLanguageClick = composerImpl.rememberedValue()
                    if (onLanguageClick === empty) {
                        onLanguageClick = DialogStateLambda(languageDialog, 20)
                        composerImpl.updateRememberedValue(onLanguageClick)
                    }
                    // Same row form as the font row, with the precomputed language name as its
                    // value.
                    SettingsRows.ValueRow(
                        languageTitle, languageSubtitle, languageName, onLanguageClick as Function0<*>, null, null, false,
                        null, null, 0L, null, null, 0.0f, 0L, composer, 3072, 0, 16368
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for every id outside 0 through 9, and the view model is cast to
                // GroupCardViewModel. Passing a GroupListViewModel with such an id throws a
                // ClassCastException.
                val listState = second as State<*>
                val viewModel = third as GroupCardViewModel
                val focusRequester = first as FocusRequester
                val dialogState = fourth as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val lazyListState = LazyListStates.rememberLazyListState(0, 0, composer, 0, 3)
                    val fillModifier: FillElement = SizeKt.FillWholeMaxSize
                    // Box node that holds the list and its scroll indicator
                    val measurePolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composer, fillModifier)
                    val constructor = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    val contentPadding = Paddings.paddingValues(0.0f, 0.0f, 0.0f, Dimens.spacing.medium, 7)
                    val arrangement = Arrangements.spacedBy(10.0f)
                    // The rebuild keys match body 2: the list state, the view model instance and
                    // the focus requester. DialogState is captured but is not a key.
                    val itemsChanged = composerImpl.changed(listState) or composerImpl.changedInstance(viewModel) or
                        composerImpl.changed(focusRequester)
                    var content = composerImpl.rememberedValue()
                    if (itemsChanged || content === empty) {
                        // Variant 8 of ListContentLambda builds the group-card items in place of
                        // body 2's variant 2.
                        content = ListContentLambda(viewModel, listState, focusRequester, dialogState, 8)
                        composerImpl.updateRememberedValue(content)
                    }
                    ListLayouts.verticalList(
                        fillModifier, lazyListState, contentPadding, arrangement, null, null, false, null,
                        content as Function1<*, *>, composer, 24582, 488
                    )
                    // Shares lazyListState with the list above and is emitted inside the same box
                    // node before the box closes.
                    ScrollIndicators.verticalIndicator(lazyListState, null, composer, 6)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // Every branch, including the skip paths, ends here, so invoke always returns Unit.
        return Unit
    }
}
