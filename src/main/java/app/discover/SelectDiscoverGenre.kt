package app.discover

/** Filter the discover catalog by a genre; null shows every genre. */
internal data class SelectDiscoverGenre(internal val genre: String?) : CatalogKey
