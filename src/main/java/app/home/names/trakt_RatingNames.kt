package app.home

import app.trakt.MdbListRepository
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta

// SaveProgressJob asks a title's one rating by id under this name: its IMDb rating as the repository's
// fetchRatings reads it (that reads the title's IMDb id only, so a bare Meta of the id stands for it).
suspend fun MdbListRepository.fetchRating(id: String, type: String): Double? =
    fetchRatings(Meta(id, if (type == "movie") ContentType.MOVIE else ContentType.SERIES, type, ""), id, type)?.imdb
