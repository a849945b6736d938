/*
 * Holds the state of AnimeSearchViewModel.fetchStreamResultsForEpisode while it is suspended. On
 * resumption, invokeSuspend stores the result, flags label and calls that function again with this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.anime.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

public final class FetchContinuation: ContinuationImpl {
    public var spilled: Any? = null

    public var result: Result<Any?> = Result.success(null)

    public var label: Int = 0

    public val owner: AnimeSearchViewModel

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits. For example, label 1 becomes
        // Integer.MIN_VALUE or 1 = -2147483647.
        this.label = this.label or Integer.MIN_VALUE
        return AnimeSearchViewModel.fetchStreamResultsForEpisode(owner, this)
    }

    constructor(owner: AnimeSearchViewModel, completion: ContinuationImpl): super(completion) {
        this.owner = owner
    }
}
