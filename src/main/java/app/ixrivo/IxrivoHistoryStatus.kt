/*
 * Bundles a sync target with optional list status, media type and anime type.
 */
package app.ixrivo

data class IxrivoHistoryStatus(
    val target: SyncTarget,
    val status: IxrivoListStatus?,
    val mediaType: MediaType2?,
    val animeType: String?,
)
