/*
 * A reflective property reference whose get and set dispatch on kind. The one-argument constructor
 * targets value on an e1.l1_2 and sets kind 0. The five-argument constructor passes owner, name
 * and signature through and sets kind 1, which reads and writes BooleanState.value. Under kind 1,
 * set casts to Boolean, so any other value throws.
 */
package app.ui.popup

import app.state.BooleanState
import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutablePropertyRef : MutablePropertyReference0Impl {
    val kind: Int

    constructor(receiver: Any?) : super(
        receiver,
        e1.l1_2::class.java,
        "value",
        "getValue()Ljava/lang/Object;",
        0
    ) {
        kind = 0
    }

    constructor(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(
        receiver,
        owner,
        name,
        signature,
        flags
    ) {
        kind = 1
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> (receiver as e1.l1_2<*>).value
            else -> (receiver as BooleanState).value
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        when (kind) {
            0 -> (receiver as e1.l1_2<Any?>).value = value
            else -> (receiver as BooleanState).value = value as Boolean
        }
    }
}
