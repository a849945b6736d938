package app.trakt

import android.content.Context
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.api.SupportersApi
import java.time.Instant

/** The supporters list of the support screen. */
class ObserveSettingsAction(
    val context: Context,
    val api: SupportersApi,
) {
    /**
     * Newest supporter first. A failure, including a non-2xx response, is a failed Result; entries
     * without a name are dropped, and an unreadable date sorts last.
     */
    suspend fun fetchSupporters(): Result<List<DevelopmentSponsor>> = runCatching {
        val response = api.getSupporters()
        if (!response.isSuccessful) throw IllegalStateException(context.getString(R.string.supporters_error_load))
        response.body()?.supporters.orEmpty().mapIndexedNotNull { index, dto ->
            val name = dto.name?.trim().orEmpty().ifEmpty { return@mapIndexedNotNull null }
            val createdAt = dto.createdAt.orEmpty()
            DevelopmentSponsor(
                id = dto.id ?: "supporter-$index",
                name = name,
                channelUrl = dto.url,
                createdAt = createdAt,
                sortTimestamp = runCatching { Instant.parse(createdAt).toEpochMilli() }.getOrDefault(0L),
            )
        }.sortedByDescending { it.sortTimestamp }
    }
}
