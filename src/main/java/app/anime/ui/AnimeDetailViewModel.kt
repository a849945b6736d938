/*
 * Loads the playable streams for one anime episode from navigation arguments in the saved state,
 * and exposes them as one state flow. At start-up, a settings flag or a non-blank id that is not a
 * positive number selects the Arabic path; otherwise the English path runs. The English path fills
 * gaps in the state from AniList metadata, then collects streams from the scraper sites through
 * scrape. The Arabic path resolves site details, then calls reload. Each of scrape, reload and
 * reloadWith cancels the running job before launching its own, so a newer load replaces an older
 * one.
 */
package app.anime.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.core.anime.arabic.AnimeArabicExtractor
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.arabic.ArabicAnimeDetails
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.scraper.AnimeScraperService
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class AnimeDetailViewModel(
    private val scraperService: AnimeScraperService,
    private val anilistService: AnilistService,
    private val animeArabicService: AnimeArabicService,
    private val animeArabicExtractor: AnimeArabicExtractor,
    private val animeSettingsDataStore: AnimeSettingsStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The id may arrive as any type and is kept as text. A non-numeric id gives animeIntId 0,
     * which later routes to the Arabic path.
     */
    private val animeIdStr: String = savedStateHandle.get<Any>("animeId")?.toString() ?: ""
    private val animeIntId: Int = animeIdStr.toIntOrNull() ?: 0
    /**
     * Accepts the episode number as either a String or an Int argument, so "12" and 12 both give
     * 12. A missing or unparsable value falls back to 1.
     */
    private val episodeNumber: Int = (savedStateHandle.get<Any>("episodeNumber") as? String)?.toIntOrNull()
        ?: (savedStateHandle.get<Any>("episodeNumber") as? Int)
        ?: 1
    private val title: String = savedStateHandle["title"] ?: ""
    private val poster: String? = savedStateHandle["poster"]
    private val backdrop: String? = savedStateHandle["backdrop"]
    private val episodeTitle: String? = savedStateHandle["episodeTitle"]
    /**
     * Parsed the same way as episodeNumber. A value of 0 means unknown and lets fetched metadata
     * fill it in.
     */
    private val totalEpisodes: Int = (savedStateHandle.get<Any>("totalEpisodes") as? String)?.toIntOrNull()
        ?: (savedStateHandle.get<Any>("totalEpisodes") as? Int)
        ?: 0
    /**
     * toBooleanStrictOrNull takes only exactly "true" or "false", so any other text falls through
     * to the Boolean cast and then to false.
     */
    private val isAdult: Boolean = savedStateHandle.get<String>("isAdult")?.toBooleanStrictOrNull()
        ?: (savedStateHandle.get<Any>("isAdult") as? Boolean)
        ?: false

    /**
     * Starts in the scraping state with no streams, so the screen shows loading before the first
     * job runs.
     */
    private val _uiState = MutableStateFlow(
        AnimeStreamUiState(
            animeId = animeIntId,
            rawAnimeId = animeIdStr,
            episodeNumber = episodeNumber,
            title = title,
            poster = poster,
            backdrop = backdrop,
            episodeTitle = episodeTitle,
            totalEpisodes = totalEpisodes,
            isAdult = isAdult,
            err = null,
            isScraping = true,
            streams = emptyList(),
        )
    )
    val uiState: StateFlow<AnimeStreamUiState> = _uiState.asStateFlow()

    /**
     * The single running load, which every entry point cancels before replacing it.
     */
    private var job: kotlinx.coroutines.Job? = null

    // Detail data fetched up front so the episode can be resolved on every reload.
    private var media: AnimeMedia? = null
    /**
     * Arabic site details that reload reads to find the episode and build its search query; while
     * null, reload reports no results.
     */
    private var details: ArabicAnimeDetails? = null
    /**
     * Set once in init; when true, reload takes its Arabic branch.
     */
    private var fetching: Boolean = false

    init {
        viewModelScope.launch {
            // Example: with the setting off, id "123" takes the English path, while a non-blank id
            // such as "abc" (animeIntId 0) forces the Arabic path.
            fetching = animeSettingsDataStore.arabicSubsEnabled.first() || (animeIntId <= 0 && animeIdStr.isNotBlank())
            if (!fetching) {
                // English: rich metadata (poster/backdrop/total eps) for the streams page.
                media = runCatching {
                    // Looks up by id first, then falls back to the first search hit for the title.
                    // An exception in either lookup counts as not found.
                    if (animeIntId > 0) anilistService.fetchAnimeDetails(animeIntId) else null
                }.getOrNull() ?: if (title.isNotBlank()) {
                    runCatching { anilistService.searchAnime(title).firstOrNull() }.getOrNull()
                } else null
                // Fetched values only fill gaps: a passed-in title, poster or backdrop, or a
                // positive episode count, is kept.
                media?.let { m ->
                    _uiState.update { st ->
                        st.copy(
                            title = st.title.ifBlank { m.displayTitle },
                            totalEpisodes = if (st.totalEpisodes > 0) st.totalEpisodes else m.episodes,
                            poster = st.poster ?: m.coverLarge.takeIf { it.isNotBlank() },
                            backdrop = st.backdrop ?: m.bannerImage.takeIf { it.isNotBlank() },
                        )
                    }
                }
                // The scraper sites are asked for the episode (scrape); a picked page can still
                // go through reloadWith.
                scrape()
            } else {
                // Arabic: resolve details up front for metadata and episode lookup.
                details = runCatching {
                    // A blank raw id falls back to the numeric id as text.
                    animeArabicService.getDetails(animeIdStr.ifBlank { animeIntId.toString() })
                }.getOrNull() ?: run {
                    if (title.isNotBlank()) {
                        // Fallback: search by title and take the first hit's slug. An empty slug
                        // skips the second details call.
                        val slug = runCatching { animeArabicService.search(title).firstOrNull()?.slug.orEmpty() }
                            .getOrDefault("")
                        if (slug.isNotBlank()) runCatching { animeArabicService.getDetails(slug) }.getOrNull() else null
                    } else null
                }
                details?.let { d ->
                    val ep = d.episodes.firstOrNull { it.number == episodeNumber } ?: d.episodes.getOrNull(episodeNumber - 1)
                    _uiState.update { st ->
                        st.copy(
                            title = st.title.ifBlank { d.title.ifBlank { AnimeArabicService.humanizeSlug(d.slug) } },
                            poster = st.poster ?: d.cover,
                            backdrop = st.backdrop ?: d.banner ?: d.cover,
                            episodeTitle = st.episodeTitle ?: ep?.title,
                            totalEpisodes = if (st.totalEpisodes > 0) st.totalEpisodes else d.episodes.size,
                        )
                    }
                }
                // Called only after details is assigned, because reload reads it.
                reload()
            }
        }
    }

    fun reload() {
        job?.cancel()
        // Clears earlier streams and shows loading. err is left as it was until this load sets it.
        _uiState.update { it.copy(isScraping = true, streams = emptyList()) }
        job = viewModelScope.launch {
            if (fetching) {
                // Arabic branch: search the site by the episode title pushed in.
                val d = details
                if (d == null) {
                    _uiState.update { it.copy(err = "No results found", isScraping = false) }
                    return@launch
                }
                val ep = d.episodes.firstOrNull { it.number == episodeNumber } ?: d.episodes.getOrNull(episodeNumber - 1)
                val rawTitle = d.title.ifBlank { d.slug }
                // The query joins the show title (or slug when the title is blank) with the
                // episode title, if any. The search category depends on isAdult.
                val query = AnimeArabicService.queryForEpisode(rawTitle, ep?.title)
                val episodes = runCatching { scraperService.search(query, if (isAdult) "entertainment" else "anime") }
                    .getOrDefault(emptyList())
                // Stops here if a newer load cancelled this job during the search, so its result
                // is not written.
                ensureActive()
                // Only the first search hit is extracted.
                val match = episodes.firstOrNull()
                if (match == null) {
                    _uiState.update { it.copy(err = "No results found", isScraping = false) }
                    return@launch
                }
                // A failed extraction gives null, which is shown as no results.
                val data = runCatching { animeArabicExtractor.extract(match.url) }.getOrNull()
                ensureActive()
                val streams = data?.streams.orEmpty()
                _uiState.update {
                    it.copy(
                        isScraping = false,
                        streams = streams,
                        err = if (streams.isEmpty()) "No results found" else null,
                    )
                }
            } else {
                // This branch extracts by title, episode number and episode title; a failure or a
                // null result becomes an empty list.
                val streams = runCatching { animeArabicExtractor.extractByTitle(title, episodeNumber, episodeTitle) }
                    .getOrNull()
                    .orEmpty()
                ensureActive()
                _uiState.update {
                    it.copy(
                        isScraping = false,
                        streams = streams,
                        err = if (streams.isEmpty()) "No results found" else null,
                    )
                }
            }
        }
    }

    /**
     * Every scraper site's streams for the episode, listed as they arrive; a URL already listed is
     * left out, and none at all ends with "No results found". A site that fails is skipped
     * (its sender logs it).
     */
    fun scrape() {
        job?.cancel()
        _uiState.update { it.copy(isScraping = true, streams = emptyList(), err = null) }
        // Without fetched metadata, a minimal media record is built from the navigation arguments.
        val anime = media ?: AnimeMedia(animeIntId, titleEnglish = title, displayTitle = title, isAdult = isAdult)
        job = viewModelScope.launch {
            // An exception ends collection early but keeps the streams gathered so far.
            runCatching {
                // The category filter is read once at launch, so a new filter takes effect only on
                // another scrape call.
                scraperService.scrapeStreams(anime, episodeNumber, _uiState.value.selectedCategoryFilter).collect { result ->
                    val video = Video(id = result.streamUrl, title = listOfNotNull(result.source, result.category.uppercase(), result.quality).joinToString(" · "))
                    _uiState.update { s -> if (s.streams.any { it.id == video.id }) s else s.copy(streams = s.streams + video) }
                }
            }
            // runCatching also catches cancellation, so this check is what stops a cancelled job
            // from marking scraping as finished.
            ensureActive()
            _uiState.update { it.copy(isScraping = false, err = if (it.streams.isEmpty()) "No results found" else null) }
        }
    }

    fun reloadWith(selectedUrl: String?) {
        job?.cancel()
        _uiState.update { it.copy(isScraping = true, streams = emptyList()) }
        job = viewModelScope.launch {
            // A null selection is passed as an empty string.
            val animeSlug = scraperService.deriveSlugFromPage(selectedUrl ?: "")
            // When no slug can be derived, the selected URL itself is used as the episode page.
            val episodeUrl = if (animeSlug.isNullOrBlank()) selectedUrl else scraperService.episodeUrl(animeSlug, episodeNumber)
            // A null or blank page ends the load with no results and no extraction.
            if (episodeUrl.isNullOrBlank()) {
                _uiState.update { it.copy(err = "No results found", isScraping = false) }
                return@launch
            }
            // A failed extraction yields an empty list, reported as no results.
            val streams: List<Video> = runCatching { animeArabicExtractor.extractStreams(episodeUrl) }.getOrDefault(emptyList())
            ensureActive()
            _uiState.update {
                it.copy(
                    isScraping = false,
                    streams = streams,
                    err = if (streams.isEmpty()) "No results found" else null,
                )
            }
        }
    }
}
