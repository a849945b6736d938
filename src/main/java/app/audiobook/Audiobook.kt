/*
 * Holds one audiobook's identifiers, display metadata, cover image, source and page URL.
 */
package app.audiobook

data class Audiobook(
    val uuid: String,
    val audioBookId: String,
    val dynamicSlugId: String,
    val title: String,
    val author: String,
    val coverImage: String,
    val source: String,
    val pageUrl: String
)
