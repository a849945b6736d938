package app.home

/**
 * A continue-watching card's callback over a three-argument one (kind 2: the card dialog's "go to
 * details", the entry's title page by its id and type, with no add-on URL).
 */
class CallbackWrappers(val kind: Int, val callback: (Any?, Any?, Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (item) {
        is InProgressItem -> with(item.progress) { callback(contentId, contentType, null) }
        is NextUpItem -> with(item.info) { callback(contentId, contentType, null) }
        else -> Unit
    }
}
