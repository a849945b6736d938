package app.sentry

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Records failed HTTP calls as Sentry breadcrumbs, since the SDK's own network breadcrumbs are off;
 * successful calls leave no trace. While Sentry is off, the breadcrumbs go nowhere.
 */
class SentryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only scheme, host and path: queries may carry keys and tokens.
        val url = "${request.url.scheme}://${request.url.host}${request.url.encodedPath}"
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Sentry.addBreadcrumb(breadcrumb(request.method, url, null, e.javaClass.simpleName))
            throw e
        }
        if (response.code >= 400) {
            Sentry.addBreadcrumb(breadcrumb(request.method, url, response.code, null))
        }
        return response
    }

    private fun breadcrumb(method: String, url: String, status: Int?, error: String?): Breadcrumb =
        Breadcrumb.http(url, method, status).apply {
            level = if (status != null && status < 500) SentryLevel.WARNING else SentryLevel.ERROR
            if (error != null) setData("error", error)
        }
}
