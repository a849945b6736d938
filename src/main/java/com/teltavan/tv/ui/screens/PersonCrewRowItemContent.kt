/*
 * Renders one crew credit as a poster card, picking it from a shared list by index, and opens that
 * title's detail screen when clicked.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.teltavan.tv.data.model.PersonCrewCredit

internal class PersonCrewRowItemContent(
    private val items: List<PersonCrewCredit>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws; the scope argument is never used.
        val credit = items[index]
        // The job fills the subtitle; the click route is built from id and isMovie, so id 7 for a
        // series gives detail/7/false.
        CreditPosterCard(
            posterUrl = credit.posterUrl,
            title = credit.displayTitle,
            subtitle = credit.job,
            year = credit.year,
            voteAverage = credit.voteAverage,
            isMovie = credit.isMovie,
            onClick = {
                navController.navigate("detail/${credit.id}/${credit.isMovie}")
            }
        )
    }
}
