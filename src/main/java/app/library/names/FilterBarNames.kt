@file:Suppress("UNUSED_PARAMETER")

package app.library

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.theme2.ThemeColors
import com.teltavan.tv.R

// Names the library's filter bar and its dropdowns (LibraryComponents: filterDropdown, libraryFilterBar) call, served
// where they call them.

/** IntSize's packed value (width in the upper half). */
internal val IntSize.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

/** Modifier.heightIn(min, max) with raw dp; mask bit 0 leaves min unset. */
internal fun androidx.compose.foundation.layout.b_2.i(modifier: Modifier, min: Float, max: Float, default: Int): Modifier =
    modifier.heightIn(max = androidx.compose.ui.unit.Dp(max))

/** Density.toDp of a pixel count, as raw dp. */
internal fun Density.d0(px: Int): Float = px / density

/** The app's border colour, packed (vb.f_2's w). */
internal val ThemeColors.w: Long get() = border.value.toLong()

/** A genre's label as the bar shows it: the genre as the add-on names it. */
internal fun ud.a_2.W(label: String, composer: Composer): String = label

/** Four strings joined (a type's label and its count). */
internal fun n0.c_2.C(a: String, b: String, c: String, d: String): String = a + b + c + d

/** kotlin.text's StringsKt facade as the compiled form calls it: t0 substringAfter (blank without the delimiter), S substringBefore. */
internal object StringsKt {
    fun t0(text: String, delimiter: String): String = text.substringAfter(delimiter, "")
    fun S(text: String, delimiter: String): String = text.substringBefore(delimiter)
}

/** A dropdown's option: its label and the key it selects (the bar builds them label first). */
internal fun FilterOption(label: String, key: String): FilterOption = FilterOption(key, label, 0)

/** The watched-state filter under the name the bar takes it by, its key and label. */
typealias WatchedFilter = LibraryWatchedFilter
internal val LibraryWatchedFilter.key: String get() = name.lowercase()
internal val LibraryWatchedFilter.titleRes: Int get() = when (this) {
    LibraryWatchedFilter.ALL -> R.string.library_watched_all
    LibraryWatchedFilter.WATCHED -> R.string.library_watched_watched
    LibraryWatchedFilter.UNWATCHED -> R.string.library_watched_unwatched
}

/** A type tab's type (its key). */
internal val LibraryTypeTab.type: String get() = key

/** The restarts of filterDropdown and libraryFilterBar (their Java classes). */
typealias FilterDropdownRestart = ContentRenderer
typealias LibraryFilterBarRestart = LibraryContentAction
