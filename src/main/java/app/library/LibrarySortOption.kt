package app.library

import com.teltavan.tv.R

/** How the library orders its titles; DEFAULT keeps the source's order (newest first on a list). The key is what the bar selects by. */
enum class LibrarySortOption(val key: String, val titleRes: Int) {
    DEFAULT("default", R.string.library_sort_default),
    NAME_ASC("name_asc", R.string.library_sort_name_asc),
    RATING_DESC("rating_desc", R.string.library_sort_rating_desc),
    RELEASE_YEAR_DESC("release_year_desc", R.string.library_sort_release_year_desc),
    RUNTIME_DESC("runtime_desc", R.string.library_sort_runtime_desc),
}
