package bellebex

/**
 * Successfully resolved [url] with the optional [filename] and [videoSize].
 */
data class LinkSuccess(
    val url: String,
    val filename: String?,
    val videoSize: Long?,
) : ResolveOutcome() {
    /**
     * Printed as Success(...) like StreamSuccess, not as LinkSuccess(...).
     */
    override fun toString(): String =
        "Success(url=$url, filename=$filename, videoSize=$videoSize)"
}
