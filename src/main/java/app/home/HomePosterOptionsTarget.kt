/*
 * Pairs a metadata preview with an addon base URL for poster options.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview

internal data class HomePosterOptionsTarget(
    val item: MetaPreview,
    val addonBaseUrl: String,
)
