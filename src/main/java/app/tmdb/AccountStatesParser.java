/*
 * Fills a BaseAccountStates from a JSON object. It reads id as an int, then tries rated as a plain
 * boolean. If that read throws, rated is set to true and the same field is deserialized as a
 * RatingObject through the supplied context.
 */
package app.tmdb;

import app.crypto.DelegatingHolder;

import com.uwetrottmann.tmdb2.entities.BaseAccountStates;
import com.uwetrottmann.tmdb2.entities.RatingObject;

import gson.core.JsonObject;

public abstract class AccountStatesParser {
    public static final ThreadLocal cache = new ThreadLocal<>();

    public static void parseAccountStates(DelegatingHolder context, JsonObject json, BaseAccountStates states) {
        states.id = json.get("id").asInt();

        try {
            states.rated = json.get("rated").asBoolean();
        } catch (Exception e) {
            // "rated" holds a rating object instead of a plain boolean
            states.rated = true;
            // The field is fetched again here because the failed boolean read left nothing behind.
            RatingObject rating = (RatingObject) context.deserialize(json.get("rated"), RatingObject.class);
            states.rating = rating;
        }

    }
}
