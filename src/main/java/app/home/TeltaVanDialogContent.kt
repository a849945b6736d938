/*
 * Composes up to three theme-colored action buttons inside a CardScope: a primary button carrying
 * the backdrop focus requester, a secondary one, and a third one composed only when showSecondary
 * or showTertiary is set. The variant selects the label sources: 0 uses
 * HomeSettingsLambdas.primaryLabel, ToggleLabelContent with 0 and BooleanLabelContent with 10,
 * while any other value uses SettingsLambdas.primaryLabel, 1 and 27. Apart from those labels and
 * the group keys, the two branches pass the same modifiers, colors and flags. Each branch checks
 * the changed flags before composing and reads its colors from ThemeWrapper.ColorsLocal.
 */
package app.home


import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import app.callbacks.SettingsLambdas
import app.components.BooleanLabelContent
import app.composable.ComposableLambdas
import app.dispatch.CardScope
import app.focus.FocusRequester
import app.focus.ModifierExtensions
import app.state.Composer
import app.state.ComposerImpl
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import ui.theme.ActionButton
import ui.theme.ButtonDefaults2
import e1.end
import e1.shouldExecute

/** Button column of the TeltaVan dialog; [variant] selects which label set is shown. */
class TeltaVanDialogContent(
    val primaryAction: () -> Unit,
    val backdrop: FocusRequester,
    val primaryEnabled: Boolean,
    val secondaryAction: () -> Unit,
    val showSecondary: Boolean,
    val showTertiary: Boolean,
    val tertiaryEnabled: Boolean,
    val tertiaryAction: () -> Unit,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val showBadge: Boolean,
    val variant: Int
) : (CardScope, Composer, Int) -> Unit {
    override fun invoke(scope: CardScope, composer: Composer, changed: Int) {
        // Any variant other than 0 takes the else branch, so an unexpected value falls back to the
        // SettingsLambdas label set.
        val variant = this.variant
        val modifierCompanion = Modifier.Companion
        val showBadge = this.showBadge
        val showFooter = this.showFooter
        val showHeader = this.showHeader
        val tertiaryEnabled = this.tertiaryEnabled
        val showTertiary = this.showTertiary
        val showSecondary = this.showSecondary
        val primaryEnabled = this.primaryEnabled
        val backdrop = this.backdrop
        when (variant) {
            0 -> {
                val impl = composer as ComposerImpl
                // 0x11 masks bits 1 and 16, so the second flag is false only when the masked
                // result is exactly 16; with changed = 16 it is false and the else branch skips
                // the group, while changed = 17 keeps it true.
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Only the primary button's modifier is given backdrop; the other two buttons
                    // get a modifier without a focus requester.
                    val primaryModifier = ModifierExtensions.focusRequester(b_2.f(modifierCompanion, 1.0f), backdrop)
                    val defaultShape = ButtonDefaults2.shape
                    val localColors = ThemeWrapper.ColorsLocal
                    // The theme colors are read through consume for each argument; every button
                    // passes buttonContainer and buttonContent and 0L for the other four color
                    // arguments.
                    val primaryColors = ButtonDefaults2.colors(
                        (impl.consume(localColors) as ThemeColors).buttonContainer,
                        (impl.consume(localColors) as ThemeColors).buttonContent,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    ActionButton.TvButton(
                        primaryAction, primaryModifier, false, null, null, primaryColors, null, null,
                        HomeSettingsLambdas.primaryLabel, composer, 0, 384, 3964
                    )
                    val secondaryModifier = b_2.f(modifierCompanion, 1.0f)
                    val secondaryColors = ButtonDefaults2.colors(
                        (impl.consume(localColors) as ThemeColors).buttonContainer,
                        (impl.consume(localColors) as ThemeColors).buttonContent,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    // The secondary label is a remembered lambda under a fixed key that captures
                    // showHeader and showFooter; ToggleLabelContent gets 0 here and 1 in the other
                    // variant.
                    val secondaryLabel = ComposableLambdas.rememberLambda(
                        -76243264, ToggleLabelContent(0, showHeader, showFooter), composer
                    )
                    // Secondary and tertiary buttons pass the negation of primaryEnabled or
                    // tertiaryEnabled as the third argument, where the primary button passes
                    // false.
                    ActionButton.TvButton(
                        secondaryAction, secondaryModifier, !primaryEnabled, null, null, secondaryColors, null, null,
                        secondaryLabel, composer, 48, 384, 3956
                    )
                    // When neither flag is set an empty group is still opened and closed under a
                    // key different from the filled group, so the composer can tell the two shapes
                    // apart across recompositions.
                    if (!showSecondary && !showTertiary) {
                        impl.startReplaceGroup(-1470769879)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1471407332)
                        val tertiaryModifier = b_2.f(modifierCompanion, 1.0f)
                        val tertiaryColors = ButtonDefaults2.colors(
                            (impl.consume(localColors) as ThemeColors).buttonContainer,
                            (impl.consume(localColors) as ThemeColors).buttonContent,
                            0L, 0L, 0L, 0L, composer, 252
                        )
                        // BooleanLabelContent gets showBadge and 10 here, and 27 in the other
                        // variant.
                        val tertiaryLabel = ComposableLambdas.rememberLambda(
                            -271037980, BooleanLabelContent(showBadge, 10), composer
                        )
                        ActionButton.TvButton(
                            tertiaryAction, tertiaryModifier, !tertiaryEnabled, null, null, tertiaryColors, null, null,
                            tertiaryLabel, composer, 48, 384, 3956
                        )
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // Mirrors variant 0 step for step, differing only in label sources and group keys.
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val primaryModifier = ModifierExtensions.focusRequester(b_2.f(modifierCompanion, 1.0f), backdrop)
                    val defaultShape = ButtonDefaults2.shape
                    val localColors = ThemeWrapper.ColorsLocal
                    val primaryColors = ButtonDefaults2.colors(
                        (impl.consume(localColors) as ThemeColors).buttonContainer,
                        (impl.consume(localColors) as ThemeColors).buttonContent,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    ActionButton.TvButton(
                        primaryAction, primaryModifier, false, null, null, primaryColors, null, null,
                        SettingsLambdas.primaryLabel, composer, 0, 384, 3964
                    )
                    val secondaryModifier = b_2.f(modifierCompanion, 1.0f)
                    val secondaryColors = ButtonDefaults2.colors(
                        (impl.consume(localColors) as ThemeColors).buttonContainer,
                        (impl.consume(localColors) as ThemeColors).buttonContent,
                        0L, 0L, 0L, 0L, composer, 252
                    )
                    val secondaryLabel = ComposableLambdas.rememberLambda(
                        -1013574884, ToggleLabelContent(1, showHeader, showFooter), composer
                    )
                    ActionButton.TvButton(
                        secondaryAction, secondaryModifier, !primaryEnabled, null, null, secondaryColors, null, null,
                        secondaryLabel, composer, 48, 384, 3956
                    )
                    // Same empty-group handling as variant 0, with this branch's own pair of keys.
                    if (!showSecondary && !showTertiary) {
                        impl.startReplaceGroup(-1141918561)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1142556014)
                        val tertiaryModifier = b_2.f(modifierCompanion, 1.0f)
                        val tertiaryColors = ButtonDefaults2.colors(
                            (impl.consume(localColors) as ThemeColors).buttonContainer,
                            (impl.consume(localColors) as ThemeColors).buttonContent,
                            0L, 0L, 0L, 0L, composer, 252
                        )
                        val tertiaryLabel = ComposableLambdas.rememberLambda(
                            -668887944, BooleanLabelContent(showBadge, 27), composer
                        )
                        ActionButton.TvButton(
                            tertiaryAction, tertiaryModifier, !tertiaryEnabled, null, null, tertiaryColors, null, null,
                            tertiaryLabel, composer, 48, 384, 3956
                        )
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
