package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** Where the library and watch state are kept. */
@Serializable
enum class LibrarySourceMode { LOCAL, TRAKT, IXRIVO, ATLAS }

/** One saved title as the library screens show it. */
@Serializable
data class LibraryEntry(
    val id: String,
    val type: String,
    val name: String,
    val poster: String? = null,
    val posterShape: PosterShape = PosterShape.POSTER,
    val background: String? = null,
    val logo: String? = null,
    val description: String? = null,
    val releaseInfo: String? = null,
    val imdbRating: Float? = null,
    val genres: List<String> = emptyList(),
    val addonBaseUrl: String? = null,
    val listKeys: Set<String> = emptySet(),
    val addedAt: Long = 0L,
    val listedAt: Long? = null,
    val imdbId: String? = null,
    val tmdbId: Int? = null,
    val traktId: Int? = null,
    val ixrivoId: Long? = null,
    val mediaCategory: String? = null,
    val source: String = "local",
    val sourceKey: String? = null,
    val status: String? = null,
    val traktRank: Int? = null,
    val runtimeMinutes: Int? = null,
) {
    /** When the title entered the library (newest-first sort). */
    val createdAt: Long get() = listedAt ?: addedAt
}

/** What the app hands the library to save one title. */
@Serializable
data class LibraryEntryInput(
    val id: String,
    val type: String,
    val name: String,
    val year: Int? = null,
    val traktId: Int? = null,
    val ixrivoId: Long? = null,
    val imdbId: String? = null,
    val tmdbId: Int? = null,
    val poster: String? = null,
    val posterShape: PosterShape = PosterShape.POSTER,
    val background: String? = null,
    val logo: String? = null,
    val description: String? = null,
    val releaseInfo: String? = null,
    val imdbRating: Float? = null,
    val genres: List<String> = emptyList(),
    val addonBaseUrl: String? = null,
    val catalogId: String? = null,
    val myRating: String? = null,
) {
    val itemId: String get() = id
    val itemType: String get() = type
    val title: String get() = name
}

/** A title saved in the local library (stored as JSON per profile). */
@Serializable
data class SavedLibraryItem(
    val id: String,
    val type: String,
    val name: String,
    val poster: String? = null,
    val posterShape: PosterShape = PosterShape.POSTER,
    val background: String? = null,
    val description: String? = null,
    val releaseInfo: String? = null,
    val imdbRating: Float? = null,
    val genres: List<String> = emptyList(),
    val addonBaseUrl: String? = null,
    val logo: String? = null,
    val addedAt: Long = System.currentTimeMillis(),
)

/** A list tab in the library: the local list, a tracker's watchlist, a status or a personal list. */
@Serializable
data class LibraryListTab(
    val key: String,
    val title: String,
    val type: Type,
    val traktListId: Long? = null,
    val slug: String? = null,
    val description: String? = null,
    val itemCount: Int? = null,
    val sortBy: String? = null,
    val sortHow: String? = null,
    val trackingProviderId: String = "trakt",
    val selectionGroup: String? = null,
    val supportedTypes: List<String>? = null,
    val visible: Boolean = true,
) {
    val label: String get() = title

    @Serializable
    enum class Type { WATCHLIST, PERSONAL, STATUS }
}

@Serializable
enum class TraktListPrivacy(val apiValue: String) {
    PRIVATE("private"), FRIENDS("friends"), PUBLIC("public")
}

/** Wanted membership per list key ("local", "trakt:watchlist", ...). */
data class ListMembershipChanges(val desiredMembership: Map<String, Boolean>)

/** Current membership per list key. */
data class ListMembershipSnapshot(val listMembership: Map<String, Boolean>)

/** Library state of one profile with the changes not yet pushed to the server. */
@Serializable
data class LibrarySyncState(
    val items: List<SavedLibraryItem> = emptyList(),
    val pendingUpsertKeys: Set<String> = emptySet(),
    val pendingDeleteKeys: Set<String> = emptySet(),
    val mutationRevision: Long = 0L,
    /** Set once a server snapshot was applied; from then on only deltas are pulled. */
    val deltaInitialized: Boolean = false,
    /** The last server event applied locally; the next delta pull starts after it. */
    val deltaCursorEventId: Long = 0L,
) {
    val hasPendingMutations: Boolean get() = pendingUpsertKeys.isNotEmpty() || pendingDeleteKeys.isNotEmpty()
}

/** The state after a server snapshot was applied; [preservedLocalItems] when local changes not yet pushed were kept over it. */
data class LibrarySnapshotApplyResult(
    val state: LibrarySyncState,
    val preservedLocalItems: Boolean,
)

/** One change in the account's library event log: an upsert carries the item, a delete only the title. */
@Serializable
data class LibraryDeltaEvent(
    val eventId: Long,
    val type: String,
    val id: String,
    val item: SavedLibraryItem? = null,
)

/** Pure steps over [LibrarySyncState]. */
object LibrarySyncReducer {
    fun key(type: String, id: String): String = "$type:$id"

    /** Items whose keys wait for an upsert, in stored order. */
    @JvmStatic
    fun pendingUpsertItems(state: LibrarySyncState): List<SavedLibraryItem> =
        state.items.filter { key(it.type, it.id) in state.pendingUpsertKeys }

    /** Saves an item locally and queues it for upload; a queued delete of it is dropped. */
    @JvmStatic
    fun upsertLocal(state: LibrarySyncState, item: SavedLibraryItem): LibrarySyncState {
        val k = key(item.type, item.id)
        return state.copy(
            items = state.items.filterNot { key(it.type, it.id) == k } + item,
            pendingUpsertKeys = state.pendingUpsertKeys + k,
            pendingDeleteKeys = state.pendingDeleteKeys - k,
            mutationRevision = state.mutationRevision + 1,
        )
    }

    /** Removes an item locally and queues its delete; a queued upload of it is dropped. */
    @JvmStatic
    fun deleteLocal(state: LibrarySyncState, type: String, id: String): LibrarySyncState {
        val k = key(type, id)
        return state.copy(
            items = state.items.filterNot { key(it.type, it.id) == k },
            pendingUpsertKeys = state.pendingUpsertKeys - k,
            pendingDeleteKeys = state.pendingDeleteKeys + k,
            mutationRevision = state.mutationRevision + 1,
        )
    }

    /**
     * Takes the server's items in place of the synced ones. Titles with a change not yet pushed
     * keep their local side: a pending upload stays, a pending delete stays gone.
     */
    @JvmStatic
    fun applySnapshot(state: LibrarySyncState, items: List<SavedLibraryItem>, deltaCursor: Long): LibrarySnapshotApplyResult {
        val pending = state.pendingUpsertKeys + state.pendingDeleteKeys
        val kept = pendingUpsertItems(state)
        val merged = items.filterNot { key(it.type, it.id) in pending } + kept
        return LibrarySnapshotApplyResult(
            state.copy(items = merged, deltaInitialized = true, deltaCursorEventId = deltaCursor),
            preservedLocalItems = kept.isNotEmpty(),
        )
    }

    /**
     * Applies server events in order, skipping titles with a local change not yet pushed, and
     * moves the cursor past them. Returns the state with the upserts and deletes applied.
     */
    @JvmStatic
    fun applyDelta(state: LibrarySyncState, events: List<LibraryDeltaEvent>): Triple<LibrarySyncState, Int, Int> {
        var items = state.items
        var upserts = 0
        var deletes = 0
        for (event in events) {
            val k = key(event.type, event.id)
            if (k in state.pendingUpsertKeys || k in state.pendingDeleteKeys) continue
            val rest = items.filterNot { key(it.type, it.id) == k }
            if (event.item != null) {
                items = rest + event.item
                upserts++
            } else if (rest.size != items.size) {
                items = rest
                deletes++
            }
        }
        val cursor = maxOf(state.deltaCursorEventId, events.maxOfOrNull { it.eventId } ?: 0L)
        return Triple(state.copy(items = items, deltaCursorEventId = cursor), upserts, deletes)
    }
}

/** A Trakt comment or review on a title. */
@Serializable
data class TraktCommentReview(
    val id: Long,
    val comment: String,
    val authorDisplayName: String,
    val authorUsername: String? = null,
    val rating: Int? = null,
    val likes: Int = 0,
    val replies: Int = 0,
    val spoiler: Boolean = false,
    val review: Boolean = false,
    val createdAt: String? = null,
)
