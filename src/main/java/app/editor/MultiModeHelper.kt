/*
 * Holds behaviour that a single integer `mode` picks at run time: the same class answers clone,
 * equality, collection creation, a cached directory-size check and an image-size test, each with
 * its own `when` on `mode` or none at all. Instances keep no state besides `mode`, and the
 * file-count cache lives in the shared `FileLimitState`, so every instance sees the same count.
 * The companion's `appendSegment` grows the parallel arrays of an `AppComponent` by one entry and
 * is called once per segment by `ConstraintExpander`. `deleteSpanAround` removes text around a
 * collapsed cursor, widening the range so that every overlapping `MarkerSpan` is removed whole.
 */
package app.editor

import android.graphics.Rect
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.view.View
import n2.LimitChecker
import r6.FixedSize
import r6.ImageSize
import u4.MarkerSpan
import app.ui7.OverlayWindow
import w4.BatchEditor
import x6.CollectionFactory
import x6.FileLimitState
import z7.ResultSource
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

open class MultiModeHelper(val mode: Int) : Cloneable, LimitChecker,
    CollectionFactory, ResultSource {

    /**
     * `flag` is ignored. Mode 3 matches no branch below, so `clone` throws, `equals`, `hashCode`
     * and `toString` fall back to `Object`, and `createCollection` yields a `LinkedHashMap`.
     */
    constructor(flag: Boolean) : this(3)

    open fun acceptsSequence(sequence: CharSequence): Boolean = false

    /**
     * Mode 7 hands back the same instance and mode 8 a fresh helper that carries only the mode;
     * every other mode refuses to clone.
     */
    public override fun clone(): Any = when (mode) {
        7 -> this
        8 -> MultiModeHelper(8)
        else -> throw CloneNotSupportedException()
    }

    override fun equals(other: Any?): Boolean = when (mode) {
        7 -> other == null || other === this
        else -> super.equals(other)
    }

    public override fun hashCode(): Int = when (mode) {
        7 -> 0
        else -> super.hashCode()
    }

    public override fun toString(): String = when (mode) {
        7 -> "null"
        else -> super.toString()
    }

    open fun onRangeChanged(view: OverlayWindow, from: Int, to: Int) {}

    // Re-counts the directory entries at most every 30 calls or 30 seconds.
    override fun isWithinFileLimit(): Boolean = synchronized(FileLimitState.lock) {
        // The counter is post-incremented, so after a rescan resets it to 0 the calls read 0
        // through 29 and the 31st call reads 30 and rescans. Either that or 30 seconds passing
        // since the last rescan is enough. The lock keeps the counter, timestamp and cached flag
        // consistent across threads.
        if (FileLimitState.checkCount++ >= 30 ||
            SystemClock.uptimeMillis() > FileLimitState.lastCheckTime + 30000
        ) {
            FileLimitState.checkCount = 0
            FileLimitState.lastCheckTime = SystemClock.uptimeMillis()
            val list = FileLimitState.directory.list()
            // A null listing counts as zero entries, so the result is true. The bound is strict:
            // 799 entries pass and 800 fail.
            FileLimitState.withinLimit = (list ?: emptyArray()).size < 800
        }
        FileLimitState.withinLimit
    }

    /**
     * A dimension that is not a `FixedSize` counts as unbounded. For example, width
     * `FixedSize(150)` with any non-fixed height gives true. Width `FixedSize(100)` gives false
     * without reading the height.
     */
    override fun bothExceedLimit(imageSize: ImageSize): Boolean {
        val width = imageSize.width
        val widthValue = if (width is FixedSize) width.size else Int.MAX_VALUE
        return if (widthValue <= 100) false else {
            val height = imageSize.height
            val heightValue = if (height is FixedSize) height.size else Int.MAX_VALUE
            heightValue > 100
        }
    }

    /**
     * Modes 17 to 22 each pick a specific set, deque or map. All other modes get an
     * insertion-ordered `LinkedHashMap`. The return type is `Any` because the results share no
     * narrower type.
     */
    override fun createCollection(): Any = when (mode) {
        17 -> TreeSet<Any>()
        18 -> LinkedHashSet<Any>()
        19 -> ArrayDeque<Any>()
        20 -> ConcurrentSkipListMap<Any, Any>()
        21 -> ConcurrentHashMap<Any, Any>()
        22 -> TreeMap<Any, Any>()
        else -> LinkedHashMap<Any, Any>()
    }

    open fun setScreenBounds(
        rect: Rect,
        target: View,
    ) {
        val metrics = target.resources.displayMetrics
        // The rect always starts at 0,0 and spans the whole display of the view's resources,
        // whatever the view's own position or size.
        rect.set(
            0,
            0,
            metrics.widthPixels,
            metrics.heightPixels,
        )
    }

    companion object {
        @JvmStatic
        fun appendSegment(
            error: AppComponent,
            advance: Int,
            chaseClose: Char,
            isClose: Boolean,
            indent: Int,
        ): AppComponent {
            // Offsets are cumulative end positions, so the new entry is the current end plus
            // `advance`. For example, end 6 and advance 2 store 8; `ConstraintExpander` recovers
            // widths as differences of neighbours. The old arrays are copied, not changed. `chars`
            // and `flags` are sized from `offsets`, so all three arrays must be the same length.
            val offsetOld = error.offsets
            val offsetNew = offsetOld.copyOf(offsetOld.size + 1)
            val charsOld = error.chars
            val charsNew = charsOld.copyOf(offsetOld.size + 1)
            val flagsOld = error.flags
            val flagsNew = flagsOld.copyOf(offsetOld.size + 1)
            val index = offsetNew.size - 1
            offsetNew[index] = error.endOffset() + advance
            charsNew[index] = chaseClose
            flagsNew[index] = isClose
            return error.withArrays(offsetNew, charsNew, flagsNew, indent)
        }

        @JvmStatic
        fun deleteSpanAround(
            spannableWatcher: BatchEditor,
            text: Editable?,
            deleteStart: Int,
            deleteEnd: Int,
            useGraphemes: Boolean
        ): Boolean {
            // Only a collapsed cursor is handled. A missing text, a negative count, no selection
            // (-1) or a selection that spans text all give false with nothing deleted.
            if (text == null || deleteStart < 0 || deleteEnd < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(text)
            val selectionEnd = Selection.getSelectionEnd(text)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            var deleteWindowStart: Int
            var deleteWindowEnd: Int
            // In this mode the counts are code points, so a surrogate pair counts as one step. Any
            // broken pair met on the way marks the window invalid with -1.
            if (useGraphemes) {
                // Walks back over deleteStart code points; a broken surrogate pair gives -1.
                var startCp = Math.max(deleteStart, 0)
                var pos = selectionStart
                var textLen = text.length
                var containsHighSurrogate = false

                // The outer loop rechecks the bounds after each complete pair; the inner loop
                // steps one UTF-16 unit at a time. Example: "a😀" with the cursor at 3 and a count
                // of 1 reads the low surrogate at 2 and the high surrogate at 1, then stops with a
                // start of 1.
                outer@ while (true) {
                    if (pos < 0 || textLen < pos || startCp < 0) {
                        deleteWindowStart = -1
                        break
                    }
                    containsHighSurrogate = false

                    inner@ while (true) {
                        if (startCp == 0) {
                            deleteWindowStart = pos
                            break@outer
                        }

                        pos--
                        if (pos < 0) {
                            // Running past index 0 clamps the start to 0 when fewer code points
                            // exist than requested. It fails only when a low surrogate there is
                            // left unpaired.
                            if (!containsHighSurrogate) {
                                deleteWindowStart = 0
                            } else {
                                deleteWindowStart = -1
                            }
                            break@outer
                        }

                        val unit = text[pos]

                        if (!containsHighSurrogate) {
                            if (!Character.isSurrogate(unit)) {
                                startCp--
                                continue
                            }
                            // Walking backwards, a high surrogate with no low surrogate after it
                            // is an unpaired unit.
                            if (Character.isHighSurrogate(unit)) {
                                deleteWindowStart = -1
                                break@outer
                            }
                            containsHighSurrogate = true
                            continue
                        }

                        if (Character.isHighSurrogate(unit)) {
                            startCp--
                            break
                        }

                        deleteWindowStart = -1
                        break@outer
                    }
                }

                // Walks forward over deleteEnd code points; a broken surrogate pair gives -1.
                startCp = Math.max(deleteEnd, 0)
                pos = selectionEnd
                textLen = text.length
                containsHighSurrogate = false

                // This loop mirrors the backward walk: here a low surrogate must follow a high
                // one, and reaching the text end clamps the result to the text length.
                end@ while (true) {
                    if (pos < 0 || textLen < pos || startCp < 0) {
                        deleteWindowEnd = -1
                        break
                    }
                    containsHighSurrogate = false

                    while (true) {
                        if (startCp == 0) {
                            deleteWindowEnd = pos
                            break@end
                        }

                        if (pos >= textLen) {
                            if (!containsHighSurrogate) {
                                deleteWindowEnd = textLen
                            } else {
                                deleteWindowEnd = -1
                            }
                            break@end
                        }

                        val unit = text[pos]
                        val nextPos = pos + 1

                        if (!containsHighSurrogate) {
                            if (!Character.isSurrogate(unit)) {
                                startCp--
                                pos = nextPos
                                continue
                            }
                            if (Character.isLowSurrogate(unit)) {
                                deleteWindowEnd = -1
                                break@end
                            }
                            pos = nextPos
                            containsHighSurrogate = true
                            continue
                        }

                        if (Character.isLowSurrogate(unit)) {
                            startCp--
                            pos = nextPos
                        } else {
                            deleteWindowEnd = -1
                            break@end
                        }
                        break
                    }
                }

                // A single broken pair on either side cancels the whole deletion.
                if (deleteWindowStart == -1 || deleteWindowEnd == -1) {
                    return false
                }
            } else {
                // This mode counts UTF-16 units and clamps to the text. For example, a cursor at 5
                // with `deleteStart` 10 starts at 0; with length 8, a cursor at 5 and `deleteEnd`
                // 4 ends at 8.
                deleteWindowStart = Math.max(selectionStart - deleteStart, 0)
                deleteWindowEnd = Math.min(selectionEnd + deleteEnd, text.length)
            }

            val spans = text.getSpans(deleteWindowStart, deleteWindowEnd, MarkerSpan::class.java)
            // Without an overlapping `MarkerSpan` the text stays untouched and the result is
            // false, even if the window itself is not empty.
            if (spans == null || spans.isEmpty()) {
                return false
            }

            // The window grows to the union with every overlapping span, so a span that is only
            // partly inside is removed whole. For example, window 4..5 with a span at 2..7 deletes
            // 2..7.
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                deleteWindowStart = Math.min(spanStart, deleteWindowStart)
                deleteWindowEnd = Math.max(spanEnd, deleteWindowEnd)
            }

            val finalStart = Math.max(deleteWindowStart, 0)
            val finalEnd = Math.min(deleteWindowEnd, text.length)
            // The single `delete` call sits between begin and end of one batch edit on
            // `spannableWatcher`.
            spannableWatcher.beginBatchEdit()
            text.delete(finalStart, finalEnd)
            spannableWatcher.endBatchEdit()
            return true
        }
    }

}
