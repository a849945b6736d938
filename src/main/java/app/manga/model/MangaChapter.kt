package app.manga.model

/** The chapter under the name the reader's chapter step (StreamSwitchAction) takes it by. */
typealias MangaChapter = model.PageItem
