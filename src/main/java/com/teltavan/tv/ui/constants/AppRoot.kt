package com.teltavan.tv.ui.constants

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.di.HomeScreenContent
import com.teltavan.tv.MainActivity

/**
 * MainActivity's content: the app shell, given the launch extras of the starting intent (all null
 * on a plain launch). The shell reads the rest (pending deep link, stream intent, view models) off
 * the activity.
 */
@Composable
fun AppRoot(
    initialDestination: String?,
    initialContentType: String?,
    initialLaunchMode: String?,
    initialVideoId: String?,
    initialTitle: String?,
    initialPoster: String?,
    initialBackdrop: String?,
    initialLogo: String?,
    initialSeason: Int?,
    initialEpisode: Int?,
    initialEpisodeTitle: String?,
) {
    // MainActivity sets this on a ComposeView built with itself as the context.
    val activity = LocalContext.current as MainActivity
    HomeScreenContent(
        activity,
        initialDestination,
        initialContentType,
        initialLaunchMode,
        initialVideoId,
        initialTitle,
        initialPoster,
        initialBackdrop,
        initialLogo,
        initialSeason,
        initialEpisode,
        initialEpisodeTitle,
    )
}
