/*
 * Helpers that edit DataStore preferences, throw TransientAuthException for some Supabase
 * token-refresh responses, and classify stream events and maps. Each reset helper removes a stored
 * value and sets its version key to 1.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.MutablePreferences
import auth.TransientAuthException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded

/**
 * clear() drops every key, version keys included, unlike the reset helpers.
 */
internal fun MutablePreferences.clearCache() {
    clear()
}

internal fun MutablePreferences.removeWatchProgressMap() {
    remove(WatchProgressMaps.watchProgressMapKey)
}

internal fun MutablePreferences.resetWatchProgressVersion() {
    remove(WatchProgressMaps.watchProgressMapKey)
    set(WatchProgressMaps.storageVersionKey, 1)
}

internal fun MutablePreferences.removeProfile() {
    remove(ProfileStore.profileKey)
}

internal fun MutablePreferences.resetProfile() {
    remove(ProfileStore.profileKey)
    set(ProfileStore.profileVersionKey, 1)
}

/**
 * Only refresh-token grants on /auth/v1/token are checked; other requests return normally.
 * Example: a 429 throws, but a 403 with no CF-Ray and no cloudflare Server header does not.
 */
internal fun checkTransientAuthRefresh(response: HttpResponse) {
    val url = response.request.url
    val status = response.status.value
    val path = url.encodedPath
    if (path.startsWith("/auth/v1/token") && url.parameters["grant_type"] == "refresh_token") {
        val server = response.headers[HttpHeaders.Server]
        val cfRay = response.headers["CF-Ray"]
        // A 403 only counts as transient when it was served by Cloudflare.
        val isTransient = status == 408 || status == 429 ||
            (status == 403 && (
                (cfRay != null && cfRay.isNotBlank()) ||
                (server != null && server.contains("cloudflare", ignoreCase = true))
            ))
        if (isTransient) {
            throw TransientAuthException("Transient Supabase auth refresh response: HTTP ${response.status.value}")
        }
    }
}

internal fun isNotLoading(event: StreamEvent): Boolean = event !is Loading

/**
 * True only for StreamsLoaded or ErrorInfo; any other event, Loading included, gives false.
 */
internal fun isFinished(event: StreamEvent): Boolean = event is StreamsLoaded || event is ErrorInfo

internal fun isNotEmptyMap(map: Map<*, *>): Boolean = map.isNotEmpty()
