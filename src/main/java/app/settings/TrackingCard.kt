/*
 * Composes a card row by emitting layout nodes directly through the composer. An outer row holds
 * an optional leading image or icon, a column, an optional subtitle, a spacer and a trailing icon.
 * The column holds an inner row of primary text and optional badge, followed by an optional title.
 * Every text and icon colour goes through Color2.withAlpha with the alpha field, and the resource
 * image gets the same value through AlphaModifier. Each startNode must be paired in order with an
 * endGroup(true), since each close ends the node opened most recently.
 */
package app.settings



import node.NodeSetters
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import app.check.Preconditions
import app.dispatch.Arrangement
import app.dispatch.ButtonScope
import app.dispatch.CardScope
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers

import app.dispatch.WeightModifier
import app.draw.AlphaModifier
import app.graphics.ImageVector
import app.image.Images
import app.lambda.Color2
import app.layout.Brush
import app.node.ComposeUiNode
import app.state.Composer
import app.state.ComposerImpl
import app.state.Updaters
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import androidx.compose.ui.Alignment
import app.ui.ModifierFactory
import app.util3.MiscHelpers
import ui.theme.AnimatedIconBox
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal

// Card body: leading image or icon, primary text with optional badge, optional title and subtitle, trailing icon.
class TrackingCard(
    val iconRes: Int?,
    val iconSize: Float,
    val alpha: Float,
    val iconPainter: ImageVector?,
    val subtitle: String?,
    val subtitleColor: Long,
    val imagePainter: ImageVector?,
    val title: String?,
    val primaryText: String?,
    val badgeIcon: ImageVector?,
    val badgeTint: Long,
) : Function3<CardScope, Composer, Int, Unit> {
    /**
     * i carries the caller's change bits; when shouldCompose returns false, the body is not run
     * and skipToGroupEnd keeps what was emitted before.
     */
    override fun invoke(cardScope: CardScope, composer: Composer, i: Int) {
        // changed is false only when bits 0 and 4 of i read 0 and 1: i = 16 gives false, while i =
        // 17 or i = 0 gives true.
        val changed = (i and 0x11) != 16
        val changedBit = i and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldCompose(changedBit, changed)) {
            val modifierBase = Modifier
            val modifier = b_2.i(b_2.f(modifierBase, 1.0f), 62f, 0.0f, 2)
            // 18f serves both as the outer row's horizontal padding and as the b_2.n argument for
            // the trailing icon.
            val horizontalPadding = 18f
            // Spacing tokens: md pads vertically, lg becomes iconGap, sm precedes the badge, xl
            // goes to the vector icon and xxs precedes the title.
            val spacing = ThemeTokens.spacing
            val verticalPadding = spacing.md
            val iconGap = spacing.lg
            val padding = PaddingModifiers.padding(
                modifier,
                horizontalPadding,
                verticalPadding
            )
            val rowArrangement = Arrangement.horizontal
            val rowAlignment = Alignment.vertical
            // Row policy from the horizontal arrangement and vertical alignment; the inner row
            // reuses the same pair.
            val columnPolicy = ColumnKt.rowMeasurePolicy(
                rowArrangement,
                rowAlignment,
                composer,
                48
            )
            val hash = composerImpl.compoundKeyHash.hashCode()
            val compositionLocals = composerImpl.currentLocalMap()
            val applier = ModifierFactory.materialize(composer, padding)

            // One node factory serves all three nodes emitted here.
            val factory = NodeSetters.factory
            composerImpl.startNode()
            // On first composition the node is created and on recomposition the existing node is
            // reused; either way it must exist before the setters below run, since they target the
            // node just started.
            if (composerImpl.isInserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // Measure policy, local map, key hash, composite key and modifier are applied in this
            // order to the outer row.
            Updaters.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocalMap
            Updaters.set(composer, compositionLocals, setLocals)
            val setCompositeKeyHash = NodeSetters.setKeyHash
            Updaters.set(composer, hash, setCompositeKeyHash)
            val applyCompositeKey = ComposeUiNode.applyCompositeKey
            Updaters.run(composer, applyCompositeKey)
            val setModifier = NodeSetters.setModifier
            Updaters.set(composer, applier, setModifier)
            // iconRes wins over iconPainter: with both set only the resource image is drawn, and
            // with neither an empty keyed group keeps the group structure the same across
            // recompositions.
            val iconResLocal = iconRes
            val contentAlpha = alpha
            if (iconResLocal != null) {
                composerImpl.startGroup(1455536869)
                val size = iconSize
                // The resource image fades through AlphaModifier, while the vector icon below is
                // tinted with the muted theme colour under alpha instead.
                Images.draw(
                    rememberSettingsImage(iconResLocal, size, composer, 0, 0),
                    null,
                    AlphaModifier.alpha(b_2.n(modifierBase, size), contentAlpha),
                    null,
                    Brush.standard,
                    0.0f,
                    null,
                    composer,
                    24632,
                    104
                )
                // A spacer of iconGap separates the leading graphic from the column; it is emitted
                // only when a graphic is.
                val modifier3 = b_2.r(modifierBase, iconGap)
                PaddingModifiers.spacer(
                    composer,
                    modifier3
                )
                composerImpl.endGroup(false)
            } else {
                val iconPainterLocal = iconPainter
                if (iconPainterLocal != null) {
                    composerImpl.startGroup(1456022732)
                    val theme = ThemeWrapper.ColorsLocal
                    val tint = Color2.withAlpha((composerImpl.consume(theme) as ThemeColors).muted, contentAlpha)
                    AnimatedIconBox.draw(
                        iconPainterLocal,
                        null,
                        b_2.n(modifierBase, spacing.xl),
                        tint,
                        composer,
                        48,
                        0
                    )
                    val modifier3 = b_2.r(modifierBase, iconGap)
                    PaddingModifiers.spacer(
                        composer,
                        modifier3
                    )
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.startGroup(1456397522)
                    composerImpl.endGroup(false)
                }
            }
            val modifier5 = ButtonScope.weight(modifierBase, 1.0f)
            val columnPolicy2 = ColumnKt.columnMeasurePolicy(
                Arrangement.vertical,
                Alignment.horizontal,
                composer,
                0
            )
            val hash2 = composerImpl.compoundKeyHash.hashCode()
            val compositionLocals2 = composerImpl.currentLocalMap()
            val applier2 = ModifierFactory.materialize(composer, modifier5)

            composerImpl.startNode()
            if (composerImpl.isInserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composer, columnPolicy2, setMeasurePolicy)
            Updaters.set(composer, compositionLocals2, setLocals)
            // applyNodeAndModifier receives the key hash, its setter and applyCompositeKey, the
            // same pair that is applied inline to the outer row.
            MiscHelpers.applyNodeAndModifier(
                hash2,
                composer,
                setCompositeKeyHash,
                composer,
                applyCompositeKey
            )
            Updaters.set(composer, applier2, setModifier)
            val columnPolicy3 = ColumnKt.rowMeasurePolicy(
                rowArrangement,
                rowAlignment,
                composer,
                48
            )
            val hash3 = composerImpl.compoundKeyHash.hashCode()
            val compositionLocals3 = composerImpl.currentLocalMap()
            // The inner row uses the bare Modifier, with no padding or weight.
            val applier3 = ModifierFactory.materialize(composer, modifierBase)

            composerImpl.startNode()
            if (composerImpl.isInserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composer, columnPolicy3, setMeasurePolicy)
            Updaters.set(composer, compositionLocals3, setLocals)
            MiscHelpers.applyNodeAndModifier(
                hash3,
                composer,
                setCompositeKeyHash,
                composer,
                applyCompositeKey
            )
            Updaters.set(composer, applier3, setModifier)
            val typographyLocal = TypographyLocal.local
            // Primary text uses titleStyle in the muted colour, the same tint as the vector icon.
            val primaryStyle = (composerImpl.consume(typographyLocal) as TextStyles).titleStyle
            val colorsLocal = ThemeWrapper.ColorsLocal
            val primaryColor = Color2.withAlpha(
                (composerImpl.consume(colorsLocal) as ThemeColors).muted,
                contentAlpha
            )
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            val weightModifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), false)
            Text.render(
                primaryText,
                weightModifier,
                primaryColor,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                primaryStyle,
                composer,
                0,
                3120,
                55288
            )
            // The badge is a spacing.sm spacer plus an icon tinted with badgeTint; its b_2.n
            // argument is iconGap rather than a token of its own.
            if (badgeIcon != null) {
                composerImpl.startGroup(-1966757555)
                PaddingModifiers.spacer(
                    composer,
                    b_2.r(
                        modifierBase,
                        spacing.sm
                    )
                )
                val badgeColor = Color2.withAlpha(
                    badgeTint,
                    contentAlpha
                )
                AnimatedIconBox.draw(
                    badgeIcon,
                    null,
                    b_2.n(
                        modifierBase,
                        iconGap
                    ),
                    badgeColor,
                    composer,
                    48,
                    0
                )
                composerImpl.endGroup(false)
            } else {
                composerImpl.startGroup(-1966327988)
                composerImpl.endGroup(false)
            }
            // Closes the inner row node; the title below belongs to the column.
            composerImpl.endGroup(true)
            // A null, empty or whitespace-only title is skipped entirely, so "  " draws nothing,
            // not even the xxs spacer.
            if (!title.isNullOrBlank()) {
                composerImpl.startGroup(1962818724)
                val modifier7 = b_2.h(
                    modifierBase,
                    spacing.xxs
                )
                PaddingModifiers.spacer(
                    composer,
                    modifier7
                )
                // Title uses bodyStyle in textSecondary under alpha.
                val titleStyle = (composerImpl.consume(typographyLocal) as TextStyles).bodyStyle
                Text.render(
                    title,
                    null,
                    Color2.withAlpha(
                        (composerImpl.consume(colorsLocal) as ThemeColors).textSecondary,
                        contentAlpha
                    ),
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    3,
                    0,
                    null,
                    titleStyle,
                    composer,
                    0,
                    3120,
                    55290
                )
                composerImpl.endGroup(false)
            } else {
                composerImpl.startGroup(1963253096)
                composerImpl.endGroup(false)
            }
            // Closes the column, so the subtitle that follows is laid out in the outer row, after
            // the column and before the trailing icon.
            composerImpl.endGroup(true)
            // Subtitle follows the same blank rule as title and gets a 10f spacer before it; its
            // colour comes from subtitleColor rather than the theme.
            if (!subtitle.isNullOrBlank()) {
                composerImpl.startGroup(1458005957)
                val modifier8 = b_2.r(
                    modifierBase,
                    10f
                )
                PaddingModifiers.spacer(
                    composer,
                    modifier8
                )
                val subtitleStyle = (composerImpl.consume(typographyLocal) as TextStyles).captionStyle
                Text.render(
                    subtitle,
                    null,
                    Color2.withAlpha(subtitleColor, contentAlpha),
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    subtitleStyle,
                    composer,
                    0,
                    3120,
                    55290
                )
                composerImpl.endGroup(false)
            } else {
                composerImpl.startGroup(1458356722)
                composerImpl.endGroup(false)
            }
            // This 10f spacer is emitted whether or not a subtitle was drawn, so the trailing icon
            // always has it in front.
            val modifier6 = b_2.r(modifierBase, 10f)
            PaddingModifiers.spacer(
                composer,
                modifier6
            )
            val iconColor = Color2.withAlpha(
                (composerImpl.consume(colorsLocal) as ThemeColors).textPrimary,
                contentAlpha
            )
            val trailingModifier = b_2.n(modifierBase, horizontalPadding)
            // The trailing icon is drawn on every composition with imagePainter passed as is, null
            // included, tinted with textPrimary under alpha.
            AnimatedIconBox.draw(
                imagePainter,
                null,
                trailingModifier,
                iconColor,
                composer,
                432,
                0
            )
            // Closes the outer row node opened at the start.
            composerImpl.endGroup(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
