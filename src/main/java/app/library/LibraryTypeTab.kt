/*
 * Tab entry made of a key and a label; ALL is a shared preset keyed "__all__".
 */
package app.library

data class LibraryTypeTab(
    val key: String,
    val label: String
) {
    companion object {
        val ALL = LibraryTypeTab(key = "__all__", label = "")
    }
}
