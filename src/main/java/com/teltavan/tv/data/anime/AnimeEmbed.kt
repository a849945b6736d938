package com.teltavan.tv.data.anime

/** One host's player page for an episode: the server's name and its embed page. */
data class AnimeEmbed(
    val server: String,
    val url: String,
)
