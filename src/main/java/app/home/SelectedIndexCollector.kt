/*
 * Seeds an IntRef with indexFlow's current value, then collects indexFlow into a
 * DepthSheenStrengthEvent that shares that ref and the owner.
 */
package app.home

import com.teltavan.tv.data.local.CacheDao
import kotlin.jvm.internal.Ref

class SelectedIndexCollector(private val owner: HomeViewModel) {
    suspend operator fun invoke() {
        val cache: CacheDao = owner.cwEnrichmentCache
        val ref = Ref.IntRef()
        ref.element = (cache.indexFlow.value as Number).toInt()
        cache.indexFlow.collect(DepthSheenStrengthEvent(ref, owner))
    }
}
