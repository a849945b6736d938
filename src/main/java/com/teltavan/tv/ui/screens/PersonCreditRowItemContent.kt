/*
 * Renders one cast credit as a poster card, picking it from a shared list by index, and opens that
 * title's detail screen when clicked.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.teltavan.tv.data.model.PersonCastCredit

internal class PersonCreditRowItemContent(
    private val items: List<PersonCastCredit>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws; the scope argument is never used.
        val credit = items[index]
        // The character name fills the subtitle; the click route is built from id and isMovie, so
        // id 42 for a movie gives detail/42/true.
        CreditPosterCard(
            posterUrl = credit.posterUrl,
            title = credit.displayTitle,
            subtitle = credit.character,
            year = credit.year,
            voteAverage = credit.voteAverage,
            isMovie = credit.isMovie,
            onClick = {
                navController.navigate("detail/${credit.id}/${credit.isMovie}")
            }
        )
    }
}
