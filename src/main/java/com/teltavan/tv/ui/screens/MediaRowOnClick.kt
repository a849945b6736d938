/*
 * Click handler that opens the detail page for a media item.
 */
package com.teltavan.tv.ui.screens

import androidx.navigation.NavController
import com.teltavan.tv.data.model.TmdbMedia

private class MediaRowOnClick(
    private val navController: NavController,
    private val media: TmdbMedia
) : () -> Unit {

    /**
     * The route carries the id and isMovie flag, so id 7 as a movie gives "detail/7/true".
     */
    override fun invoke() = navController.navigate(
        "detail/${media.id}/${media.isMovie}"
    )

}
