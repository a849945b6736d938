package com.teltavan.tv.ui.screens.anime

/**
 * The anime home's view model: the one the DI graph builds for the anime page (ServiceScope's
 * anime_AnimeBrowseViewModelProvider, ProviderFactory index 4).
 */
typealias AnimeViewModel = app.anime.ui.AnimeHomeViewModel
