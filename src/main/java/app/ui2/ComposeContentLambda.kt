/*
 * Packs twenty-nine small UI callbacks into one three-argument function object and picks which one
 * runs by the integer fixed at construction. Variants 0, 2 and 3 are measure blocks: each takes a
 * measure scope, a measurable and constraints, measures the child once and returns the layout
 * result. Every other variant takes a scope object, the composer and an int of change bits. It
 * then either emits content (a text, an icon, a card, a progress indicator, or a box or row
 * holding several of these) or skips its group. The only state that outlives a call is the
 * vertical-dots vector in variant 6, which is stored in IconCache rather than in this object.
 */
package app.ui2



import keyscroll.StringResources
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import app.dispatch.Arrangement
import app.dispatch.BoxLayout
import app.dispatch.ButtonScope
import app.dispatch.CardScope
import app.dispatch.PaddingModifiers
import app.dispatch.ColumnKt
import app.dispatch.SurfaceScope
import app.lambda.Color2
import app.lambda.ColorKt
import androidx.compose.ui.graphics.SolidColor
import app.profileselect.MeasureBounds
import app.state.Composer
import app.state.ComposerImpl
import app.state.ComposerUpdates
import app.text.range.TextStyle
import app.theme2.AppIcons
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import app.ui.AppUiUtils
import app.ui.popup.PlacementLambda
import app.ui.popup.PopupInsets
import app.ui4.ContentLambdas
import com.teltavan.tv.R
import constraints.Constraints
import constraints.ConstraintsHelpers
import androidx.compose.ui.text.font.FontWeight
import graphics.PathHelpers
import icons.IconCache
import ints.MaterialIcons
import lambdas.IndexedLambda
import measure.Measurable
import measure.MeasureScope
import androidx.compose.ui.Alignment
import modifier.ModifierFactory
import node.NodeUpdaters
import progress.Indicators
import resources.ContentColorProvider
import shape.RoundedCorners
import ui.theme.AnimatedIconBox
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal
import units.TextUnits
import vector.IconPaths
import vector.ImageVectorBuilder
import e1.end

/**
 * One instance stands for one callback, and the variant chosen at construction never changes, so
 * the same class can be handed out wherever a three-argument lambda is expected. Indices 0 through
 * 28 select their own branches. Any other value, negative ones included, falls to the last branch,
 * which draws the move-down icon.
 */
class ComposeContentLambda(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments are untyped and each branch casts them to what it expects, so the caller must
     * match the variant. A wrong type throws ClassCastException at the first cast, before anything
     * is measured or emitted. Measure branches return the layout result, and every composable
     * branch returns Unit whether it emitted content or skipped.
     */
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        // The field is read once into a local so the when below dispatches on a plain int.
        val variant = this.variant
        // These two alignments and the base Modifier are fetched before dispatch because several
        // branches share them. Box branches 1, 21 and 25 use boxAlignment, row branches 17, 18 and
        // 26 use rowAlignment, and most branches build their modifiers from the base Modifier.
        val boxAlignment = Alignment.boxAlignment
        val rowAlignment = Alignment.rowAlignment
        val modifier = Modifier
        when (variant) {
            0 -> {
                // The child is measured with the incoming constraints unchanged, and the layout is
                // reported at exactly the child's width and height, so this wrapper adds no size
                // of its own. Placement is handed to a PlaceableLambda built around the measured
                // child with 0 as its second argument, and IndexedLambda(22) is passed as the
                // other block.
                val measureScope = o as MeasureScope
                val placeable = (o2 as Measurable).measure((o3 as Constraints).value)
                return MeasureScope.layoutWithRulers(measureScope, placeable.width, placeable.height, IndexedLambda(22), PlaceableLambda(placeable, 0))
            }
            1 -> {
                // The int carries change bits. Masking with 0x11 keeps bits 0 and 4, and the
                // result is compared with 16. For example, 16 masks to 16, so changed is false,
                // while 0, 1 and 17 all give changed true. Bit 0 alone is passed to shouldExecute
                // as its first argument. The same test opens every composable branch in this
                // method.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    // The box takes the whole available size and aligns its content with
                    // boxAlignment; false is the second argument of the box measure policy.
                    val fill: FillElement = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxLayout.boxMeasurePolicy(boxAlignment, false)
                    // The key hash, the current local map and the materialized modifier are
                    // captured before the node is started, because the set calls that apply them
                    // run right after it.
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, fill)
                    val nodeConstructor = NodeUpdaters.create
                    // Starting the node: on a fresh insertion the composer builds a new node from
                    // the factory, otherwise it reuses the node already in its slot. The set calls
                    // must follow this so they target that node, and the content emitted before
                    // end(true) goes inside it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, local map and key hash are pushed first, then the
                    // generic update runs, and the modifier is set last. Every node-building
                    // branch in this method keeps this same order.
                    ComposerUpdates.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerUpdates.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerUpdates.set(composer, hashCode, NodeUpdaters.setKeyHash)
                    ComposerUpdates.runUpdate(composer, NodeUpdaters.update)
                    ComposerUpdates.set(composer, materialized, NodeUpdaters.setModifier)
                    // The label takes the header style from the typography local and a colour
                    // passed explicitly. The remaining renderer arguments are empty defaults
                    // (null, 0L, 0, false), and the trailing three ints go to the renderer
                    // unchanged.
                    val label = StringResources.stringResource(R.string.layout_selection_continue, composer)
                    val typographyLocal = TypographyLocal.local
                    val style = (composerImpl.consume(typographyLocal) as TextStyles).headerStyle
                    Text.render(label, null, Color.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0,
                            65530)
                    // Closes the box node opened above, so the label is its only child and later
                    // content is not nested inside it.
                    composerImpl.end(true)
                } else {
                    // On the skip path nothing in the branch runs. The group's earlier output
                    // stays in place, and Unit is still returned.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // The child is shrunk horizontally by an inset on each side. The inset is
                // PopupInsets.horizontal rounded to whole pixels by the measure scope.
                val measureScope = o as MeasureScope
                val measurable = o2 as Measurable
                val constraints = o3 as Constraints
                val inset = measureScope.roundToPx(PopupInsets.horizontal)
                val value = constraints.value
                val doubleInset = inset * 2
                // The child is measured with constraints offset by twice the inset in width, and
                // the reported width is the child's width minus that same amount, while the height
                // passes through. For example, an inset of 8 px gives doubleInset 16, so a child
                // measured 216 px wide yields a 200 px layout. PlacementLambda receives the single
                // inset, the value 1 and the child.
                val placeable = measurable.measure(ConstraintsHelpers.offset(doubleInset, 0, value))
                val height = placeable.height
                return MeasureScope.layout(measureScope, placeable.width - doubleInset, height, PlacementLambda(inset, 1, placeable))
            }
            3 -> {
                // This is the vertical twin of variant 2. PopupInsets.vertical is rounded to
                // pixels, and the child's constraints are offset by twice that amount in height.
                val measureScope = o as MeasureScope
                val measurable = o2 as Measurable
                val constraints = o3 as Constraints
                val inset = measureScope.roundToPx(PopupInsets.vertical)
                val value = constraints.value
                val doubleInset = inset * 2
                val placeable = measurable.measure(ConstraintsHelpers.offset(0, doubleInset, value))
                // The reported height drops by both insets while the width passes through. For
                // example, an inset of 4 px on a child 100 px tall gives a 92 px layout.
                // PlacementLambda gets the inset and 0 where variant 2 passes 1.
                val height = placeable.height - doubleInset
                return MeasureScope.layout(measureScope, placeable.width, height, PlacementLambda(inset, 0, placeable))
            }
            4 -> {
                // Emits the cancel label from resources with all styling left at the renderer's
                // defaults. Variants 7, 8 and 9 emit exactly the same content, so a change to one
                // cancel button does not reach the others.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.action_cancel, composer), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Emits the sign-out label from resources in default text styling, with no
                // modifier, colour or style of its own.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.account_sign_out, composer), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Emits a vertical three-dot icon at 24 dp, with its content description taken
                // from resources.
                val surfaceScope = o as SurfaceScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    // The "more" icon is built once and cached for later calls
                    var icon = IconCache.moreVert
                    // This is a plain check-then-set on IconCache.moreVert. The path is built only
                    // while the cache is empty, and every later call reuses the stored vector.
                    if (icon == null) {
                        // The four size arguments are all 24, so the path coordinates below lie in
                        // a 24 by 24 grid.
                        val builder = ImageVectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = IconPaths.emptyPath
                        val fill = SolidColor(Color2.fillColor)
                        // Each dot is a circle of radius 2 drawn as four relative curves. Starting
                        // at (12, 8), the curves reach (14, 6), (12, 4) and (10, 6), then return
                        // to (12, 8), so the first dot is centred at (12, 6).
                        val path = PathHelpers.startPath(12.0f, 8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        // The second dot starts at (12, 10) and runs the other way round, through
                        // (10, 12), (12, 14) and (14, 12), which centres it at (12, 12).
                        path.moveTo(12.0f, 10.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // The third dot repeats those curves from (12, 16), which centres it at
                        // (12, 18). The three dots sit 6 units apart on the vertical centre line
                        // of the grid.
                        path.moveTo(12.0f, 16.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // All three closed subpaths are added as one path filled with a solid fill
                        // colour, and the built vector is then stored in the cache.
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                        icon = builder.build()
                        IconCache.moreVert = icon
                    }
                    // The icon is drawn at 24 dp, matching the vector's own size, with 0L passed
                    // as its colour argument.
                    AnimatedIconBox.icon(icon, StringResources.stringResource(R.string.server_options_content_description, composer),
                            SizeKt.size(modifier, 24.0f), 0L, composer, 384, 8)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.action_cancel, composer), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.action_cancel, composer), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.action_cancel, composer), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                // Emits the read-only notice in caption style. It uses the secondary text colour
                // from the theme colours local and is padded by the theme's lg spacing.
                val cardScope = o as CardScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val notice = StringResources.stringResource(R.string.addon_readonly_notice, composer)
                    val typographyLocal = TypographyLocal.local
                    val style = (composerImpl.consume(typographyLocal) as TextStyles).captionStyle
                    val color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary
                    Text.render(notice, PaddingModifiers.padding(modifier, ThemeTokens.theme.lg), color, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65528)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // Emits the move-down arrow with its content description from resources; variant
                // 24 is identical.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    AnimatedIconBox.icon(MaterialIcons.arrowDown(), StringResources.stringResource(R.string.cd_move_down, composer),
                            null, 0L, composer, 0, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                // Emits the remove label from resources in default text styling.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.addon_remove, composer), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                // Emits a full-width card with a fixed container colour and the theme's card
                // corner radius. Its inner content is the shared ContentLambdas.cardContent, so
                // edits to that lambda change this card too.
                val itemScope = o as MeasureBounds
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val fullWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val cardColors = CardDefaults.cardColors(ColorKt.Color(4279908956L), composer, 6)
                    AppUiUtils.card(fullWidth, RoundedCorners.shape(RadiusTokensHolder.radius.cardCorner), cardColors, null, null,
                            ContentLambdas.cardContent, composer, 196614, 24)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                // Emits the empty-list message in body style and the secondary text colour.
                // Variant 22 has the same layout with a different string.
                val itemScope = o as MeasureBounds
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val emptyText = StringResources.stringResource(R.string.addon_empty, composer)
                    val typographyLocal = TypographyLocal.local
                    val style = (composerImpl.consume(typographyLocal) as TextStyles).bodyStyle
                    Text.render(emptyText, null, (composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                // Emits the negative answer label for the delete prompt, from resources, in
                // default styling.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.addon_delete_no, composer), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                // Emits the positive answer label for the delete prompt, from resources, in
                // default styling.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    Text.render(StringResources.stringResource(R.string.addon_delete_yes, composer), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                // Emits a row padded with the theme's xl and md spacing. It holds an 18 dp close
                // icon, an sm-wide spacer and the close label, with the icon and text both in the
                // muted colour. Variant 18 repeats this row with a different label.
                val surfaceScope = o as SurfaceScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val spacing = ThemeTokens.theme
                    val padded = PaddingModifiers.padding(modifier, spacing.xl, spacing.md)
                    // Arrangement.Start and rowAlignment set how the icon, spacer and text are
                    // placed inside the row.
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangement.Start, rowAlignment, composer, 48)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, padded)
                    val nodeConstructor = NodeUpdaters.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerUpdates.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerUpdates.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerUpdates.set(composer, hashCode, NodeUpdaters.setKeyHash)
                    ComposerUpdates.runUpdate(composer, NodeUpdaters.update)
                    ComposerUpdates.set(composer, materialized, NodeUpdaters.setModifier)
                    val closeIcon = AppIcons.close()
                    val iconModifier = SizeKt.size(modifier, 18.0f)
                    // The colours local is read twice, once for the icon and once for the text,
                    // and both take the muted colour. The icon's description is null.
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    AnimatedIconBox.icon(closeIcon, null, iconModifier, (composerImpl.consume(colorsLocal) as ThemeColors).muted, composer,
                            432, 0)
                    PaddingModifiers.spacer(composer, SizeKt.width(modifier, spacing.sm))
                    Text.render(StringResources.stringResource(R.string.addon_qr_close, composer), null,
                            (composerImpl.consume(colorsLocal) as ThemeColors).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131066)
                    // Closes the row node, so the icon, spacer and text are its only children.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                // This is the same row as variant 17 (close icon, spacer and muted text), except
                // that the label is the reject string.
                val surfaceScope = o as SurfaceScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val spacing = ThemeTokens.theme
                    val padded = PaddingModifiers.padding(modifier, spacing.xl, spacing.md)
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangement.Start, rowAlignment, composer, 48)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, padded)
                    val nodeConstructor = NodeUpdaters.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerUpdates.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerUpdates.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerUpdates.set(composer, hashCode, NodeUpdaters.setKeyHash)
                    ComposerUpdates.runUpdate(composer, NodeUpdaters.update)
                    ComposerUpdates.set(composer, materialized, NodeUpdaters.setModifier)
                    val closeIcon = AppIcons.close()
                    val iconModifier = SizeKt.size(modifier, 18.0f)
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    AnimatedIconBox.icon(closeIcon, null, iconModifier, (composerImpl.consume(colorsLocal) as ThemeColors).muted, composer,
                            432, 0)
                    PaddingModifiers.spacer(composer, SizeKt.width(modifier, spacing.sm))
                    Text.render(StringResources.stringResource(R.string.addon_confirm_reject, composer), null,
                            (composerImpl.consume(colorsLocal) as ThemeColors).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131066)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                // Emits the confirm label in the theme's border colour. The xl and md padding is
                // applied to the text itself rather than to a wrapping row.
                val surfaceScope = o as SurfaceScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val confirmText = StringResources.stringResource(R.string.addon_confirm_confirm, composer)
                    val spacing = ThemeTokens.theme
                    val padded = PaddingModifiers.padding(modifier, spacing.xl, spacing.md)
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    Text.render(confirmText, padded, (composerImpl.consume(colorsLocal) as ThemeColors).border, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                // Emits the move-up arrow with its content description from resources; variant 23
                // is identical.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    AnimatedIconBox.icon(AppIcons.arrowUp(), StringResources.stringResource(R.string.cd_move_up, composer), null,
                            0L, composer, 0, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                // Emits a full-width box padded with 0 and the theme's xl value around a progress
                // indicator. The indicator is called with null, 0L and its own default mask.
                val itemScope = o as MeasureBounds
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val padded = PaddingModifiers.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f,
                            ThemeTokens.theme.xl, 1)
                    val measurePolicy = BoxLayout.boxMeasurePolicy(boxAlignment, false)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, padded)
                    val nodeConstructor = NodeUpdaters.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerUpdates.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerUpdates.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerUpdates.set(composer, hashCode, NodeUpdaters.setKeyHash)
                    ComposerUpdates.runUpdate(composer, NodeUpdaters.update)
                    ComposerUpdates.set(composer, materialized, NodeUpdaters.setModifier)
                    Indicators.progressIndicator(null, 0L, composer, 0, 3)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                // Emits the empty catalog-order message in body style and the secondary text
                // colour, in the same shape as variant 14.
                val itemScope = o as MeasureBounds
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val emptyText = StringResources.stringResource(R.string.catalog_order_empty, composer)
                    val typographyLocal = TypographyLocal.local
                    val style = (composerImpl.consume(typographyLocal) as TextStyles).bodyStyle
                    Text.render(emptyText, null, (composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                // Emits the move-up arrow with a resource description, duplicating variant 20.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    AnimatedIconBox.icon(AppIcons.arrowUp(), StringResources.stringResource(R.string.cd_move_up, composer), null,
                            0L, composer, 0, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                // Emits the move-down arrow with a resource description, duplicating variant 11.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    AnimatedIconBox.icon(MaterialIcons.arrowDown(), StringResources.stringResource(R.string.cd_move_down, composer),
                            null, 0L, composer, 0, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                // Emits a box filling all available space with a 20 dp back-arrow icon in the
                // muted colour. Its description is the literal "Back" rather than a string
                // resource.
                val surfaceScope = o as SurfaceScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val fill: FillElement = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxLayout.boxMeasurePolicy(boxAlignment, false)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, fill)
                    val nodeConstructor = NodeUpdaters.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerUpdates.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerUpdates.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerUpdates.set(composer, hashCode, NodeUpdaters.setKeyHash)
                    ComposerUpdates.runUpdate(composer, NodeUpdaters.update)
                    ComposerUpdates.set(composer, materialized, NodeUpdaters.setModifier)
                    val backIcon = AppIcons.arrowBack()
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    val color = (composerImpl.consume(colorsLocal) as ThemeColors).muted
                    AnimatedIconBox.icon(backIcon, "Back", SizeKt.size(modifier, 20.0f), color, composer, 432, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                // Emits a row with only the bare modifier. It holds a 16 dp refresh icon, a 6 dp
                // spacer and the literal text "Reset Order" at 13 sp. Unlike the other rows here,
                // it uses fixed sizes instead of theme spacing.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangement.Start, rowAlignment, composer, 48)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val nodeConstructor = NodeUpdaters.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerUpdates.set(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerUpdates.set(composer, localMap, NodeUpdaters.setLocalMap)
                    ComposerUpdates.set(composer, hashCode, NodeUpdaters.setKeyHash)
                    ComposerUpdates.runUpdate(composer, NodeUpdaters.update)
                    ComposerUpdates.set(composer, materialized, NodeUpdaters.setModifier)
                    AnimatedIconBox.icon(MaterialIcons.refresh(), null, SizeKt.size(modifier, 16.0f), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, SizeKt.width(modifier, 6.0f))
                    Text.render("Reset Order", null, 0L, TextUnits.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3078, 0, 131062)
                    // Closes the row node after the text, so all three pieces stay inside the row.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                // Emits a header in bold. TextStyle.copy starts from the header style of the
                // typography local and overrides only the font weight, keeping every other field
                // of that style.
                val itemScope = o as MeasureBounds
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    val style = TextStyle.copy((composerImpl.consume(TypographyLocal.local) as TextStyles).headerStyle, 0L, 0L,
                            FontWeight.Bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777211)
                    val color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors).muted
                    // The text is a literal string in the muted colour. Of the four padding
                    // values, only the second is non-zero, at 8.
                    Text.render("Providers Priority Order ()",
                            PaddingModifiers.padding(Modifier, 0.0f, 8.0f, 0.0f, 0.0f, 13), color, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                // Emits the move-up arrow with the literal description "Move Up". Variants 20 and
                // 23 draw the same icon with a resource string.
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    AnimatedIconBox.icon(AppIcons.arrowUp(), "Move Up", null, 0L, composer, 48, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for variant 29 and for any index outside 0 to 28. It draws the move-down
                // arrow with the literal description "Move Down".
                val buttonScope = o as ButtonScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                val changed = (intValue and 0x11) != 16
                val skipFlag = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    AnimatedIconBox.icon(MaterialIcons.arrowDown(), "Move Down", null, 0L, composer, 48, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
