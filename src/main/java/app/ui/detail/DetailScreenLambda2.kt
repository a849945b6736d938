/*
 * Draws one of seven Compose content blocks, picked by kind: a person detail view in its loading,
 * error or loaded state, three text-field layouts, an animated post-play recommendation panel, a
 * layout settings section card and a block of player detail options. Each constructor stores up to
 * seven captured values in the fields first to seventh and fixes kind, and invoke casts those same
 * fields back to the types its branch needs, so constructor and branch must agree. Every branch
 * except kind 4 first checks the change flags in p3 and either composes or calls skipToGroupEnd.
 * Inside a branch, callbacks are cached with rememberedValue and rebuilt only when a value they
 * capture reports a change. Branches 1 and 2 emit layout nodes directly and close each node with
 * end(true) after its children.
 */
package app.ui.detail



import ui.ModifierFactory
import androidx.compose.ui.Modifier
import android.content.Context
import androidx.compose.foundation.layout.b_2
import animation.AnimatedContents
import callbacks.ValueResetLambda
import checks.Preconditions
import com.dokar.quickjs.a_2
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.SubtitleMode
import com.teltavan.tv.domain.model.PersonDetail
import composehelpers.NodeHelpers
import composeutil.BranchErrors
import focus.FocusManager
import focus.FocusModifiers
import focus.FocusRequester
import gestures.Clickables
import graphics.ColorConstants
import graphics.ColorFactory
import androidx.compose.ui.graphics.SolidColor
import icons.IconViews
import input.KeyModifiers
import inputs.DecorationLambda
import inputs.FocusChangeLambda
import inputs.SubmitLambda
import keys.KeyEventLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.LayoutModifiers
import app.dispatch.ColumnKt
import app.dispatch.WeightModifier
import layoutsettings.LayoutSettingsViews
import layoutsettings.SectionOptions
import layoutsettings.StateResetLambda
import layoutsettings.StateToggleLambda
import media.PreviewItem
import node.NodeOps
import placeholders.HintDecorationLambda
import platform.KeyboardController
import postplay.ContentTransitionLambda
import app.player.PostPlayRecommendation
import postplay.RecommendationDetailsContent
import keyscroll.StringResources
import retry.RetryLambda
import runtime.ComposeOps
import app.state.Composer
import runtime.ComposerDefaults

import app.state.MutableState
import app.state.State
import searchfield.DoneActionLambda
import sections.SectionContentLambda
import app.text.range.TextStyle
import textfield.KeyboardActions
import textfield.KeyboardOptions
import textfield.TextFields
import theme.AppColors
import app.theme2.AppIcons
import theme.ColorLocals
import theme.Spacing
import toggles.StateUpdateLambda
import tvtheme.TextViews
import tvtheme.Typography
import tvtheme.TypographyLocals
import androidx.compose.ui.Alignment
import widgets.FocusPropertiesLambda
import widgets.Units
import e1.end
import e1.shouldExecute

/**
 * Composable lambda bodies sharing one class; [kind] selects which body runs.
 */
class DetailScreenLambda2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Five constructors fix it to 4, 6, 5, 0 or 2, and the
     * eight-argument constructor takes it as an argument. Any value outside 0 to 5 runs the last
     * branch, which expects the PlayerSettings layout of fields.
     */
    @JvmField val kind: Int
    /**
     * The seven captured values have no fixed meaning of their own: each branch casts them to
     * different types. A kind that does not match how the fields were filled fails with
     * ClassCastException at the branch's first mismatched cast.
     */
    @JvmField val first: Any
    @JvmField val second: Any
    @JvmField val third: Any
    @JvmField val fourth: Any
    @JvmField val fifth: Any
    @JvmField val sixth: Any
    @JvmField val seventh: Any

    /**
     * Captures for the post-play recommendation branch and sets kind 4. Parameters are named after
     * the field they fill, not after their position, so their order differs from the field order.
     */
    constructor(
        second: Context,
        third: Function0<*>,
        seventh: Function1<*, *>,
        first: PostPlayRecommendation,
        fourth: FocusRequester,
        fifth: FocusRequester,
        sixth: FocusRequester,
    ) {
        kind = 4
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Only kind 0 reads p1, as the person detail state. p2 is always the composer. p3 is the
     * change-flag Int, which kind 4 never reads. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierRoot = Modifier
        // Sentinel returned by rememberedValue when nothing has been stored yet. Every cached
        // callback below compares against it by identity to decide whether to build a new object.
        val empty = ComposerDefaults.empty
        when (kind) {
            0 -> {
                // Shows one of three views for the state passed in p1: the model's loading
                // placeholder, an error message with a retry callback, or the full detail with its
                // selection and flag callbacks.
                val model = first as PersonDetailModel
                val flagState = second as MutableState
                val content = fourth as Function3<*, *, *, *>
                val toggleState = third as MutableState
                val firstState = fifth as State
                val secondState = sixth as State
                val selectionState = seventh as State
                val state = p1 as PersonDetailState
                val composer = p2 as Composer
                var changed = p3 as Int
                // When changed and 6 is zero, the caller has not said whether state changed, so it
                // is checked here. Bit 8 chooses changedInstance over changed, and the result sets
                // bit 4 for changed or bit 2 for unchanged. For example, changed 0 with a new
                // state becomes 4.
                if ((changed and 6) == 0) {
                    val stateChanged = if ((changed and 8) == 0) {
                        (composer as ComposerImpl).changed(state)
                    } else {
                        (composer as ComposerImpl).changedInstance(state)
                    }
                    changed = changed or (if (stateChanged) 4 else 2)
                }
                val impl = composer as ComposerImpl
                // The second argument to shouldExecute is false only when changed and 0x13 equals
                // 18, for example with changed 18, and then the body can end at skipToGroupEnd.
                // With changed 4 from the step above, 4 and 0x13 is 4, so the argument is true.
                if (impl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    if (state is PersonDetailLoading) {
                        // Each state type opens its own replace group with a distinct key.
                        // Switching between loading, error and loaded therefore replaces the
                        // previous content instead of reusing its slots.
                        impl.startReplaceGroup(68143330)
                        PersonDetailViews.loadingView(model.loadingPlaceholder, composer, 0)
                        impl.end(false)
                    } else if (state is PersonDetailError) {
                        impl.startReplaceGroup(68285000)
                        val message = state.message
                        val modelChanged = impl.changedInstance(model)
                        var onRetry = impl.rememberedValue()
                        // The retry callback is rebuilt only when model is a different instance or
                        // nothing was stored yet. Otherwise the same RetryLambda object is handed
                        // to errorView on every pass.
                        if (modelChanged || onRetry === empty) {
                            onRetry = RetryLambda(model, 6)
                            impl.updateRememberedValue(onRetry)
                        }
                        PersonDetailViews.errorView(message, onRetry as Function0<*>, composer, 0)
                        impl.end(false)
                    } else {
                        // A state that is not loading, error or loaded throws from
                        // BranchErrors.noBranch instead of composing nothing.
                        if (state !is PersonDetailLoaded) {
                            throw BranchErrors.noBranch(impl, 140744786, false)
                        }
                        impl.startReplaceGroup(68538673)
                        val detail: PersonDetail = state.detail
                        val selection = selectionState.value as PersonDetailSelection
                        val modelChanged = impl.changedInstance(model)
                        var onSelect = impl.rememberedValue()
                        // The selection callback built from model follows the same rule as the
                        // retry callback: it is keyed on the model instance only.
                        if (modelChanged || onSelect === empty) {
                            onSelect = a_2(model, 11)
                            impl.updateRememberedValue(onSelect)
                        }
                        val selectCallback = onSelect as Function1<*, *>
                        // flag is read from flagState on every pass, while its update callback is
                        // rebuilt only when flagState itself reports a change.
                        val flag = flagState.value as Boolean
                        val flagChanged = impl.changed(flagState)
                        var onFlagChange = impl.rememberedValue()
                        if (flagChanged || onFlagChange === empty) {
                            onFlagChange = StateUpdateLambda(flagState, 15)
                            impl.updateRememberedValue(onFlagChange)
                        }
                        val flagCallback = onFlagChange as Function1<*, *>
                        // The value of toggleState is never read in this branch. Only the
                        // StateUpdateLambda built around it reaches detailView.
                        val toggleChanged = impl.changed(toggleState)
                        var onToggle = impl.rememberedValue()
                        if (toggleChanged || onToggle === empty) {
                            onToggle = StateUpdateLambda(toggleState, 16)
                            impl.updateRememberedValue(onToggle)
                        }
                        val toggleCallback = onToggle as Function1<*, *>
                        val source = model.imageSource
                        // indexFlow is collected only in the loaded branch. Its current value is
                        // read as a Number and converted to the Int index passed to detailView.
                        val selectedIndex = (ComposeOps.collectState(model.indexFlow, composer).value as Number).toInt()
                        // Uses or rather than ||, so both changed calls run on every pass whatever
                        // the first one returns.
                        val statesChanged = impl.changed(firstState) or impl.changed(secondState)
                        var onSelectionChange = impl.rememberedValue()
                        if (statesChanged || onSelectionChange === empty) {
                            // The selection-change callback captures both firstState and
                            // secondState, so a change reported by either one rebuilds it.
                            onSelectionChange = SelectionChangeLambda(firstState, secondState, 0)
                            impl.updateRememberedValue(onSelectionChange)
                        }
                        PersonDetailViews.detailView(detail, selection, selectCallback, flag, flagCallback, content, toggleCallback, source, selectedIndex,
                                onSelectionChange as Function1<*, *>, composer, 16777216)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
            }

            1 -> {
                // Builds a padded box holding a single focusable text field. The field's focus and
                // done callbacks both capture keyboard and focusedState, and the cursor is visible
                // only while focusedState is true.
                val focusRequester = first as FocusRequester
                val keyboard = third as KeyboardController
                val nextFocus = fourth as FocusRequester
                val text = fifth as String
                val onTextChange = sixth as Function1<*, *>
                val focusedState = second as MutableState
                val hint = seventh as String
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                // No state argument is checked in this branch, so only changed and 0x11 matters.
                // Changed 16 makes the second argument false, while changed 0 or 17 makes it true.
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Box node that wraps the text field
                    val boxModifier = LayoutModifiers.padding(modifierRoot, Spacing.DEFAULT.fieldPadding)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash, locals and materialized modifier are taken before
                    // startReusableNode and then written into the node by the set calls that
                    // follow it.
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, boxModifier)
                    // Node emission order: startReusableNode, then createNode with this factory
                    // when inserting for the first time or useNode to reuse the existing node. The
                    // set calls then write the measure policy, locals, key hash and modifier, and
                    // end(true) further down closes the node.
                    val factory = NodeOps.constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeOps.set(composer, boxPolicy, NodeOps.setMeasurePolicy)
                    ComposeOps.set(composer, locals, NodeOps.setLocals)
                    ComposeOps.set(composer, keyHash, NodeOps.setKeyHash)
                    ComposeOps.applyCallback(composer, NodeOps.onDeviceChange)
                    ComposeOps.set(composer, materialized, NodeOps.setModifier)
                    val fieldModifier = FocusModifiers.focusRequester(b_2.f(modifierRoot, 1.0f), focusRequester)
                    val keyboardChanged = impl.changed(keyboard)
                    var onFocus = impl.rememberedValue()
                    if (keyboardChanged || onFocus === empty) {
                        // Keyed only on keyboard, even though the callback also captures
                        // focusedState.
                        onFocus = FocusChangeLambda(keyboard, focusedState, 2)
                        impl.updateRememberedValue(onFocus)
                    }
                    val focusModifier = FocusModifiers.onFocusChanged(fieldModifier, onFocus as Function1<*, *>)
                    val options = KeyboardOptions(0, 7, 119)
                    // The done callback is rebuilt when either keyboard or nextFocus reports a
                    // change. The or keeps both checks running on every pass.
                    val doneChanged = impl.changed(keyboard) or impl.changed(nextFocus)
                    var onDone = impl.rememberedValue()
                    if (doneChanged || onDone === empty) {
                        onDone = DoneActionLambda(keyboard, nextFocus, focusedState, 0)
                        impl.updateRememberedValue(onDone)
                    }
                    val actions = KeyboardActions(onDone as Function1<*, *>, null, null, 62)
                    // The style starts from the typography's fieldText, copied with the theme's
                    // text color as the second argument. The remaining arguments and the final
                    // flags are passed as shown.
                    val baseStyle = (impl.consume(TypographyLocals.local) as Typography).fieldText
                    val colorsLocal = ColorLocals.local
                    val style = TextStyle.copyOf(baseStyle, (impl.consume(colorsLocal) as AppColors).text, 0L, null, null, 0L, 0L, null, 0, 0, 0L, null,
                            null, 16777214)
                    val cursorColor: Long
                    // The colors local is consumed only in the focused branch, inside its own
                    // replace group. The unfocused branch opens and closes an empty group under a
                    // different key before it picks transparent, so switching focus replaces one
                    // group with the other.
                    if (focusedState.value as Boolean) {
                        impl.startReplaceGroup(426196532)
                        cursorColor = (impl.consume(colorsLocal) as AppColors).cursor
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(426197144)
                        impl.end(false)
                        cursorColor = ColorConstants.transparent
                    }
                    // The decoration lambda is remembered under a fixed key and captures the
                    // current text and hint.
                    TextFields.basicTextField(text, onTextChange, focusModifier, false, false, style, options, actions, true, 0, 0, null, null, null,
                            SolidColor(cursorColor), ComposableLambdas.remember(383022320, DecorationLambda(text, hint, 1), composer), composer,
                            102236160, 196608, 15896)
                    // Closes the box node opened above. It must follow basicTextField so that the
                    // field is composed as a child of the box.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            2 -> {
                // Builds a search row: a tinted search icon, a spacer, a weighted box holding the
                // hint or the field, and a clear icon only while the text is non-empty.
                val text = first as String
                val onTextChange = third as Function1<*, *>
                val focusedState = second as MutableState
                val hint = fourth as String
                val focusRequester = fifth as FocusRequester
                val keyboard = sixth as KeyboardController
                val onSubmit = seventh as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Row node: leading icon, field box and optional clear icon
                    val rowBase = b_2.f(modifierRoot, 1.0f)
                    // The same spacing value feeds both the row padding and the spacer after the
                    // icon, so changing it moves both.
                    val spacing = 10f
                    val rowModifier = LayoutModifiers.paddingSymmetric(rowBase, 14f, spacing)
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangements.start, Alignment.CenterVertically, composer, 48)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, rowModifier)
                    val factory = NodeOps.constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The node setters are kept in locals so that the inner box node below can
                    // reuse them together with the row's factory.
                    val setPolicy = NodeOps.setMeasurePolicy
                    ComposeOps.set(composer, rowPolicy, setPolicy)
                    val setLocals = NodeOps.setLocals
                    ComposeOps.set(composer, locals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    ComposeOps.set(composer, keyHash, setKeyHash)
                    val deviceChange = NodeOps.onDeviceChange
                    ComposeOps.applyCallback(composer, deviceChange)
                    val setModifier = NodeOps.setModifier
                    ComposeOps.set(composer, materialized, setModifier)
                    val searchIcon = AppIcons.search()
                    // The icon tint is chosen from focusedState on every pass, with one color when
                    // focused and another when not.
                    val iconTint = if (focusedState.value as Boolean) ColorFactory.fromLong(4281908728L)
                            else ColorFactory.fromLong(2298478591L)
                    IconViews.icon(searchIcon, null, b_2.n(modifierRoot, 20f), iconTint, composer, 432, 0)
                    LayoutModifiers.spacer(composer, b_2.r(modifierRoot, spacing))
                    // A weight of 1.0 passes the positive-weight check, and coerceAtMost leaves it
                    // at 1.0 because only values above Float.MAX_VALUE would be capped.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    val weightModifier = WeightModifier(weight, true)
                    // Weighted box node holding the hint and the text field
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = impl.compoundKeyHash.hashCode()
                    val boxLocals = impl.currentCompositionLocalMap()
                    val boxMaterialized = ModifierFactory.materialize(composer, weightModifier)
                    // Second node of this branch. It reuses factory and the row's setters and is
                    // closed by end(true) right after the text field, before the clear icon is
                    // added to the row.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeOps.set(composer, boxPolicy, setPolicy)
                    ComposeOps.set(composer, boxLocals, setLocals)
                    NodeHelpers.setKeyHash(boxKeyHash, composer, setKeyHash, composer, deviceChange)
                    ComposeOps.set(composer, boxMaterialized, setModifier)
                    // The hint is drawn only for an empty string. For non-empty text an empty
                    // replace group with a different key is opened instead, so the hint's slots
                    // are dropped. Text "" shows the hint, while "a" does not.
                    if (text.length == 0) {
                        impl.startReplaceGroup(-1863958586)
                        TextViews.text(hint, null, ColorFactory.fromInt(1728053247), Units.sp(13), null, null, 0L, null, 0L, 0, false, 0,
                                0, null, null, composer, 3456, 0, 131058)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1863763503)
                        impl.end(false)
                    }
                    val fieldModifier = FocusModifiers.focusRequester(b_2.f(modifierRoot, 1.0f), focusRequester)
                    val keyboardChanged = impl.changed(keyboard)
                    var onFocus = impl.rememberedValue()
                    if (keyboardChanged || onFocus === empty) {
                        onFocus = FocusChangeLambda(keyboard, focusedState, 3)
                        impl.updateRememberedValue(onFocus)
                    }
                    val focusModifier = FocusModifiers.onFocusChanged(fieldModifier, onFocus as Function1<*, *>)
                    val options = KeyboardOptions(0, 7, 119)
                    // The submit callback is rebuilt when onSubmit or keyboard reports a change,
                    // and both checks always run through or.
                    val submitChanged = impl.changed(onSubmit) or impl.changed(keyboard)
                    var onDone = impl.rememberedValue()
                    if (submitChanged || onDone === empty) {
                        onDone = SubmitLambda(onSubmit, keyboard, focusedState, 2)
                        impl.updateRememberedValue(onDone)
                    }
                    val actions = KeyboardActions(onDone as Function1<*, *>, null, null, 62)
                    // Unlike kinds 1 and 3, the style here uses fixed values and does not read the
                    // theme's typography or colors.
                    val style = TextStyle(ColorConstants.white, Units.sp(13), null, null, 0L, 0, 0L, 16777212)
                    val cursorColor = if (focusedState.value as Boolean) ColorFactory.fromLong(4281908728L) else ColorConstants.transparent
                    // Passes null as the decoration because the hint is already drawn as a
                    // separate text in the same box.
                    TextFields.basicTextField(text, onTextChange, focusModifier, false, false, style, options, actions, true, 0, 0, null, null, null,
                            SolidColor(cursorColor), null, composer, 102432768, 0, 48664)
                    impl.end(true)
                    // The clear icon uses the opposite test to the hint, so on any pass exactly
                    // one of the hint and the clear icon is composed.
                    if (text.length > 0) {
                        impl.startReplaceGroup(1781256671)
                        LayoutModifiers.spacer(composer, b_2.r(modifierRoot, 8f))
                        val clearIcon = AppIcons.clear()
                        val clearTint = ColorFactory.fromLong(2298478591L)
                        val clearSize = b_2.n(modifierRoot, 18f)
                        // onClear is rebuilt when onTextChange changes, so the click handler
                        // always wraps the current text callback.
                        val callbackChanged = impl.changed(onTextChange)
                        var onClear = impl.rememberedValue()
                        if (callbackChanged || onClear === empty) {
                            onClear = ValueResetLambda(15, onTextChange)
                            impl.updateRememberedValue(onClear)
                        }
                        IconViews.icon(clearIcon, "Clear", Clickables.clickable(clearSize, false, null, onClear as Function0<*>, 15), clearTint,
                                composer, 3120, 0)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(1781637227)
                        impl.end(false)
                    }
                    // Closes the row node. The inner box was already closed right after the text
                    // field.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            3 -> {
                // Builds a text field with focus properties and a key-event handler that is
                // editable only while focusedState is true. No layout node is emitted here, so
                // this branch has no end(true).
                val focusRequester = first as FocusRequester
                val keyboard = third as KeyboardController
                val focusManager = fourth as FocusManager
                val text = fifth as String
                val onTextChange = sixth as Function1<*, *>
                val focusedState = second as MutableState
                val nextFocus = seventh as FocusRequester
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fieldModifier = FocusModifiers.focusRequester(
                            LayoutModifiers.paddingSymmetric(b_2.f(modifierRoot, 1.0f), Spacing.DEFAULT.horizontal, 14f), focusRequester)
                    // Remembered with no key, so the first FocusPropertiesLambda built around
                    // focusedState is kept for as long as this slot lives.
                    var properties = impl.rememberedValue()
                    if (properties === empty) {
                        properties = FocusPropertiesLambda(focusedState, 27)
                        impl.updateRememberedValue(properties)
                    }
                    val propertiesModifier = FocusModifiers.focusProperties(fieldModifier, properties as Function1<*, *>)
                    val keyboardChanged = impl.changed(keyboard)
                    var onFocus = impl.rememberedValue()
                    if (keyboardChanged || onFocus === empty) {
                        onFocus = FocusChangeLambda(keyboard, focusedState, 5)
                        impl.updateRememberedValue(onFocus)
                    }
                    val focusModifier = FocusModifiers.onFocusChanged(propertiesModifier, onFocus as Function1<*, *>)
                    // The key handler is rebuilt when keyboard reports a change or focusManager is
                    // a different instance.
                    val keysChanged = impl.changed(keyboard) or impl.changedInstance(focusManager)
                    var onKey = impl.rememberedValue()
                    if (keysChanged || onKey === empty) {
                        onKey = KeyEventLambda(keyboard, focusManager, focusedState, 3)
                        impl.updateRememberedValue(onKey)
                    }
                    val keyModifier = KeyModifiers.onKeyEvent(focusModifier, onKey as Function1<*, *>)
                    // readOnly is the inverse of focusedState: it is true while unfocused, so
                    // input is accepted only after focusedState becomes true.
                    val readOnly = !(focusedState.value as Boolean)
                    val options = KeyboardOptions(0, 7, 119)
                    // This done callback is keyed on keyboard only, although it also captures
                    // nextFocus and focusedState.
                    val doneChanged = impl.changed(keyboard)
                    var onDone = impl.rememberedValue()
                    if (doneChanged || onDone === empty) {
                        onDone = DoneActionLambda(keyboard, nextFocus, focusedState, 1)
                        impl.updateRememberedValue(onDone)
                    }
                    val actions = KeyboardActions(onDone as Function1<*, *>, null, null, 62)
                    val baseStyle = (impl.consume(TypographyLocals.local) as Typography).fieldText
                    val colorsLocal = ColorLocals.local
                    val style = TextStyle.copyOf(baseStyle, (impl.consume(colorsLocal) as AppColors).text, 0L, null, null, 0L, 0L, null, 0, 0, 0L, null,
                            null, 16777214)
                    val cursorColor: Long
                    if (focusedState.value as Boolean) {
                        impl.startReplaceGroup(1756596379)
                        cursorColor = (impl.consume(colorsLocal) as AppColors).accentCursor
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(1756597053)
                        impl.end(false)
                        cursorColor = ColorConstants.transparent
                    }
                    // keyModifier is the end of the chain focusRequester, focusProperties,
                    // onFocusChanged and onKeyEvent, and it is the modifier given to the field.
                    TextFields.basicTextField(text, onTextChange, keyModifier, false, readOnly, style, options, actions, true, 0, 0, null, null, null,
                            SolidColor(cursorColor), ComposableLambdas.remember(-1377896177, HintDecorationLambda(text, 12), composer), composer,
                            102236160, 196608, 15880)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            4 -> {
                // Animates between recommendations: the recommendation is the target state, and
                // the panel content is a remembered lambda that captures all seven fields.
                val recommendation = first as PostPlayRecommendation
                val context = second as Context
                val action = third as Function0<*>
                val focusA = fourth as FocusRequester
                val focusB = fifth as FocusRequester
                val focusC = sixth as FocusRequester
                val callback = seventh as Function1<*, *>
                val composer = p2 as Composer
                val impl = composer as ComposerImpl
                // Runs with no change-flag check or skipToGroupEnd, so this body composes on every
                // invocation.
                var transition = impl.rememberedValue()
                // The transition spec and the content key are remembered with no key, so the same
                // ContentTransitionLambda objects built with 5 and 6 are reused for the whole life
                // of their slots.
                if (transition === empty) {
                    transition = ContentTransitionLambda(5)
                    impl.updateRememberedValue(transition)
                }
                val transitionSpec = transition as Function1<*, *>
                var contentKey = impl.rememberedValue()
                if (contentKey === empty) {
                    contentKey = ContentTransitionLambda(6)
                    impl.updateRememberedValue(contentKey)
                }
                AnimatedContents.animatedContent(recommendation, null, transitionSpec, null, "postPlayRecommendationDetails", contentKey as Function1<*, *>,
                        ComposableLambdas.remember(-1323143526,
                                RecommendationDetailsContent(context, action, callback, recommendation, focusA, focusB, focusC), composer),
                        composer, 1794432, 10)
            }

            5 -> {
                // Draws a layout settings section card: the title and description come from string
                // resources, the expanded flag from expandedState, and the body is a remembered
                // lambda over the section states and options.
                val expandedState = second as MutableState
                val focusRequester = first as FocusRequester
                val otherState = third as MutableState
                val sectionState = fourth as MutableState
                val options = sixth as SectionOptions
                val observedState = fifth as State
                val extraState = seventh as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val title = StringResources.stringResource(com.teltavan.tv.R.string.layout_section_detail, composer)
                    val description = StringResources.stringResource(com.teltavan.tv.R.string.layout_section_detail_desc, composer)
                    val expanded = expandedState.value as Boolean
                    val expandedChanged = impl.changed(expandedState)
                    var onToggle = impl.rememberedValue()
                    // The expand toggle is keyed on expandedState. The toggle for otherState below
                    // is remembered once, with no key.
                    if (expandedChanged || onToggle === empty) {
                        onToggle = StateToggleLambda(expandedState, 28)
                        impl.updateRememberedValue(onToggle)
                    }
                    val toggle = onToggle as Function0<*>
                    var onOther = impl.rememberedValue()
                    if (onOther === empty) {
                        onOther = StateToggleLambda(otherState, 29)
                        impl.updateRememberedValue(onOther)
                    }
                    LayoutSettingsViews.sectionCard(title, description, expanded, toggle, focusRequester, onOther as Function0<*>,
                            ComposableLambdas.remember(-1531866575,
                                    SectionContentLambda(sectionState, options, observedState, extraState, otherState, 18), composer),
                            composer, 1794048)
                } else {
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                // Draws the player detail options from the settings and the preview state, with a
                // reset callback remembered once.
                val settings = first as PlayerSettings
                val focusRequester = fourth as FocusRequester
                val firstAction = fifth as Function0<*>
                val secondAction = sixth as Function0<*>
                val thirdAction = seventh as Function0<*>
                // second is stored as a MutableState but is only read here, so it is held as a
                // State.
                val previewState: State = second as MutableState
                val resetState = third as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val preview = previewState.value as PreviewItem
                    // subtitlesOn is true for every subtitle mode except OFF.
                    val subtitlesOn = settings.subtitleMode != SubtitleMode.OFF
                    val subtitleFlag = settings.subtitleFlag
                    var onReset = impl.rememberedValue()
                    // Remembered without a key, so it keeps the resetState captured on the first
                    // pass.
                    if (onReset === empty) {
                        onReset = StateResetLambda(resetState, 9)
                        impl.updateRememberedValue(onReset)
                    }
                    val resetCallback = onReset as Function0<*>
                    LayoutSettingsViews.detailOptions(preview, subtitlesOn, subtitleFlag, focusRequester, firstAction, secondAction, thirdAction,
                            resetCallback, composer, 12585992)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        // Every branch composes through the composer as a side effect, and the return value is
        // always Unit.
        return Unit
    }

    /**
     * Captures for the player options branch. It sets kind 6, which reaches the else branch of
     * invoke.
     */
    constructor(
        first: PlayerSettings,
        fourth: FocusRequester,
        fifth: Function0<*>,
        sixth: Function0<*>,
        seventh: Function0<*>,
        second: MutableState,
        third: MutableState,
    ) {
        kind = 6
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.second = second
        this.third = third
    }

    /**
     * Captures for the section card branch and sets kind 5. Parameters are named after the fields
     * they fill, not after their position.
     */
    constructor(
        second: MutableState,
        first: FocusRequester,
        third: MutableState,
        fourth: MutableState,
        sixth: SectionOptions,
        fifth: State,
        seventh: MutableState,
    ) {
        kind = 5
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
        this.sixth = sixth
        this.fifth = fifth
        this.seventh = seventh
    }

    /**
     * Captures for the person detail branch and sets kind 0. fifth, sixth and seventh are taken as
     * MutableState and read in the branch as State.
     */
    constructor(
        first: PersonDetailModel,
        second: MutableState,
        fourth: Function3<*, *, *, *>,
        third: MutableState,
        fifth: MutableState,
        sixth: MutableState,
        seventh: MutableState,
    ) {
        kind = 0
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Captures for the search row branch and sets kind 2.
     */
    constructor(
        first: String,
        third: Function1<*, *>,
        second: MutableState,
        fourth: String,
        fifth: FocusRequester,
        sixth: KeyboardController,
        seventh: Function0<*>,
    ) {
        kind = 2
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Shared by the two text-field branches. fourth and seventh are typed Any because kind 1 reads
     * them as FocusRequester and String, while kind 3 reads them as FocusManager and
     * FocusRequester. kind must be 1 or 3 to match these values, because the other branches cast
     * first to types this constructor does not accept.
     */
    constructor(
        first: FocusRequester,
        third: KeyboardController,
        fourth: Any,
        fifth: String,
        sixth: Function1<*, *>,
        second: MutableState,
        seventh: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.second = second
        this.seventh = seventh
    }
}
