/*
 * A titled list of media items, compared and copied by value.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.TmdbMedia

data class HomeRow(
    val title: String,
    val items: List<TmdbMedia>,
)
