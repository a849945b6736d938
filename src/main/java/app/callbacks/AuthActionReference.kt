/*
 * Runs one of two actions, picked by variant, from a two-argument call. For variant 0 the
 * arguments are an email and a password, and LoginTask is launched for the receiving
 * AuthViewModel. For any other variant they are the previous and current FocusStatus of the
 * receiving FocusableElementNode, and the code acts only when focus flips. A gain pins a captured
 * handle, notifies observers and emits FocusGained; a loss releases that handle and emits the
 * matching FocusLost. The receiver must match the variant, or the casts throw.
 */
@file:Suppress("UNCHECKED_CAST")

package app.callbacks

import focus.FocusStatus
import focus.FocusStatusImpl
import focusable.FocusableElementNode
import focusable.NodeKinds
import interaction.FocusGained
import interaction.FocusLost
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import node.NodeEffects
import pinning.PinHandle
import tasks.NodeTask

/** Bound function reference; [variant] selects which target is invoked. */
class AuthActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit for both variants; the login branch returns right after launching, without
     * waiting for the login to finish.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (variant) {
            0 -> {
                val email = o as String
                val password = o1 as String
                val viewModel = this.receiver as AuthViewModel
                androidx.lifecycle.n0_2.i(viewModel).launch(
                    block = LoginTask(viewModel, email, password, null, 0) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            else -> {
                val previous = o as FocusStatus
                val current = o1 as FocusStatus
                val node = this.receiver as FocusableElementNode
                // A detached node is ignored, and so is a call whose two statuses agree: previous
                // focused and current focused skips the callback, the pinning and the
                // interactions.
                if (node.attached) {
                    val focused = (current as FocusStatusImpl).isFocused()
                    if (focused != (previous as FocusStatusImpl).isFocused()) {
                        val onFocusChanged = node.onFocusChanged
                        onFocusChanged?.invoke(focused)
                        val focusKind = NodeKinds.focusObserver
                        if (focused) {
                            node.coroutineScope().launch(
                                block = NodeTask(20, node, null) as suspend CoroutineScope.() -> Unit,
                            )
                            // Collect the pin handle while observing reads, then pin it
                            val ref = Ref.ObjectRef<Any?>()
                            // ref.element is read only after observeReads returns; if it is still
                            // null, nothing is pinned and pinnedHandle becomes null.
                            NodeEffects.observeReads(node, CaptureAction(ref, node, 26))
                            val handle = ref.element as PinHandle?
                            if (handle != null) {
                                handle.pin()
                            }
                            // The loss branch releases the handle stored here, so each pin is
                            // paired with one later release.
                            node.pinnedHandle = handle
                            val coordinates = node.coordinates
                            if (coordinates != null) {
                                if (coordinates.isAttached() && node.attached) {
                                    NodeEffects.notifyKind(node, focusKind)
                                }
                            }
                        } else {
                            // Releases the handle pinned on the last gain and clears it, so a
                            // later loss cannot release it twice.
                            val pinned = node.pinnedHandle
                            if (pinned != null) {
                                pinned.release()
                            }
                            node.pinnedHandle = null
                            if (node.attached) {
                                NodeEffects.notifyKind(node, focusKind)
                            }
                        }
                        NodeEffects.invalidateNode(node)
                        val source = node.interactionSource
                        if (source != null) {
                            if (focused) {
                                // Any interaction left from an earlier gain is closed with
                                // FocusLost first, so the source never sees two FocusGained
                                // without a FocusLost between them.
                                val gained = node.focusInteraction
                                if (gained != null) {
                                    node.emitInteraction(source, FocusLost(gained))
                                    node.focusInteraction = null
                                }
                                val interaction = FocusGained()
                                node.emitInteraction(source, interaction)
                                // Kept so the next loss emits a FocusLost that refers to this
                                // exact FocusGained.
                                node.focusInteraction = interaction
                            } else {
                                val gained = node.focusInteraction
                                if (gained != null) {
                                    node.emitInteraction(source, FocusLost(gained))
                                    node.focusInteraction = null
                                }
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
