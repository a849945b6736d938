/*
 * Suspends while collecting layout preference changes, handing each to a collector given the owner
 * and a flag set true beforehand.
 */
package app.home

import kotlin.jvm.internal.Ref

class ObserveProgressJob(val owner: HomeViewModel) {
    suspend operator fun invoke() {
        val isFirst = Ref.BooleanRef()
        isFirst.element = true
        owner.layoutPreferenceDataStore.changes.collect(
            FirstEmissionSkipCollector(
                owner,
                isFirst
            )
        )
    }
}
