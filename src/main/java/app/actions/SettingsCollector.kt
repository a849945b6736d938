/*
 * Routes values from many flows to different consumers behind one FlowCollector, choosing by kind
 * how to cast target and source and what to do with each value. Most kinds take a t4.g_2 snapshot,
 * look up entries with the store held in source, fill in defaults for absent or unparsable
 * entries, build a model or settings object and emit it to the FlowCollector held in target. Other
 * kinds update view-model state for the detail screen or for home catalog rows under a lock, show
 * a logout toast and record an edit, drive a RippleNode from a list of open events, or animate or
 * snap an animatable. The kind has to match the objects passed as target and source, because each
 * branch casts them unchecked and a mismatch throws ClassCastException at the first cast.
 */
package app.actions

import androidx.datastore.preferences.core.edit
import android.content.Context
import android.widget.Toast
import androidx.compose.material.ripple.RippleNode
import app.channelsync.ContinueWatchingChannel
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import app.home.HomeViewModel
import app.home.MappingContinuation
import app.home.updateItemIndex
import app.player.AspectMode
import app.search.BackdropDecodeQuality
import app.search.StreamBadgeRules
import app.search.StreamBadgeSettings
import app.status.AccountStatus
import app.status.ServiceStatus
import app.ui.detail2.DetailUiState
import app.ui.detail2.DetailViewModel
import com.teltavan.tv.MainActivity
import com.teltavan.tv.R
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.AuthSessionNoticeEdit
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.BellebexStreamSwitchMaps
import com.teltavan.tv.data.local.DevicePlayerPreferences
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.NetworkSettings
import com.teltavan.tv.data.local.OnboardingDataStore
import com.teltavan.tv.data.local.ProfileStore
import com.teltavan.tv.data.local.ProviderSource
import com.teltavan.tv.data.local.StoredRecord
import com.teltavan.tv.data.local.StoredRecordStore
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.TrailerPreferences
import com.teltavan.tv.data.local.TrailerSettings
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.local.authSessionNoticeStore
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.BellebexSettings
import com.teltavan.tv.domain.model.BellebexStreamCodecFilter
import com.teltavan.tv.domain.model.BellebexStreamEncode
import com.teltavan.tv.domain.model.BellebexStreamFeatureFilter
import com.teltavan.tv.domain.model.BellebexStreamMinimumQuality
import com.teltavan.tv.domain.model.BellebexStreamPreferences
import com.teltavan.tv.domain.model.BellebexStreamResolution
import com.teltavan.tv.domain.model.BellebexStreamSortMode
import com.teltavan.tv.domain.model.BellebexStreamVisualTag
import com.teltavan.tv.domain.model.MDBListSettings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.SavedLibraryItem
import com.teltavan.tv.domain.model.TmdbSettings
import com.teltavan.tv.domain.model.WatchedItem
import com.teltavan.tv.domain.model.mergeCatalogPage
import com.teltavan.tv.domain.model.normalizeBellebexInstantPlaybackPreparationLimit
import com.teltavan.tv.domain.model.normalizeBellebexStreamMaxResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import animation.w1_2
import animation.w_2
import u2.o_2
import kotlin.NoWhenBranchMatchedException

/**
 * Both target and source are untyped, and kind alone decides what they must be. Kinds 0 to 21 have
 * their own branch, and every other kind falls into the last branch of emit.
 */
class SettingsCollector(
    val target: Any?,
    val source: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Used for kind 16 with a DetailViewModel in target and, for errors, a String in source that
     * is passed to errorMessage. Each event changes only the loading and error fields of uiState,
     * except StreamsLoaded, which hands the data to loadMeta as Meta.
     */
    suspend fun onDetailResult(result: StreamEvent) {
        val task = target as DetailViewModel
        val flow = task.uiState
        when (result) {
            is StreamsLoaded -> task.loadMeta(result.data as Meta)
            is ErrorInfo -> {
                // An error message is only stored when there is no cached meta. When a cache
                // exists, loading is switched off and the error field stays as it was.
                if (!task.hasCachedMeta()) {
                    val msg = task.errorMessage(result.error, source as String)
                    flow.update { it.copy(loading = false, error = msg) }
                } else {
                    flow.update { it.copy(loading = false) }
                }
            }
            // Loading only sets the flag. Clearing it is left to the ErrorInfo branch or to
            // whatever loadMeta does.
            Loading -> flow.update { it.copy(loading = true) }
        }
    }

    /**
     * Every branch casts value to the type its source produces, so emitting the wrong type for a
     * kind fails at the cast and does not fall back to another branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val evt = value as a0.k
                // Kind 0 expects a RippleNode in target and a CoroutineScope in source.
                val node = target as RippleNode
                // Events of type a0.p_2 take a separate path, to T0 or to z_2.g depending on
                // node.y, and never touch the event list below.
                if (evt is a0.p_2) {
                    if (node.y) node.T0(evt) else node.z_2.g(evt)
                } else {
                    val scope = source as CoroutineScope
                    var state: a1.l_2? = node.v
                    // The state object is created lazily on the first other event, seeded from
                    // node.s and node.u with an empty list, and stored in node.v. Later events
                    // then reuse the same list, and o_2.i(node) runs only once per node.
                    if (state == null) {
                        state = a1.l_2()
                        state.a = node.s
                        state.b = node.u
                        state.c = u.d_2.a(0f)
                        state.d = ArrayList<Any?>()
                        o_2.i(node)
                        node.v = state
                    }
                    // The list holds the events that are currently open. Types i_2, d_2 and b_2
                    // are added, while j_2, e_2, c_2 and a_2 remove the event they carry in a. Any
                    // other type returns at once and leaves state.e unchanged.
                    val events = state.d as ArrayList<Any?>
                    when (evt) {
                        is a0.i_2 -> events.add(evt)
                        is a0.j_2 -> events.remove(evt.a)
                        is a0.d_2 -> events.add(evt)
                        is a0.e_2 -> events.remove(evt.a)
                        is a0.b_2 -> events.add(evt)
                        is a0.c_2 -> events.remove(evt.a)
                        is a0.a_2 -> events.remove(evt.a)
                        else -> return
                    }
                    // The newest open event wins. For example, adding an i_2 and then a d_2 makes
                    // the d_2 current, and removing that d_2 makes the i_2 current again.
                    val smartCastNext = events.lastOrNull() as a0.k?
                    val last = state.e as a0.k?
                    if (last != smartCastNext) {
                        if (smartCastNext != null) {
                            (state.b as androidx.compose.material3.a_2).invoke()
                            // The target value depends on the type of the new current event: 0.08
                            // for i_2, 0.1 for d_2, 0.16 for b_2 and 0 otherwise.
                            val target = when {
                                smartCastNext is a0.i_2 -> 0.08f
                                smartCastNext is a0.d_2 -> 0.1f
                                smartCastNext is a0.b_2 -> 0.16f
                                else -> 0f
                            }
                            // i_2 uses a1.h_2.a, while d_2 and b_2 share a w1_2 built with 45.
                            val spec: w1_2 = when {
                                smartCastNext is a0.i_2 -> a1.h_2.a
                                smartCastNext is a0.d_2 -> w1_2(45, w_2.d, 2)
                                smartCastNext is a0.b_2 -> w1_2(45, w_2.d, 2)
                                else -> a1.h_2.a
                            }
                            scope.launch(block = a1.k(state, target, spec, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            // With the list empty, the spec is chosen from the previous current
                            // event instead. Only b_2 gets the w1_2 built with 150, and all others
                            // use a1.h_2.a.
                            val spec: w1_2 = when {
                                last is a0.i_2 -> a1.h_2.a
                                last is a0.d_2 -> a1.h_2.a
                                last is a0.b_2 -> w1_2(150, w_2.d, 2)
                                else -> a1.h_2.a
                            }
                            scope.launch(block = a1.j_2(1, state, spec, null) as suspend CoroutineScope.() -> Unit)
                        }
                        // This is stored after launching so that the next event compares against
                        // the event just animated to, including null once the list is empty.
                        state.e = smartCastNext
                    }
                }
            }
            1 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as OnboardingDataStore
                // A missing entry is emitted as false.
                collector.emit((value as t4.g_2).b(store.key) as Boolean? ?: false)
            }
            2 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as AuthSessionNoticeDataStore
                val snapshot = value as t4.g_2
                collector.emit(
                    when {
                        // Order matters here. If both logged-out flags are true, TELTAVAN is
                        // emitted and TRAKT waits until that flag clears.
                        snapshot.b(store.teltavanLoggedOutKey) == true -> ProviderSource.TELTAVAN
                        snapshot.b(store.traktLoggedOutKey) == true -> ProviderSource.TRAKT
                        else -> null
                    },
                )
            }
            3 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as CollectionsDataStore
                val snapshot = value as t4.g_2
                // A missing entry is passed to parse as null, so parse must accept null.
                collector.emit(store.parse(snapshot.b(store.collectionsKey) as String?))
            }
            4 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as BellebexSettingsStore
                val snapshot = value as t4.g_2
                // A missing name becomes "", which makes valueOf throw. runCatching turns that,
                // and any stored name that no longer matches a constant, into DEFAULT.
                val sortModeName = snapshot.b(store.sortModeKey) as String?
                val sortMode = runCatching { BellebexStreamSortMode.valueOf(sortModeName ?: "") }
                    .getOrDefault(BellebexStreamSortMode.DEFAULT)
                // Stored JSON that fails to decode, or decodes to null, gives a null parsed value,
                // and the preferences are then built from the separate filter keys below. Decoded
                // preferences also pass through normalizePreferences.
                val preferencesJson = snapshot.b(store.streamPreferencesKey) as String?
                val parsed = runCatching {
                    (store.decoder.decode(BellebexStreamPreferences::class.java, preferencesJson) as BellebexStreamPreferences?)
                        ?.let { BellebexSettingsStore.normalizePreferences(it) }
                }.getOrNull()
                // Unknown or missing names fall back to ANY, the same way as the sort mode. The
                // three filters below follow the same pattern.
                val quality = runCatching {
                    BellebexStreamMinimumQuality.valueOf(snapshot.b(store.minimumQualityKey) as String? ?: "")
                }.getOrDefault(BellebexStreamMinimumQuality.ANY)
                val dolbyVisionFilter = runCatching {
                    BellebexStreamFeatureFilter.valueOf(snapshot.b(store.dolbyVisionFilterKey) as String? ?: "")
                }.getOrDefault(BellebexStreamFeatureFilter.ANY)
                val hdrFilter = runCatching {
                    BellebexStreamFeatureFilter.valueOf(snapshot.b(store.hdrFilterKey) as String? ?: "")
                }.getOrDefault(BellebexStreamFeatureFilter.ANY)
                val codecFilter = runCatching {
                    BellebexStreamCodecFilter.valueOf(snapshot.b(store.codecFilterKey) as String? ?: "")
                }.getOrDefault(BellebexStreamCodecFilter.ANY)
                // Without stored preferences, build them from the individual filter keys.
                val preferences = parsed ?: run {
                    // A missing count is passed to the normalizer as 0. The resulting value
                    // depends on normalizeBellebexStreamMaxResults.
                    val storedMaxResults = snapshot.b(store.maxResultsKey) as Int? ?: 0
                    val normalizedMaxResults = normalizeBellebexStreamMaxResults(storedMaxResults)
                    val criteria = BellebexSettingsStore.sortCriteriaFor(sortMode)
                    // A resolution is kept when its value is at least quality.minResolution, and
                    // UNKNOWN is always dropped, so the ANY quality keeps every known resolution
                    // in defaultOrder.
                    val resolutions = BellebexStreamResolution.defaultOrder.filter {
                        it.value >= quality.minResolution && it != BellebexStreamResolution.UNKNOWN
                    }
                    // Only maxResults, resolutions and sort criteria are set here. Other fields
                    // start from the constructor defaults, and the visual tag lists are extended
                    // from there.
                    var built = BellebexStreamPreferences(
                        maxResults = normalizedMaxResults,
                        requiredResolutions = resolutions,
                        sortCriteria = criteria,
                    )
                    val switchMap = BellebexStreamSwitchMaps.featureFilter
                    // The switch map is indexed by ordinal. Code 1 leaves the preferences
                    // unchanged, 2 appends the Dolby Vision tags to the excluded list and 3
                    // appends them to the required list.
                    when (switchMap[dolbyVisionFilter.ordinal]) {
                        1 -> {}
                        2 -> built = built.copy(
                            excludedVisualTags = built.excludedVisualTags + listOf(
                                BellebexStreamVisualTag.DV,
                                BellebexStreamVisualTag.DV_ONLY,
                                BellebexStreamVisualTag.HDR_DV,
                            ),
                        )
                        3 -> built = built.copy(
                            requiredVisualTags = built.requiredVisualTags + listOf(
                                BellebexStreamVisualTag.DV,
                                BellebexStreamVisualTag.DV_ONLY,
                                BellebexStreamVisualTag.HDR_DV,
                            ),
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The same map is reused for HDR because both filters are
                    // BellebexStreamFeatureFilter. HDR_DV appears in both tag lists, so it can end
                    // up in a list twice.
                    when (switchMap[hdrFilter.ordinal]) {
                        1 -> {}
                        2 -> built = built.copy(
                            excludedVisualTags = built.excludedVisualTags + listOf(
                                BellebexStreamVisualTag.HDR,
                                BellebexStreamVisualTag.HDR10,
                                BellebexStreamVisualTag.HDR10_PLUS,
                                BellebexStreamVisualTag.HLG,
                                BellebexStreamVisualTag.HDR_ONLY,
                                BellebexStreamVisualTag.HDR_DV,
                            ),
                        )
                        3 -> built = built.copy(
                            requiredVisualTags = built.requiredVisualTags + listOf(
                                BellebexStreamVisualTag.HDR,
                                BellebexStreamVisualTag.HDR10,
                                BellebexStreamVisualTag.HDR10_PLUS,
                                BellebexStreamVisualTag.HLG,
                                BellebexStreamVisualTag.HDR_ONLY,
                                BellebexStreamVisualTag.HDR_DV,
                            ),
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Unlike the tag filters, the codec filter replaces requiredEncodes with a
                    // single entry. For example, H264 gives a list containing only AVC.
                    when (codecFilter) {
                        BellebexStreamCodecFilter.ANY -> {}
                        BellebexStreamCodecFilter.H264 ->
                            built = built.copy(requiredEncodes = listOf(BellebexStreamEncode.AVC))
                        BellebexStreamCodecFilter.HEVC ->
                            built = built.copy(requiredEncodes = listOf(BellebexStreamEncode.HEVC))
                        BellebexStreamCodecFilter.AV1 ->
                            built = built.copy(requiredEncodes = listOf(BellebexStreamEncode.AV1))
                    }
                    // Normalizing here as well means both paths, from decoded JSON and from the
                    // separate keys, produce preferences in the same normalized form.
                    BellebexSettingsStore.normalizePreferences(built)
                }
                // The emitted sort mode is derived from the preferences' criteria and not from
                // sortModeKey. When stored JSON exists, its criteria decide the mode even if
                // sortModeKey holds another name.
                val resolvedSortMode = store.sortModeFor(preferences.sortCriteria)
                // Bellebex defaults to disabled, while instant playback defaults to enabled.
                val enabled = snapshot.b(store.enabledKey) as Boolean? ?: false
                val instantPlaybackEnabled = snapshot.b(store.instantPlaybackEnabledKey) as Boolean? ?: true
                // A missing token becomes an empty string. All five tokens go to
                // resolveSelectedService together with the stored service name.
                val firstToken = snapshot.b(store.firstTokenKey) as String? ?: ""
                val secondToken = snapshot.b(store.secondTokenKey) as String? ?: ""
                val thirdToken = snapshot.b(store.thirdTokenKey) as String? ?: ""
                val fourthToken = snapshot.b(store.fourthTokenKey) as String? ?: ""
                val fifthToken = snapshot.b(store.fifthTokenKey) as String? ?: ""
                val selectedService = store.resolveSelectedService(
                    snapshot.b(store.selectedServiceKey) as String?,
                    firstToken,
                    secondToken,
                    thirdToken,
                    fourthToken,
                    fifthToken,
                )
                // A missing limit reaches the normalizer as 0, so the emitted limit is whatever
                // normalizeBellebexInstantPlaybackPreparationLimit returns for 0.
                val preparationLimit = normalizeBellebexInstantPlaybackPreparationLimit(
                    snapshot.b(store.instantPlaybackLimitKey) as Int? ?: 0,
                )
                // This is read from maxResultsKey separately from preferences.maxResults. When the
                // preferences came from stored JSON, the two values need not match.
                val maxResults = normalizeBellebexStreamMaxResults(snapshot.b(store.maxResultsKey) as Int? ?: 0)
                // The built-in name template is used only when no template is stored. A stored
                // value is passed on as it is.
                val nameTemplate = snapshot.b(store.nameTemplateKey) as String?
                    ?: "{stream.resolution::=2160p[\"4K \"||\"\"]}{stream.resolution::=1440p[\"QHD \"||\"\"]}{stream.resolution::=1080p[\"FHD \"||\"\"]}{stream.resolution::=720p[\"HD \"||\"\"]}{stream.resolution::exists[\"\"||\"Direct \"]}{service.shortName::exists[\"{service.shortName} \"||\"Bellebex \"]}Instant"
                // The default description template applies only when descriptionTemplateKey is
                // absent.
                val descriptionTemplate = snapshot.b(store.descriptionTemplateKey) as String?
                    ?: "{stream.title::exists[\"{stream.title::title} \"||\"\"]}{stream.year::exists[\"({stream.year})\"||\"\"]}\n{stream.quality::exists[\"{stream.quality} \"||\"\"]}{stream.visualTags::exists[\"{stream.visualTags::join(' | ')} \"||\"\"]}{stream.encode::exists[\"{stream.encode} \"||\"\"]}\n{stream.audioTags::exists[\"{stream.audioTags::join(' | ')}\"||\"\"]}{stream.audioTags::exists::and::stream.audioChannels::exists[\" | \"||\"\"]}{stream.audioChannels::exists[\"{stream.audioChannels::join(' | ')}\"||\"\"]}\n{stream.size::>0[\"{stream.size::bytes} \"||\"\"]}{stream.releaseGroup::exists[\"{stream.releaseGroup} \"||\"\"]}{stream.indexer::exists[\"{stream.indexer}\"||\"\"]}\n{service.cached::istrue[\"Ready\"||\"Not Ready\"]}{service.shortName::exists[\" ({service.shortName})\"||\"\"]}{stream.filename::exists[\"\n{stream.filename}\"||\"\"]}"
                // Arguments are positional, so this order must match the BellebexSettings
                // constructor.
                collector.emit(
                    BellebexSettings(
                        enabled,
                        instantPlaybackEnabled,
                        firstToken,
                        secondToken,
                        thirdToken,
                        fourthToken,
                        fifthToken,
                        selectedService,
                        preparationLimit,
                        maxResults,
                        resolvedSortMode,
                        quality,
                        dolbyVisionFilter,
                        hdrFilter,
                        codecFilter,
                        preferences,
                        nameTemplate,
                        descriptionTemplate,
                    ),
                )
            }
            5 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as DevicePlayerPreferences
                // Both a missing entry and a name that AspectMode does not know emit ORIGINAL.
                collector.emit(
                    ((value as t4.g_2).b(store.aspectModeKey) as String?)?.let {
                        runCatching { AspectMode.valueOf(it) }.getOrDefault(AspectMode.ORIGINAL)
                    } ?: AspectMode.ORIGINAL,
                )
            }
            6 -> {
                val collector = target as FlowCollector<Any?>
                val prefs = source as LibraryPreferences
                // All parsing is left to LibraryPreferences.load, and only its items list is
                // forwarded.
                val items: List<SavedLibraryItem> = prefs.load(value as t4.g_2).items
                collector.emit(items)
            }
            7 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as LocalStore
                val snapshot = value as t4.g_2
                // Without stored values the integration is disabled with an empty API key, and
                // every rating toggle defaults to true.
                collector.emit(
                    MDBListSettings(
                        snapshot.b(store.enabledKey) as Boolean? ?: false,
                        (snapshot.b(store.apiKeyKey) as String?).orEmpty(),
                        snapshot.b(store.tmdbRatingKey) as Boolean? ?: true,
                        snapshot.b(store.traktRatingKey) as Boolean? ?: true,
                        snapshot.b(store.imdbRatingKey) as Boolean? ?: true,
                        snapshot.b(store.letterboxdRatingKey) as Boolean? ?: true,
                        snapshot.b(store.tomatoesRatingKey) as Boolean? ?: true,
                        snapshot.b(store.audienceRatingKey) as Boolean? ?: true,
                        snapshot.b(store.metacriticRatingKey) as Boolean? ?: true,
                        snapshot.b(store.popularRatingKey) as Boolean? ?: true,
                    ),
                )
            }
            8 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as ProfileStore
                val snapshot = value as t4.g_2
                // A missing entry is passed to readMap as null.
                collector.emit(store.readMap(snapshot.b(store.profilesKey) as String?))
            }
            9 -> {
                val store = source as NetworkSettings
                val snapshot = value as t4.g_2
                (target as FlowCollector<Any?>).emit(snapshot.b(store.key) as Boolean? ?: true)
            }
            10 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as StreamBadgeSettingsDataStore
                val snapshot = value as t4.g_2
                // A null result from parseRules is replaced by a default StreamBadgeRules, so a
                // rules object is always emitted.
                val rules = store.parseRules(snapshot.b(store.rulesKey) as String?) ?: StreamBadgeRules()
                val showFileSize = snapshot.b(store.showFileSizeKey) as Boolean? ?: true
                val showTrailer = snapshot.b(store.showTrailerKey) as Boolean? ?: true
                val qualityName = snapshot.b(store.backdropDecodeQualityKey) as String?
                val quality = BackdropDecodeQuality.entries
                    .firstOrNull { it.name.equals(qualityName, ignoreCase = true) }
                    ?: BackdropDecodeQuality.BOTTOM
                collector.emit(StreamBadgeSettings(rules, showFileSize, showTrailer, quality))
            }
            11 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as TmdbSettingsStore
                val snapshot = value as t4.g_2
                // The defaults are enabled, logos instead of titles, English artwork language and
                // most display toggles on. useArtwork and topPosterArtwork default to false.
                collector.emit(
                    TmdbSettings(
                        snapshot.b(store.enabledKey) as Boolean? ?: true,
                        snapshot.b(store.useArtworkKey) as Boolean? ?: false,
                        snapshot.b(store.showLogosInsteadOfTitleKey) as Boolean? ?: true,
                        snapshot.b(store.artworkLanguageKey) as String? ?: "en",
                        snapshot.b(store.showEpisodeThumbnailsKey) as Boolean? ?: true,
                        snapshot.b(store.showYearKey) as Boolean? ?: true,
                        snapshot.b(store.showStatusKey) as Boolean? ?: true,
                        snapshot.b(store.topPosterArtworkKey) as Boolean? ?: false,
                        snapshot.b(store.showPopularKey) as Boolean? ?: true,
                        snapshot.b(store.showSeasonsKey) as Boolean? ?: true,
                        snapshot.b(store.showGenresKey) as Boolean? ?: true,
                        snapshot.b(store.showStudiosKey) as Boolean? ?: true,
                        snapshot.b(store.showNetworksKey) as Boolean? ?: true,
                        snapshot.b(store.showCollectionsKey) as Boolean? ?: true,
                        snapshot.b(store.preferClearLogoKey) as Boolean? ?: true,
                    ),
                )
            }
            12 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as TrailerPreferences
                val snapshot = value as t4.g_2
                // Without stored values, trailers are enabled with a delay of 7, in whatever unit
                // TrailerSettings uses.
                collector.emit(
                    TrailerSettings(
                        snapshot.b(store.enabledKey) as Boolean? ?: true,
                        snapshot.b(store.delayKey) as Int? ?: 7,
                    ),
                )
            }
            13 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as StoredRecordStore
                val snapshot = value as t4.g_2
                // Every field stays nullable. The first Int goes through io.sentry.config.a_2.G
                // only when it is present, and a missing one stays null.
                collector.emit(
                    StoredRecord(
                        snapshot.b(store.firstTextKey) as String?,
                        snapshot.b(store.secondTextKey) as String?,
                        snapshot.b(store.thirdTextKey) as String?,
                        snapshot.b(store.firstLongKey) as Long?,
                        (snapshot.b(store.firstIntKey) as Int?)?.let { io.sentry.config.a_2.G(it) },
                        snapshot.b(store.fourthTextKey) as String?,
                        snapshot.b(store.fifthTextKey) as String?,
                        snapshot.b(store.sixthTextKey) as String?,
                        snapshot.b(store.seventhTextKey) as String?,
                        snapshot.b(store.eighthTextKey) as String?,
                        snapshot.b(store.secondLongKey) as Long?,
                        snapshot.b(store.secondIntKey) as Int?,
                    ),
                )
            }
            14 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as WatchedItemsPreferences
                val snapshot = value as t4.g_2
                val items = mutableListOf<WatchedItem>()
                // Each string in the set is decoded on its own. An entry that fails to decode or
                // decodes to null is skipped, so a set of three strings with one bad entry emits a
                // list of two. The list order follows the set's iteration order.
                for (encoded in (snapshot.b(store.itemsKey) as Set<String>?).orEmpty()) {
                    runCatching { store.decoder.decode(WatchedItem::class.java, encoded) as WatchedItem? }
                        .getOrNull()
                        ?.let(items::add)
                }
                collector.emit(items)
            }
            15 -> {
                val collector = target as FlowCollector<Any?>
                val store = source as ContinueWatchingChannel
                val snapshot = value as t4.g_2
                // The looked-up value is emitted without a cast or default, so null is emitted
                // when the entry is absent.
                collector.emit(snapshot.b(store.key))
            }
            16 -> onDetailResult(value as StreamEvent)
            17 -> {
                val collector = target as FlowCollector<Any?>
                val vm = source as DetailViewModel
                // Kind 17 expects a DetailUiState and emits an id and type pair for it.
                val meta = (value as DetailUiState).meta
                collector.emit(
                    Pair(
                        meta?.id?.takeIf { it.isNotBlank() } ?: vm.itemId,
                        meta?.apiType?.takeIf { it.isNotBlank() } ?: vm.itemType,
                    ),
                )
            }
            18 -> {
                val vm = target as HomeViewModel
                // Kind 18 expects a HomeViewModel in target and the catalog key in source.
                val catalogKey = source as String
                when (val evt = value as StreamEvent) {
                    is StreamsLoaded -> {
                        // The merge and the index update happen under vm.lock, so readers of rows
                        // and the item index do not see the row replaced without its index entries
                        // updated.
                        synchronized(vm.lock) {
                            // When no row exists for the key, nothing is merged, but the loading
                            // key is still cleared and discover is refreshed below.
                            vm.rows[catalogKey]?.let { old ->
                                val merged = mergeCatalogPage(old, evt.data as CatalogRow)
                                // A merge that returns an equal row skips both the write and the
                                // index update.
                                if (merged != old) {
                                    vm.rows[catalogKey] = merged
                                    updateItemIndex(vm, catalogKey, old, merged)
                                }
                            }
                        }
                        // The key is removed outside the lock in both outcomes, so a failed page
                        // also ends the loading state for that catalog.
                        vm.loadingKeys.update { it - catalogKey }
                        vm.refreshDiscover()
                    }
                    is ErrorInfo -> {
                        synchronized(vm.lock) {
                            vm.rows[catalogKey]?.let { old ->
                                val stopped = old.copy(isLoadingMore = false)
                                if (stopped != old) {
                                    vm.rows[catalogKey] = stopped
                                    updateItemIndex(vm, catalogKey, old, stopped)
                                }
                            }
                        }
                        vm.loadingKeys.update { it - catalogKey }
                        vm.refreshDiscover()
                    }
                    // Loading events leave both the rows and the loading keys untouched.
                    Loading -> {}
                }
            }
            19 -> {
                val collector = target as FlowCollector<Any?>
                val status = source as AccountStatus
                // Pairs the status read at this moment with the emitted Boolean. Kind 20 does the
                // same with ServiceStatus.
                collector.emit(status.current() to (value as Boolean))
            }
            20 -> {
                val collector = target as FlowCollector<Any?>
                val status = source as ServiceStatus
                collector.emit(status.current() to (value as Boolean))
            }
            21 -> {
                val provider = value as ProviderSource
                // Only a TELTAVAN logout shows the toast and records the edit. Other providers
                // are ignored here.
                if (provider == ProviderSource.TELTAVAN) {
                    // Kind 21 expects a Context in target, used for the string and the toast, and
                    // a MainActivity in source, whose authSessionNoticeDataStore supplies the
                    // store for the edit.
                    val context = target as Context
                    Toast.makeText(
                        context,
                        context.getString(R.string.auth_notice_teltavan_logged_out),
                        Toast.LENGTH_LONG,
                    ).show()
                    // The toast is shown before the edit starts, so it appears even if the edit
                    // fails afterwards.
                    val store = (source as MainActivity).authSessionNoticeDataStore
                    // edit suspends until the store is written, so emit returns after it.
                    authSessionNoticeStore(store.context).edit(
                        AuthSessionNoticeEdit(2, provider, store, null),
                    )
                }
            }
            else -> {
                // This branch handles every kind not listed above. It expects an a2.b_2 value, a
                // u.c_2 in target and a CoroutineScope in source.
                val delta = value as a2.b_2
                val animatable = target as u.c_2
                val a = (animatable.d() as a2.b_2).a
                // The packed Long values are compared through their low 32 bits, read as floats.
                // The masks clear the top bit of each 32-bit half before the comparison with the
                // constant.
                val b = delta.a
                // Animate when both offsets are specified and the y component changed; snap otherwise.
                if ((a and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L &&
                    (b and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L &&
                    Float.fromBits(a.toInt()) != Float.fromBits(b.toInt())
                ) {
                    (source as CoroutineScope).launch(
                        block = MappingContinuation(animatable, b, null) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    // When the test fails, the animatable is set straight to the new value and no
                    // coroutine is launched. For example, a value that differs only in its high
                    // half is set this way.
                    animatable.e(a2.b_2(b))
                }
            }
        }
    }
}
