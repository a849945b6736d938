/*
 * Holds library items, the items grouped by status in key insertion order, and the tabs.
 */
package app.ixrivo

import java.util.ArrayList
import java.util.LinkedHashMap

internal data class IxrivoLibraryProjection(
    val items: List<LibraryItem>,
    val itemsByStatus: LinkedHashMap<IxrivoStatus2, List<LibraryItem>>,
    val tabs: ArrayList<LibraryTab>
)
