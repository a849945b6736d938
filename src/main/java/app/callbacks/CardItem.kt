/*
 * Renders one of five composable bodies, chosen by variant, when invoked with a layout scope, a
 * ComposeContext and an Int of change flags. Each constructor fixes variant and fills the same
 * five untyped fields with the objects its body expects, so the casts in invoke hold only when
 * fields and variant come from the same constructor. Every body first asks the composer whether it
 * must run, and otherwise skips to the group end. When a body runs, it builds row or column layout
 * nodes: it starts a reusable node, creates or reuses it, sets policy, locals, key hash and
 * modifier, then closes it with end(true). Callbacks are cached in remembered slots, and the empty
 * marker shows a slot not yet filled.
 */
@file:Suppress("UNCHECKED_CAST")

package app.callbacks




import ui.ModifierFactory
import keyscroll.StringResources
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import color.ColorFactory
import color.ColorValue
import com.teltavan.tv.R
import focus.FocusModifiers
import focus.FocusRequestHandle
import font.FontWeights
import androidx.compose.ui.text.font.FontWeight
import helpers.NodeHelpers
import icons.IconSet
import items.FocusItems
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.LayoutParts
import layout.RowPolicies
import layout.RowWeights
import lazy.LazyItemContext
import listeners.StatePairListener
import material.ButtonStyles
import material.Buttons
import material.IconContent
import material.TextView
import material.TypographyLocals
import material.TypographySet
import node.NodeSetters
import reactions.StateReaction
import resources.StringLookup
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeMarkers
import runtime.NodeUpdater
import runtime.ReadableState
import runtime.WritableState
import settings.AutoFrameRateState
import app.settings.ChainedAction
import settings.SettingsRows
import settings.StateAction
import text.TextStyleSpec
import theme.ColorPalette
import theme.Dimens
import theme.ThemeLocals
import ui.Alignments
import vector.VectorImage

/** Composable content lambdas; [variant] selects which body runs. */
class CardItem : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke; the constructors set 0 to 4, and 4 falls to the else branch.
     */
    @JvmField val variant: Int
    /**
     * Holds a VectorImage for variant 4, a FocusRequestHandle for variants 0, 2 and 3, and a
     * WritableState for variant 1.
     */
    @JvmField val icon: Any?
    @JvmField val isLoading: Boolean
    /**
     * Holds the message String for variant 0, the title String for 4, the list of focus requesters
     * for 1, an AutoFrameRateState for 2 and the second FocusRequestHandle for 3; tintState and
     * enabledState likewise carry actions or states depending on the variant.
     */
    @JvmField val label: Any?
    @JvmField val tintState: Any?
    @JvmField val enabledState: Any?

    constructor(icon: VectorImage?, isLoading: Boolean, label: String?, tintState: ReadableState?, enabledState: WritableState?) {
        // Variant 4 is the card row: an optional icon, a title, a color state used for both icon
        // and text, and a Boolean state that sets the font weight together with isLoading.
        variant = 4
        this.icon = icon
        this.isLoading = isLoading
        this.label = label
        this.tintState = tintState
        this.enabledState = enabledState
    }

    /**
     * Copies every field into a local, then casts only those its variant uses; o is the layout
     * scope, o2 the composer and o3 the change flags.
     */
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        val variant = this.variant
        val rowAlignment = Alignments.rowVertical
        val empty = ComposeMarkers.empty
        val loading = isLoading
        val modifier = Modifier
        val enabledValue = enabledState
        val tintValue = tintState
        val labelValue = label
        val iconValue = icon
        when (variant) {
            0 -> {
                val message = labelValue as String?
                val focusRequest = iconValue as FocusRequestHandle
                val onFirst = tintValue as Function0<Unit>
                val onSecond = enabledValue as Function0<Unit>
                o as ColumnContentScope
                val composer = o2 as ComposeContext
                val flags = o3 as Int
                // changed is false only when bit 4 is set and bit 0 is clear: flags 16 gives 16
                // and so false, while 17 or 0 give true. This value and bit 0 go to shouldExecute,
                // which decides whether the body runs or is skipped.
                val changed = (flags and 0x11) != 16
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldExecute(flags and 1, changed)) {
                    // The two branches use different group keys, so a message appearing or
                    // disappearing switches groups instead of reusing the other branch's slots; a
                    // null message leaves an empty group.
                    if (message == null) {
                        composerImpl.startReplaceGroup(-980933382)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-980933381)
                        DialogContent.message(message, ColorFactory.fromInt(868624424), ColorFactory.fromLong(4294937216L), composer, 432)
                        composerImpl.end(false)
                    }
                    val rowModifier = b_2.f(modifier, 1.0f)
                    val measurePolicy = RowPolicies.create(Arrangements.spacedBy(Dimens.current.itemSpacing), rowAlignment, composer, 0)
                    val keyHash = composerImpl.compositeKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, rowModifier)
                    val factory = NodeSetters.factory
                    // Reuse the existing layout node unless it is being inserted for the first time
                    composerImpl.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused, and only the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Every node in this class gets its setters in the same order: measure policy,
                    // local map, key hash, composite hash applier, then modifier.
                    NodeUpdater.set(composer, measurePolicy, NodeSetters.measurePolicy)
                    NodeUpdater.set(composer, localMap, NodeSetters.localMap)
                    NodeUpdater.set(composer, keyHash, NodeSetters.keyHash)
                    NodeUpdater.setCompositeHash(composer, NodeSetters.keyHashApplier)
                    NodeUpdater.set(composer, materialized, NodeSetters.modifier)
                    // Only the first button gets the focus requester, so a focus request lands on
                    // it; both buttons take weight 1 and split the row evenly.
                    val firstModifier = FocusModifiers.withRequester(RowWeights.weight(modifier, 1.0f), focusRequest)
                    val colorsKey = ThemeLocals.colors
                    val colorComposer = composer as ComposeContextImpl
                    // The palette is consumed once for the container color and once for the
                    // content color; the other four colors are passed as 0L.
                    val firstColors = ButtonStyles.colors(
                        (colorComposer.consume(colorsKey) as ColorPalette).container,
                        (colorComposer.consume(colorsKey) as ColorPalette).content,
                        0L, 0L, 0L, 0L, composer, 252,
                    )
                    val firstLabel = DialogContent.firstButtonLabel
                    // Both buttons take this flag, so neither is enabled while isLoading is true.
                    val enabled = !loading
                    Buttons.button(onFirst, firstModifier, enabled, null, null, firstColors, null, null, firstLabel, composer, 0, 384, 3956)
                    // The second button's content is a remembered lambda built from FlagContent
                    // with the loading flag, so it is given the current loading state.
                    Buttons.button(
                        onSecond, RowWeights.weight(modifier, 1.0f), enabled, null, null,
                        ButtonStyles.colors(
                            (colorComposer.consume(colorsKey) as ColorPalette).container,
                            (colorComposer.consume(colorsKey) as ColorPalette).content,
                            0L, 0L, 0L, 0L, composer, 252,
                        ),
                        null, null, ComposableLambdas.rememberLambda(-541732060, FlagContent(loading, 0), composer), composer, 0, 384, 3956,
                    )
                    // Closes the row node opened by startReusableNode, after both buttons were
                    // added as its children.
                    composerImpl.end(true)
                } else {
                    // When the composer allows skipping, nothing in this body is recomposed.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val onClick = tintValue as Function0<Unit>
                val requesters = labelValue as List<*>
                val firstState = iconValue as WritableState
                val secondState = enabledValue as WritableState
                o as LazyItemContext
                val composer = o2 as ComposeContext
                val flags = o3 as Int
                val changed = (flags and 0x11) != 16
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldExecute(flags and 1, changed)) {
                    // Each rememberedValue call reads the next slot, so the listener and then the
                    // reaction must be read in this order on every composition.
                    var listener = composerImpl.rememberedValue()
                    // The listener is built only while the slot is empty, so later compositions
                    // keep the one made with the states seen on the first composition.
                    if (listener === empty) {
                        listener = StatePairListener(firstState, secondState, 2)
                        composerImpl.updateRememberedValue(listener)
                    }
                    val onStateChange = listener as Function1<Any?, Unit>
                    // requesters must hold at least one element, or indexing throws; only its
                    // first FocusRequestHandle is attached to this item.
                    val focusModifier = FocusModifiers.withRequester(modifier, requesters[0] as FocusRequestHandle)
                    var reaction = composerImpl.rememberedValue()
                    if (reaction === empty) {
                        reaction = StateReaction(secondState, 14)
                        composerImpl.updateRememberedValue(reaction)
                    }
                    // The reaction built from secondState receives the item's focus changes, again
                    // created only once.
                    val itemModifier = FocusModifiers.onFocusChange(focusModifier, reaction as Function1<Any?, Unit>)
                    FocusItems.focusableItem(onClick, isLoading, onStateChange, itemModifier, composer, 384)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val setting = labelValue as AutoFrameRateState
                val toggledState = tintValue as WritableState
                val focusRequest = iconValue as FocusRequestHandle
                val infoState = enabledValue as WritableState
                o as LazyItemContext
                val composer = o2 as ComposeContext
                val flags = o3 as Int
                val changed = (flags and 0x11) != 16
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldExecute(flags and 1, changed)) {
                    val title = StringResources.stringResource(R.string.playback_auto_frame_rate, composer)
                    val description = setting.description
                    // toggledState must hold a Boolean, or the cast throws; its value becomes the
                    // row's checked state.
                    val checked = toggledState.value as Boolean
                    val stateChanged = composerImpl.changed(toggledState)
                    var toggle = composerImpl.rememberedValue()
                    // The toggle action is rebuilt when the composer reports toggledState changed,
                    // or when the slot is empty, so it always targets the current state object.
                    if (stateChanged || toggle === empty) {
                        toggle = StateAction(toggledState, 10)
                        composerImpl.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as Function0<Unit>
                    var info = composerImpl.rememberedValue()
                    // Unlike the toggle, the info action is built only on first use and keeps its
                    // first infoState.
                    if (info === empty) {
                        info = StateAction(infoState, 11)
                        composerImpl.updateRememberedValue(info)
                    }
                    val onInfo = info as Function0<Unit>
                    // The row is available unless the setting reports itself disabled.
                    val available = !setting.disabled
                    val rowIcon = IconSet.autoFrameRate()
                    SettingsRows.toggleRow(title, description, checked, onToggle, focusRequest, onInfo, available, isLoading, rowIcon, composer, 221184, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val onFirst = tintValue as Function0<Unit>
                val firstRequest = iconValue as FocusRequestHandle
                val onSecond = enabledValue as Function0<Unit>
                val secondRequest = labelValue as FocusRequestHandle
                o as ColumnContentScope
                val composer = o2 as ComposeContext
                val flags = o3 as Int
                val changed = (flags and 0x11) != 16
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldExecute(flags and 1, changed)) {
                    // The three info blocks sit in a column; end(true) below closes it, so the
                    // spacer and the button row come after it as siblings.
                    val columnModifier = b_2.f(modifier, 1.0f)
                    val dimens = Dimens.current
                    val columnPolicy = ColumnPolicies.create(Arrangements.spacedBy(dimens.itemSpacing), Alignments.columnHorizontal, composer, 0)
                    val keyHash = composerImpl.compositeKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, columnModifier)
                    val factory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Setters are held in locals so the second node below reuses the same ones.
                    val measurePolicySetter = NodeSetters.measurePolicy
                    NodeUpdater.set(composer, columnPolicy, measurePolicySetter)
                    val localMapSetter = NodeSetters.localMap
                    NodeUpdater.set(composer, localMap, localMapSetter)
                    val keyHashSetter = NodeSetters.keyHash
                    NodeUpdater.set(composer, keyHash, keyHashSetter)
                    val keyHashApplier = NodeSetters.keyHashApplier
                    NodeUpdater.setCompositeHash(composer, keyHashApplier)
                    val modifierSetter = NodeSetters.modifier
                    NodeUpdater.set(composer, materialized, modifierSetter)
                    SettingsRows.infoBlock(
                        StringResources.stringResource(R.string.sentry_help_title, composer),
                        StringResources.stringResource(R.string.sentry_help_body, composer), composer, 0,
                    )
                    SettingsRows.infoBlock(
                        StringResources.stringResource(R.string.sentry_sent_title, composer),
                        StringResources.stringResource(R.string.sentry_sent_body, composer), composer, 0,
                    )
                    SettingsRows.infoBlock(
                        StringResources.stringResource(R.string.sentry_not_sent_title, composer),
                        StringResources.stringResource(R.string.sentry_not_sent_body, composer), composer, 0,
                    )
                    composerImpl.end(true)
                    // The spacer's height comes from sectionSpacing and separates the info column
                    // from the buttons.
                    LayoutParts.spacer(composer, b_2.h(modifier, dimens.sectionSpacing))
                    val rowModifier = b_2.f(modifier, 1.0f)
                    val rowPolicy = RowPolicies.create(Arrangements.spacedBy(dimens.itemSpacing), rowAlignment, composer, 0)
                    val rowKeyHash = composerImpl.compositeKeyHash.hashCode()
                    val rowLocalMap = composerImpl.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, measurePolicySetter)
                    NodeUpdater.set(composer, rowLocalMap, localMapSetter)
                    // Applies the row's key hash through NodeHelpers, where the column used two
                    // NodeUpdater calls.
                    NodeHelpers.applyKeyHash(rowKeyHash, composer, keyHashSetter, composer, keyHashApplier)
                    NodeUpdater.set(composer, rowMaterialized, modifierSetter)
                    val firstModifier = FocusModifiers.withRequester(RowWeights.weight(modifier, 1.0f), firstRequest)
                    val colorsKey = ThemeLocals.colors
                    val colorComposer = composer as ComposeContextImpl
                    Buttons.button(
                        onFirst, firstModifier, !loading, null, null,
                        ButtonStyles.colors(
                            (colorComposer.consume(colorsKey) as ColorPalette).container,
                            (colorComposer.consume(colorsKey) as ColorPalette).content,
                            0L, 0L, 0L, 0L, composer, 252,
                        ),
                        null, null, ComposableLambdas.rememberLambda(-1535992391, FlagContent(loading, 24), composer), composer, 0, 384, 3964,
                    )
                    // Using or instead of a short-circuit means both changed checks run on every
                    // composition and read their slots in a fixed order.
                    val callbacksChanged = composerImpl.changed(onSecond) or composerImpl.changed(onFirst)
                    var chained = composerImpl.rememberedValue()
                    if (callbacksChanged || chained === empty) {
                        // The second button runs a ChainedAction over onSecond and onFirst,
                        // rebuilt whenever either callback changes or the slot is empty.
                        chained = ChainedAction(onSecond, onFirst, 2)
                        composerImpl.updateRememberedValue(chained)
                    }
                    Buttons.button(
                        chained as Function0<Unit>, FocusModifiers.withRequester(RowWeights.weight(modifier, 1.0f), secondRequest), !loading, null, null,
                        ButtonStyles.colors(
                            (colorComposer.consume(colorsKey) as ColorPalette).container,
                            (colorComposer.consume(colorsKey) as ColorPalette).content,
                            0L, 0L, 0L, 0L, composer, 252,
                        ),
                        null, null, ComposableLambdas.rememberLambda(-527925008, FlagContent(loading, 25), composer), composer, 0, 384, 3964,
                    )
                    // Closes the button row.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // The enabled state is only read here, so it is held through the ReadableState
                // type.
                val vectorIcon = iconValue as VectorImage?
                val title = labelValue as String?
                val tint = tintValue as ReadableState
                val enabled: ReadableState = enabledValue as WritableState
                o as ColumnContentScope
                val composer = o2 as ComposeContext
                val flags = o3 as Int
                val changed = (flags and 0x11) != 16
                val executeFlag = flags and 1
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldExecute(executeFlag, changed)) {
                    val rowModifier = LayoutParts.padding(modifier, 18, 10)
                    val rowPolicy = RowPolicies.create(Arrangements.defaultHorizontal, Alignments.cardVertical, composer, 48)
                    val keyHash = composerImpl.compositeKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, rowModifier)
                    val factory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, NodeSetters.measurePolicy)
                    NodeUpdater.set(composer, localMap, NodeSetters.localMap)
                    NodeUpdater.set(composer, keyHash, NodeSetters.keyHash)
                    NodeUpdater.setCompositeHash(composer, NodeSetters.keyHashApplier)
                    NodeUpdater.set(composer, materialized, NodeSetters.modifier)
                    // The icon and its spacer are drawn only when an icon is given; the other
                    // branch opens a separate empty group, so the two cases keep distinct slots.
                    if (vectorIcon != null) {
                        composerImpl.startReplaceGroup(570692809)
                        // The icon and the title both take their color from the same tint state,
                        // so changing that state recolors both.
                        val tintColor = (tint.value as ColorValue).packed
                        IconContent.render(vectorIcon, null, b_2.n(modifier, 16), tintColor, composer, 432, 0)
                        LayoutParts.spacer(composer, b_2.r(modifier, Dimens.current.iconSpacing))
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(570993602)
                        composerImpl.end(false)
                    }
                    val typographyKey = TypographyLocals.typography
                    // The weight is normal only when not loading and enabled holds false. For
                    // example, loading false with enabled true gives SemiBold, and loading true
                    // gives SemiBold whatever enabled holds; enabled must hold a Boolean.
                    val style = TextStyleSpec.copy(
                        ((composer as ComposeContextImpl).consume(typographyKey) as TypographySet).itemLabel, 0L, 0L,
                        if (!loading && !(enabled.value as Boolean)) FontWeights.normal else FontWeight.SemiBold, null, 0L, 0L,
                        null, 0, 0, 0L, null, null, 16777211,
                    )
                    TextView.text(
                        title, null, (tint.value as ColorValue).packed, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                        style, composer, 0, 3120, 55290,
                    )
                    // Closes the card row node.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // Every variant, run or skipped, returns Unit.
        return Unit
    }

    /**
     * Variant 0: label is the optional message, tintState and enabledState are the two button
     * actions, and icon is the first button's focus requester.
     */
    constructor(label: String?, tintState: Function0<*>?, enabledState: Function0<*>?, icon: FocusRequestHandle?, isLoading: Boolean) {
        variant = 0
        this.label = label
        this.isLoading = isLoading
        this.icon = icon
        this.tintState = tintState
        this.enabledState = enabledState
    }

    /**
     * Variant 3: the two button actions and the two focus requesters of the row below the info
     * blocks.
     */
    constructor(tintState: Function0<*>?, icon: FocusRequestHandle?, enabledState: Function0<*>?, label: FocusRequestHandle?, isLoading: Boolean) {
        variant = 3
        this.tintState = tintState
        this.icon = icon
        this.enabledState = enabledState
        this.label = label
        this.isLoading = isLoading
    }

    /**
     * Variant 1: the click action, the requester list, and the two states used by the remembered
     * listener and the focus reaction.
     */
    constructor(tintState: Function0<*>?, isLoading: Boolean, label: List<*>?, icon: WritableState?, enabledState: WritableState?) {
        variant = 1
        this.tintState = tintState
        this.isLoading = isLoading
        this.label = label
        this.icon = icon
        this.enabledState = enabledState
    }

    /**
     * Variant 2: the frame-rate setting, its toggled state, the row's focus requester and the
     * state given to the info action.
     */
    constructor(label: AutoFrameRateState?, tintState: WritableState?, icon: FocusRequestHandle?, isLoading: Boolean, enabledState: WritableState?) {
        variant = 2
        this.label = label
        this.tintState = tintState
        this.icon = icon
        this.isLoading = isLoading
        this.enabledState = enabledState
    }
}
