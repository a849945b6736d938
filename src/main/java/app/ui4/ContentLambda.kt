/*
 * Supplies two composable bodies for an addon install screen behind one three-argument function,
 * chosen by kind. Kind 0 draws a full-width card that animates its size inside a lazy list item,
 * and gives the card a copy of itself with kind 1 as its content. Kind 1 lays out a padded column:
 * a title, a spacer, a row holding a focusable field surface and an install button, and an error
 * block that animates in when the UI state reports an error. Both bodies share the focus
 * requesters and the two mutable states passed in, and read the UI state from dialogState.
 */
package app.ui4


import androidx.compose.ui.Modifier
import addons.AddonFieldContent
import animation.AnimateContentSize
import animation.AnimatedVisibilityKt
import border.BorderStrokes
import callbacks.StateCallback
import card.CardKt
import checks.Preconditions
import colors.CardDefaults
import composition.LayoutHelpers
import dialogs.ConfirmCallback
import focus.FocusModifiers
import focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import lambda.ComposableLambdas
import app.dispatch.Arrangement
import app.dispatch.ColumnKt
import layout.ColumnScope
import app.dispatch.PaddingModifiers
import layout.RowKt
import app.dispatch.WeightModifier
import lazylist.LazyItemScope
import node.NodeSetters
import palette.AppTheme
import keyscroll.StringResources
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableState
import runtime.Updater
import shape.RoundedCorners
import app.text.range.TextStyle
import theme.AppColors
import theme.AppColorsLocal
import theme.Corners
import theme.SpacingKt
import androidx.compose.ui.Alignment
import ui.ComposedModifiers
import widget.Border
import widget.ButtonDefaults
import widget.Clickables
import widget.SurfaceDefaults
import widget.Texts
import widget.Typography
import widget.TypographyLocals
import e1.end
import e1.shouldExecute

/**
 * Each field is passed on unchanged to the nested kind-1 instance and to the field and button
 * callbacks; any kind other than 0 selects the ColumnScope body.
 */
class ContentLambda(
    val query: FocusRequester,
    val selection: FocusRequester,
    val actions: AddonCatalogViewModel,
    val listener: ConfirmCallback,
    val loading: MutableState<Any?>,
    val errorState: FocusRequester,
    val dialogState: MutableState<Any?>,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts the untyped arguments to the scope, composer and change mask the chosen body expects,
     * so arguments of other types throw ClassCastException; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> invoke(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            else -> invoke(p1 as ColumnScope, p2 as Composer, p3 as Int)
        }
        return Unit
    }

    private fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        val modifier = Modifier
        val composerImpl = composer as ComposerImpl
        // The body runs only when shouldExecute allows it; changed = 16 gives 16 under the 0x11
        // mask and passes false as the second argument, while changed = 0 passes true; when
        // skipped, skipToGroupEnd keeps the earlier output.
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // A width fraction of 1.0 fills the width, and animating size lets the card grow
            // smoothly when the error block inside its column appears.
            val cardModifier = AnimateContentSize.animateContentSize(
                androidx.compose.foundation.layout.b_2.f(modifier, 1.0f),
                null,
                null,
                3
            )
            val cardColors = CardDefaults.cardColors(
                (composerImpl.consume(AppColorsLocal.local) as AppColors).card,
                composer,
                0
            )
            val cardShape = RoundedCorners.roundedCornerShape(Corners.defaults.large)
            CardKt.card(
                cardModifier,
                cardShape,
                cardColors,
                null,
                null,
                ComposableLambdas.rememberLambda(
                    -2081959881,
                    ContentLambda(query, selection, actions, listener, loading, errorState, dialogState, 1),
                    composer
                ),
                composer,
                196608,
                24
            )
        }
        else composerImpl.skipToGroupEnd()
    }

    private fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        val modifier = Modifier
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val columnModifier = PaddingModifiers.padding(modifier, 20)
            // Children are stacked from the top and aligned to the start, inside 20 units of
            // padding on every side.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val locals = composerImpl.currentCompositionLocalMap()
            val materialized = ComposedModifiers.materialize(composer, columnModifier)
            val constructor = NodeSetters.constructor
            // Emit the column node
            composerImpl.startReusableNode()
            // createNode runs only while the composer is inserting, that is on first composition;
            // later passes reuse the existing node through useNode.
            if (composerImpl.inserting)
                composerImpl.createNode(constructor)
            else composerImpl.useNode()
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // These setters target the node that is currently open, so they must run after
            // startReusableNode and before the matching end(true) further down.
            Updater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Updater.set(composer, locals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            Updater.set(composer, keyHash, setKeyHash)
            val applyKeyHash = NodeSetters.applyKeyHash
            Updater.update(composer, applyKeyHash)
            val setModifier = NodeSetters.setModifier
            Updater.set(composer, materialized, setModifier)

            val title = StringResources.stringResource(com.teltavan.tv.R.string.addon_install_title, composer)
            val typographyLocal = TypographyLocals.local
            // The theme's title style is copied with only the font weight changed to semi-bold.
            val titleStyle = TextStyle.copy(
                ((composer as ComposerImpl).consume(typographyLocal) as Typography).title,
                0L, 0L, FontWeight.semiBold, null, 0L, 0L, null,
                0, 0, 0L, null, null, 16777211
            )
            ui.theme.Text.render(
                title, null, AppTheme.colors(composer).onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 0, 0, 65530
            )
            val spacing = SpacingKt.spacing
            // A spacer of spacing.medium height separates the title from the row.
            PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacing.medium))

            val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
            // Children are spaced by spacing.medium and centered vertically; the row stays open
            // until the first end(true), so both the field and the button become its children.
            val rowPolicy = RowKt.rowMeasurePolicy(
                Arrangement.spacedBy(spacing.medium),
                Alignment.CenterVertically,
                composer,
                48
            )
            val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap()
            val rowMaterialized = ComposedModifiers.materialize(composer, rowModifier)
            // Emit the row node
            composerImpl.startReusableNode()
            if (composerImpl.inserting)
                composerImpl.createNode(constructor)
            else composerImpl.useNode()
            Updater.set(composer, rowPolicy, setMeasurePolicy)
            Updater.set(composer, rowLocals, setLocals)
            // Combines the separate set and update key-hash steps used for the column into one
            // call.
            LayoutHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            Updater.set(composer, rowMaterialized, setModifier)

            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Capping at Float.MAX_VALUE leaves 1.0 unchanged; the field is the only child of the
            // row given a weight, while the button has none.
            val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
            // Attaching query lets other code move focus to the field.
            val fieldModifier = FocusModifiers.focusRequester(WeightModifier(weight, true), query)
            val fieldColors = SurfaceDefaults.colors(
                AppTheme.colors(composer).surface,
                0L,
                AppTheme.colors(composer).surface,
                0L,
                composer,
                0,
                250
            )
            val borderWidth = spacing.border
            // The unfocused border uses the outline color at spacing.border, and the focused one
            // uses focusedStroke at spacing.focusedBorder; both use the same cornerRadius, so the
            // outline keeps its shape when focus changes.
            val stroke = BorderStrokes.borderStroke(AppTheme.colors(composer).outline, borderWidth)
            val cornerRadius = Corners.defaults.large
            val shape = RoundedCorners.roundedCornerShape(cornerRadius)
            val border = Border(stroke, shape, 2)
            val focusedStroke = AppTheme.borders(composer).focusedStroke(spacing.focusedBorder, 1.0f)
            val focusedShape = RoundedCorners.roundedCornerShape(cornerRadius)
            val fieldBorder = SurfaceDefaults.border(border, Border(focusedStroke, focusedShape, 2), composer, 28)
            val fieldShape = SurfaceDefaults.shape(RoundedCorners.roundedCornerShape(cornerRadius), composer, 30)
            val fieldScale = SurfaceDefaults.scale(1.0f, 29)
            // On first composition rememberedValue returns Empty, so a StateCallback over loading
            // is built and stored once; later passes reuse that instance, since it has no inputs
            // to compare.
            var onFieldClick = composerImpl.rememberedValue()
            val empty = ComposerCompanion.Empty
            if (onFieldClick === empty) {
                onFieldClick = StateCallback(loading, 8)
                composerImpl.updateRememberedValue(onFieldClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = onFieldClick as () -> Unit
            // The field's content is AddonFieldContent, which receives the view model, the
            // listener, both states and the error and selection requesters.
            Clickables.surface(
                onClick, fieldModifier, false, 0.0f, fieldShape, fieldColors, fieldScale, fieldBorder, null,
                ComposableLambdas.rememberLambda(
                    1647506514,
                    AddonFieldContent(actions, errorState, listener, dialogState, loading, selection),
                    composer
                ),
                composer, 6, 48, 1564
            )

            // The button is disabled while the UI state reports installing; dialogState must hold
            // an AddonManagerUiState, or the cast throws.
            val buttonEnabled = !(dialogState.value as AddonManagerUiState).installing
            val buttonModifier = FocusModifiers.focusRequester(modifier, selection)
            val buttonColors = ButtonDefaults.colors(
                AppTheme.colors(composer).primary,
                AppTheme.colors(composer).onSurface,
                AppTheme.colors(composer).focused,
                AppTheme.colors(composer).onFocused,
                0L,
                0L,
                composer,
                240
            )
            val buttonShape = ButtonDefaults.shape(RoundedCorners.roundedCornerShape(cornerRadius), 30)
            // The non-short-circuit or makes both changed calls run and record their slots; a
            // change in actions or listener, or the first pass, builds a new InstallAction.
            val inputsChanged = composerImpl.changed(actions) or composerImpl.changedInstance(listener)
            var onInstall = composerImpl.rememberedValue()
            if (inputsChanged || onInstall === empty) {
                val installAction = InstallAction(0, actions, listener, selection, loading)
                composerImpl.updateRememberedValue(installAction)
                onInstall = installAction
            }
            @Suppress("UNCHECKED_CAST")
            Clickables.button(
                onInstall as () -> Unit, buttonModifier, buttonEnabled, null, buttonShape, buttonColors, null, null,
                ComposableLambdas.rememberLambda(-1559436031, StateContent(dialogState, 4), composer),
                composer, 0, 384, 3892
            )
            // Closes the row, so the error block that follows becomes a child of the column and
            // sits below the field and button.
            composerImpl.end(true)

            // Visible only while the UI state carries a non-null error; its content is
            // StateContent over dialogState with kind 5, while the button content uses kind 4.
            AnimatedVisibilityKt.animatedVisibility(
                (dialogState.value as AddonManagerUiState).error != null,
                null,
                null,
                null,
                null,
                ComposableLambdas.rememberLambda(-1726370939, StateContent(dialogState, 5), composer),
                composer,
                1572870,
                30
            )
            // Closes the column node opened at the start of this body.
            composerImpl.end(true)
        }
        else composerImpl.skipToGroupEnd()
    }
}
