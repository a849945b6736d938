package app.ixrivo

import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.ListMembershipSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import tracking.LibraryProvider
import tracking.TrackingProvider

/**
 * The Ixrivo library lists as the library screens read them. The account keeps no lists a title
 * can be put on, only its paused playbacks and its watch history, so those are its two lists: a
 * title is on them by being played, and the one change the account takes is dropping a playback.
 */
class CatalogViewModel(
    val syncManager: IxrivoSyncManager,
    val sessionRepository: IxrivoSessionRepository,
    val authStore: IxrivoAuthStore,
) : LibraryProvider {
    override val id: TrackingProvider = TrackingProvider.IXRIVO
    override val entries: Flow<Boolean> = authStore.uiState
    override val membershipState: Flow<List<LibraryListTab>> = flowOf(TABS)

    /** Each flow starts a sync that fetches only when the last one is stale, as Trakt's do. */
    override val failures: Flow<List<LibraryEntry>> =
        syncManager.holderState.map { index -> index.libraryEntries.mapNotNull { toEntry(it, index) } }
            .distinctUntilChanged()
            .onStart { syncManager.refresh() }
    override val changes: Flow<List<String>> =
        failures.map { list -> list.map { itemKey(it.id, it.type) } }
            .distinctUntilChanged()

    override fun isTracked(key: String): Boolean = key == WATCHING_KEY || key == HISTORY_KEY

    // Leaving the library is the only toggle the account takes: it drops the title's playback.
    override fun mapStatuses(currentMembership: Map<String, Boolean>): Map<String, Boolean> =
        currentMembership + (WATCHING_KEY to false)

    override fun observeStatus(itemId: String, itemType: String): Flow<ListMembershipSnapshot> =
        syncManager.holderState.map { membership(it, itemId, itemType) }
            .distinctUntilChanged()
            .onStart { syncManager.refresh() }

    override suspend fun saveEntry(input: LibraryEntryInput): ListMembershipSnapshot {
        syncManager.refresh()
        return membership(syncManager.holderState.value, input.itemId, input.itemType)
    }

    /**
     * Deletes the title's playbacks when it is to leave [WATCHING_KEY]; the account has no call
     * that puts a title on either list or takes it off its history, so such a change fails.
     */
    override suspend fun applyMembership(input: LibraryEntryInput, changes: ListMembershipChanges, playbackTimestamp: Boolean) {
        val current = saveEntry(input).listMembership
        for ((key, wanted) in changes.desiredMembership) {
            if (!isTracked(key) || (current[key] ?: false) == wanted) continue
            check(key == WATCHING_KEY && !wanted) { "Ixrivo can't ${if (wanted) "add a title to" else "remove a title from"} $key" }
            val ids = syncManager.accessState.value.holder.playbacks
                .filter { matches(it, input.itemId, input.itemType) }
                .mapNotNull { it.id }
            // A delete that failed leaves its playback; those already gone are dropped from the state.
            val deleted = mutableSetOf<Long>()
            try {
                for (playbackId in ids) {
                    sessionRepository.context.send(IxrivoApiRequest(HttpMethod2.DELETE, "/sync/playback/$playbackId"), null)
                    deleted += playbackId
                }
            } finally {
                syncManager.prunePlayback(deleted)
            }
        }
    }

    override suspend fun scrobble() {
        syncManager.refresh()
    }

    private fun membership(index: IxrivoSyncIndex, itemId: String, itemType: String) = ListMembershipSnapshot(
        mapOf(
            WATCHING_KEY to index.playbacks.any { matches(it, itemId, itemType) },
            HISTORY_KEY to index.historyItems.any { matches(it, itemId, itemType) },
        )
    )

    private fun matches(session: IxrivoPlaybackSession, itemId: String, itemType: String) =
        typeOf(session) == itemType && IdParser.matchesContent(session, itemId)

    // One title of the account, on the lists whose sessions hold it; null when its media has no id.
    private fun toEntry(entry: IxrivoLibraryEntry, index: IxrivoSyncIndex): LibraryEntry? {
        val media = entry.movie ?: return null
        val id = IdParser.primaryId(media) ?: return null
        val type = typeOf(entry.sessions.first())
        fun id(key: String) = (media.ids[key] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }
        val listKeys = membership(index, id, type).listMembership.filterValues { it }.keys
        return LibraryEntry(
            id = id,
            type = type,
            name = media.title.orEmpty(),
            poster = media.poster,
            releaseInfo = media.year?.toString(),
            listKeys = listKeys,
            addedAt = entry.sessions.maxOf { IdParser.parseTimestamp(it.watchedAt ?: it.pausedAt) ?: 0L },
            imdbId = id("imdb"),
            tmdbId = id("tmdb")?.toIntOrNull(),
            ixrivoId = id("ixrivo")?.toLongOrNull(),
            source = "ixrivo",
        )
    }

    companion object {
        const val WATCHING_KEY = "ixrivo:watching"
        const val HISTORY_KEY = "ixrivo:history"

        private val TABS = listOf(
            LibraryListTab(WATCHING_KEY, "Watching", LibraryListTab.Type.STATUS, trackingProviderId = "ixrivo"),
            LibraryListTab(HISTORY_KEY, "History", LibraryListTab.Type.STATUS, trackingProviderId = "ixrivo"),
        )

        /** The app's kind of a session's title, as its progress rows name it. */
        private fun typeOf(session: IxrivoPlaybackSession) = if (session.mediaType == MediaType.MOVIES) "movie" else "series"

        fun itemKey(itemId: String, itemType: String): String = "$itemType:$itemId"
    }
}
