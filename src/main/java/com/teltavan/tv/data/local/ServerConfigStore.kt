package com.teltavan.tv.data.local

import android.content.Context
import com.teltavan.tv.domain.model.ServerCapabilities
import com.teltavan.tv.domain.model.ServerConfiguration

/**
 * Where the custom account server lives: the "server_configuration" preferences file that
 * ApiClients.loadServerConfiguration reads and the connect screen writes through [context].
 */
class ServerConfigStore(val context: Context) {
    companion object {
        /** System property naming the default account backend (a local stand-in in tests). */
        const val BACKEND_URL_PROPERTY = "teltavan.backend.url"
        const val BACKEND_KEY_PROPERTY = "teltavan.backend.key"

        /** The backend used while no custom server is set. */
        @JvmStatic
        fun defaultConfiguration(): ServerConfiguration {
            val backendUrl = System.getProperty(BACKEND_URL_PROPERTY, "http://localhost:54321").trimEnd('/')
            return ServerConfiguration(
                backendUrl = backendUrl,
                publishableKey = System.getProperty(BACKEND_KEY_PROPERTY, "anon"),
                capabilities = ServerCapabilities(),
                isCustomServer = false,
                tvLoginPageUrl = "$backendUrl/tv-login",
                streamLinkPageUrl = "$backendUrl/link",
                storagePublicUrl = "$backendUrl/storage/v1/object/public/avatars",
            )
        }
    }
}
