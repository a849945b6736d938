package pages

// PageItem's list variant: the manga title's chapter batches.
typealias PagedListViewModel = app.manga.MangaDetailsViewModel
