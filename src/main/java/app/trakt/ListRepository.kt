package app.trakt

import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.remote.api.AniSkipApi
import com.teltavan.tv.data.remote.api.AnimeSkipApi
import com.teltavan.tv.data.remote.api.IntroDbApi

/** Intro and recap skip times of an episode, from IntroDB, AniSkip and Anime-Skip. */
class ListRepository(
    val introDbApi: IntroDbApi,
    val aniSkipApi: AniSkipApi,
    val animeSkipApi: AnimeSkipApi,
    val ixrivoClient: IxrivoClient,
    val animeSkipStore: AnimeSkipStore,
)
