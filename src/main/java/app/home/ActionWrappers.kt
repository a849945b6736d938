package app.home

/**
 * A continue-watching card's callback over a four-argument one (kind 1: the card dialog's remove,
 * the entry's title, season and episode, and whether it is a series' next-up card).
 */
class ActionWrappers(val kind: Int, val callback: (Any?, Any?, Any?, Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (item) {
        is InProgressItem -> with(item.progress) { callback(contentId, season, episode, false) }
        is NextUpItem -> with(item.info) { callback(contentId, season, episode, true) }
        else -> Unit
    }
}
