/*
 * Holds the catalog order screen's loading flag, its items, and the followAddonsOrder flag that
 * CollectionActionLambda reads to choose a move method.
 */
package app.ui4

data class CatalogOrderUiState(val isLoading: Boolean, val items: List<CatalogItem>, val followAddonsOrder: Boolean)
