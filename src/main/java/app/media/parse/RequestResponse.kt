package app.media.parse

data class RequestResponse(
    val status: Int,
    val statusText: String,
    val url: String,
    val body: String,
    val ok: Boolean
) {
    // ok leads in the hash and the text form, ahead of the constructor order
    override fun hashCode(): Int {
        // The generated equals still compares all five fields, and toString prints the whole body.
        var result = ok.hashCode()
        result = result * 31 + status
        result = result * 31 + statusText.hashCode()
        result = result * 31 + url.hashCode()
        return result * 31 + body.hashCode()
    }

    override fun toString(): String =
        "RequestResponse(ok=$ok, status=$status, statusText=$statusText, url=$url, body=$body)"
}
