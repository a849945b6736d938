/*
 * Composes one settings-list section for the layout screen: kind 0 is the continue-watching
 * section, and any other kind is the card-style section. Both read enabledState for the toggle's
 * current value and remember two click actions, one on enabledState and one on secondaryState.
 * Both then pass a ContinueWatchingSettingsSection as content to SettingsAction.section, together
 * with the FocusHandle. The public constructor a caller picks decides the kind.
 */
package app.settings

import com.teltavan.tv.R
import composable.ComposableLambdas
import focus.FocusHandle
import lists.ListItemScope
import keyscroll.StringResources
import app.state.ComposerCompanion
import runtime.ReadableState
import runtime.StateHolder
import androidx.compose.runtime.Composer

class LayoutSectionItemLambda private constructor(
    val kind: Int,
    val enabledState: StateHolder<Boolean>,
    val modifier: FocusHandle,
    val secondaryState: StateHolder<*>,
    val sectionHost: HomeViewModel2,
    val listState: ReadableState<*>,
    val itemState: StateHolder<*>,
) : Function3<ListItemScope, Composer, Int, Unit> {

    /**
     * Chosen when itemState comes before listState in the last two arguments, and gives kind 1,
     * the card-style section.
     */
    constructor(
        enabledState: StateHolder<Boolean>,
        modifier: FocusHandle,
        secondaryState: StateHolder<*>,
        sectionHost: HomeViewModel2,
        itemState: StateHolder<*>,
        listState: ReadableState<*>
    ) : this(1, enabledState, modifier, secondaryState, sectionHost, listState, itemState)

    /**
     * Chosen when listState comes before itemState, and gives kind 0, the continue-watching
     * section. Swapping those two arguments at a call site switches which section is shown.
     */
    constructor(
        enabledState: StateHolder<Boolean>,
        modifier: FocusHandle,
        secondaryState: StateHolder<*>,
        sectionHost: HomeViewModel2,
        listState: ReadableState<*>,
        itemState: StateHolder<*>
    ) : this(0, enabledState, modifier, secondaryState, sectionHost, listState, itemState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ListItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val changed1 = (changed and 0x11) != 16
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(changed and 1, changed1)) {
                    val titleStr = StringResources.stringResource(R.string.layout_section_continue_watching, composer)
                    val descStr = StringResources.stringResource(R.string.layout_section_continue_watching_desc, composer)
                    val currentEnabledState = enabledState
                    val isEnabled = currentEnabledState.value
                    val enabledChanged = composerImpl.changed(currentEnabledState)
                    var enabledAction = composerImpl.rememberedValue()
                    val marker3 = ComposerCompanion.Empty

                    // The toggle action is rebuilt when enabledState changes or the slot is empty,
                    // so it always targets the current holder.
                    if (enabledChanged || enabledAction === marker3) {
                        enabledAction = ScreenStateSetter(currentEnabledState, 22)
                        composerImpl.updateRememberedValue(enabledAction)
                    }
                    val onToggle = enabledAction as () -> Unit

                    // This reads the next slot in order. The action is created only once, with no
                    // changed check, so it keeps the secondaryState it first saw. Both
                    // rememberedValue reads depend on this order.
                    var secondaryAction = composerImpl.rememberedValue()
                    val secondary = secondaryState
                    if (secondaryAction === marker3) {
                        secondaryAction = ScreenStateSetter(secondary, 23)
                        composerImpl.updateRememberedValue(secondaryAction)
                    }

                    val action = secondaryAction as () -> Unit
                    // The content gets sectionHost, listState, itemState and the same secondary
                    // holder that the action targets.
                    val content = ComposableLambdas.composableLambda(-2065966157, ContinueWatchingSettingsSection(sectionHost, listState, itemState, secondary), composer)

                    SettingsAction.section(
                        titleStr,
                        descStr,
                        isEnabled,
                        onToggle,
                        modifier,
                        action,
                        content,
                        composer,
                        1794048
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val changed1 = (changed and 0x11) != 16
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(changed and 1, changed1)) {
                    val titleStr = StringResources.stringResource(R.string.layout_section_card_style, composer)
                    val descStr = StringResources.stringResource(R.string.layout_section_card_style_desc, composer)
                    val currentEnabledState = enabledState
                    val isEnabled = currentEnabledState.value
                    val enabledChanged = composerImpl.changed(currentEnabledState)
                    var enabledAction = composerImpl.rememberedValue()
                    val marker3 = ComposerCompanion.Empty

                    // The card-style branch mirrors the one above, but builds both actions with
                    // ClickActionFactory instead of ScreenStateSetter.
                    if (enabledChanged || enabledAction === marker3) {
                        enabledAction = ClickActionFactory(currentEnabledState, 4)
                        composerImpl.updateRememberedValue(enabledAction)
                    }
                    val onToggle = enabledAction as () -> Unit

                    var secondaryAction = composerImpl.rememberedValue()
                    val secondary = secondaryState
                    if (secondaryAction === marker3) {
                        secondaryAction = ClickActionFactory(secondary, 5)
                        composerImpl.updateRememberedValue(secondaryAction)
                    }

                    val action = secondaryAction as () -> Unit
                    val content = ComposableLambdas.composableLambda(1961951348, ContinueWatchingSettingsSection(sectionHost, itemState, listState, secondary), composer)

                    SettingsAction.section(
                        titleStr,
                        descStr,
                        isEnabled,
                        onToggle,
                        modifier,
                        action,
                        content,
                        composer,
                        1794048
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
