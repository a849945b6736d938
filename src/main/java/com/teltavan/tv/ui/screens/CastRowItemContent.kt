/*
 * Draws one cast entry of a lazy row: it picks the person at the given index and renders a
 * CastCard whose click handler navigates to that person's page.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.teltavan.tv.ui.screens.detail.CastInfo

private class CastRowItemContent(
    private val items: List<CastInfo>,
    private val isMovie: Boolean,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val person = items[index]
        // Click handler is kept across recompositions until the controller or person changes
        val onClick = remember(navController, person) { CastCardOnClick(navController, person) }
        CastCard(person = person, isMovie = isMovie, onClick = onClick)
    }

}
