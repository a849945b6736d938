package com.teltavan.tv.data.local

/** Where a title's "more like this" row comes from: TMDB, or Trakt for a signed-in profile. */
enum class LocalProfile { TMDB, TRAKT }

/** The same source under the name SettingsSnapshot and the title page use. */
typealias MoreLikeThisSource = LocalProfile
