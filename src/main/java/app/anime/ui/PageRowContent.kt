/*
 * Fills a lazy row scope with page chips. The view model is cast to the type that matches variant:
 * 0 for PagedGridViewModel, any other value for PagedListViewModel. It is then wrapped in a
 * PageItem of variant 0 or 1 and passed with pageCount to r.
 */
package app.anime.ui

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function1
import pages.PagedListViewModel
import e0.r

/**
 * LazyRow content with one page chip per page.
 */
class PageRowContent(
    val pageCount: Int,
    val totalItems: Int,
    val currentPage: Int,
    val viewModel: ViewModel,
    val variant: Int
) : Function1<e0.i_2, Unit> {

    override fun invoke(listScope: e0.i_2) {
        when (variant) {
            0 -> {
                val gridViewModel = viewModel as PagedGridViewModel
                // currentPage reaches PageItem as selectedPage, so the chip whose index equals it
                // is styled as selected.
                val pageItem = PageItem(totalItems, currentPage, gridViewModel, 0)
                val content = o1.s_2(-1799291363, pageItem, true)
                listScope.r(pageCount, null, content, 6)
            }
            else -> {
                val listViewModel = viewModel as PagedListViewModel
                val pageItem = PageItem(totalItems, currentPage, listViewModel, 1)
                val content = o1.s_2(1670076110, pageItem, true)
                listScope.r(pageCount, null, content, 6)
            }
        }
    }
}
