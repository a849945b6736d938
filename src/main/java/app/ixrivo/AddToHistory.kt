package app.ixrivo

/** Operation that adds [items] to the history. */
data class AddToHistory(val items: ArrayList<*>) : ListOperation
