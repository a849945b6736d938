/*
 * Top-level private helpers, each taking every key, encoder, store or state holder it needs as a
 * parameter, so none keeps state of its own. Most write one setting into a DataStore
 * MutablePreferences: enums are stored by their name, and rules, profiles and key lists are stored
 * as encoded strings. The watched-item helpers edit a string set, matching entries by the id that
 * the store reads out of each encoded entry. The rest drive UI and player state: a display
 * capability probe, frame-rate detection, track refresh, image prefetch, a fallback callback and
 * keyboard completions. None of the helpers calls another.
 */
package com.teltavan.tv.data.local

import android.app.Activity
import android.util.Log
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.search.AdPlacement
import app.search.StreamBadgeRules
import app.search.StreamBadgeSettings
import app.ui5.CatalogItemList
import com.teltavan.tv.data.remote.dto.trakt.TraktTokenResponseDto
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.SettingsUiStyle
import com.teltavan.tv.domain.model.UserProfile
import com.teltavan.tv.domain.model.WatchedItem
import display.DisplayCapabilitiesProbe
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player.LiveStreamChecks
import app.player.PlaybackSession
import app.player.PlayerHelper
import app.player.PlayerViewModel2
import app.player.PostPlayRecommendation
import player.SourceBatch
import player.SourceRequest
import portal.ContentType
import iptv.VerifiedPortal
import app.discover.SearchUiState
import app.ixrivo.SyncStatus
import autonext.DisplayModeSnapshot
import autonext.FrameRateDetection
import video.FrameRateSupport

private suspend fun writeScript(
    scriptsDir: File,
    source: String,
    content: String,
) {
    // The file name is the source plus ".js", and any file already there is overwritten in full.
    File(scriptsDir, "$source.js").writeText(content)
}

private suspend fun upsertProfile(
    store: PlaylistStore,
    key: Preferences.Key<String>,
    profile: UserProfile,
    prefs: MutablePreferences,
) {
    // This is an upsert. The first profile with the same id is replaced in place, so order is
    // kept; otherwise the profile is appended. For example, ids [a, b] with profile b give [a,
    // b'], and profile c gives [a, b, c].
    val current = store.load(prefs[key]).toMutableList()
    val idx = current.indexOfFirst { it.id == profile.id }
    if (idx >= 0) current[idx] = profile else current.add(profile)
    prefs[key] = store.encode(current)
}

private suspend fun setSeriesKeys(
    prefs: MutablePreferences,
    searchKey: Preferences.Key<String>,
    encoder: (Any) -> String,
    keys: List<String>,
) {
    // The whole encoded list replaces the previous value, and an empty list is still written.
    prefs[searchKey] = encoder(keys)
}

private suspend fun setSearchKeyIfMissing(
    prefs: MutablePreferences,
    key: Preferences.Key<String>,
    rules: StreamBadgeRules,
    encoder: kotlinx.serialization.json.Json,
) {
    // This only seeds a default: any stored value, even an empty string, is left alone.
    if (prefs[key] == null) {
        prefs[key] = encoder.encodeToString(
            StreamBadgeRules.serializer(),
            rules.normalized(),
        )
    }
}

private suspend fun writeBadgeSettings(
    prefs: MutablePreferences,
    rulesKey: Preferences.Key<String>,
    showFileSizeKey: Preferences.Key<Boolean>,
    showAddonLogoKey: Preferences.Key<Boolean>,
    placementKey: Preferences.Key<String>,
    encoder: kotlinx.serialization.json.Json,
    settings: StreamBadgeSettings,
) {
    val normalized = settings.rules.normalized()
    // Rules are stored only when the normalized rules have imports; otherwise the key is removed,
    // so readers see no value. The other three settings are always written.
    if (normalized.hasImports) {
        prefs[rulesKey] = encoder.encodeToString(StreamBadgeRules.serializer(), normalized)
    } else {
        prefs.remove(rulesKey)
    }
    prefs[showFileSizeKey] = settings.showFileSizeBadges
    prefs[showAddonLogoKey] = settings.showAddonLogo
    prefs[placementKey] = settings.badgePlacement.name
}

private suspend fun writeAdPlacement(
    prefs: MutablePreferences,
    placementKey: Preferences.Key<String>,
    placement: AdPlacement,
) {
    // Stored as the enum constant's name, so the reader must map that name back to a constant.
    prefs[placementKey] = placement.name
}

private suspend fun writeFont(
    prefs: MutablePreferences,
    fontKey: Preferences.Key<String>,
    font: AppFont,
) {
    prefs[fontKey] = font.name
}

private suspend fun writeUiStyle(
    prefs: MutablePreferences,
    uiStyleKey: Preferences.Key<String>,
    style: SettingsUiStyle,
) {
    prefs[uiStyleKey] = style.name
}

private suspend fun writeTheme(
    prefs: MutablePreferences,
    themeKey: Preferences.Key<String>,
    theme: AppTheme,
) {
    prefs[themeKey] = theme.name
}

private suspend fun writeLanguage(
    prefs: MutablePreferences,
    languageKey: Preferences.Key<String>,
    rawCode: String,
) {
    // Blank input, including whitespace only, becomes "en". Any other code is stored untrimmed, so
    // " fr" stays " fr".
    prefs[languageKey] = rawCode.ifBlank { "en" }
}

private suspend fun writeTraktTokens(
    prefs: MutablePreferences,
    accessTokenKey: Preferences.Key<String>,
    refreshTokenKey: Preferences.Key<String>,
    tokenTypeKey: Preferences.Key<String>,
    createdAtKey: Preferences.Key<Long>,
    expiresInKey: Preferences.Key<Int>,
    dto: TraktTokenResponseDto,
) {
    prefs[accessTokenKey] = dto.accessToken
    prefs[refreshTokenKey] = dto.refreshToken
    prefs[tokenTypeKey] = dto.tokenType
    prefs[createdAtKey] = dto.createdAt
    // The expiry goes through G before it is stored as an Int; the other four fields are stored as
    // received.
    prefs[expiresInKey] = io.sentry.config.a_2.G(dto.expiresIn)
}

private suspend fun addLibraryId(
    prefs: MutablePreferences,
    idsKey: Preferences.Key<Set<String>>,
    id: String,
) {
    // A missing set counts as empty, and adding an id that is already present leaves the set
    // unchanged.
    val existing = prefs[idsKey] ?: emptySet()
    prefs[idsKey] = existing + id
}

private suspend fun writeLibrarySource(
    prefs: MutablePreferences,
    sourceModeKey: Preferences.Key<String>,
    mode: LibrarySourceMode,
) {
    prefs[sourceModeKey] = mode.name
}

private suspend fun writeLocalProfile(
    prefs: MutablePreferences,
    localProfileKey: Preferences.Key<String>,
    profile: LocalProfile,
) {
    prefs[localProfileKey] = profile.name
}

private suspend fun writeSyncStatus(
    prefs: MutablePreferences,
    syncStatusKey: Preferences.Key<String>,
    status: SyncStatus,
) {
    prefs[syncStatusKey] = status.name
}

private suspend fun writeCategory(
    prefs: MutablePreferences,
    categoryKey: Preferences.Key<String>,
    category: LibraryCategory,
) {
    prefs[categoryKey] = category.name
}

private suspend fun removeWatched(
    store: WatchedItemsPreferences,
    prefs: MutablePreferences,
    idsKey: Preferences.Key<Set<String>>,
    encoder: (Any) -> String,
    item: WatchedItem,
) {
    val existing = prefs[idsKey] ?: emptySet()
    // keyOf gives the item's key, and idOf reads the id back from each encoded entry. Dropping
    // matches and then adding the encoded item means the new encoding replaces every older entry
    // with that key.
    val key = com.teltavan.tv.data.local.WatchedItemsPreferences.keyOf(item)
    val kept = existing.filter { store.idOf(it) != key }
    prefs[idsKey] = kept.toSet() + encoder(item)
}

private suspend fun replaceWatched(
    store: WatchedItemsPreferences,
    prefs: MutablePreferences,
    idsKey: Preferences.Key<Set<String>>,
    encoder: (Any) -> String,
    items: List<WatchedItem>,
) {
    val existing = prefs[idsKey] ?: emptySet()
    // The incoming keys are built once as a set. Every stored entry matching any of them is
    // dropped, then all incoming items are added in encoded form.
    val incomingKeys = items.map { com.teltavan.tv.data.local.WatchedItemsPreferences.keyOf(it) }.toSet()
    val kept = existing.filter { store.idOf(it) !in incomingKeys }
    prefs[idsKey] = kept.toSet() + items.map { encoder(it) }
}

private suspend fun removeWatchedKey(
    store: WatchedItemsPreferences,
    prefs: MutablePreferences,
    idsKey: Preferences.Key<Set<String>>,
    key: String,
) {
    val existing = prefs[idsKey] ?: emptySet()
    // Every entry with this id is dropped; if none match, the same set is written back.
    prefs[idsKey] = existing.filter { store.idOf(it) != key }.toSet()
}

private suspend fun removeWatchedNotIn(
    store: WatchedItemsPreferences,
    prefs: MutablePreferences,
    idsKey: Preferences.Key<Set<String>>,
    keep: Set<String>,
) {
    // If keep is empty, an empty set is written; the key itself is not removed.
    val existing = prefs[idsKey] ?: emptySet()
    // Keeps every entry whose id is in keep. Entries with other ids are dropped.
    prefs[idsKey] = existing.filter { store.idOf(it) in keep }.toSet()
}

private suspend fun applyIndexIfEnabled(
    index: Int?,
    enabled: MutableState<Boolean>,
    target: MutableState<Int?>,
) {
    // When enabled, a null index is written too and clears the target.
    if (enabled.value) {
        target.value = index
    }
}

private suspend fun writeDisplayCapabilities(
    activity: Activity?,
    caps: MutableState<DisplayModeSnapshot?>,
    tunnel: MutableState<Boolean>,
) {
    // Without an Activity only a warning is logged, and caps keeps its old value.
    if (activity == null) {
        android.util.Log.w("DisplayCapabilities", "Settings: could not resolve host Activity from LocalContext")
        return
    }
    val snapshot = DisplayCapabilitiesProbe.query(activity)
    caps.value = snapshot
    // Tunneling is applied from the fresh snapshot, and only after caps has been updated.
    if (tunnel.value) {
        DisplayCapabilitiesProbe.applyTunneling(snapshot)
    }
}

private suspend fun keepOnlyKeys(
    primary: MutableMap<String, Any>,
    extRatings: MutableMap<String, Any>,
    visible: Set<String>,
) {
    // retainAll on a key view removes the matching entries from the map itself. An empty visible
    // set empties both maps.
    primary.keys.retainAll(visible)
    extRatings.keys.retainAll(visible)
}

private suspend fun openPortal(
    catalogItemHolder: CatalogItemList,
    portal: VerifiedPortal,
    section: MutableState<ContentType>,
) {
    // The section is read at the moment of the call, so later changes to it do not affect this
    // launch.
    catalogItemHolder.launchPortal(portal, section.value)
}

private suspend fun resolveFirstSource(
    context: android.content.Context,
    sourceUrl: String,
    headers: Map<String, String>,
): FrameRateDetection? {
    // Host sources are tried through their host URL first; the source URL itself is the fallback.
    if (FrameRateSupport.isHostSource(sourceUrl)) {
        // If the host is null or blank, or host detection returns null, the source URL is detected
        // directly. Both detections ask for their result to be cached.
        val hostHint = FrameRateSupport.hostOf(sourceUrl)
        if (!hostHint.isNullOrBlank()) {
            val better = FrameRateSupport.detect(
                context = context,
                sourceUrl = hostHint,
                headers = headers,
                cacheResult = true,
            )
            if (better != null) return better
        }
    }
    return FrameRateSupport.detect(
        context = context,
        sourceUrl = sourceUrl,
        headers = headers,
        cacheResult = true,
    )
}

private suspend fun refreshTracks(
    player: PlayerViewModel2,
    playbackSession: PlaybackSession,
    loadedUrl: String?,
) {
    try {
        // The check comes after the suspending fetch, because another session or URL may have
        // become current while this one waited.
        val snapshot = playbackSession.tracks()
        // Only apply the snapshot if this session and URL are still the current ones.
        if (!LiveStreamChecks.isActive(player) ||
            player.activeSession !== playbackSession ||
            player.currentUrl != loadedUrl
        ) return
        LiveStreamChecks.apply(player, snapshot)
        PlayerHelper.refresh(player)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.w("PlayerViewModel", "Failed to refresh MPV track snapshot: ${e.message}")
    } finally {
        // This runs on every path, including the early return and cancellation.
        player.isAdBreak = false
    }
}

private suspend fun CoroutineScope.launchPerEntry(
    batch: SourceBatch,
    request: SourceRequest,
) {
    // Each index gets its own child coroutine in the receiver scope, so loads run concurrently.
    // The function returns without waiting for them, and no entries means nothing is launched.
    for (index in batch.entries.indices) {
        launch { batch.loadAt(index, request) }
    }
}

private suspend fun showPosterImages(
    context: android.content.Context,
    currentLoader: coil3.ImageLoader,
    rec: PostPlayRecommendation,
) {
    // Enqueue the requests without a target so the images are cached ahead of display.
    rec.landscapePosterUrl?.let { url ->
        val req = coil3.request.ImageRequest.Builder(context)
            .data(url)
            .size(1280, 720)
            .build()
        // Landscape posters are requested at 1280x720 and logos at 512x192. A null URL skips its
        // request.
        currentLoader.enqueue(req)
    }

    rec.logo?.let { logoUrl ->
        val req = coil3.request.ImageRequest.Builder(context)
            .data(logoUrl)
            .size(512, 192)
            .build()
        currentLoader.enqueue(req)
    }
}

private suspend fun fireAddedCallbackIfNew(
    trimmedQuery: String?,
    items: List<String>,
    onAdded: (String?) -> Unit,
) {
    // When the current value is no longer listed, fall back to the last item.
    if (trimmedQuery != null && !items.contains(trimmedQuery)) {
        // A null query never fires the callback. With items [a, b] and query c, onAdded gets b;
        // with an empty list it gets null.
        onAdded(items.lastOrNull())
    }
}

private suspend fun showKeyboardSuggestions(
    context: android.content.Context,
    view: android.view.View,
    state: androidx.compose.runtime.MutableState<SearchUiState>,
) {
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
        // Without an InputMethodManager the function returns and shows nothing.
        as? InputMethodManager ?: return
    val state = state.value
    // Each suggestion uses its index as both id and position, so the third one gets id 2 and
    // position 2.
    val completions = state.suggestions.mapIndexed { i, s ->
        CompletionInfo(i.toLong(), i, s)
    }.toTypedArray()
    imm.displayCompletions(view, completions)
}
