package app.catalog

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

// The names app.catalog.ActionLambdas calls that are no Compose names.

/**
 * ktor's HttpRequestRetry predicates as R8 made them statics of its config (Kotlin can't add a static
 * to that class): f and c retryOnServerErrors' (a 5xx answer), h retryOnException's, which retries
 * any failure but a timeout (retryOnTimeout off, as retryOnExceptionOrServerErrors sets it) or a cancellation.
 */
object HttpRequestRetryConfig {
    @JvmStatic
    fun f(context: HttpRetryShouldRetryContext, request: HttpRequest, response: HttpResponse) = response.status.value in 500..599

    @JvmStatic
    fun c(context: HttpRetryShouldRetryContext, request: HttpRequest, response: HttpResponse) = f(context, request, response)

    @JvmStatic
    fun h(context: HttpRetryShouldRetryContext, request: HttpRequestBuilder, cause: Throwable) = when (cause) {
        is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> false
        is CancellationException -> false
        else -> true
    }
}
