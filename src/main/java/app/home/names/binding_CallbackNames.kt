package com.dokar.quickjs.binding

/**
 * A one-argument callback as another R8 build's multi-kind lambda wraps one (home's continue-watching
 * item, kind 11: a card's click): each kind hands its argument to the callback it holds.
 */
class a_2(val kind: Int, val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = callback(value)
}
