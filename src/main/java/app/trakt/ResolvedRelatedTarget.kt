/*
 * Pairs a TraktMediaType with a pathId string as one immutable value.
 */
package app.trakt

data class ResolvedRelatedTarget(
    val type: TraktMediaType,
    val pathId: String,
)
