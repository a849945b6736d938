package com.teltavan.tv.ui.screens.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.navigation.NavCallbackHandler

/**
 * A title's detail for the manga_detail/{seriesId} route. The view model reads seriesId from the
 * route's arguments itself; a chapter opens in the reader through the manga_reader route.
 */
@Composable
fun MangaDetailsScreen(seriesId: String, navController: NavHostController) {
    val openReader = remember(navController) { NavCallbackHandler(navController, 0) }
    app.manga.MangaDetailsScreen(
        onBack = { navController.popBackStack() },
        onReadChapter = { mangaId, chapterId, chapterIndex, pageIndex -> openReader(mangaId, chapterId, chapterIndex, pageIndex) },
    )
}
