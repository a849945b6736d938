package bellebex

internal object VideoFileUtils {

    val videoExtensions = setOf(
        ".mp4", ".mkv", ".webm", ".avi", ".mov", ".m4v", 
        ".ts", ".m2ts", ".wmv", ".flv"
    )

    fun hasVideoExtension(name: String): Boolean {
        // The match is case-sensitive, so "movie.MKV" does not count as video.
        return videoExtensions.any { name.endsWith(it) }
    }
}
