package app.library

import com.teltavan.tv.R

/** The library screen's sections: the saved titles, and the files in the user's debrid cloud. */
enum class LibrarySection(val titleRes: Int) {
    LIBRARY(R.string.library_source_local),
    CLOUD(R.string.library_source_cloud),
}
