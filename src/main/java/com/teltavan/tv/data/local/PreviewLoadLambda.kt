/*
 * Implements a two-argument suspend block that receives MutablePreferences and stores key under
 * one of owner's two preference keys. invoke builds a fresh copy through create, binds the
 * preferences as its receiver, then runs the body at once; the body rethrows a failed result and
 * returns Unit. caseId 1 writes secondaryKey, and any other value, such as 0, writes primaryKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class PreviewLoadLambda(
    val owner: ProfileDataStores,
    val key: String,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per call keeps each edit's receiver separate.
        val lambda = PreviewLoadLambda(owner, key, completion as Continuation<Any?>, caseId)
        lambda.receiver = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as MutablePreferences, p2 as Continuation<*>) as PreviewLoadLambda)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val editor = receiver as MutablePreferences
        result.getOrThrow()
        when (caseId) {
            1 -> editor.set(owner.secondaryKey, key)
            else -> editor.set(owner.primaryKey, key)
        }
        return Unit
    }
}
