/*
 * Emits into a flow collector a value shaped by variant: a joined string, a map, a flattened list,
 * or everything from a history flow. Any variant outside 0 to 3 builds a map the same way as
 * variant 1.
 */
package app.sync2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import tracking.WatchProgressSource

// Shared body of several flow transforms; the variant selects which transform runs.
@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<Any?>.emitCombined(variant: Int, value: Any?) {
    when (variant) {
        0 -> {
            // Uses "||" as the separator, so ["a", "b"] is emitted as "a||b".
            emit((value as Array<String>).joinToString("||"))
        }
        1 -> {
            // With duplicate keys, the later pair's value wins.
            emit((value as Array<Pair<Any?, Any?>>).toMap())
        }
        2 -> {
            // Concatenates the lists in array order and keeps duplicates.
            val merged = ArrayList<Any?>()
            for (list in value as Array<List<Any?>>) {
                merged.addAll(list)
            }
            emit(merged)
        }
        3 -> {
            // A null source forwards a one-element flow of true instead.
            emitAll(
                (value as WatchProgressSource?)?.observeHistory()
                    ?: flowOf(true)
            )
        }
        else -> {
            emit((value as Array<Pair<Any?, Any?>>).toMap())
        }
    }
}
