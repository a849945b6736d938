package app.sync2

internal class DeltaPullLambda(private val owner: LibraryMutationSync, private val channel: Int) {
    /**
     * Pairs the channel fixed at construction with each call's cursor and limit.
     */
    suspend operator fun invoke(cursorValue: Long, limit: Int) =
        owner.remoteSource.pullDelta(channel, cursorValue, limit)
}
