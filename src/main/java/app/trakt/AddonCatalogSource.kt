/*
 * Fetches one page of an addon catalog through AddonApi and maps each returned meta to a
 * MetaPreview. The outcome comes out as a single Result emitted by a cold flow.
 */
package app.trakt

import android.content.Context
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads paged catalog items directly from an addon.
 */
class AddonCatalogSource(
    val context: Context,
    val api: AddonApi,
) {
    fun catalogFlow(
        addonBaseUrl: String,
        addonId: String,
        addonName: String,
        catalogId: String,
        catalogName: String,
        type: String,
        page: Int,
        skipPerPage: Int,
        extraArgs: Map<String, String> = emptyMap(),
        isMovieStream: Boolean,
    ): Flow<Result<List<MetaPreview>>> = flow {
        // Any exception from the request or the mapping becomes a failed Result instead of ending
        // the flow.
        runCatching {
            // Offset is page times skipPerPage; for example, page 2 with 100 per page skips 200.
            val skip = page * skipPerPage
            val dto = api.getCatalog(
                baseUrl = addonBaseUrl,
                type = type,
                id = catalogId,
                skip = skip,
                extra = extraArgs,
            )
            val metas = dto.metas
            // An empty page returns an empty success without mapping.
            if (metas.isEmpty()) return@runCatching emptyList()

            // In a movie catalog every item is given the type movie; otherwise each item keeps its
            // own type.
            metas.map { s ->
                s.toCatalogItem(
                    defaultType = if (type == "movie") "movie" else s.type,
                    addon = addonName,
                )
            }
        }.onSuccess { emit(Result.success(it)) }
         .onFailure { emit(Result.failure(it)) }
    }
}
