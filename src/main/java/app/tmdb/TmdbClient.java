/*
 * Builds the REST service for TMDB's v3 API lazily, and hands out API proxies created from it. The
 * first getService call configures a JSON codec with ConverterKey adapters for twelve types,
 * attaches an OkHttp client that carries the api-key interceptor and the authenticator, and caches
 * the result. Both the interceptor and the authenticator are given this client.
 */
package app.tmdb;

import app.tmdb.api.AccountApi;
import app.tmdb.api.MediaApi;

import com.uwetrottmann.tmdb2.entities.AccountStates;
import com.uwetrottmann.tmdb2.entities.BaseAccountStates;
import com.uwetrottmann.tmdb2.entities.Media;
import com.uwetrottmann.tmdb2.entities.PersonCastCredit;
import com.uwetrottmann.tmdb2.entities.PersonCrewCredit;
import com.uwetrottmann.tmdb2.entities.Trending;
import com.uwetrottmann.tmdb2.enumerations.EpisodeType;
import com.uwetrottmann.tmdb2.enumerations.MediaType;
import com.uwetrottmann.tmdb2.enumerations.Status;
import com.uwetrottmann.tmdb2.enumerations.VideoType;

import gson.converter.JsonConverterFactory;
import gson.core.GsonBuilder;
import gson.core.JsonCodec;

import java.util.Date;

import okhttp3.OkHttpClient;

import rest.RestService;
import rest.RestServiceBuilder;

public final class TmdbClient {
    /**
     * Built once under this object's lock, then reused by every service this instance creates.
     */
    public OkHttpClient httpClient;
    /**
     * Null until the first getService call. After that the same service is returned.
     */
    public RestService tmdbService;


    public final RestService getService() {
        if (this.tmdbService == null) {
            RestServiceBuilder retrofitBuilder = new RestServiceBuilder();
            retrofitBuilder.baseUrl("https://api.themoviedb.org/3/");

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Each registered type gets its own index from 0 to 11. Registration order does not
            // follow the index numbers.
            gsonBuilder.registerTypeAdapter(Integer.class, new ConverterKey(0));
            gsonBuilder.registerTypeAdapter(MediaType.class, new ConverterKey(5));
            gsonBuilder.registerTypeAdapter(VideoType.class, new ConverterKey(6));
            gsonBuilder.registerTypeAdapter(BaseAccountStates.class, new ConverterKey(7));
            gsonBuilder.registerTypeAdapter(AccountStates.class, new ConverterKey(8));
            gsonBuilder.registerTypeAdapter(Media.class, new ConverterKey(9));
            gsonBuilder.registerTypeAdapter(PersonCastCredit.class, new ConverterKey(10));
            gsonBuilder.registerTypeAdapter(PersonCrewCredit.class, new ConverterKey(11));
            gsonBuilder.registerTypeAdapter(Date.class, new ConverterKey(1));
            gsonBuilder.registerTypeAdapter(Status.class, new ConverterKey(2));
            gsonBuilder.registerTypeAdapter(Trending.class, new ConverterKey(3));
            gsonBuilder.registerTypeAdapter(EpisodeType.class, new ConverterKey(4));
            JsonCodec gson = gsonBuilder.create();
            JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
            // The factory is added straight to the builder's list, so it sits after any factory
            // already there.
            retrofitBuilder.converterFactories.add(converterFactory);
            OkHttpClient client;
            // The HTTP client is created once and shared by every service instance.
            synchronized (this) {
                if (this.httpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TmdbApiKeyInterceptor interceptor = new TmdbApiKeyInterceptor(this);
                    // The interceptor runs on every call. The authenticator runs only when a
                    // response challenges for credentials.
                    builder.addInterceptor(interceptor).authenticator(new TmdbAuthenticator(this));
                    this.httpClient = builder.build();
                }
                client = this.httpClient;
            }
            retrofitBuilder.client(client);
            this.tmdbService = retrofitBuilder.build();
        }
        return this.tmdbService;
    }

    /**
     * Each call creates a new AccountApi proxy from the cached service. Callers may keep the
     * result instead of calling this repeatedly.
     */
    public final AccountApi getAccountApi() {
        RestService svc = this.getService();
        AccountApi api = (AccountApi) svc.create(AccountApi.class);
        return api;
    }

    public final MediaApi getMediaApi() {
        // Like getAccountApi, this builds the service on first use and creates a new proxy each
        // time.
        return (MediaApi) this.getService().create(MediaApi.class);
    }
}
