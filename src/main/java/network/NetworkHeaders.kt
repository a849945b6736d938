/*
 * Read-only header map whose lookup lowercases the requested name, so only lowercase keys match,
 * and returns that name's last value or null.
 */
package network

data class NetworkHeaders(
    private val data: Map<String, List<String>>,
) {
    companion object {
        val EMPTY = NetworkHeaders(emptyMap())
    }

    operator fun get(name: String): String? = data[name.lowercase()]?.lastOrNull()
}
