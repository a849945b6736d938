package app.manga

import app.manga.model.Manga

class SearchEventHandler(
    val viewModel: MangaHomeViewModel,
    val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * The input must be a Manga, or the cast throws before setFocusedManga runs.
     */
    override fun invoke(item: Any?): Any? {
        viewModel.setFocusedManga(item as Manga)
        return Unit
    }
}
