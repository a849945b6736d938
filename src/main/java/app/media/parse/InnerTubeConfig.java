/*
 * Holds shared constants and map-reading helpers for parsing API responses and page text. Regexes
 * check an 11-character video id, pull an API key and visitor data out of page markup, and read a
 * resolution label. Default request headers and a list of three client profiles are also kept
 * here. The three static helpers read loosely typed decoded JSON maps and return an empty list or
 * null instead of throwing when a key is missing or holds an unexpected type. Every member is a
 * static final value or a stateless method.
 */
package app.media.parse;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class InnerTubeConfig {
    /**
     * Anchored at both ends, so only a whole string of exactly 11 letters, digits, underscores or
     * hyphens matches; a 12-character id with a valid 11-character prefix is rejected.
     */
    public static final Regex videoIdPattern = new Regex("^[a-zA-Z0-9_-]{11}$");
    /**
     * Group 1 captures the quoted value that follows the key, up to the next double quote, so the
     * captured value can never itself contain a double quote.
     */
    public static final Regex apiKeyPattern = new Regex("\"INNERTUBE_API_KEY\":\"([^\"]+)\"");
    public static final Regex visitorDataPattern = new Regex("\"VISITOR_DATA\":\"([^\"]+)\"");
    /**
     * Unanchored, so a find returns the first run of two to four digits followed by "p": "720p"
     * gives group 1 "720", and "1080p60" gives "1080".
     */
    public static final Regex resolutionPattern = new Regex("(\\d{2,4})p");
    /**
     * Entries are built with Kotlin mapOf, which keeps this insertion order when iterated.
     */
    public static final java.util.Map defaultHeaders = MapsKt.mapOf(
            TuplesKt.to("accept-language", "en-US,en;q=0.9"),
            TuplesKt.to("user-agent", "Mozilla/5.0 (Linux; Android 12; Android TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/133.0.0.0 Safari/537.36"));
    /**
     * Each profile pairs a name, a numeric id string, a version, a user agent and a context map,
     * with a trailing index of 0, 1 or 2 in list order. The version given to ClientConfig repeats
     * the map's clientVersion, so both must be changed together. The android map holds the Integer
     * 34, so context values are not all strings.
     */
    public static final java.util.List<ClientConfig> clientContexts = CollectionsKt.listOf(
            new ClientConfig("visionos", "101", "1.02",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 15_7_3) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/26.0 Safari/605.1.15",
                    MapsKt.mapOf(
                            TuplesKt.to("clientName", "VISIONOS"),
                            TuplesKt.to("clientVersion", "1.02"),
                            TuplesKt.to("deviceMake", "Apple"),
                            TuplesKt.to("deviceModel", "RealityDevice17,1"),
                            TuplesKt.to("osName", "visionOS"),
                            TuplesKt.to("osVersion", "26.5.23O471"),
                            TuplesKt.to("hl", "en"),
                            TuplesKt.to("gl", "US")),
                    0),
            new ClientConfig("android", "3", "20.10.35",
                    "com.google.android.youtube/20.10.35 (Linux; U; Android 14; en_US) gzip",
                    MapsKt.mapOf(
                            TuplesKt.to("clientName", "ANDROID"),
                            TuplesKt.to("clientVersion", "20.10.35"),
                            TuplesKt.to("osName", "Android"),
                            TuplesKt.to("osVersion", "14"),
                            TuplesKt.to("platform", "MOBILE"),
                            TuplesKt.to("androidSdkVersion", 34),
                            TuplesKt.to("hl", "en"),
                            TuplesKt.to("gl", "US")),
                    1),
            new ClientConfig("ios", "5", "20.10.1",
                    "com.google.ios.youtube/20.10.1 (iPhone16,2; U; CPU iOS 17_4 like Mac OS X)",
                    MapsKt.mapOf(
                            TuplesKt.to("clientName", "IOS"),
                            TuplesKt.to("clientVersion", "20.10.1"),
                            TuplesKt.to("deviceModel", "iPhone16,2"),
                            TuplesKt.to("osName", "iPhone"),
                            TuplesKt.to("osVersion", "17.4.0.21E219"),
                            TuplesKt.to("platform", "MOBILE"),
                            TuplesKt.to("hl", "en"),
                            TuplesKt.to("gl", "US")),
                    2));

    /**
     * Keeps only the elements of the list under key that are maps: [{"a":1}, "x", null] gives a
     * one-element list. A missing key, null or non-list value gives Kotlin's immutable empty list;
     * otherwise the result is a fresh ArrayList. The map argument must not be null.
     */
    public static final java.util.List<java.util.Map<String, Object>> getListOrEmpty(String key, java.util.Map map) {
        Object val = map.get(key);
        java.util.List list = val instanceof java.util.List ? (java.util.List) val : null;
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        java.util.List<java.util.Map<String, Object>> result = new java.util.ArrayList<>();
        for (Object item : (Iterable) list) {
            java.util.Map m = item instanceof java.util.Map ? (java.util.Map) item : null;
            if (m != null) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * Returns the stored map itself, not a copy, so changes through the result reach the source;
     * absent keys and any non-map value give null.
     */
    public static final java.util.Map<String, Object> getMapOrNull(String key, java.util.Map map) {
        Object val = map.get(key);
        if (val instanceof java.util.Map) {
            return (java.util.Map) val;
        }
        return null;
    }

    /**
     * Accepts any boxed Number and numeric text: 3 gives 3.0, "2.5" gives 2.5, while "abc" or
     * Boolean.TRUE gives null.
     */
    public static final Double getDoubleOrNull(String key, java.util.Map map) {
        Object val = map.get(key);
        if (val == null) {
            return null;
        }
        if (val instanceof Number) {
            return Double.valueOf(((Number) val).doubleValue());
        }
        if (val instanceof String) {
            return StringsKt.toDoubleOrNull((String) val);
        }
        return null;
    }
}
