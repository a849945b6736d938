package com.teltavan.tv.data.watch

/** What a progress entry is of, from its content type (the player's "movie", "series", "anime"). */
enum class WatchKind {
    MOVIE, SERIES, ANIME, OTHER;

    companion object {
        fun of(contentType: String): WatchKind = entries.firstOrNull { it.name.equals(contentType, ignoreCase = true) } ?: OTHER
    }
}
