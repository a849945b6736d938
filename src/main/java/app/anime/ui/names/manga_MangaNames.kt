package app.manga

// SelectionCallback's manga kinds name the manga model in app.manga.
typealias Manga = app.manga.model.Manga
