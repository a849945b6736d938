/*
 * Immutable description of one title offered after playback, bundling artwork, text details,
 * ratings from several sources and optional trailer streams.
 */
package app.player

import com.teltavan.tv.domain.model.MDBListRatings

data class PostPlayRecommendation(
    val id: String,
    val contentType: String,
    val title: String,
    val poster: String?,
    val backdrop: String?,
    val logo: String?,
    val description: String?,
    val releaseInfo: String?,
    val rating: Float?,
    val genres: List<String>,
    val runtime: String?,
    val sourceAddonBaseUrl: String?,
    val tmdbId: String?,
    val tmdbRating: Float?,
    val ageRating: String?,
    val status: String?,
    val country: String?,
    val language: String?,
    val contentLanguage: String?,
    val mdbListRatings: MDBListRatings?,
    val showStandardRatings: Boolean,
    val trailerVideoUrl: String?,
    val trailerAudioUrl: String?,
) {
    /**
     * Only a non-blank video URL counts as a trailer; an audio URL on its own never makes this
     * true.
     */
    val hasTrailer: Boolean get() = !trailerVideoUrl.isNullOrBlank()
}
