package com.teltavan.tv.ui.screens

import androidx.navigation.NavController

import com.teltavan.tv.data.model.TmdbMedia

/** Navigates to a media detail screen. The route encodes id and movie flag. */
internal class OpenMediaDetailAction(
    private val navController: NavController
) : (TmdbMedia) -> Unit {
    override fun invoke(media: TmdbMedia) {
        // Neither value is URI-encoded; id 42 for a movie gives "detail/42/true".
        navController.navigate("detail/${media.id}/${media.isMovie}")
    }
}
