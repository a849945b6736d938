/*
 * Gives out short keys for content ids from one process-wide map and counter, so equal ids get the
 * same key for as long as the map lives. Under concurrent calls, putIfAbsent makes all callers
 * settle on a single key.
 */
package tracking;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackingKeys {
    public static final TrackingKeys INSTANCE = new TrackingKeys();
    public static final ConcurrentHashMap keysByContentId = new ConcurrentHashMap<>();
    public static final AtomicInteger counter = new AtomicInteger();

    // Returns a stable short key ("cw-" plus a sequence number) for a content id, ignoring case
    public static String keyFor(String contentId) {
        // A null id throws NullPointerException with the message "contentId".
        String checked = java.util.Objects.requireNonNull(contentId, "contentId");
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the lowercasing independent of the device language, so "Show:1" and
        // "show:1" share one key.
        String normalized = checked.toLowerCase(locale);
        ConcurrentHashMap keys = TrackingKeys.keysByContentId;
        String existing = (String) keys.get(normalized);
        if (existing != null) {
            return existing;
        }
        String created = "cw-" + counter.incrementAndGet();
        // If another thread stored a key first, its key wins and the number taken here is dropped.
        // Keys can therefore skip numbers, such as cw-1 followed by cw-3.
        String previous = (String) keys.putIfAbsent(normalized, created);
        if (previous == null) {
            return created;
        }
        return previous;
    }
}
