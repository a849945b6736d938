package app.editor

import c3.Resolver
import kotlin.jvm.internal.Ref
import app.util.commonPrefixLength

/**
 * Each call appends the error's segments from cursor up to the next '>' or end. cursor is shared,
 * so the next call resumes where this one stopped.
 */
internal class ConstraintExpander(
    private val cursor: Ref.IntRef,
    private val end: Int,
    private val anchor: String,
    private val error: AppComponent,
    private val maxColumn: Resolver
) : Function1<AppComponent, AppComponent> {
    override fun invoke(constraints: AppComponent): AppComponent {
        var acc = constraints
        // At or past end nothing is appended and the constraints come back as given.
        if (cursor.element >= end) return acc

        // prefixPos  is the position reached in `anchor`.
        // col        is the column budget left while matching `anchor`.
        // tabColumn  is the running column used to find the next tab stop (every 4 columns).
        val prefixPos      = Ref.IntRef().apply { element = acc.commonPrefixLength(anchor) }
        val tabColumn      = Ref.IntRef()
        val col            = Ref.IntRef()

        // Consumes spaces and tabs of `anchor` until `skipChars` columns are covered; reaching the end
        // of `anchor` makes the budget unlimited. On failure prefixPos and col are restored.
        fun space(skipChars: Int): Boolean {
            val startCol = col.element
            val startPrefixPos    = prefixPos.element
            while (col.element < skipChars && prefixPos.element < anchor.length) {
                val char = anchor[prefixPos.element]
                val stepSize = when (char) {
                    ' ' -> 1
                    '\t' -> 4 - (tabColumn.element % 4)
                    else -> break
                }
                // A tab steps to the next multiple of 4; for example, tabColumn 6 adds 2.
                col.element += stepSize
                tabColumn.element += stepSize
                prefixPos.element++
            }
            if (prefixPos.element == anchor.length) col.element = Int.MAX_VALUE
            return if (skipChars <= col.element) {
                col.element -= skipChars
                true
            } else {
                prefixPos.element = startPrefixPos
                col.element = startCol
                false
            }
        }

        var resolvedIndent: Int?
        // A leading '>' takes its indent from maxColumn.
        if (error.chars[cursor.element] == '>') {
            // A null indent returns before cursor moves, so the '>' is read again on the next
            // call.
            resolvedIndent = maxColumn(prefixPos.element)
                ?: return acc  // no indent: constraints stay unchanged
            prefixPos.element += resolvedIndent
            cursor.element++
        } else {
            resolvedIndent = null
        }

        // Takes the error's segments up to the next '>' while their widths fit into `anchor`.
        val scanStart = cursor.element
        while (cursor.element < end && error.chars[cursor.element] != '>') {
            // A segment's width is the difference of consecutive offsets. For example, offsets 2
            // and 5 give widths 2 and 3.
            val gap = error.offsets[cursor.element] - (if (cursor.element == 0) 0 else error.offsets[cursor.element - 1])
            if (!space(gap)) break
            cursor.element++
        }

        if (resolvedIndent != null) {
            // One extra column after the scanned segments, when anchor has it, is added to the '>'
            // advance. The '>' segment goes in before the others, and all of them use the final
            // prefixPos as indent.
            val catchUp = if (space(1)) 1 else 0
            acc = MultiModeHelper.appendSegment(acc, resolvedIndent + catchUp, '>', true, prefixPos.element)
        }

        for (position in scanStart until cursor.element) {
            val advance = error.offsets[position] - if (position == 0) 0 else error.offsets[position - 1]
            acc = MultiModeHelper.appendSegment(acc, advance, error.chars[position], false, prefixPos.element)
        }

        return acc
    }
}
