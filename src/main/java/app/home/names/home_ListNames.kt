package app.home

import androidx.compose.runtime.State
import keyscroll.PlaylistState

// Home's list content (HomeLazyColumnContent) names the saved focus and its row list under another
// build's names, and its read-only states without type arguments (PosterRowContent, Java, takes them raw).

typealias HomeSectionLayout = HomeScreenFocusState

val PlaylistState.rows: List<Any?> get() = items

typealias RawState = State<*>
