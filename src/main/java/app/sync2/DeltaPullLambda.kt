/*
 * Binds one channel into a suspending (cursor, limit) pull function that forwards each call to the
 * owner's remote delta source.
 */
package app.sync2

import com.teltavan.tv.domain.model.LibraryDeltaEvent

internal class DeltaPullLambda(private val owner: LibraryMutationSync, private val channel: Int) :
    suspend (Long, Int) -> List<LibraryDeltaEvent> {
    /**
     * The channel is fixed at construction, so callers supply only cursor and limit.
     */
    override suspend operator fun invoke(cursorValue: Long, limit: Int) =
        owner.remoteSource.pullDelta(channel, cursorValue, limit)
}
