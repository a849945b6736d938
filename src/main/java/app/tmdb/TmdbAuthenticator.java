/*
 * OkHttp calls this authenticator when a response challenges for credentials. It returns null for
 * the authentication endpoint, which makes OkHttp give up. For any other path it counts the chain
 * of earlier responses and then throws AuthError.
 */
package app.tmdb;

import app.auth.AuthError;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class TmdbAuthenticator implements Authenticator {
    private final TmdbClient client;

    public TmdbAuthenticator(TmdbClient client) {
        this.client = client;
    }

    @Override
    public Request authenticate(Route route, Response response) throws AuthError {
        HttpUrl url = response.request().url();
        // Failures of the authentication endpoint itself are not answered.
        if (url.pathSegments().size() > 1 && url.pathSegments().get(1).equals("authentication")) {
            return null;
        }

        Response resp = response;
        int responseCount = 1;
        // Each prior response adds one. A first challenge gives 1, and a challenge on a retried
        // request gives 2 or more.
        while ((resp = resp.priorResponse()) != null) {
            responseCount++;
        }
        // Both branches throw the same AuthError, so this method never returns a new request.
        if (responseCount < 2) {
            response.request().url().newBuilder();
            throw new AuthError("Authentication failed: You do not have permissions to access the service.", 0);
        } else {
            throw new AuthError("Authentication failed: You do not have permissions to access the service.", 0);
        }

    }
}
