/*
 * Draws the addon screens' rows, placeholder and card text through one three-argument composable
 * lambda, and the kind field picks the layout on every call. Each branch casts its arguments to a
 * scope, a Composer and an Int of change flags. It then either emits UI or skips the whole group
 * when shouldExecute returns false. Row and column nodes are opened by hand through
 * startReusableNode, createNode or useNode, and Updater calls. Every such node must be closed by a
 * matching end(true) in the same order, and every startReplaceGroup by end(false). The shared
 * MutableState is read during composition, and label supplies the caption, placeholder or main
 * text.
 */
package app.ui4



import ui.ModifierFactory
import keyscroll.StringResources
import androidx.compose.foundation.layout.b_2
import com.teltavan.tv.R
import errors.Preconditions
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import icons.IconStore
import layout.Arrangements
import app.dispatch.CardScope
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers
import app.dispatch.SurfaceScope
import app.dispatch.WeightModifier
import material.IconComposable
import ui.theme.Text
import androidx.compose.material3.Typography
import ui.theme.TypographyLocal
import node.NodeOperations
import paths.PathBuilder
import app.state.Composer
import app.state.ComposerImpl
import app.state.MutableState
import state.Updater
import styling.TextAlignment
import support.ComposeSupport
import text.TextAppearance
import theme.AppColors
import theme.CachedIcons
import theme.ColorsLocal
import app.theme2.SpacingTokens
import androidx.compose.ui.Alignment
import ui.EmptyModifier
import vector.VectorIconBuilder
import e1.end
import e1.shouldExecute

/**
 * Composable content lambdas for the addon screens; [kind] selects which one runs.
 */
class AddonScreenBlock : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Branch selector for invoke: 0 is the refresh row, 1 the manage-from-phone row, 2 the text
     * field decoration, 3 the card body text and 4 the selectable row with a check mark. Any other
     * value, negative ones included, falls to the centred label row.
     */
    @JvmField
    val kind: Int

    /**
     * The value type this holds depends on kind: a Boolean for kinds 0, 1 and 3 and the default
     * branch, a String for kind 2, and a Set for kind 4. Any other type makes the cast in invoke
     * throw ClassCastException during composition.
     */
    @JvmField
    val state: MutableState<*>

    /**
     * Text shown by every branch: the caption under the title in kinds 0 and 1, the placeholder in
     * kind 2, and the main text in kinds 3, 4 and the default branch.
     */
    @JvmField
    val label: String

    /**
     * Stores the three fields unchanged and checks nothing. A kind outside 0 to 4 is accepted and
     * later selects the default branch.
     */
    constructor(state: MutableState<*>, label: String, kind: Int) {
        this.kind = kind
        this.state = state
        this.label = label
    }

    /**
     * Takes label before state, but otherwise gives exactly the same object as the other
     * constructor.
     */
    constructor(label: String, state: MutableState<*>, kind: Int) {
        this.kind = kind
        this.label = label
        this.state = state
    }

    /**
     * Casts p1 to the branch's scope, p2 to a Composer and p3 to the Int change flags, and always
     * returns Unit. A wrong argument type throws ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch is self-contained and repeats the node-opening sequence, so a layout change
        // in one branch does not affect the others.
        when (kind) {
            0 -> {
                // The scope is only cast and never used. The cast still fails fast if a caller
                // passes the wrong scope type.
                p1 as SurfaceScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // The second argument is true unless the flag bits masked by 0x11 equal exactly
                // 16. For example, changed = 16 gives 16 & 0x11 = 16, so the flag is false and bit
                // 0 is 0. When shouldExecute returns false, the else branch skips to the group end
                // and keeps the previous output.
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Used twice: as the padding of the outer row and as the value passed with the
                    // trailing icon's modifier.
                    val rowInset = 20f
                    val rowModifier = PaddingModifiers.padding(b_2.f(EmptyModifier.INSTANCE, 1.0f), rowInset)
                    // Outer row measure policy: children are spread with spaceBetween and centred
                    // vertically. The leading group therefore sits at the start and the trailing
                    // icon at the end.
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangements.spaceBetween, Alignment.CenterVertically, composer, 54)
                    // The key hash, local map and materialized modifier are captured before the
                    // node is opened, so they describe the position where this row node is created
                    // or reused.
                    val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val rowLocals = composerImpl.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    val nodeFactory = NodeOperations.nodeFactory
                    // On the first composition (inserting) a fresh layout node comes from
                    // nodeFactory. On recomposition the existing node is reused, and the following
                    // Updater.set calls only push values that changed.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Order on the node: measure policy, composition locals, key hash plus its
                    // update operation, then the modifier. The leading row and column below repeat
                    // this sequence with the same operation handles.
                    val setMeasurePolicy = NodeOperations.setMeasurePolicy
                    Updater.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = NodeOperations.setLocalMap
                    Updater.set(composer, rowLocals, setLocalMap)
                    val setKeyHash = NodeOperations.setCompositeKeyHash
                    Updater.set(composer, rowKeyHash, setKeyHash)
                    val keyHashUpdate = NodeOperations.keyHashUpdate
                    Updater.applyNodeOperation(composer, keyHashUpdate)
                    val setModifier = NodeOperations.setModifier
                    Updater.set(composer, rowMaterialized, setModifier)

                    // Inner row holding the leading icon, a spacer and the text column. It is a
                    // child of the outer row, so spaceBetween treats it as a single item.
                    val leadingPolicy = ColumnKt.rowMeasurePolicy(Arrangements.start, Alignment.CenterVertically, composer, 48)
                    val leadingKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val leadingLocals = composerImpl.currentLocalMap()
                    val leadingModifier = ModifierFactory.materialize(composer, EmptyModifier.INSTANCE)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, leadingPolicy, setMeasurePolicy)
                    Updater.set(composer, leadingLocals, setLocalMap)
                    // Sets the key hash and runs the key-hash update in one helper call, taking
                    // the place of the separate set and applyNodeOperation calls used for the
                    // outer row.
                    ComposeSupport.updateKeyHash(leadingKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                    Updater.set(composer, leadingModifier, setModifier)

                    val leadingIcon = Icons.Filled.Refresh
                    val leadingIconModifier = b_2.n(EmptyModifier.INSTANCE, 28f)
                    val leadingTint: Long
                    // Reads the shared state during composition, so flipping the Boolean
                    // recomposes this block. True tints the icon with highlight and false with
                    // textSecondary.
                    if (state.value as Boolean) {
                        // Each branch opens a replace group with its own key, so the composer can
                        // tell the true and false paths apart. Both paths close it with end(false)
                        // below.
                        composerImpl.startReplaceGroup(2031450556)
                        leadingTint = (composerImpl.consume(ColorsLocal.local) as AppColors).highlight
                    } else {
                        composerImpl.startReplaceGroup(2031451776)
                        leadingTint = (composerImpl.consume(ColorsLocal.local) as AppColors).textSecondary
                    }
                    composerImpl.end(false)
                    IconComposable.icon(leadingIcon, null, leadingIconModifier, leadingTint, composer, 432, 0)
                    // Horizontal gap between the leading icon and the text column, taken from the
                    // spacing tokens.
                    PaddingModifiers.spacer(composer, b_2.r(EmptyModifier.INSTANCE, SpacingTokens.spacing.horizontalGap))

                    // Text column: top-arranged and start-aligned, holding the title above the
                    // caption.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignment.Start, composer, 0)
                    val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val columnLocals = composerImpl.currentLocalMap()
                    val columnModifier = ModifierFactory.materialize(composer, EmptyModifier.INSTANCE)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, columnPolicy, setMeasurePolicy)
                    Updater.set(composer, columnLocals, setLocalMap)
                    ComposeSupport.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                    Updater.set(composer, columnModifier, setModifier)

                    // Title is a string resource. The caption below shows label in textSecondary
                    // with the theme's bodySmall style.
                    val title = StringResources.stringResource(R.string.addon_refresh_action, composer)
                    val typographyLocal = TypographyLocal.local
                    // Copies the theme's titleMedium with FontWeight.SemiBold. The other zero or
                    // null arguments, together with the final mask, leave the rest of the style as
                    // it was.
                    val titleStyle = TextAppearance.copyOf(
                        (composerImpl.consume(typographyLocal) as Typography).titleMedium, 0L, 0L, FontWeight.SemiBold,
                        null, 0L, 0L, null, 0, 0, 0L, null, null, 16777211
                    )
                    val colorsLocal = ColorsLocal.local
                    Text.render(
                        title, null, (composerImpl.consume(colorsLocal) as AppColors).textPrimary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                    )
                    val captionStyle = (composerImpl.consume(typographyLocal) as Typography).bodySmall
                    val captionColor = (composerImpl.consume(colorsLocal) as AppColors).textSecondary
                    Text.render(
                        label, null, captionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle,
                        composer, 0, 0, 65530
                    )
                    // Closes the text column. The next end closes the inner leading row, so the
                    // trailing icon after it belongs to the outer row.
                    composerImpl.end(true)
                    composerImpl.end(true)
                    // Trailing icon at the far end of the outer row. It always uses textSecondary,
                    // whatever the state.
                    IconComposable.icon(
                        Icons.Filled.Refresh, null, b_2.n(EmptyModifier.INSTANCE, rowInset),
                        (composerImpl.consume(colorsLocal) as AppColors).textSecondary, composer, 432, 0
                    )
                    // Closes the outer row opened at the top of this branch. Without it, the node
                    // stack stays unbalanced for whatever the caller composes next.
                    composerImpl.end(true)
                } else {
                    // Skipping leaves the earlier nodes in place. This is only correct because the
                    // output depends just on state, label and theme locals read inside this group.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Same structure as kind 0. The leading icon is a QR code drawn from a vector path,
            // the title resource differs, and the trailing icon is a phone drawn from a vector
            // path.
            1 -> {
                p1 as SurfaceScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val rowInset = 20f
                    val rowModifier = PaddingModifiers.padding(b_2.f(EmptyModifier.INSTANCE, 1.0f), rowInset)
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangements.spaceBetween, Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val rowLocals = composerImpl.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    val nodeFactory = NodeOperations.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeOperations.setMeasurePolicy
                    Updater.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = NodeOperations.setLocalMap
                    Updater.set(composer, rowLocals, setLocalMap)
                    val setKeyHash = NodeOperations.setCompositeKeyHash
                    Updater.set(composer, rowKeyHash, setKeyHash)
                    val keyHashUpdate = NodeOperations.keyHashUpdate
                    Updater.applyNodeOperation(composer, keyHashUpdate)
                    val setModifier = NodeOperations.setModifier
                    Updater.set(composer, rowMaterialized, setModifier)

                    val leadingPolicy = ColumnKt.rowMeasurePolicy(Arrangements.start, Alignment.CenterVertically, composer, 48)
                    val leadingKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val leadingLocals = composerImpl.currentLocalMap()
                    val leadingModifier = ModifierFactory.materialize(composer, EmptyModifier.INSTANCE)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, leadingPolicy, setMeasurePolicy)
                    Updater.set(composer, leadingLocals, setLocalMap)
                    ComposeSupport.updateKeyHash(leadingKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                    Updater.set(composer, leadingModifier, setModifier)

                    // The QR code icon is built once and cached.
                    var qrIcon = CachedIcons.qrCode2Icon
                    // The built icon is stored in a shared field after the first composition.
                    // Later compositions and other instances reuse it instead of building the path
                    // again.
                    if (qrIcon == null) {
                        // Named vector with a 24 by 24 size and a 24 by 24 viewport, so every path
                        // coordinate below lies between 0 and 24.
                        val builder = VectorIconBuilder("Filled.QrCode2", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(Color.Black)
                        // Every subpath below starts with moveTo and ends with close. All of them
                        // go into one path, which is added with a single black solid fill.
                        val path = PathBuilder(1)
                        // Each block like this traces a small closed rectangle. For example, from
                        // (15,21) it goes left 2, up 2 and right 2, then back to y = 21, which
                        // gives a 2 by 2 square.
                        path.moveTo(15.0f, 21.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(21.0f)
                        path.close()
                        path.moveTo(13.0f, 14.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(14.0f)
                        path.close()
                        path.moveTo(21.0f, 12.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(4.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(12.0f)
                        path.close()
                        path.moveTo(19.0f, 10.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(10.0f)
                        path.close()
                        path.moveTo(7.0f, 12.0f)
                        path.horizontalLineTo(5.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(12.0f)
                        path.close()
                        path.moveTo(5.0f, 10.0f)
                        path.horizontalLineTo(3.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(10.0f)
                        path.close()
                        path.moveTo(12.0f, 5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(3.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineTo(5.0f)
                        path.close()
                        // Two rectangles are nested here: a 3 by 3 square from (4.5,4.5) and then
                        // a 6 by 6 square from (3,3) to (9,9). They are drawn in opposite
                        // directions inside one path.
                        path.moveTo(4.5f, 4.5f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(4.5f)
                        path.close()
                        path.moveTo(9.0f, 9.0f)
                        path.horizontalLineTo(3.0f)
                        path.verticalLineTo(3.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineTo(9.0f)
                        path.close()
                        path.moveTo(4.5f, 16.5f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(4.5f)
                        path.close()
                        path.moveTo(9.0f, 21.0f)
                        path.horizontalLineTo(3.0f)
                        path.verticalLineToRelative(-6.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineTo(21.0f)
                        path.close()
                        path.moveTo(16.5f, 4.5f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(16.5f)
                        path.close()
                        path.moveTo(21.0f, 9.0f)
                        path.horizontalLineToRelative(-6.0f)
                        path.verticalLineTo(3.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineTo(9.0f)
                        path.close()
                        // Multi-step outline: from (19,19) it goes up 3, left 4, down 2, right 2,
                        // down 3, right 4, up 2, and then back to x = 19.
                        path.moveTo(19.0f, 19.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.lineToRelative(-4.0f, 0.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineTo(19.0f)
                        path.close()
                        path.moveTo(17.0f, 12.0f)
                        path.lineToRelative(-4.0f, 0.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineTo(12.0f)
                        path.close()
                        path.moveTo(13.0f, 10.0f)
                        path.horizontalLineTo(7.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(10.0f)
                        path.close()
                        path.moveTo(14.0f, 9.0f)
                        path.verticalLineTo(7.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineTo(5.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(4.0f)
                        path.lineTo(14.0f, 9.0f)
                        path.close()
                        // Small 1.5 by 1.5 squares centred in the three nested corner squares, for
                        // example from x 5.25 to 6.75.
                        path.moveTo(6.75f, 5.25f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineToRelative(1.5f)
                        path.horizontalLineToRelative(1.5f)
                        path.verticalLineTo(5.25f)
                        path.close()
                        path.moveTo(6.75f, 17.25f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineToRelative(1.5f)
                        path.horizontalLineToRelative(1.5f)
                        path.verticalLineTo(17.25f)
                        path.close()
                        path.moveTo(18.75f, 5.25f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineToRelative(1.5f)
                        path.horizontalLineToRelative(1.5f)
                        path.verticalLineTo(5.25f)
                        path.close()
                        // Adds all the subpaths as one path, and the built icon is then stored in
                        // the shared cache field.
                        VectorIconBuilder.addPath(builder, path.nodes, 0, fill)
                        qrIcon = builder.build()
                        CachedIcons.qrCode2Icon = qrIcon
                    }
                    // Tinting works as in kind 0: highlight when the state is true, and
                    // textSecondary otherwise, inside separate replace groups.
                    val leadingIconModifier = b_2.n(EmptyModifier.INSTANCE, 28f)
                    val leadingTint: Long
                    if (state.value as Boolean) {
                        composerImpl.startReplaceGroup(709839960)
                        leadingTint = (composerImpl.consume(ColorsLocal.local) as AppColors).highlight
                    } else {
                        composerImpl.startReplaceGroup(709841180)
                        leadingTint = (composerImpl.consume(ColorsLocal.local) as AppColors).textSecondary
                    }
                    composerImpl.end(false)
                    // The QR icon is always non-null at this point, because the block above builds
                    // it whenever the cached field is empty.
                    IconComposable.icon(qrIcon, null, leadingIconModifier, leadingTint, composer, 432, 0)
                    PaddingModifiers.spacer(composer, b_2.r(EmptyModifier.INSTANCE, SpacingTokens.spacing.horizontalGap))

                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignment.Start, composer, 0)
                    val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val columnLocals = composerImpl.currentLocalMap()
                    val columnModifier = ModifierFactory.materialize(composer, EmptyModifier.INSTANCE)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, columnPolicy, setMeasurePolicy)
                    Updater.set(composer, columnLocals, setLocalMap)
                    ComposeSupport.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                    Updater.set(composer, columnModifier, setModifier)

                    // Only the title resource differs from kind 0. The caption again shows label
                    // in bodySmall and textSecondary.
                    val title = StringResources.stringResource(R.string.addon_manage_from_phone_title, composer)
                    val typographyLocal = TypographyLocal.local
                    val titleStyle = TextAppearance.copyOf(
                        (composerImpl.consume(typographyLocal) as Typography).titleMedium, 0L, 0L, FontWeight.SemiBold,
                        null, 0L, 0L, null, 0, 0, 0L, null, null, 16777211
                    )
                    val colorsLocal = ColorsLocal.local
                    Text.render(
                        title, null, (composerImpl.consume(colorsLocal) as AppColors).textPrimary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                    )
                    val captionStyle = (composerImpl.consume(typographyLocal) as Typography).bodySmall
                    val captionColor = (composerImpl.consume(colorsLocal) as AppColors).textSecondary
                    Text.render(
                        label, null, captionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle,
                        composer, 0, 0, 65530
                    )
                    // Closes the text column and then the leading row, so the phone icon becomes
                    // the outer row's trailing child.
                    composerImpl.end(true)
                    composerImpl.end(true)

                    // The phone icon is built once and cached.
                    var phoneIcon = IconStore.phoneAndroidIcon
                    // Built only while the shared field is null, and reused after that, in the
                    // same way as the QR icon above.
                    if (phoneIcon == null) {
                        val builder = VectorIconBuilder("Filled.PhoneAndroid", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder(1)
                        // Outer phone body: a rectangle from x 5 to 19 and y 1 to 23 with rounded
                        // corners. Each curve bends over 3 units, for example from (8,1) to (5,4).
                        path.moveTo(16.0f, 1.0f)
                        path.lineTo(8.0f, 1.0f)
                        path.curveTo(6.34f, 1.0f, 5.0f, 2.34f, 5.0f, 4.0f)
                        path.verticalLineToRelative(16.0f)
                        path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                        path.lineTo(19.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                        path.close()
                        // Small 4 by 1 bar from (10,20) to (14,21), below the screen cutout.
                        path.moveTo(14.0f, 21.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.verticalLineToRelative(-1.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(1.0f)
                        path.close()
                        // Screen rectangle from (6.75,4) to (17.25,18). Inside the body it shows
                        // as a cutout only if the fill rule treats the overlap that way.
                        path.moveTo(17.25f, 18.0f)
                        path.lineTo(6.75f, 18.0f)
                        path.lineTo(6.75f, 4.0f)
                        path.horizontalLineToRelative(10.5f)
                        path.verticalLineToRelative(14.0f)
                        path.close()
                        VectorIconBuilder.addPath(builder, path.nodes, 0, fill)
                        phoneIcon = builder.build()
                        IconStore.phoneAndroidIcon = phoneIcon
                    }
                    // The trailing phone icon uses the same textSecondary tint and the same value
                    // passed with the modifier as the trailing refresh icon in kind 0.
                    IconComposable.icon(
                        phoneIcon, null, b_2.n(EmptyModifier.INSTANCE, rowInset),
                        (composerImpl.consume(colorsLocal) as AppColors).textSecondary, composer, 432, 0
                    )
                    // Closes the outer row, which balances the three node opens in this branch.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // p1 is the inner text field content. Here state holds the field's text as a String,
            // and label is the placeholder.
            2 -> {
                // Text field decoration: shows the label as a placeholder while the text is blank.
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                // Declared var because the branch adds flag bits about innerTextField when the
                // caller has left them unset.
                var changed = p3 as Int
                // When bits 1 and 2 are both clear, the branch adds 4 if the composer reports
                // innerTextField as changed and 2 if not. For example, changed = 0 with an
                // unchanged lambda becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(innerTextField)) 4 else 2)
                }
                val composerImpl = composer as ComposerImpl
                // Skips only when the bits masked by 0x13 equal 18, that is bit 4 and bit 1 set
                // and bit 0 clear. For example, changed = 16 plus the added 2 gives 18 and skips.
                // If the lambda changed, 16 plus 4 gives 20 and runs.
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // isBlank is true for an empty string or whitespace only, so text made of
                    // spaces still shows the placeholder.
                    if ((state.value as String).isBlank()) {
                        composerImpl.startReplaceGroup(1139457519)
                        val placeholderStyle = (composerImpl.consume(TypographyLocal.local) as Typography).bodyMedium
                        val placeholderColor = (composerImpl.consume(ColorsLocal.local) as AppColors).textHint
                        Text.render(
                            label, null, placeholderColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            placeholderStyle, composer, 0, 0, 65530
                        )
                        // The placeholder is composed before innerTextField, so both are emitted
                        // into the same surrounding layout, with the placeholder first.
                        composerImpl.end(false)
                    } else {
                        // Empty replace group under a different key, so that moving between blank
                        // and non-blank text swaps whole groups instead of leaving stale
                        // placeholder content.
                        composerImpl.startReplaceGroup(1139713951)
                        composerImpl.end(false)
                    }
                    // The inner field is always composed, whether or not the placeholder shows.
                    // Only bits 1 to 3 of the flags (mask 0xe) are passed on to it.
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Card body text: a single Text call with no node of its own. Its colour is
            // textPrimary when the state is true and textSecondary when it is false.
            3 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val bodyStyle = (composerImpl.consume(TypographyLocal.local) as Typography).bodyMedium
                    val textColor: Long
                    if (state.value as Boolean) {
                        composerImpl.startReplaceGroup(-1971126477)
                        textColor = (composerImpl.consume(ColorsLocal.local) as AppColors).textPrimary
                    } else {
                        composerImpl.startReplaceGroup(-1971125195)
                        textColor = (composerImpl.consume(ColorsLocal.local) as AppColors).textSecondary
                    }
                    composerImpl.end(false)
                    val fillWidth = b_2.f(EmptyModifier.INSTANCE, 1.0f)
                    val spacing = SpacingTokens.spacing
                    val verticalGap = spacing.verticalGap
                    // Padding uses the horizontal gap on the sides and the vertical gap above and
                    // below, on a modifier that also goes through b_2.f with 1.0.
                    val paddedModifier = PaddingModifiers.padding(fillWidth, spacing.horizontalGap, verticalGap)
                    val alignment = TextAlignment(3)
                    // Unlike the other branches, this call passes a modifier and an alignment, and
                    // its final argument mask differs accordingly.
                    Text.render(
                        label, paddedModifier, textColor, 0L, null, null, 0L, alignment, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 0, 65016
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Selectable row: state is a Set, and an empty set marks this row as selected. The
            // label then turns primary and a check icon appears after it.
            4 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Row padded by 14 and laid out from the start, centred vertically. The node
                    // is opened with the same sequence as the rows above, passing the
                    // NodeOperations handles directly.
                    val rowModifier = PaddingModifiers.padding(b_2.f(EmptyModifier.INSTANCE, 1.0f), 14f)
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangements.start, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val rowLocals = composerImpl.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    val nodeFactory = NodeOperations.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, rowPolicy, NodeOperations.setMeasurePolicy)
                    Updater.set(composer, rowLocals, NodeOperations.setLocalMap)
                    Updater.set(composer, rowKeyHash, NodeOperations.setCompositeKeyHash)
                    Updater.applyNodeOperation(composer, NodeOperations.keyHashUpdate)
                    Updater.set(composer, rowMaterialized, NodeOperations.setModifier)
                    val textColor: Long
                    // Reads the set during composition, so emptying or filling it recomposes this
                    // row. For example, an empty set gives the primary colour, and a set with one
                    // element gives textPrimary.
                    if ((state.value as Set<*>).isEmpty()) {
                        composerImpl.startReplaceGroup(1288574840)
                        textColor = (composerImpl.consume(ColorsLocal.local) as AppColors).primary
                    } else {
                        composerImpl.startReplaceGroup(1288575996)
                        textColor = (composerImpl.consume(ColorsLocal.local) as AppColors).textPrimary
                    }
                    composerImpl.end(false)
                    val labelStyle = (composerImpl.consume(TypographyLocal.local) as Typography).labelLarge
                    // The weight check compares constants. It raises IllegalArgumentException with
                    // this message only when the weight is not above zero.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight of 1.0 is capped at Float.MAX_VALUE, and the result is passed as
                    // the label's modifier.
                    val weightModifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    Text.render(
                        label, weightModifier, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        labelStyle, composer, 0, 0, 65528
                    )
                    // The set is read a second time for the icon, so the colour and the icon are
                    // both computed from the current value within the same composition.
                    if ((state.value as Set<*>).isEmpty()) {
                        composerImpl.startReplaceGroup(1291385659)
                        val selectedIcon = Icons.Filled.Check
                        val description = StringResources.stringResource(R.string.cd_selected, composer)
                        val tint = (composerImpl.consume(ColorsLocal.local) as AppColors).primary
                        // The check icon carries a content description from the cd_selected
                        // resource, while the icons in kinds 0 and 1 pass null.
                        IconComposable.icon(selectedIcon, description, b_2.h(EmptyModifier.INSTANCE, 20f), tint, composer, 384, 0)
                        composerImpl.end(false)
                    } else {
                        // Empty replace group for the unselected case, which keeps the group
                        // structure distinct from the selected path.
                        composerImpl.startReplaceGroup(1291705393)
                        composerImpl.end(false)
                    }
                    // Closes the row node opened at the start of this branch.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Default branch, used for every kind other than 0 to 4: a row with a single label
                // whose colour is primary when the state is true and textPrimary when it is false.
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Padding of 14 and the vertical gap token is applied around a modifier built
                    // through b_2.f with 1.0.
                    val rowModifier = PaddingModifiers.padding(
                        b_2.f(EmptyModifier.INSTANCE, 1.0f), 14f, SpacingTokens.spacing.verticalGap
                    )
                    // Centres the single label horizontally and vertically inside the row.
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangements.center, Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val rowLocals = composerImpl.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    val nodeFactory = NodeOperations.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, rowPolicy, NodeOperations.setMeasurePolicy)
                    Updater.set(composer, rowLocals, NodeOperations.setLocalMap)
                    Updater.set(composer, rowKeyHash, NodeOperations.setCompositeKeyHash)
                    Updater.applyNodeOperation(composer, NodeOperations.keyHashUpdate)
                    Updater.set(composer, rowMaterialized, NodeOperations.setModifier)
                    val labelStyle = (composerImpl.consume(TypographyLocal.local) as Typography).labelLarge
                    val textColor: Long
                    // Separate replace groups for the true and false colours, which are closed by
                    // end(false) before the Text call.
                    if (state.value as Boolean) {
                        composerImpl.startReplaceGroup(-487844073)
                        textColor = (composerImpl.consume(ColorsLocal.local) as AppColors).primary
                    } else {
                        composerImpl.startReplaceGroup(-487842917)
                        textColor = (composerImpl.consume(ColorsLocal.local) as AppColors).textPrimary
                    }
                    composerImpl.end(false)
                    Text.render(
                        label, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 0, 65530
                    )
                    // Closes the row node. Each branch that opens nodes must close them all before
                    // returning Unit.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
