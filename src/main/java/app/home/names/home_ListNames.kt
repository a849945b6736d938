package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import keyscroll.PlaylistState

// Home's list content (HomeLazyColumnContent) names the saved focus and its row list under another
// build's names, and its states without type arguments (PosterRowContent, Java, takes them raw).

typealias HomeSectionLayout = HomeScreenFocusState

val PlaylistState.rows: List<Any?> get() = items

typealias RawState = State<*>

typealias RawMutableState = MutableState<Any?>

typealias RawIntState = MutableIntState
