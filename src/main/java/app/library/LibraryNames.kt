package app.library

import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryListTab

// Names the library files use for classes that stand in the build under another name.

/** DataBundle's items: the library's entries. */
typealias LibraryItemUi = LibraryEntry

/** DataBundle's list tabs. */
typealias LibraryListTabUi = LibraryListTab

/** The nine combined library inputs (combineLibraryState), in DataBundle's order. */
typealias LibraryStateFlow = DataBundle
