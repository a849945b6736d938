/*
 * Pairs a label string with an untyped list named colorStops.
 */
package app.ui8

internal data class MemberBadgeStyle(
    val label: String,
    val colorStops: List<Any?>
)
