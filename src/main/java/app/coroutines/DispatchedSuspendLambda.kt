/*
 * Runs one of many unrelated suspend tasks, chosen by the integer kind set at construction, with
 * the task's inputs held in first, second and, for some kinds, intArg. An instance is called like
 * a one-argument suspend function; only kinds 8, 10, 11, 12 and 13 use that argument, casting it
 * to b_2 and passing it a key from the store held in second. Each branch casts first and second to
 * the types it expects, so whoever builds an instance must put matching objects in those slots for
 * the chosen kind, or invoke throws ClassCastException. Most branches update a view model's state
 * flow and return Unit; kinds 3, 4, 5 and 9 return a computed value.
 */
package app.coroutines

import androidx.compose.foundation.interaction.MutableInteractionSource
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.u0_2
import b3.d_2
import app.collections.LinkCheckTask
import app.collections.StreamQuery
import app.collections.StreamResolver
import app.collections.StreamValidator
import app.subs.HttpProviderSearchTask
import app.subs.HttpStreamProvider
import app.subs.ScraperSearchTask
import app.subs.ScraperStreamProvider
import app.callbacks.ServerSettingsViewModel
import com.teltavan.tv.R
import com.teltavan.tv.core.anime.arabic.ArabicAnimeDetails
import com.teltavan.tv.core.anime.model.AnimeEpisode
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.data.local.AccountSessionStore
import com.teltavan.tv.data.local.AppearanceSettingsStore
import com.teltavan.tv.data.local.CollectionsStore
import com.teltavan.tv.data.local.CollectionsStoreTask
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.EventCollector
import com.teltavan.tv.data.local.HistoryRetentionStore
import com.teltavan.tv.data.local.MetaPredicate
import com.teltavan.tv.data.local.PlaybackSettingsStore
import com.teltavan.tv.data.local.ProfileIdMatcher
import com.teltavan.tv.data.local.ProfileStore
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.ServerConfiguration
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.normalizeBellebexInstantPlaybackPreparationLimit
import app.ui4.AddonsViewModel
import app.ui4.CatalogSelectionViewModel
import app.ui4.LibraryOrderViewModel
import app.ui4.AddonsUiState
import app.ui4.DefaultAddonRepositoryHolder
import androidx.compose.foundation.lazy.LazyListState
import app.state.e1_2
import app.state.e2_2
import app.state.l1_2
import app.state.t1_2
import app.anime.ui.AnimeDetailsViewModel
import f0.z
import app.catalog.CollectionsViewModel
import app.catalog.MetaDetailsViewModel
import app.catalog.ReadImportFileTask
import app.catalog.ScrollPosition
import i9.AppEvents
import app.ui.detail2.FrameCallback
import app.ui.detail2.PlayerEvent
import app.ui.detail2.PlayerUiState
import app.ui.detail2.PlayerViewModel
import app.home.n6_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.discovery.DiscoveryException
import app.trakt.AddonRepository
import s1.r_2
import t4.b_2
import t4.g_2
import app.library2.MetaFlows
import w.k2_2
import app.animation.u1_2
import z1.x_2
import kotlin.coroutines.coroutineContext
import kotlin.system.exitProcess

/**
 * Coroutine body shared by several screens and stores; [kind] selects which task runs.
 */
@Suppress("UNCHECKED_CAST")
class DispatchedSuspendLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Extra integer input for kinds 8, 10, 11, 12, 13 and 27; only the secondary constructors set
     * it, and it stays 0 when the primary constructor is used.
     */
    var intArg: Int = 0
        private set

    /**
     * Puts the view model in second and leaves first null, so it fits only kinds whose branch
     * reads nothing from first.
     */
    constructor(viewModel: u0_2, kind: Int) : this(kind, null, viewModel)

    /**
     * Puts the object in second and leaves first null; intArg is the value those kinds write (for
     * example a profile id for kind 10 or a day count for kind 13).
     */
    constructor(second: Any?, intArg: Int, kind: Int) : this(kind, null, second) {
        this.intArg = intArg
    }

    /**
     * Always builds kind 27: ids go in first, the state in second, and intArg is the fallback
     * passed to the state when its current value is not in ids.
     */
    constructor(ids: List<*>, intArg: Int, state: t1_2) : this(27, ids, state) {
        this.intArg = intArg
    }

    /**
     * Selects the branch by kind; a branch that exits early with return gives that value as the
     * call's result, and every other branch yields its last expression.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // Suspends for as long as the flow keeps emitting, forwarding each value to the
            // collector built with tag 0.
            0 -> {
                (first as Flow<*>).collect(ForwardingCollector(second as e2_2, 0))
                Unit
            }
            // Same pattern as kind 0, but it collects the flow held in the source's a and uses
            // collector tag 1.
            1 -> {
                (first as MutableInteractionSource).a.collect(ForwardingCollector(second as r_2, 1))
                Unit
            }
            // The Runnable in second runs only after both steps on first have been done.
            2 -> {
                val sheet = first as d_2
                val animation = sheet.f
                animation.d(0.0f - animation.c)
                sheet.c.a.value = false
                (second as Runnable).run()
                Unit
            }
            3 -> {
                val stream = second as Stream
                val checker = (first as StreamValidator).checker
                // A stream with no URL cannot be checked, so it is dropped at once without any
                // network work.
                val url = stream.url ?: return null
                val headers = stream.behaviorHints?.proxyHeaders?.request
                // The check runs on the IO dispatcher; the request headers may be null when the
                // stream has no proxy hints.
                val reachable = withContext(Dispatchers.IO, LinkCheckTask(url, headers, checker))
                // Returns the same stream when the check passes and null otherwise, so callers can
                // drop unreachable entries from a list.
                if (reachable) stream else null
            }
            4 -> (first as StreamResolver).resolve(second as StreamQuery)
            5 -> {
                val query = second as StreamQuery
                // Chooses the search task by the provider's runtime type; a provider of any other
                // type yields an empty list rather than an error.
                when (val provider = first) {
                    is HttpStreamProvider -> withContext(Dispatchers.IO, HttpProviderSearchTask(0, query, provider))
                    is ScraperStreamProvider -> withContext(Dispatchers.IO, ScraperSearchTask(query, provider))
                    else -> emptyList<Any?>()
                }
            }
            6 -> {
                val viewModel = first as ServerSettingsViewModel
                // The previous configuration and error are cleared before the fetch so the screen
                // never shows an outcome from an earlier check while this one is running.
                viewModel.state.update { it.copy(isValidating = true, configuration = null, errorMessage = null) }
                val result = viewModel.configurationClient.fetchConfiguration(second as String)
                // Success and failure are told apart by the Result's exception; on failure
                // serverErrorMessage turns the error into text for the screen.
                val error = result.exceptionOrNull()
                if (error == null) {
                    val configuration: ServerConfiguration = result.getOrThrow()
                    viewModel.state.update { it.copy(isValidating = false, configuration = configuration) }
                } else {
                    viewModel.state.update {
                        it.copy(isValidating = false, errorMessage = serverErrorMessage(viewModel, error))
                    }
                }
                Unit
            }
            7 -> {
                val viewModel = first as ServerSettingsViewModel
                val context = viewModel.context
                val state = viewModel.state
                // Steps run in order: clear the session, then run the save callback in second,
                // then restart; a failure at either earlier step stops the sequence with its own
                // message.
                state.update { it.copy(isSaving = true, errorMessage = null) }
                val clearResult = viewModel.sessionRepository.clearSession()
                if (clearResult.isFailure) {
                    state.update {
                        it.copy(
                            isSaving = false,
                            errorMessage = context.getString(R.string.custom_server_session_clear_failed),
                        )
                    }
                } else if (!(second as () -> Boolean)()) {
                    // The save callback in second returned false, so no restart is attempted.
                    state.update {
                        it.copy(isSaving = false, errorMessage = context.getString(R.string.custom_server_save_failed))
                    }
                } else {
                    // Relaunch the app shortly after killing the current process
                    val appContext = viewModel.appRestarter.context
                    // This can be null when the package has no launch activity; then no restart is
                    // scheduled and the restart-failed message below is shown.
                    val launchIntent = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same
                        // request code and intent before this one is made.
                        val pendingIntent = PendingIntent.getActivity(
                            appContext,
                            8842,
                            launchIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )
                        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // The alarm is set before the process is killed, so the system fires the
                        // launch intent about 400 ms later with nothing of this process still
                        // running.
                        alarmManager.set(
                            AlarmManager.ELAPSED_REALTIME,
                            SystemClock.elapsedRealtime() + 400L,
                            pendingIntent,
                        )
                        // Neither this call nor exitProcess returns normally, so the state update
                        // after this block runs only when no launch intent was found.
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    }
                    state.update {
                        it.copy(isSaving = false, errorMessage = context.getString(R.string.custom_server_restart_failed))
                    }
                }
                Unit
            }
            // The limit in intArg is normalized before it is passed with the store's key to the
            // receiver's e.
            8 -> {
                (receiver as b_2).e(
                    (second as BellebexSettingsStore).instantPlaybackPreparationLimitKey,
                    normalizeBellebexInstantPlaybackPreparationLimit(intArg),
                )
                Unit
            }
            9 -> {
                val userId = second as String
                val store = first as AccountSessionStore
                // A user id already held in shared preferences under "user_id" short-circuits to
                // the cached session without reading the data store.
                if (store.sharedPreferences.getString("user_id", null) == userId) {
                    return store.cachedSession()
                }
                // Suspends until the data store emits once and uses only that first snapshot.
                val preferences = store.dataStore.data.first() as g_2
                // A session is built only when the stored user id matches; a different or missing
                // id gives null.
                if (preferences.b(store.userIdKey) == userId) {
                    // Missing scopes become an empty set, while a missing token is passed on as
                    // null.
                    val token = preferences.b(store.tokenKey) as String?
                    val scopes = preferences.b(store.scopesKey) as Set<*>?
                    AccountSessionStore.createSession(token, scopes ?: emptySet<Any?>())
                } else {
                    null
                }
            }
            10 -> {
                val preferences = receiver as b_2
                val store = second as ProfileStore
                // Profiles are decoded from the value the receiver gives for profilesKey, the
                // matching id is removed, and the rest is encoded back under the same key.
                val profiles = ProfileStore.decodeProfiles(
                    store,
                    preferences.b(store.profilesKey) as String?,
                ).toMutableList()
                val profileId = intArg
                profiles.removeAll(ProfileIdMatcher(profileId, 0))
                preferences.e(store.profilesKey, ProfileStore.encodeProfiles(store, profiles))
                val activeKey = store.activeProfileIdKey
                // An unset active id counts as 1; for example, removing profile 1 while no active
                // id is stored still writes 1 again.
                val activeProfileId = preferences.b(activeKey) as Int?
                // Fall back to the default profile when the active one was removed
                if ((activeProfileId ?: 1) == profileId) {
                    preferences.e(activeKey, 1)
                }
                Unit
            }
            11 -> {
                (receiver as b_2).e((second as PlaybackSettingsStore).selectedOptionKey, intArg)
                Unit
            }
            12 -> {
                (receiver as b_2).e((second as AppearanceSettingsStore).selectedOptionKey, intArg)
                Unit
            }
            13 -> {
                val key = (second as HistoryRetentionStore).retentionDaysKey
                // 0 is kept as is; any other value is clamped to 7..365, so 3 becomes 7, 400
                // becomes 365, -5 becomes 7 and 30 stays 30.
                val days = intArg
                (receiver as b_2).e(key, if (days != 0) days.coerceIn(7, 365) else 0)
                Unit
            }
            // Returns at once when there is no status message; otherwise it waits 3.2 seconds and
            // then clears the message and its action.
            14 -> {
                if (((second as l1_2<Any?>).value as AddonsUiState).statusMessage == null) {
                    return Unit
                }
                // After the wait the state is cleared without checking it again, so a message set
                // during the wait is also removed.
                delay(3200L)
                (first as AddonsViewModel).state.update { it.copy(statusMessage = null, statusAction = null) }
                Unit
            }
            15 -> {
                val target = first as String
                val state = second as l1_2<Any?>
                // When the value already equals the target nothing happens; otherwise it is set
                // only after a 5 second wait.
                if (state.value as String? != target) {
                    delay(5000L)
                    state.value = target
                }
                Unit
            }
            16 -> {
                val repository = (first as AddonsViewModel).addonRepository
                // The order is saved as the addons' base URLs in list order.
                val baseUrls = (second as List<Addon>).map { it.baseUrl }
                (repository as AddonRepository).saveAddonOrder(baseUrls)
                Unit
            }
            17 -> {
                val viewModel = first as CatalogSelectionViewModel
                // The set is saved as a list in the set's iteration order, and listeners are
                // notified only after the save returns.
                viewModel.catalogPreferences.saveSelectedCatalogs((second as Set<*>).toList())
                viewModel.catalogEvents.notifyChanged()
                Unit
            }
            18 -> {
                val viewModel = second as LibraryOrderViewModel
                // Ids are taken from the state's current item order at the moment this runs.
                val ids = viewModel.state.value.items.map { it.id }
                viewModel.orderStore.saveOrder(ids)
                Unit
            }
            19 -> {
                val viewModel = second as AnimeDetailsViewModel
                val anilistService = viewModel.anilistService
                var arabicId = viewModel.arabicId
                val anilistId = viewModel.anilistId
                val state = viewModel.state
                state.update { it.copy(isLoading = true, errorMessage = null) }
                try {
                    val preferArabic = viewModel.settings.preferArabicSource.first()
                    // The Arabic source is used when the setting asks for it, or when there is no
                    // valid AniList id (0 or less) but an Arabic id exists.
                    val useArabicSource = preferArabic || (anilistId <= 0 && arabicId.isNotBlank())
                    state.update { it.copy(useArabicSource = useArabicSource) }
                    if (useArabicSource) {
                        // With no Arabic id, the AniList id is used as text; the change stays in
                        // this local variable only, so the view model's arabicId is untouched.
                        if (arabicId.isBlank()) {
                            arabicId = anilistId.toString()
                        }
                        val details: ArabicAnimeDetails = viewModel.arabicService.getDetails(arabicId)
                        val media = details.toAnimeMedia()
                        state.update { it.copy(isLoading = false, media = media, episodes = details.episodes) }
                    } else {
                        // Reached when the Arabic source is not used and there is no valid AniList
                        // id, for example anilistId 0 with a blank Arabic id and the setting off.
                        if (anilistId <= 0) {
                            state.update { it.copy(isLoading = false, errorMessage = "Invalid Anime ID") }
                            return Unit
                        }
                        val media: AnimeMedia? = anilistService.fetchAnimeDetails(anilistId)
                        if (media != null) {
                            val episodes: List<AnimeEpisode> = anilistService.getEpisodes(media)
                            state.update { it.copy(isLoading = false, media = media, episodes = episodes) }
                        } else {
                            state.update { it.copy(isLoading = false, errorMessage = "Anime not found") }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from either source, or from reading the setting, ends loading
                    // and shows its message, or a fixed text when the message is null.
                    state.update {
                        it.copy(isLoading = false, errorMessage = e.message ?: "Failed to load details")
                    }
                }
                Unit
            }
            20 -> {
                val viewModel = first as CollectionsViewModel
                val store = viewModel.collectionsStore
                // Runs the store task built with kind 3 and the name in second against the store's
                // database, then reloads the collections so the list reflects the change.
                n6_2.s(CollectionsStore.databaseOf(store), CollectionsStoreTask(3, store, second as String))
                viewModel.collectionsLoader.reload()
                Unit
            }
            21 -> {
                val context = second as Context
                val viewModel = first as CollectionsViewModel
                val state = viewModel.state
                // Clears any earlier import message and marks importing before the file is read on
                // the IO dispatcher.
                state.update { it.copy(importMessage = null, isImporting = true) }
                try {
                    val json = withContext(Dispatchers.IO, ReadImportFileTask(viewModel, context, 1))
                    // A null result means no file was found; that message is shown and no import
                    // is attempted.
                    if (json == null) {
                        state.update {
                            it.copy(
                                importMessage = context.getString(R.string.collections_import_file_not_found_downloads),
                                isImporting = false,
                            )
                        }
                        return Unit
                    }
                    // The JSON is kept in state and importing is reset before importCollections
                    // runs with the same text.
                    state.update { it.copy(importJson = json, isImporting = false) }
                    viewModel.importCollections(json)
                } catch (e: Exception) {
                    state.update {
                        val message = e.message ?: context.getString(R.string.error_unknown)
                        it.copy(
                            importMessage = context.getString(R.string.collections_import_failed_read_file, message),
                            isImporting = false,
                        )
                    }
                }
                Unit
            }
            22 -> {
                val listState = second as z
                val target = first as ScrollPosition
                val index = target.index
                val offset = target.offset
                // Returns early when the two values read from the list state already equal the
                // target index and offset.
                if (listState.d.b.h() == index && listState.d.c.h() == offset) {
                    return Unit
                }
                // i is called only when the index or offset is positive, so a target of (0, 0)
                // never causes a call.
                if (index > 0 || offset > 0) {
                    listState.i(index, offset)
                }
                Unit
            }
            23 -> {
                val preview = second as MetaPreview
                val flow = MetaFlows.observe(
                    (first as MetaDetailsViewModel).metaRepository,
                    preview.apiType,
                    preview.id,
                )
                // Suspends until the observed flow emits a value accepted by the predicate; that
                // value is discarded, so this only waits.
                flow.first(MetaPredicate(2, 9))
                Unit
            }
            // Suspends while collecting the global event flow, handing each event to the collector
            // made from the string in first and the state in second.
            24 -> AppEvents.events.collect(EventCollector(first as String, second as t1_2, 8))
            25 -> {
                val scrollState = second as k2_2
                (first as x_2).a()
                // After calling a on first, the same pair of steps runs twice, once with
                // FrameCallback 7 and once with 8, and each time passes the negated value just
                // read from the scroll state.
                e1_2.a(coroutineContext).j(FrameCallback(7))
                u1_2.c(scrollState, 0 - scrollState.a.h())
                e1_2.a(coroutineContext).j(FrameCallback(8))
                u1_2.c(scrollState, 0 - scrollState.a.h())
                Unit
            }
            26 -> {
                val gridState = first as LazyListState
                val position = gridState.e
                (second as l1_2<Any?>).value = null
                // The value in second is set to null first; j is called only when either of the
                // two values read from the position is non-zero.
                if (position.b.h() != 0 || position.c.h() != 0) {
                    gridState.j(0, 0)
                }
                Unit
            }
            // Kind 27 is built only by the constructor that takes ids, intArg and a t1_2.
            27 -> restoreIndexIfMissing()
            // Kind 28 waits and clears the player's notice message; see clearNoticeLater.
            28 -> clearNoticeLater()
            else -> {
                // Every kind not listed above, including negative ones, loads the Meta in second
                // into the player view model.
                PlayerViewModel.loadMeta(first as PlayerViewModel, second as Meta)
                Unit
            }
        }
    }

    private fun restoreIndexIfMissing(): Any {
        val ids = first as List<*>
        val state = second as t1_2
        // Calls i on the state with intArg only when the value read from h is absent from ids; for
        // example ids [a, b] with h giving c leads to i(intArg).
        if (!ids.contains(state.h())) {
            state.i(intArg)
        }
        return Unit
    }

    private suspend fun clearNoticeLater(): Any {
        // The notice is read once before the delay; when it is null nothing is scheduled, and
        // otherwise ClearNotice is sent after 2.5 seconds whatever the notice is by then.
        if (((second as l1_2<Any?>).value as PlayerUiState).noticeMessage != null) {
            delay(2500L)
            (first as PlayerViewModel).onEvent(PlayerEvent.ClearNotice)
        }
        return Unit
    }

    private fun serverErrorMessage(viewModel: ServerSettingsViewModel, error: Throwable): String {
        val context = viewModel.context
        // Any error that is not a DiscoveryException is shown as a connection error.
        val serverError = error as? DiscoveryException
            ?: return context.getString(R.string.custom_server_error_connection)
        // The mapping depends on the declaration order of the failure enum, so reordering its
        // constants changes which message each failure shows, and an ordinal above 10 throws.
        return when (serverError.failure.ordinal) {
            0 -> context.getString(R.string.custom_server_error_invalid_url)
            // Which message appears depends on whether the currently selected server is custom.
            1 -> context.getString(
                if (viewModel.state.value.server.isCustom) {
                    R.string.custom_server_error_official_available
                } else {
                    R.string.custom_server_error_official_active
                },
            )
            2 -> context.getString(R.string.custom_server_error_connection)
            // A missing status code is shown as 0.
            3 -> context.getString(R.string.custom_server_error_http, serverError.statusCode ?: 0)
            4 -> context.getString(R.string.custom_server_error_response_too_large)
            5 -> context.getString(R.string.custom_server_error_invalid_document)
            6 -> context.getString(R.string.custom_server_error_version)
            7 -> context.getString(R.string.custom_server_error_service)
            8 -> context.getString(R.string.custom_server_error_not_self_hosted)
            9 -> context.getString(R.string.custom_server_error_missing_configuration)
            10 -> context.getString(R.string.custom_server_error_no_auth)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
