/*
 * Request hook that suspends on holder.awaitCondition, passing itself, each time it is invoked
 * with a request context, a builder and content.
 */
package app.domain.event

import app.location.LocationHolder
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder

class RequestInterceptorLambda(private val holder: LocationHolder) {
    suspend operator fun invoke(context: OnRequestContext, builder: HttpRequestBuilder, content: Any?) {
        holder.awaitCondition(this)
    }
}
