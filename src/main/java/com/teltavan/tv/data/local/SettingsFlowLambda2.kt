/*
 * Picks a flow by kind and forwards everything it emits to the collector. Kinds 0 and 1 treat
 * value as a profile id, open that profile's experience_settings or layout_settings store, and
 * wrap its data in AppTypography with the mapping from four. Any other kind treats source as a
 * content id and value as an optional WatchProgressSource.
 */
package com.teltavan.tv.data.local

import app.trakt.CatalogFlowLambda
import app.trakt.ProgressRepository
import app.ui4.ResponseInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import tracking.WatchProgressSource

internal class SettingsFlowLambda2(
    // 0 reads the experience settings, 1 the layout settings, anything else the per-content flow.
    val kind: Int,
    val source: Any,
    val four: Any?
) {
    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val profileId = (value as Number).toInt()
                val preferences = source as ExperienceModeStore
                val flow = (preferences.factory.dataStore(profileId, "experience_settings") as CachedDataStore).data
                val mapping = four as Function1<*, *>
                collector.emitAll(AppTypography(flow, mapping, 0))
            }
            1 -> {
                val profileId = (value as Number).toInt()
                val preferences = source as LayoutPreferenceDataStore
                val flow = (preferences.factory.dataStore(profileId, "layout_settings") as CachedDataStore).data
                val mapping = four as Function1<*, *>
                collector.emitAll(AppTypography(flow, mapping, 1))
            }
            else -> {
                // With a source, the item flow is combined with the favorites run through
                // ContentCombineFlow, and repeated equal results are dropped. Without a source,
                // the ProgressRepository in four supplies the flow instead.
                val flow: Flow<Any?>
                val contentId = source as String
                val source2 = value as WatchProgressSource?
                if (source2 != null) {
                    val flowItem = source2.observeItem(contentId).onStart(CatalogFlowLambda())
                    val flowFavorites = source2.observeFavorites()
                    val combined = combine(flowItem, ContentCombineFlow(flowFavorites, contentId, 5), ResponseInterceptor(1))
                    flow = combined.distinctUntilChanged()
                } else {
                    val repo = four as ProgressRepository
                    val store = repo.store
                    // The active profile id is read once here, so a later profile switch does not
                    // re-target this flow. The cast throws if the id is not a Number.
                    val profileId = (store.profileManager.activeProfileId.value as Number).toInt()
                    val traktFlow = store.observeForProfile(profileId)
                    flow = ContentFilterFlow(traktFlow, contentId, 0)
                }
                collector.emitAll(flow)
            }
        }
    }
}
