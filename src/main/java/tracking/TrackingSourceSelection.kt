/*
 * Pairs a library category with a library source mode as one value.
 */
package tracking

import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.domain.model.LibrarySourceMode

data class TrackingSourceSelection(val watchProgressSource: LibraryCategory, val librarySourceMode: LibrarySourceMode)
