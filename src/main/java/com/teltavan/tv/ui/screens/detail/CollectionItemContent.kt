/*
 * Renders one collection entry as a movie card whose click opens the detail screen for that video.
 */
package com.teltavan.tv.ui.screens.detail

import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.teltavan.tv.data.stremio.StremioVideo

internal class CollectionItemContent(
    private val items: List<StremioVideo>,
    private val navController: NavController,
    private val addonId: String,
) {
    @Composable fun invoke(scope: LazyItemScope, i: Int) {
        val video = items[i]
        // The add-on id and video id are URI-encoded so that slashes or spaces in them stay inside
        // their own path segment of the route.
        val onClick = { navController.navigate("stremio_detail/${Uri.encode(addonId)}/movie/${Uri.encode(video.id)}") }
        CollectionMovieCard(video = video, onClick = onClick)
    }

}
