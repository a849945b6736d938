/*
 * Orders strings by comparing their lowercase forms.
 */
package app.ui8

/**
 * Sorts strings ignoring case.
 */
class CaseInsensitiveComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int =
        compareValues(o1.lowercase(), o2.lowercase())
}
