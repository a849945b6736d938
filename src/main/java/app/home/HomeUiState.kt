package app.home

import com.teltavan.tv.domain.model.CatalogRow

/**
 * What the home screen shows: the add-on catalog rows in home order, and continue watching split
 * into titles watched part way ([activeItems]) and the next episodes of series ([recentItems]).
 */
data class HomeUiState(
    val catalogRows: List<CatalogRow> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val activeItems: List<LibraryItem> = emptyList(),
    val recentItems: List<LibraryItem> = emptyList(),
)
