/*
 * Pairs a string focus key with an AppHelpers payload.
 */
package app.home

internal data class FocusedCatalogSelection(
    val focusKey: String,
    val payload: AppHelpers,
)
