/*
 * Wraps any value, mainly Android accessibility collection and collection-item info built by the
 * companion factories, and exposes it as info and in a message about an attempt to overwrite that
 * value.
 */
package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import md.TokenMatcher

class AccessibilityInfoWrapper(conflicting: Any) : TokenMatcher {
    val info: Any = conflicting

    /**
     * The Boolean is ignored, so this behaves like the one-argument constructor.
     */
    constructor(value: Any, unused: Boolean) : this(value)

    override val message: String get() =
        "attempted to overwrite the existing value '$info'"
    companion object {
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int) =
            AccessibilityInfoWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, 0), false)

        fun obtainCollectionItemInfo(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean) =
            AccessibilityInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), false)
    }
}
