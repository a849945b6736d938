package app.media.parse

data class ManifestBestVariant(
    val width: Int,
    val height: Int,
    val bandwidth: Long,
    val url: String
) {
    // url leads in the hash and the text form, ahead of the constructor order
    override fun hashCode(): Int {
        // Equals is still the generated one over all four fields, which stays consistent with this
        // hash.
        var result = url.hashCode()
        result = result * 31 + width
        result = result * 31 + height
        return result * 31 + bandwidth.hashCode()
    }

    override fun toString(): String =
        "ManifestBestVariant(url=$url, width=$width, height=$height, bandwidth=$bandwidth)"
}
