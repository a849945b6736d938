package app.sync2

import com.teltavan.tv.domain.model.LibraryDeltaEvent
import kotlin.jvm.internal.Ref

/**
 * The apply step of the library delta loop: stores one page of events for the profile, adds what
 * it applied to the job's counters and gives the cursor the next page starts after.
 */
internal class DeltaPullLoopStepLambda2(
    private val owner: LibraryMutationSync,
    private val profileId: Int,
    private val appliedUpserts: Ref.IntRef,
    private val appliedDeletes: Ref.IntRef,
) : suspend (List<LibraryDeltaEvent>) -> Long {
    override suspend fun invoke(events: List<LibraryDeltaEvent>): Long {
        val (upserts, deletes) = owner.localStore.applyDelta(profileId, events)
        appliedUpserts.element += upserts
        appliedDeletes.element += deletes
        return events.last().eventId
    }
}
