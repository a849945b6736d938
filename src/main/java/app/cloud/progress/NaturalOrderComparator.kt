package app.cloud.progress

/**
 * R8's merged comparator class: each kind is one of the code's orderings. Only the kinds the built
 * callers construct stand here: 28 ranks names against the typed text ([arg] the text), 29 orders by
 * another comparator ([arg]) and breaks its ties in natural, case-insensitive order (search
 * suggestions, app.discover.SuggestionCollector).
 */
class NaturalOrderComparator(private val arg: Any?, private val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Names that start with the text first, then the shorter (the closer match).
        28 -> compareByDescending<String> { it.startsWith(arg as String, ignoreCase = true) }.thenBy { it.length }.compare(a as String, b as String)
        29 -> (arg as Comparator<Any?>).compare(a, b).takeIf { it != 0 } ?: String.CASE_INSENSITIVE_ORDER.compare(a.toString(), b.toString())
        else -> throw IllegalStateException("NaturalOrderComparator kind $kind")
    }
}
