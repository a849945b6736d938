/*
 * Holds a WatchProgress plus optional episode details, genres and release info as a LibraryItem
 * subtype, with contentLanguage defaulting to null.
 */
package app.home

import com.teltavan.tv.domain.model.WatchProgress

data class InProgressItem(
    val progress: WatchProgress,
    val episodeDescription: String?,
    val episodeThumbnail: String?,
    val episodeImdbRating: Float?,
    val genres: List<String>,
    val releaseInfo: String?,
    val contentLanguage: String? = null
) : LibraryItem()
