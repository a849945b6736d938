/*
 * Overwrites every outgoing request's User-Agent with MediaApp/ plus the version, or dev when the
 * version is blank, and sets Accept-Language from StringResources.
 */
package app.net

import keyscroll.StringResources
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentBackupInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val version = "1.1.2".takeIf { it.isNotBlank() } ?: "dev"
        val withUa = chain.request().newBuilder()
            .header("User-Agent", "MediaApp/$version")
            .header("Accept-Language", StringResources.acceptLanguage())
            .build()
        return chain.proceed(withUa)
    }
}
