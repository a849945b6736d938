/*
 * Pairs a section map with its keys sorted ascending, computed once when built.
 */
package app.home

class SectionIndex<K : Comparable<K>, V>(val indexToSection: LinkedHashMap<K, V>) {
    val sortedIndices: List<K> = indexToSection.keys.sorted()
}
