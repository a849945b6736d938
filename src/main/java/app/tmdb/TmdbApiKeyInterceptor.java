/*
 * Adds the TMDB api_key query parameter to each request for api.themoviedb.org, and leaves
 * requests for other hosts untouched. When a keyed request fails and the response carries an
 * integer Retry-After header, it sleeps, closes the failed body and runs the whole step again with
 * the same chain.
 */
package app.tmdb;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TmdbApiKeyInterceptor implements Interceptor {
    public final TmdbClient client;

    public TmdbApiKeyInterceptor(TmdbClient tmdbClient) {
        this.client = tmdbClient;
    }

    /**
     * Static, so intercept and each retry share one code path. The client argument is passed along
     * but not read here.
     */
    public static Response addApiKeyAndRetry(Interceptor.Chain chain, TmdbClient tmdbClient) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // The host must match exactly, so a subdomain or other host is proceeded with unmodified.
        if (!"api.themoviedb.org".equals(url.host())) {
            return chain.proceed(request);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // This replaces any api_key already in the query rather than adding a second one.
        urlBuilder.setEncodedQueryParameter("api_key", "YOUR_TMDB_API_KEY");
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl newUrl = urlBuilder.build();
        Request.Builder newRequestBuilder = requestBuilder.url(newUrl);
        Response response = chain.proceed(newRequestBuilder.build());
        if (!response.isSuccessful()) {
            String retryAfterHeader = response.header("Retry-After");
            if (retryAfterHeader != null) {
                // Wait as long as the server asks, then send the request again.
                try {
                    // A value such as an HTTP date fails parseInt. The catch then falls through,
                    // and the failed response is returned as is.
                    double retryAfterSeconds = Integer.parseInt(retryAfterHeader);
                    // Half a second is added before converting to milliseconds. For example,
                    // Retry-After 2 gives (2 + 0.5) × 1000 = 2500 ms.
                    Thread.sleep((int) ((retryAfterSeconds + 0.5) * 1000.0));
                    if (response.body() != null) {
                        response.body().close();
                    }
                    // This rebuilds from chain.request(), the original request, so the key is set
                    // again. A further failure with Retry-After will retry again.
                    return addApiKeyAndRetry(chain, tmdbClient);
                } catch (NumberFormatException ignored) {
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the failed response is returned without
                    // retrying.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return response;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        TmdbClient tmdbClient = this.client;
        return TmdbApiKeyInterceptor.addApiKeyAndRetry(chain, tmdbClient);
    }
}
