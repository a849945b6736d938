package app.anime.ui

import com.teltavan.tv.core.anime.model.AnimeMedia

// SelectionCallback's kind 0 names the title's slug on the Arabic source (blank when it has none).
val AnimeMedia.slug: String get() = arabicSlug.orEmpty()
