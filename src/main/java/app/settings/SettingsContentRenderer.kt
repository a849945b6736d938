/*
 * Draws one of nine small pieces of settings UI, chosen by the branch number fixed at
 * construction. Each invoke receives a scope, the composer and a change bitmask. Every branch
 * except 2 skips its work when the composer reports nothing changed; otherwise it emits a label,
 * an error card or a preview. The one shared field, textState, holds a different type per branch:
 * a String for the placeholder branches, a Boolean for the toggle and card-label branches, and a
 * PreviewCard for the preview branch. The caller must pair each branch with a matching state, or
 * the cast throws.
 */
package app.settings


import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import animation.VisibilityScope
import com.teltavan.tv.R
import app.dispatch.ButtonScope
import app.dispatch.CardScope
import app.dispatch.PaddingModifiers
import app.profileselect.MeasureBounds
import material.TextComponents
import ui.theme.TextStyles
import ui.theme.TypographyLocal
import keyscroll.StringResources
import state.ComposeContext
import state.ComposeContextImpl
import app.state.ComposerCompanion
import state.MutableValue
import style.HorizontalAlign
import theme.AppColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper

class SettingsContentRenderer(
    val textState: MutableValue<*>,
    val branch: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?) {
        when (branch) {
            0 -> {
                // The bounds argument is cast only to check its type; nothing else reads it.
                val error = arg0 as MeasureBounds
                val composer = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = composer as ComposeContextImpl
                // Bit 0 forces execution; otherwise the group runs only when the parent reported changes
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val title = StringResources.stringResource(R.string.debug_playback_error_title, composer)
                    val subtitle = StringResources.stringResource(R.string.debug_playback_error_subtitle, composer)
                    // The click handler is cached in the composition. On the first pass
                    // rememberedValue returns the Empty sentinel, so a StateAction over textState
                    // with code 5 is built and stored. Later passes reuse that same instance,
                    // which means ErrorCard receives the same lambda object each time.
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === ComposerCompanion.Empty) {
                        onClick = StateAction(textState, 5)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    ErrorCards.ErrorCard(title, subtitle, onClick as () -> Unit, composer, 384)
                } else {
                    // When nothing changed, the card emitted earlier is kept, and neither string
                    // resource is looked up again.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val content = arg0 as Function2<ComposeContext, Int, Unit>
                val composer = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = composer as ComposeContextImpl
                // When bits 1 and 2 of changed are both clear, the caller gave no verdict on
                // content, so the composer compares the lambda instance itself and sets 4 for a
                // new one or 2 for the same one. For example, changed = 0x10 with the same lambda
                // gives dirty = 0x12, which masked with 0x13 is 18, so the block may skip. A new
                // lambda gives 0x14, which masks to 0x10 and makes it run.
                val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changedInstance(content)) 4 else 2) else changed
                if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // Blank means empty or whitespace only, so a value made of spaces still shows
                    // the placeholder.
                    if ((textState.value as String).isBlank()) {
                        // Each arm opens its own group key so the composer can tell the
                        // placeholder arm from the empty one. The empty group in the else arm
                        // keeps the group structure the same shape either way.
                        composerImpl.startGroup(712900603)
                        val text = StringResources.stringResource(R.string.mdblist_dialog_placeholder, composer)
                        val style = (composerImpl.consume(TypographyLocal.local) as TextStyles).placeholder
                        TextComponents.Label(text, null, (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).hintContent, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, style, composer, 0, 0, 65530)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startGroup(713195475)
                        composerImpl.endGroup(false)
                    }
                    // The content is invoked after the optional placeholder in both cases, passing
                    // on only bits 1 to 3 of dirty, which carry the content argument's change
                    // state.
                    content.invoke(composer, dirty and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                // Only the composer is used here; the scope and flags are cast just to check their
                // types. With no skip check, this branch calls PreviewCardContent on every
                // invocation, and textState must hold a PreviewCard.
                arg0 as VisibilityScope
                val sources = arg1 as ComposeContext
                arg2 as Int
                PreviewCards.PreviewCardContent(textState.value as PreviewCard, sources, 0)
            }
            3 -> {
                val content = arg0 as Function2<ComposeContext, Int, Unit>
                val composer = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = composer as ComposeContextImpl
                val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changedInstance(content)) 4 else 2) else changed
                if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // Same layout as branch 1, but the placeholder is a fixed literal rather than
                    // a string resource, so it is the same text in every device language.
                    if ((textState.value as String).isBlank()) {
                        composerImpl.startGroup(-839390807)
                        val style = (composerImpl.consume(TypographyLocal.local) as TextStyles).placeholder
                        TextComponents.Label("4K|2160p|Remux", null, (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).hintContent, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startGroup(-839090882)
                        composerImpl.endGroup(false)
                    }
                    content.invoke(composer, dirty and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                arg0 as ButtonScope
                val rememberScaffoldState = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = rememberScaffoldState as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label text follows the Boolean state: true picks the hide string and
                    // false the show string. No style is passed, and the remaining arguments are
                    // zeros and nulls.
                    TextComponents.Label(StringResources.stringResource(
                            if (textState.value as Boolean) R.string.contributors_hide_kofi_qr else R.string.contributors_show_kofi_qr,
                            rememberScaffoldState
                        ), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, null, rememberScaffoldState, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                arg0 as CardScope
                val sources = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = sources as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(R.string.stream_player_internal, sources)
                    val style = (composerImpl.consume(TypographyLocal.local) as TextStyles).cardLabel
                    val color: Long
                    // The label color tracks the Boolean state: active when true, inactive when
                    // false. Each arm starts its own group, and the single endGroup after the if
                    // closes whichever one was opened.
                    if (textState.value as Boolean) {
                        composerImpl.startGroup(-482393047)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).activeContent
                    } else {
                        composerImpl.startGroup(-482391767)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).inactiveContent
                    }
                    composerImpl.endGroup(false)
                    // Padding comes from the theme's cardPadding token, the same value that branch
                    // 6 and the fallback use; branch 7 uses a fixed 20f instead.
                    val padding = ThemeTokens.theme.cardPadding
                    TextComponents.Label(text, b_2.f(PaddingModifiers.padding(Modifier, padding, 14), 1.0f), color, 0L,
                            null, null, 0L, HorizontalAlign(3), 0L, 0, false, 0, 0, null, style, sources, 0, 0, 65016)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                arg0 as CardScope
                val sources = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = sources as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to branch 5 apart from the string resource and the group keys. The
                    // three card-label branches each repeat the same layout code, so a layout
                    // change has to be made in all three.
                    val text = StringResources.stringResource(R.string.stream_player_external, sources)
                    val style = (composerImpl.consume(TypographyLocal.local) as TextStyles).cardLabel
                    val color: Long
                    if (textState.value as Boolean) {
                        composerImpl.startGroup(-355781870)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).activeContent
                    } else {
                        composerImpl.startGroup(-355780590)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).inactiveContent
                    }
                    composerImpl.endGroup(false)
                    val padding = ThemeTokens.theme.cardPadding
                    TextComponents.Label(text, b_2.f(PaddingModifiers.padding(Modifier, padding, 14), 1.0f), color, 0L,
                            null, null, 0L, HorizontalAlign(3), 0L, 0, false, 0, 0, null, style, sources, 0, 0, 65016)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            7 -> {
                arg0 as CardScope
                val sources = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = sources as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(R.string.stream_retry, sources)
                    // Unlike the card-label branches, this one uses the action label style and a
                    // fixed padding of 20f, with no theme token and no b_2.f wrapper.
                    val style = (composerImpl.consume(TypographyLocal.local) as TextStyles).actionLabel
                    val color: Long
                    if (textState.value as Boolean) {
                        composerImpl.startGroup(-605058736)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).activeContent
                    } else {
                        composerImpl.startGroup(-605057456)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).inactiveContent
                    }
                    composerImpl.endGroup(false)
                    TextComponents.Label(text, PaddingModifiers.padding(Modifier, 20f, 10), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            style, sources, 48, 0, 65528)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for any branch value outside 0 to 7. It shows the consent enable label
                // with the same card-label layout as branches 5 and 6.
                arg0 as CardScope
                val sources = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = sources as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(R.string.p2p_consent_enable, sources)
                    val style = (composerImpl.consume(TypographyLocal.local) as TextStyles).cardLabel
                    val color: Long
                    if (textState.value as Boolean) {
                        composerImpl.startGroup(399832793)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).activeContent
                    } else {
                        composerImpl.startGroup(399834073)
                        color = (composerImpl.consume(ThemeWrapper.ColorsLocal) as AppColors).inactiveContent
                    }
                    composerImpl.endGroup(false)
                    val padding = ThemeTokens.theme.cardPadding
                    TextComponents.Label(text, b_2.f(PaddingModifiers.padding(Modifier, padding, 14), 1.0f), color, 0L,
                            null, null, 0L, HorizontalAlign(3), 0L, 0, false, 0, 0, null, style, sources, 0, 0, 65016)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
