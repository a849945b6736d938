/*
 * Holds the text and image values shown for one hero preview. Most fields are nullable. The
 * runtime, highlight, rating, status, country, language and frozen URL fields default to null.
 */
package app.home

import keyscroll.PlaylistState

/**
 * Being a data class, it compares by value, and copy() builds a changed instance.
 */
data class HeroPreview(
    val title: String,
    val logo: String?,
    val description: String?,
    val contentTypeText: String?,
    val isSeries: Boolean = false,
    val yearText: String?,
    val runtimeText: String? = null,
    val secondaryHighlightText: String? = null,
    val imdbText: String?,
    val ageRatingText: String? = null,
    val statusText: String? = null,
    val countryText: String? = null,
    val languageText: String? = null,
    val genres: PlaylistState,
    val poster: String?,
    val backdrop: String?,
    val imageUrl: String?,
    val frozenBackdropUrl: String? = null,
    val frozenLogoUrl: String? = null
)
