/*
 * A home row entry that pairs a catalog item with the addon and catalog it came from.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview

data class Content(
    val item: MetaPreview,
    val addonBaseUrl: String,
    val catalogId: String,
    val catalogName: String,
    val addonId: String
) : HomeRowEntry()
