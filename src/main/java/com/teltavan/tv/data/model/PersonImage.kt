package com.teltavan.tv.data.model

/** One photo of a person (TMDB profile image), shown in a person's photo row. */
data class PersonImage(
    val url: String,
)
