package app.navigation

/** The player route ("player/<stream URL>?..."), as the launchers in compiled form build it. */
object PlayerRoutes {
    /** The route the nav host registers the player under (its query names those buildRoute writes). */
    const val ROUTE = "player/{streamUrl}?title={title}&streamName={streamName}&year={year}&headers={headers}&contentId={contentId}&contentType={contentType}&contentName={contentName}&poster={poster}&backdrop={backdrop}&logo={logo}&videoId={videoId}&season={season}&episode={episode}&episodeTitle={episodeTitle}&bingeGroup={bingeGroup}&returnToDetailOnBack={returnToDetailOnBack}&returnToHomeOnBack={returnToHomeOnBack}&startFromBeginning={startFromBeginning}&filename={filename}&videoHash={videoHash}&videoSize={videoSize}&isExternal={isExternal}&addonName={addonName}&addonLogo={addonLogo}&streamDescription={streamDescription}&infoHash={infoHash}&fileIdx={fileIdx}&sources={sources}&contentLanguage={contentLanguage}&ytId={ytId}"

    /**
     * The route for a stream: its URL as the path segment, every other argument that is set as a
     * query value (headers as "Name: value" lines). [mask] marks the arguments the caller left at
     * their defaults (bit n for argument n + 1); the defaults are null and false, which the route
     * leaves out anyway.
     */
    @JvmStatic
    fun buildRoute(
        streamUrl: String,
        title: String?,
        streamName: String?,
        year: String?,
        headers: Map<String, String>?,
        contentId: String?,
        contentType: String?,
        contentName: String?,
        poster: String?,
        backdrop: String?,
        logo: String?,
        videoId: String?,
        season: Int?,
        episode: Int?,
        episodeTitle: String?,
        bingeGroup: String?,
        returnToDetailOnBack: Boolean,
        returnToHomeOnBack: Boolean,
        startFromBeginning: Boolean,
        filename: String?,
        videoHash: String?,
        videoSize: Long?,
        isExternal: Boolean,
        addonName: String?,
        addonLogo: String?,
        streamDescription: String?,
        infoHash: String?,
        fileIdx: Int?,
        sources: List<String>?,
        contentLanguage: String?,
        ytId: String?,
        mask: Int,
    ): String {
        val values = listOf(
            "title" to title, "streamName" to streamName, "year" to year,
            "headers" to headers?.entries?.joinToString("\n") { it.key + ": " + it.value },
            "contentId" to contentId, "contentType" to contentType, "contentName" to contentName,
            "poster" to poster, "backdrop" to backdrop, "logo" to logo, "videoId" to videoId,
            "season" to season, "episode" to episode, "episodeTitle" to episodeTitle, "bingeGroup" to bingeGroup,
            "returnToDetailOnBack" to returnToDetailOnBack.takeIf { it }, "returnToHomeOnBack" to returnToHomeOnBack.takeIf { it },
            "startFromBeginning" to startFromBeginning.takeIf { it }, "filename" to filename, "videoHash" to videoHash,
            "videoSize" to videoSize, "isExternal" to isExternal.takeIf { it }, "addonName" to addonName,
            "addonLogo" to addonLogo, "streamDescription" to streamDescription, "infoHash" to infoHash,
            "fileIdx" to fileIdx, "sources" to sources?.joinToString("\n"), "contentLanguage" to contentLanguage, "ytId" to ytId,
        )
        val query = values.filter { it.second != null }
            .joinToString("&") { (name, v) -> name + "=" + MangaUrls.encodeSegment(v.toString()) }
        return "player/" + MangaUrls.encodeSegment(streamUrl) + if (query.isEmpty()) "" else "?$query"
    }
}
