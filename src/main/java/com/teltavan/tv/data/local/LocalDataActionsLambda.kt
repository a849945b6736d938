/*
 * Helpers that write DataStore preference edits, update Compose and view-model state, start
 * background coroutines and navigate from an incoming intent. Each function gets all the state it
 * reads or writes as parameters, so none of them share state with each other. The preference
 * helpers only change the MutablePreferences they receive, inside an edit the caller already has
 * open.
 */
package com.teltavan.tv.data.local

import android.content.Intent
import com.teltavan.tv.MainActivity
import com.teltavan.tv.domain.model.UserProfile
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.MutablePreferences
import androidx.navigation.NavHostController
import app.navigation.DetailedMediaItemFactory
import app.navigation.DetailRoute
import app.ui.detail2.DetailTab
import app.ui.detail2.RecommendationSource
import app.home.HomeViewModel
import app.profile.lock.AvatarColors
import app.state3.ProviderSettings
import network.CatalogKeys
import classifier.ClassifierHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal suspend fun savePreferenceOrRemove(
    editor: MutablePreferences,
    store: PreferenceStore,
    name: String,
    value: String?,
) {
    // Null, empty and whitespace-only values all become "", so a value of "  " removes the key.
    // Non-blank values are stored untrimmed, so " a " is saved as it is.
    val normalized = value.orEmpty().ifBlank { "" }
    if (normalized == "") {
        editor.remove(store.key(name))
    } else {
        editor[store.key(name)] = normalized
    }
}

internal suspend fun saveContentSource(
    editor: MutablePreferences,
    contentSource: ContentSource,
    name: String,
    source: String,
) {
    // There is no blank check here, unlike savePreferenceOrRemove, so an empty source is stored as
    // it is.
    editor[contentSource.key(name)] = source
}

internal suspend fun removeOtherItems(
    editor: MutablePreferences,
    dao: ProgressDao,
    contentId: String,
    exceptId: String,
) {
    val key = dao.key
    // A missing key is treated as an empty set.
    val current = editor[key] ?: emptySet()
    // Drops the entry equal to contentId and every entry for which p0(exceptId) is true.
    val filtered = current.filter { it != contentId && !it.p0(exceptId) }.toSet()
    // Filtering can only remove entries, so a smaller size means something was dropped; otherwise
    // the key is not rewritten.
    if (filtered.size != current.size) {
        editor[key] = filtered
    }
}

internal suspend fun saveProfileSettings(
    editor: MutablePreferences,
    profileStore: ProfileStore,
    ids: Set<String>,
    values: Map<String, String>,
) {
    editor[ProfileStore.ids] = ids
    // The whole map is encoded into one preference value, which is written in the same edit as the
    // id set.
    editor[ProfileStore.values] = profileStore.encoder.encode(values)
}

/**
 * Switches the active tab to the one matching the recommendation source,
 * when there are recommendations and that tab is available.
 */
internal suspend fun updateRecommendationTab(
    availableTabs: ArrayList<DetailTab>,
    moreLikeThisCount: MutableIntState,
    moreLikeThisSource: MutableState<RecommendationSource?>,
    activeTab: MutableState<DetailTab?>,
) {
    // Both conditions must hold, so a count of 0 leaves the active tab alone even when a source is
    // set.
    val hasRecs = moreLikeThisCount.intValue > 0 && moreLikeThisSource.value != null
    if (!hasRecs) return
    // The else branch also covers a null source, because the value is read again here rather than
    // smart-cast.
    val firstRecTab = when (moreLikeThisSource.value) {
        RecommendationSource.MORE_LIKE_THIS    -> DetailTab.MORE_LIKE_THIS
        RecommendationSource.SIMILAR_CONTENT   -> DetailTab.SIMILAR_CONTENT
        RecommendationSource.CAST              -> DetailTab.CAST
        else                                   -> null
    }
    // Switches only to a tab that is in availableTabs, and skips the write when that tab is
    // already active.
    if (firstRecTab != null && availableTabs.contains(firstRecTab) && activeTab.value != firstRecTab) {
        activeTab.value = firstRecTab
    }
}

/**
 * Replaces the flags of the given keys in the screen state with whether each
 * key's mapped id is among [sourceIds], retrying until the state update succeeds.
 */
internal suspend fun updateHomeUiStateMap(
    sourceIds: Set<String>,
    namedKeys: LinkedHashMap<String, String>,
    runnerSucceededIds: Set<String>,
    viewModel: HomeViewModel,
) {
    val flow = viewModel.screenState
    while (true) {
        val current = flow.value
        // For example, namedKeys {A→x, B→y} and sourceIds {x} give {A: true, B: false}.
        val sourceMap = namedKeys.mapValues { (_, key) -> key in sourceIds }
        val kept = current.flags.filterKeys { it !in runnerSucceededIds }
        // On duplicate keys the right side wins, so sourceMap overrides kept flags.
        val updated = kept + sourceMap
        // Copy only when the flags changed.
        val newState = if (current.flags == updated) current else current.copy(flags = updated)
        // If another writer changed the state after it was read, the compare fails and the map is
        // rebuilt from the new value.
        if (flow.compareAndSet(current, newState)) break
    }
}

/**
 * Starts both tasks undispatched, so each runs until its first suspension
 * before this returns.
 */
internal fun launchHomeTasks(
    scope: CoroutineScope,
    ranker: ClassifierHolder,
    currentSettings: ProviderSettings,
    currentKeys: CatalogKeys,
) {
    scope.launch(start = CoroutineStart.UNDISPATCHED) { ranker.run(currentSettings) }
    // Both tasks share one ranker; the settings task is started first.
    scope.launch(start = CoroutineStart.UNDISPATCHED) { ranker.run(currentKeys) }
}

internal suspend fun closeDrawerIfOpen(
    drawerState: p5.d0_2,
    playerFocus: z1.x_2,
    activeSession: MutableState<z1.f0_2?>,
    isAtHome: MutableState<Boolean>,
) {
    // The session check runs only while the drawer reports Open.
    if (drawerState.a() == p5.e0_2.Open) {
        val currentSession = activeSession.value
        // playerFocus.a() is called only when a session exists and its a() returns false.
        if (currentSession != null &&
            !(currentSession as z1.g0_2).a()) {
            playerFocus.a()
        }
    }
    // This is set whether or not the drawer was open.
    isAtHome.value = true
}

internal suspend fun refreshAvatarColor(
    profiles: MutableState<List<UserProfile>>,
    selectedProfileId: MutableState<Int?>,
    selectedAvatarColor: MutableState<Color?>,
    requestedStartupProfileId: MutableState<Int>,
) {
    // The fallback order is the selected id, then the requested startup id, then the first
    // profile. An empty list yields null, and nothing changes.
    val profile = profiles.value.find { it.id == selectedProfileId.value }
        ?: profiles.value.find { it.id == requestedStartupProfileId.value }
        ?: profiles.value.firstOrNull()
    if (profile != null) {
        // For example, if the selected id is 5 and no profile has it, but requested id 2 exists,
        // the selection becomes 2.
        selectedProfileId.value = profile.id
        selectedAvatarColor.value = AvatarColors.parse(profile.avatarColorHex)
    }
}

internal suspend fun handleIncomingIntent(
    navigationHelper: NavHostController,
    pendingStreamIntent: String?,
    intentState: MutableState<Intent?>,
    activity: MainActivity,
) {
    if (pendingStreamIntent == null) return
    val intent = intentState.value ?: return
    // Cleared before the extras are checked, so an intent lacking contentId or contentType is
    // still consumed.
    activity.pendingIntent.value = null

    val contentId   = intent.getStringExtra("contentId") ?: return
    val contentType = intent.getStringExtra("contentType") ?: return
    val videoId     = intent.getStringExtra("videoId")
    val name        = intent.getStringExtra("name")

    // An intent with both videoId and name opens the episode-level item; otherwise only the detail
    // URL is built.
    if (videoId != null && name != null) {
        navigationHelper.navigate(
            DetailedMediaItemFactory.create(
                id     = contentId,
                type   = contentType,
                name   = name,
                poster = intent.getStringExtra("poster"),
                backdrop = intent.getStringExtra("backdrop"),
                logo   = intent.getStringExtra("logo"),
                season = intent.getIntExtra("season", -1).takeIf { it >= 0 },
                episode = intent.getIntExtra("episode", -1).takeIf { it >= 0 },
                episodeTitle = intent.getStringExtra("episodeTitle"),
                episodeId = videoId,
                title = name,
                isAnime = contentType.equals("series", ignoreCase = true),
                isDetail = true,
            ),
        )
    } else {
        navigationHelper.navigate(
            DetailRoute.buildDetailUrl(contentId = contentId, type = contentType),
        )
    }
}
