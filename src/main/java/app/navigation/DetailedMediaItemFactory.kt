package app.navigation

/**
 * Builds the route of the stream destination ("stream/{videoId}/{contentType}/{title}?poster=..."),
 * the source list a title is played from. The parameters follow the route's keys in order. Like
 * [DetailRoute], every query key is always written: nulls give empty values, flags "true"/"false",
 * numbers plain digits, and the destination reads each back from its string.
 */
object DetailedMediaItemFactory {
    fun create(
        videoId: String,
        contentType: String,
        title: String,
        poster: String? = null,
        backdrop: String? = null,
        logo: String? = null,
        season: Int? = null,
        episode: Int? = null,
        episodeName: String? = null,
        genres: String? = null,
        year: String? = null,
        contentId: String? = null,
        contentName: String? = null,
        runtime: Int? = null,
        manualSelection: Boolean = false,
        returnToDetailOnBack: Boolean = false,
        returnToHomeOnBack: Boolean = false,
        startFromBeginning: Boolean = false,
        contentLanguage: String? = null,
    ): String = buildString {
        append("stream/")
        append(DetailRoute.encodeParam(videoId))
        append("/")
        append(DetailRoute.encodeParam(contentType))
        append("/")
        append(DetailRoute.encodeParam(title))
        append("?poster=").append(DetailRoute.encodeParam(poster.orEmpty()))
        append("&backdrop=").append(DetailRoute.encodeParam(backdrop.orEmpty()))
        append("&logo=").append(DetailRoute.encodeParam(logo.orEmpty()))
        append("&season=").append(season ?: "")
        append("&episode=").append(episode ?: "")
        append("&episodeName=").append(DetailRoute.encodeParam(episodeName.orEmpty()))
        append("&genres=").append(DetailRoute.encodeParam(genres.orEmpty()))
        append("&year=").append(DetailRoute.encodeParam(year.orEmpty()))
        append("&contentId=").append(DetailRoute.encodeParam(contentId.orEmpty()))
        append("&contentName=").append(DetailRoute.encodeParam(contentName.orEmpty()))
        append("&runtime=").append(runtime ?: "")
        append("&manualSelection=").append(manualSelection)
        append("&returnToDetailOnBack=").append(returnToDetailOnBack)
        append("&returnToHomeOnBack=").append(returnToHomeOnBack)
        append("&startFromBeginning=").append(startFromBeginning)
        append("&contentLanguage=").append(DetailRoute.encodeParam(contentLanguage.orEmpty()))
    }
}
