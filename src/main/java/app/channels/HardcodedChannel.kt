package app.channels

/**
 * Only exclude and backdropUrl have defaults; iconUrl may be null but must be passed.
 */
data class HardcodedChannel(
    val id: String,
    val name: String,
    val short: String,
    val category: String,
    val keywords: List<String>,
    val exclude: List<String> = emptyList(),
    val gradient: List<String>,
    val iconUrl: String?,
    val backdropUrl: String? = null
)
