/*
 * An event that carries the chosen comments mode; equality and hash use only that mode, and its
 * string form is labelled OnCommentsModeSelected.
 */
package app.ui.detail2

// Class: CommentsModeSelected
data class CommentsModeSelected(
    val mode: DetailContentType
) : CommentsEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentsModeSelected) return false
        return this.mode == other.mode
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "OnCommentsModeSelected(mode=$mode)"
    }
}
