/*
 * Describes one carousel row. A new row counts as loading, with no more pages, no skip support and
 * no catalog or addon ids. The @JvmField fields are exposed to Java as plain fields.
 */
package app.home

import keyscroll.PlaylistState

data class HeroCarouselRow(
    @JvmField val key: String,
    val title: String,
    val globalRowIndex: Int,
    @JvmField val items: PlaylistState,
    val catalogId: String? = null,
    val addonId: String? = null,
    @JvmField val apiType: String? = null,
    val supportsSkip: Boolean = false,
    val hasMore: Boolean = false,
    val isLoading: Boolean = true,
)
