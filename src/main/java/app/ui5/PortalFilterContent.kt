/*
 * Supplies three composable bodies for the portal filter bar from two shared state holders. They
 * are a button whose click action and enabled state come from those holders, a placeholder text
 * that switches between feeds and channels, and a feeds label with a count. Any kind other than 0
 * or 1 draws the feeds label. Each kind reads the holders as different types, so what they must
 * contain depends on kind.
 */
package app.ui5


import ui.ModifierFactory
import fonts.TextWeight
import app.lambda.Color2
import graphics.Colors
import androidx.compose.ui.unit.sp
import home.StateAction
import layout.BoxLayout
import layout.LayoutModifiers
import modes.PortalMode
import nodes.NodeOps
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.MutableValueHolder
import runtime.NodeUpdater
import runtime.RememberSentinel
import uikit.Alignment2
import uikit.ModifierRoot
import widgets.Buttons
import widgets.TextComponents

/** Composable pieces of the portal filter bar; [kind] selects which one is drawn. */
class PortalFilterContent(
    @JvmField val firstState: MutableValueHolder,
    @JvmField val secondState: MutableValueHolder,
    @JvmField val kind: Int
) : Function2<ComposeContext?, Int, Unit> {

    override fun invoke(composer: ComposeContext?, changed: Int) {
        when (this.kind) {
            0 -> {
                val composerImpl = composer as ComposeContextImpl
                // The body runs only when shouldExecute allows it from the low bits of changed;
                // otherwise the group is skipped.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The click handler is remembered so it survives recomposition.
                    var onClick = composerImpl.rememberedValue()
                    // The sentinel means nothing was remembered yet, so the StateAction over
                    // firstState is built once and stored. Later compositions reuse that same
                    // instance, even if a different firstState holder is passed.
                    if (onClick === RememberSentinel.empty) {
                        onClick = StateAction(firstState, 18)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // secondState must hold a Boolean, and the button is enabled exactly when it
                    // is false.
                    Buttons.button(onClick as Function0<*>, null, !(secondState.value as Boolean), null, null, null, composerImpl, 805306374)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The feeds wording needs both checks: firstState.value must be a PortalMode
                    // and secondState.value must equal "Feeds". For example, a PortalMode with
                    // "Channels" shows the channels text.
                    TextComponents.text(if (firstState.value is PortalMode
                            && secondState.value == "Feeds") "Filter feeds\u2026"
                            else "Filter channels\u2026", null, Colors.fromInt(1728053247), 13.sp, null, 0L, 0L, 0,
                            false, 0, 0, null, composerImpl, 24960, 0, 262122)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The label box is padded 0f and 8f symmetrically and centers its text.
                    val labelModifier = LayoutModifiers.paddingSymmetric(ModifierRoot.instance, 0.0f, 8f, 1)
                    val labelPolicy = BoxLayout.boxMeasurePolicy(Alignment2.center, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val materialized = ModifierFactory.materialize(composerImpl, labelModifier)
                    val nodeFactory = NodeOps.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, labelPolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composerImpl, locals, NodeOps.setLocals)
                    NodeUpdater.set(composerImpl, keyHash, NodeOps.setKeyHash)
                    NodeUpdater.update(composerImpl, NodeOps.applyKeyHash)
                    NodeUpdater.set(composerImpl, materialized, NodeOps.setModifier)
                    // firstState here must hold a List. Its size and the strings "Feeds (" and ")"
                    // go to a_2.b for the label text. The color switches to primaryText only when
                    // secondState.value is "Feeds".
                    TextComponents.text(com.fasterxml.jackson.annotation.a_2.b((firstState.value as List<*>).size, "Feeds (", ")"),
                            null,
                            if (secondState.value == "Feeds") Color2.primaryText else Colors.fromLong(2868903935L),
                            12.sp, TextWeight.bold, 0L, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262058)
                    // This closes the padded label box.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
