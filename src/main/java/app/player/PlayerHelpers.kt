package app.player

/** A stream loaded again on a new player (after the teardown), as the reload and resume paths call it. */
object PlayerHelpers {
    // The player's data source sends the route's headers, which are the ones its callers pass; a subtitle or a forced refresh is not asked for yet.
    @Suppress("UNUSED_PARAMETER")
    fun loadStream(vm: PlayerViewModel2, url: String, headers: Map<String, String>, subtitleUrl: String? = null, forceRefresh: Boolean = false, playWhenReady: Boolean = true) =
        vm.loadStream(url, playWhenReady)

    fun loadStream(vm: PlayerViewModel, url: String, headers: Map<String, String>, playWhenReady: Boolean = true) = loadStream(vm.delegate, url, headers, playWhenReady = playWhenReady)
}
