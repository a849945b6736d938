package app.manga

import catalog.MangaItem

class SearchEventHandler(
    val viewModel: MangaViewModel,
    val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * The input must be a MangaItem, or the cast throws before selectManga runs.
     */
    override fun invoke(item: Any?): Any? {
        viewModel.selectManga(item as MangaItem)
        return Unit
    }
}
