/*
 * Carries the suspended state of AnimeSettingsStore.load, including two saved values and two
 * string lists, and resumes by calling load again with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation(
    val store: AnimeSettingsStore,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var list: List<String>? = null
    var savedStrings: List<String>? = null

    public override fun invokeSuspend(res: Result<Any?>): Any? {
        result = res.value
        label = label or Int.MIN_VALUE
        return store.load(null, null, this)
    }
}
