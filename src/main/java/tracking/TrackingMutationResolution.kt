/*
 * Holds the list status, media kind and provider subtype a mutation resolved; each may be null.
 */
package tracking

data class TrackingMutationResolution(
    val listStatus: ListStatus?,
    val mediaKind: MediaType2?,
    val providerSubtype: String?
)
