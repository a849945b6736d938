package trakt.artwork

/** A public Trakt list the collection editor found (search, trending or popular): a folder source. */
data class RemoteSearchItem(
    val title: String,
    /** The list's Trakt id, which its folder source keeps. */
    val username: String,
    val imageUrl: String?,
)
