package bellebex

internal object VideoFileUtils {

    val videoExtensions = setOf(
        ".mp4", ".mkv", ".webm", ".avi", ".mov", ".m4v", 
        ".ts", ".m2ts", ".wmv", ".flv"
    )

    fun hasVideoExtension(name: String): Boolean {
        // The match ignores case, so "movie.MKV" counts as video.
        return videoExtensions.any { name.endsWith(it, ignoreCase = true) }
    }

    // The debrid resolvers' pick: the file the stream names, else the largest video file, else the largest.
    fun <T> pickFile(files: List<T>, named: (T) -> Boolean, name: (T) -> String?, size: (T) -> Long?): T? =
        files.firstOrNull(named) ?: files.filter { hasVideoExtension(name(it).orEmpty()) }.maxByOrNull { size(it) ?: 0L }
            ?: files.maxByOrNull { size(it) ?: 0L }
}
