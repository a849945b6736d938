package app.manga

import app.manga.model.Manga

/** One titled row of the manga home screen. */
data class MangaShelf(val title: String, val items: List<Manga>)
