/*
 * Turns a user-typed server address into a discovery-document URL and validates a fetched
 * discovery document into a ServerConfiguration. Callers fetch the URL from normalizeUrl and hand
 * it, with the response body, to parseDocument. Every rejection is a DiscoveryException whose
 * DiscoveryFailure names the first check that failed.
 */
package app.discovery

import com.teltavan.tv.domain.model.ServerCapabilities
import com.teltavan.tv.domain.model.ServerConfiguration
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object DiscoveryClient {
    private val json = Json {
        coerceInputValues = true
        explicitNulls = false
    }

    fun normalizeUrl(input: String): String {
        val trimmed = input.trim()
        if (input.isBlank()) throw DiscoveryException(DiscoveryFailure.INVALID_URL)
        // Input without a scheme is assumed to be HTTPS.
        val absolute = if ("://" in trimmed) trimmed else "https://$trimmed"
        val url = absolute.toHttpUrlOrNull() ?: throw DiscoveryException(DiscoveryFailure.INVALID_URL)
        if (url.scheme !in setOf("http", "https") || url.username.isNotEmpty() || url.password.isNotEmpty()) {
            throw DiscoveryException(DiscoveryFailure.INVALID_URL)
        }
        // A path that already names the discovery document is cut back to its base, so normalizing
        // twice gives the same result: /base/ and /base/.well-known/teltavan both become
        // /base/.well-known/teltavan.
        val basePath = url.encodedPath.substringBefore("/.well-known/teltavan").trimEnd('/')
        val documentPath = if (basePath.isBlank()) "/.well-known/teltavan" else basePath + "/.well-known/teltavan"
        // The query and fragment are dropped.
        return url.newBuilder().encodedPath(documentPath).query(null).fragment(null).build().toString()
    }

    fun parseDocument(discoveryUrl: String, document: String): ServerConfiguration {
        val parsed = try {
            json.decodeFromString<DiscoveryDocument>(document)
        } catch (throwable: Throwable) {
            // Any decode failure, whether malformed JSON or a missing field, becomes
            // INVALID_DOCUMENT with the original error kept as the cause.
            throw DiscoveryException(DiscoveryFailure.INVALID_DOCUMENT, cause = throwable)
        }

        // The checks run in this order, so the earliest one that fails decides which failure is
        // reported.
        if (parsed.version != 1) throw DiscoveryException(DiscoveryFailure.UNSUPPORTED_VERSION)
        if (!parsed.service.equals("teltavan", ignoreCase = true)) {
            throw DiscoveryException(DiscoveryFailure.WRONG_SERVICE)
        }
        if (!parsed.selfHosted) throw DiscoveryException(DiscoveryFailure.NOT_SELF_HOSTED)

        val backend = parsed.backendUrl.trim().toHttpUrlOrNull()
            ?: throw DiscoveryException(DiscoveryFailure.MISSING_CONFIGURATION)
        // Only a bare http(s) base is accepted, because the page URLs below are built by appending
        // paths to it.
        if (backend.scheme !in setOf("http", "https") ||
            backend.username.isNotEmpty() ||
            backend.password.isNotEmpty() ||
            backend.query != null ||
            backend.fragment != null
        ) {
            throw DiscoveryException(DiscoveryFailure.MISSING_CONFIGURATION)
        }
        // Trailing slashes are trimmed so that each appended path gets exactly one slash.
        val backendUrl = backend.toString().trimEnd('/')

        val publishableKey = parsed.publishableKey.trim()
        if (publishableKey.isBlank()) throw DiscoveryException(DiscoveryFailure.MISSING_CONFIGURATION)

        val capabilities = ServerCapabilities(
            emailPasswordAuth = parsed.capabilities.emailPasswordAuth,
            tvLogin = parsed.capabilities.tvLogin
        )
        // A server that offers neither sign-in method is unusable.
        if (!capabilities.emailPasswordAuth && !capabilities.tvLogin) {
            throw DiscoveryException(DiscoveryFailure.NO_SUPPORTED_AUTH)
        }

        return ServerConfiguration(
            backendUrl = backendUrl,
            publishableKey = publishableKey,
            capabilities = capabilities,
            isCustomServer = true,
            discoveryUrl = discoveryUrl,
            tvLoginPageUrl = "$backendUrl/tv-login",
            streamLinkPageUrl = "$backendUrl/link",
            storagePublicUrl = "$backendUrl/storage/v1/object/public/avatars"
        )
    }
}
