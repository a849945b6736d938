package app.discover

/** The screen came back: refresh the loaded search rows without clearing them. */
internal data object ContentColorProvider : CatalogKey
