/*
 * Builds a result from two lists and a flag. Variant 0 makes a ProgressSnapshot, and any other
 * variant defers to CodeText.combine.
 */
package app.home

import app.lists.CodeText

internal class ListMergeLambda(private val variant: Int, private val t: List<Any?>, private val u: List<Any?>, private val v: Boolean) {
    fun merge(): Any = when (variant) {
        0 -> ProgressSnapshot(t, u, v)
        else -> CodeText.combine(t, u, v)
    }
}
