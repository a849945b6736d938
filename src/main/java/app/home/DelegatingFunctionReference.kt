/*
 * One class stands in for several function references, with kind choosing which. The constructors
 * hand FunctionReferenceImpl an arity, receiver, owner class, name and JVM signature, and invoke
 * switches on kind to run the matching body against the receiver set at construction. Bodies range
 * from direct calls on the receiver to key-event text handling and launching coroutines on the
 * receiver's scope.
 */
package app.home

import android.view.KeyCharacterMap
import androidx.compose.ui.input.key.KeyEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DelegatingFunctionReference : FunctionReferenceImpl, Function1<Any?, Any?> {
    private val kind: Int

    /**
     * Kind 5 describes the test method on kd.u_2.a and every other kind the alias method on
     * ka.c_2.a; invoke returns true for kind 5 without calling test.
     */
    constructor(kind: Int) : super(
        1,
        if (kind == 5) kd.u_2.a else ka.c_2.a,
        if (kind == 5) kd.u_2::class.java else ka.c_2::class.java,
        if (kind == 5) "test" else "alias",
        if (kind == 5) "test(Ljava/lang/Object;)Z" else "alias(Ljava/lang/String;)Ljava/lang/String;",
        0
    ) {
        this.kind = kind
    }

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        kind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Kind 8 describes tryShowContextMenu on q0.g_2; any other kind describes getterNotNull on
     * kd.r_2.
     */
    constructor(receiver: Any?, kind: Int) : super(
        1,
        receiver,
        if (kind == 8) q0.g_2::class.java else kd.r_2::class.java,
        if (kind == 8) "tryShowContextMenu" else "getterNotNull",
        if (kind == 8) "tryShowContextMenu-k-4lQ0M(J)V" else "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;",
        0
    ) {
        this.kind = kind
    }

    public override fun invoke(p0: Any?): Any? {
        when (kind) {
            // A non-String argument throws ClassCastException.
            0 -> return ka.c_2.a(p0 as String)
            1 -> {
                val event = (p0 as KeyEvent).nativeKeyEvent
                val delegate = receiver as k0.p1_2
                val keyEventModel = delegate.f
                val isPressed = delegate.d
                // metaState holds the event's action; only ACTION_DOWN, which is 0, with a
                // character that is not an ISO control code is treated as text.
                val metaState = event.action
                var consumed = true
                val isPrintable: k3.a_2?
                if (metaState == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeys = delegate.i
                    val unicodeChar = event.unicodeChar
                    val deadChar: Int?
                    // The high bit marks a dead key that is combined with the next character
                    if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // A dead key stores its accent without the high bit and yields no text, so
                        // nothing is committed until the next key arrives.
                        deadKeys.a = unicodeChar and Int.MAX_VALUE
                        deadChar = null
                    } else {
                        val leadSurrogate = deadKeys.a
                        if (leadSurrogate != null) {
                            deadKeys.a = null
                            // getDeadChar returns 0 when the pair does not combine; the plain
                            // character is then used, and the stored accent is dropped in both
                            // cases.
                            val combined = KeyCharacterMap.getDeadChar(leadSurrogate, unicodeChar)
                            deadChar = if (combined != 0) combined else unicodeChar
                        } else {
                            deadChar = unicodeChar
                        }
                    }

                    isPrintable = if (deadChar != null) {
                        k3.a_2(StringBuilder().appendCodePoint(deadChar).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    isPrintable = null
                }

                // Text is sent only while delegate.d is true, after which keyEventModel.a is
                // reset; otherwise the event counts as not consumed.
                if (isPrintable != null) {
                    if (isPressed) {
                        delegate.a(listOf(isPrintable))
                        keyEventModel.a = null
                    } else {
                        consumed = false
                    }
                } else if (m2.d_2.c(event) == 2) {
                    val command = delegate.j.a(event)
                    // A command with command.c set runs only while delegate.d is true; other
                    // commands run regardless.
                    if (command != null && (!command.c || isPressed)) {
                        val handled = Ref.BooleanRef()
                        // Starts as consumed; the command action may set it false, and that value
                        // is returned.
                        handled.element = true
                        val commandAction = a6.h_2(command, delegate, handled, 9)
                        val value = delegate.c
                        val updated = v0.q0_2(value, delegate.g, delegate.a.d(), keyEventModel)
                        commandAction.invoke(updated)
                        // delegate.k is told only when the command changed updated.f or updated.g
                        // relative to the value captured before it ran.
                        if (!f3.p0_2.b(updated.f, value.b) || updated.g != value.a) {
                            delegate.k.invoke(k3.z.a(value, updated.g, updated.f, 4))
                        }

                        val nextCommand = delegate.h
                        if (nextCommand != null) {
                            nextCommand.e = true
                        }
                        consumed = handled.element
                    } else {
                        consumed = false
                    }
                } else {
                    consumed = false
                }

                return consumed
            }
            2 -> {
                val field = receiver as kd.m_2
                val directive = field.a
                // directive.b is the first ordinal: ordinal 3 with directive.b 1 reads entry 2,
                // and an ordinal outside the list returns a message string instead of throwing.
                val ordinal = (directive.a.a(p0) as Number).toInt()
                return field.b.getOrNull(ordinal - directive.b)
                    ?: ("The value " + ordinal + " of " + directive.d + " does not have a corresponding string representation")
            }
            3 -> return (receiver as kd.r_2).c.get(p0)
            4 -> return (receiver as kd.q_2).test(p0)
            5 -> return true
            // Kinds 6 and 7 run the same call and cast the result to Int?, which throws on any
            // other non-null type.
            6 -> return (receiver as kd.r_2).a(p0) as Int?
            7 -> return (receiver as kd.r_2).a(p0) as Int?
            8 -> {
                val event = (p0 as a2.b_2).a
                val handler = receiver as q0.g_2
                val delegate = u2.o_2.e(handler, r0.f_2.a) as r0.e_2?
                if (delegate != null) {
                    val tag = q0.f_2(handler, event)
                    handler.H0().launch(
                        block = k0.u1_2(handler, event, delegate, tag, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            9 -> {
                val block = p0 as Function1<*, *>
                val manager = receiver as m0.a_2
                manager.b.g(block)
                return Unit
            }
            else -> {
                // Every kind not matched above lands here and expects a Boolean: true calls e1,
                // false tears down.
                val active = p0 as Boolean
                val owner = receiver as w.e_2
                val ownerObserver = owner.H

                if (active) {
                    owner.e1()
                } else {
                    // Coroutines launch only when owner.t is set, but the set is cleared, J nulled
                    // and f1 called in every false case.
                    if (owner.t != null) {
                        val metadata = ownerObserver.c
                        val arr = ownerObserver.a
                        // lastSlotIndex is the last long visited, so a two-element array visits
                        // index 0 only and a shorter array is skipped.
                        val lastSlotIndex = arr.size - 2

                        // Walks the occupied slots of the set, eight control bytes per long
                        if (lastSlotIndex >= 0) {
                            var index = 0
                            while (true) {
                                var slot = arr[index]
                                if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                                    // stride is 8 on every long before lastSlotIndex and 7 on it:
                                    // at index 2 with lastSlotIndex 2 the difference is 0, whose
                                    // inverse shifted right by 31 gives 1.
                                    val stride = 8 - ((index - lastSlotIndex).inv() ushr 31)
                                    for (bit in 0 until stride) {
                                        // A low byte below 128 marks a filled slot whose entry
                                        // sits at index times 8 plus bit, so index 2, bit 3 reads
                                        // metadata 19.
                                        if ((255L and slot) < 128L) {
                                            val key = metadata[(index shl 3) + bit] as a0.n_2
                                            // Each filled key gets its own coroutine with last
                                            // argument 0, while owner.J below gets 1.
                                            owner.H0().launch(
                                                block = w.c_2(owner, key, null, 0) as suspend CoroutineScope.() -> Unit
                                            )
                                        }
                                        slot = slot shr 8
                                    }
                                    if (stride != 8) {
                                        break
                                    }
                                }
                                if (index == lastSlotIndex) {
                                    break
                                }
                                index++
                            }
                        }

                        val latest = owner.J
                        if (latest != null) {
                            owner.H0().launch(
                                block = w.c_2(owner, latest, null, 1) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                    ownerObserver.c()
                    owner.J = null
                    owner.f1()
                }
                return Unit
            }
        }
    }
}
