package content

/** Keys under which a tracker keeps progress of a title and its episodes. */
object ContentIds {
    /**
     * An episode is keyed by its own video id (such as "tt0000001:1:2"), so each episode keeps its
     * progress; a movie, or an episode without one, shares the title's key.
     */
    fun resolveContentId(parentContentId: String, videoId: String?): String =
        videoId?.trim()?.takeIf { it.isNotEmpty() } ?: parentContentId
}
