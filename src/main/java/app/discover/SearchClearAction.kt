package app.discover

/** The search text was submitted: search it now and keep it in the history. */
internal data object SearchClearAction : CatalogKey
