/*
 * Joins two nullable string sets as a three-argument suspend lambda: invoke builds a fresh
 * instance, stores both sets in it and runs invokeSuspend at once. Case 0 returns a map marking
 * ids from both sets, each with the value true, and any other case returns the two sets as a Pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SetMergeLambda(
    arity: Int,
    @JvmField val caseIndex: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    @JvmField var firstSet: Set<String>? = null
    @JvmField var secondSet: Set<String>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val firstSet = p1 as Set<String>?
        val secondSet = p2 as Set<String>?
        val continuation = p3 as Continuation<Any?>?
        when (caseIndex) {
            0 -> {
                // The copy takes the given continuation as its completion, and this instance's own
                // set fields are left untouched.
                val merge = SetMergeLambda(3, 0, continuation)
                merge.firstSet = firstSet
                merge.secondSet = secondSet
                // invokeSuspend never suspends, so its value goes straight back to the caller.
                return merge.invokeSuspend(Result.success(Unit))
            }
            else -> {
                // Any caseIndex other than 0 produces a copy with caseIndex 1, which takes the
                // Pair branch.
                val merge = SetMergeLambda(3, 1, continuation)
                merge.firstSet = firstSet
                merge.secondSet = secondSet
                return merge.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val first = firstSet
        val second = secondSet
        // This rethrows only if the lambda was started with a failure; invoke always passes
        // success.
        result.getOrThrow()
        return when (caseIndex) {
            // Keys are "<id>|movie" and "<id>|series".
            0 -> buildMap<String, Boolean> {
                // Both sets must be non-null here, since a null set throws at the !! operator. An
                // id present in both sets yields two distinct keys, so neither entry replaces the
                // other.
                for (id in first!!) put("$id|movie", true)
                for (id in second!!) put("$id|series", true)
            }
            else -> Pair(first, second)
        }
    }
}
