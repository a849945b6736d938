/*
 * Collects the owner's preference changes, skipping consecutive equal values, into a
 * DetailImdbRatingsEvent that shares a boolean flag starting at true.
 */
package app.home

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged

class FirstEmissionCollector(private val owner: HomeViewModel2) {
    suspend fun collectFirst() {
        val firstEmission = Ref.BooleanRef().apply { element = true }
        owner.preferences.changes.distinctUntilChanged().collect(DetailImdbRatingsEvent(owner, firstEmission))
    }
}
