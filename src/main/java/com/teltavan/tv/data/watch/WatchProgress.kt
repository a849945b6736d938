package com.teltavan.tv.data.watch

import com.teltavan.tv.data.local.WatchProgressStore as ProfileProgressStore

// The other version's watch progress entry is the app's own (domain.model.WatchProgress, what the
// player saves); the members its continue-watching rows read are served over it.
typealias WatchProgress = com.teltavan.tv.domain.model.WatchProgress

/** The entry's key in the profile's progress store. */
val WatchProgress.key: String get() = ProfileProgressStore.key(this)

val WatchProgress.kind: WatchKind get() = WatchKind.of(contentType)

/** The AniList id an anime entry is saved under (anime_<id>, StreamPickerCallback). */
val WatchProgress.animeId: String get() = contentId.removePrefix("anime_")

val WatchProgress.episodeNumber: Int get() = episode ?: 1

/** The player saves no sub/dub choice, so an entry resumes as sub, the scrapers' first category. */
val WatchProgress.animeCategory: String get() = "sub"

val WatchProgress.positionMs: Long get() = position
