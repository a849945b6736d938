package app.trakt

import android.content.Context
import app.profile.ProfileManager
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktCreateOrUpdateListRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktListItemDto
import com.teltavan.tv.data.remote.dto.trakt.TraktListItemsMutationRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.ListMembershipSnapshot
import com.teltavan.tv.domain.model.TraktListPrivacy
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import retrofit2.Response

/** The profile's Trakt library: watchlist and personal lists, read and edited through [api]. */
class TraktRepository(
    val context: Context,
    val api: TraktApi,
    val apiCallRunner: ApiCallRunner,
    val profileManager: ProfileManager,
) {
    private val _libraryState = MutableStateFlow(LibraryState())
    val libraryState: StateFlow<LibraryState> = _libraryState.asStateFlow()

    /** The lists a title can be put on. */
    val membershipState: Flow<List<LibraryListTab>> = libraryState.map { it.tabs }.distinctUntilChanged()

    private val refreshLock = Mutex()
    // The profile the state was read for; switching profiles reads again.
    private var loadedProfileId: Int? = null

    /** Reads the watchlist and personal lists; unless [force], only when not yet read for the active profile. */
    suspend fun refresh(force: Boolean) = refreshLock.withLock {
        val profileId = profileManager.activeProfileId.value
        if (!force && loadedProfileId == profileId) return@withLock
        _libraryState.update { it.copy(isLoading = true) }
        // A failed read keeps what was shown and says why.
        val state = try {
            load()
        } catch (e: CancellationException) {
            _libraryState.update { it.copy(isLoading = false) }
            throw e
        } catch (e: Exception) {
            _libraryState.value.copy(errorMessage = e.message ?: context.getString(R.string.trakt_library_error_request_failed))
        }
        _libraryState.value = state.copy(isLoading = false)
        loadedProfileId = profileId
    }

    // Signed out, the library is empty.
    private suspend fun load(): LibraryState {
        val watchlist = read { api.getWatchlist(it) } ?: return LibraryState()
        val lists = read { api.getUserLists(it, ME) }.orEmpty()
        val personal = lists.mapNotNull { list ->
            val id = list.ids?.trakt ?: return@mapNotNull null
            LibraryListTab(
                key = PERSONAL_PREFIX + id,
                title = list.name.orEmpty(),
                type = LibraryListTab.Type.PERSONAL,
                traktListId = id.toLong(),
                slug = list.ids.slug,
                description = list.description,
                itemCount = list.itemCount,
                sortBy = list.sortBy,
                sortHow = list.sortHow,
            )
        }
        val tabs = listOf(LibraryListTab(WATCHLIST_KEY, "Watchlist", LibraryListTab.Type.WATCHLIST, itemCount = watchlist.size)) + personal
        val items = mapOf(WATCHLIST_KEY to watchlist.mapNotNull(::toEntry)) + personal.associate { tab ->
            tab.key to read { api.getUserListItems(it, ME, tab.traktListId.toString()) }.orEmpty().mapNotNull(::toEntry)
        }
        return LibraryState(tabs, items)
    }

    // Null when signed out; an unsuccessful answer throws.
    private suspend fun <T> read(call: suspend (String) -> Response<T>): T? {
        val response = apiCallRunner.executeAuthorized(call) ?: return null
        check(response.isSuccessful) { errorMessage(response.code(), context.getString(R.string.trakt_library_error_request_failed)) }
        return response.body()
    }

    // Only movies and shows are library titles; a list's seasons, episodes and people are left out.
    private fun toEntry(item: TraktListItemDto): LibraryEntry? {
        val isShow = when (item.type) {
            "movie" -> false
            "show" -> true
            else -> return null
        }
        val ids = (if (isShow) item.show?.ids else item.movie?.ids) ?: return null
        val id = ids.imdb?.takeIf { it.isNotBlank() } ?: ids.tmdb?.let { "tmdb:$it" } ?: ids.trakt?.let { "trakt:$it" } ?: return null
        return LibraryEntry(
            id = id,
            type = if (isShow) "series" else "movie",
            name = (if (isShow) item.show?.title else item.movie?.title).orEmpty(),
            imdbId = ids.imdb,
            tmdbId = ids.tmdb,
            traktId = ids.trakt,
            source = "trakt",
            traktRank = item.rank,
        )
    }

    /** The lists that hold [input] now, read first if not yet read. */
    suspend fun upsertEntry(input: LibraryEntryInput): ListMembershipSnapshot {
        refresh(false)
        return libraryState.value.membership(itemKey(input.itemId, input.itemType))
    }

    /** Adds [input] to or removes it from each Trakt list in [changes] whose membership differs, then reads again. */
    suspend fun updateMemberships(input: LibraryEntryInput, changes: ListMembershipChanges) {
        val current = upsertEntry(input).listMembership
        val body = mutationBody(input)
        for ((key, wanted) in changes.desiredMembership) {
            if (key != WATCHLIST_KEY && !key.startsWith(PERSONAL_PREFIX)) continue
            if ((current[key] ?: false) == wanted) continue
            val listId = key.removePrefix(PERSONAL_PREFIX)
            sendListChange(R.string.trakt_library_error_request_failed) { auth ->
                when {
                    key == WATCHLIST_KEY && wanted -> api.addToWatchlist(auth, body)
                    key == WATCHLIST_KEY -> api.removeFromWatchlist(auth, body)
                    wanted -> api.addUserListItems(auth, ME, listId, body)
                    else -> api.removeUserListItems(auth, ME, listId, body)
                }
            }
        }
        refresh(true)
    }

    private fun mutationBody(input: LibraryEntryInput): TraktListItemsMutationRequestDto {
        val ids = TraktIdsDto(
            trakt = input.traktId ?: input.itemId.removePrefix("trakt:").takeIf { input.itemId.startsWith("trakt:") }?.toIntOrNull(),
            imdb = input.imdbId ?: input.itemId.takeIf { it.startsWith("tt") },
            tmdb = input.tmdbId ?: input.itemId.removePrefix("tmdb:").takeIf { input.itemId.startsWith("tmdb:") }?.toIntOrNull(),
        )
        return if (input.itemType == "movie") {
            TraktListItemsMutationRequestDto(movies = listOf(TraktMovieDto(input.title, input.year, ids)))
        } else {
            TraktListItemsMutationRequestDto(shows = listOf(TraktShowDto(input.title, input.year, ids)))
        }
    }

    /** Shows [update] at once and runs [call]; when the call fails the state goes back and the failure is thrown. */
    suspend fun mutateLists(update: (LibraryState) -> LibraryState, call: suspend () -> Unit) {
        val before = _libraryState.getAndUpdate(update)
        try {
            call()
        } catch (e: Throwable) {
            _libraryState.value = before
            throw e
        }
    }

    /** Sends one change to the user's lists; no answer, or an unsuccessful one, throws with [failure]'s text. */
    suspend fun sendListChange(failure: Int, call: suspend (String) -> Response<ResponseBody>) {
        val response = try {
            apiCallRunner.executeAuthorized(call)
        } catch (e: IOException) {
            null
        } ?: throw IllegalStateException(context.getString(R.string.trakt_library_error_request_failed))
        check(response.isSuccessful) { errorMessage(response.code(), context.getString(failure)) }
    }

    suspend fun updateListPrivacy(userSlug: String, listId: String, privacy: TraktListPrivacy) {
        // Trakt takes a list's name with every update, so the shown one is sent again.
        val name = libraryState.value.tabs.firstOrNull { isSameList(it, listId) }?.title.orEmpty()
        sendListChange(R.string.trakt_library_error_request_failed) { auth ->
            api.updateUserList(auth, userSlug, listId, TraktCreateOrUpdateListRequestDto(name, privacy = privacy.apiValue))
        }
        refresh(true)
    }

    /** Whether [tab] is the list [listId] names: by tab key, Trakt id or slug. */
    fun isSameList(tab: LibraryListTab, listId: String): Boolean =
        tab.key == listId || tab.traktListId?.toString() == listId.removePrefix(PERSONAL_PREFIX) || (tab.slug != null && tab.slug == listId)

    fun errorMessage(code: Int, message: String): String = "$message (HTTP $code)"

    companion object {
        const val WATCHLIST_KEY = "watchlist"
        const val PERSONAL_PREFIX = "personal:"
        private const val ME = "me"

        /** One title's key in the library state: its type and id. */
        fun itemKey(itemId: String, itemType: String): String = "$itemType:$itemId"
    }
}
