/*
 * Composes one of two bellebex settings pieces, chosen by kind, from a click callback and a focus
 * requester held in fields. Each branch first asks the composer whether it must run, and otherwise
 * skips its whole group. The list branch emits a box node and then a lazy column and a scroll
 * indicator, both fed by one remembered list state. The card branch reads two string resources and
 * shows an action card. Click lambdas are kept in the composer's remembered slots and are rebuilt
 * only when their captured inputs change.
 */
package app.settings


import ui.ModifierFactory
import app.core.lazy.ListStates
import app.focus.FocusModifiers
import app.focus.FocusRequester
import app.lists.ListLayouts
import app.state.Composer
import app.state.ComposerDefaults
import app.state.NodeUpdater
import app.state.RuntimeComposer
import app.ui.base.Alignments
import app.ui.base.ModifierRoot
import app.ui.node.UiNodeSetters
import app.ui.popup.Arrangements
import app.ui.popup.BoxPolicies
import com.teltavan.tv.R
import keyscroll.StringResources

/**
 * Kind 0 renders the scrollable bellebex list; any other value renders the bellebex entry card.
 */
internal class BellebexSettingsContent(
    private val onBellebexClick: Function1<*, Unit>,
    private val bellebexViewModel: FocusRequester,
    private val kind: Int,
) :
    Function3<Any?, Composer, Int, Unit> {
        override fun invoke(
            scope: Any?,
            composer: Composer,
            flags: Int,
        ) {
            val composerImpl = composer as RuntimeComposer
            when (kind) {
                // Both arguments come straight from flags: for 16 they are 0 and false, for 17
                // they are 1 and true; when shouldExecute returns false, the body is passed over
                // through skipToGroupEnd.
                0 -> if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The same listState instance goes to the lazy column and to
                    // ListScrollIndicator.draw further down.
                    val listState = ListStates.rememberListState(0, 0, composer, 0, 3)
                    val fill = androidx.compose.foundation.layout.b_2.c
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val modifier = ModifierFactory.materialize(composer, fill)
                    val factory = UiNodeSetters.factory
                    // Emits the box node that holds the list and its scroll indicator.
                    composerImpl.startReusableNode()
                    // The first composition creates a node with the factory, and a recomposition
                    // reuses the existing one; the setters below act on whichever node is current,
                    // so they must follow this branch.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, UiNodeSetters.setLocals)
                    NodeUpdater.set(composer, keyHash, UiNodeSetters.setKeyHash)
                    NodeUpdater.initialize(composer, UiNodeSetters.applyUpdate)
                    NodeUpdater.set(composer, modifier, UiNodeSetters.setModifier)
                    val spacing = Arrangements.spacedBy(10)
                    val onClick = this.onBellebexClick
                    val requester = this.bellebexViewModel
                    // Boolean or does not short-circuit, so both changed calls run on every pass,
                    // never just the first.
                    val changed = composerImpl.changed(onClick) or composerImpl.changed(requester)
                    var content = composerImpl.rememberedValue()
                    // The content lambda is rebuilt when either captured value changed or when the
                    // slot still holds ComposerDefaults.empty; otherwise the stored lambda is
                    // reused as is.
                    if (changed || content === ComposerDefaults.empty) {
                        content = kotlinx.coroutines.future.a_2(onClick, requester, 27)
                        composerImpl.updateRememberedValue(content)
                    }
                    ListLayouts.lazyColumn(
                        null,
                        listState,
                        null,
                        spacing,
                        null,
                        null,
                        false,
                        null,
                        content as Function1<*, *>,
                        composer,
                        24576,
                        493,
                    )
                    ListScrollIndicator.draw(listState, null, composer, 6)
                    // Closes the node opened by startReusableNode, after the list and the
                    // indicator were emitted inside it.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }

                else -> if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val title = StringResources.stringResource(R.string.bellebex_title, composer)
                    val subtitle = StringResources.stringResource(R.string.settings_bellebex_subtitle, composer)
                    val onClick = this.onBellebexClick
                    // Only onClick is compared here, since it is the one value the remembered
                    // action captures.
                    val changed = composerImpl.changed(onClick)
                    var action = composerImpl.rememberedValue()
                    if (changed || action === ComposerDefaults.empty) {
                        action = ModeLambda(5, onClick)
                        composerImpl.updateRememberedValue(action)
                    }
                    // The requester field is wired into the card through a focusRequester modifier
                    // built on ModifierRoot.instance.
                    SettingsActionCard.show(
                        title,
                        subtitle,
                        null,
                        action as () -> Unit,
                        FocusModifiers.focusRequester(ModifierRoot.instance, this.bellebexViewModel),
                        null,
                        false,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0.0f,
                        0L,
                        composer,
                        0,
                        0,
                        16356,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
