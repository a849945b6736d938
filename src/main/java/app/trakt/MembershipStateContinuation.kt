/*
 * Holds the saved locals of ListState.loadMembership between suspensions: value, key, overview and
 * flow carry data across resumptions, and invokeSuspend re-enters loadMembership with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.trakt

import com.teltavan.tv.domain.model.MembershipOverview
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.MutableStateFlow

class MembershipStateContinuation(
    @JvmField val owner: ListState,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var value: Any? = null
    @JvmField var key: Any? = null
    @JvmField var overview: MembershipOverview? = null
    @JvmField var flow: MutableStateFlow<*>? = null

    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the raw outcome, whether a success value or a failure, for loadMembership to read
        // when it resumes.
        this.result = result.value
        // Marks the call as resumed so the suspend function continues from its saved state.
        stateBits = stateBits or Int.MIN_VALUE
        return ListState.loadMembership(owner, null, this)
    }
}
