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
) {
    val hasPendingMutations: Boolean get() = pendingUpsertKeys.isNotEmpty() || pendingDeleteKeys.isNotEmpty()
}

/** What applying a server snapshot changed locally. */
data class LibrarySnapshotApplyResult(
    val applied: Boolean = false,
    val upserted: Int = 0,
    val deleted: Int = 0,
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
