package app.search

import com.teltavan.tv.domain.model.StreamBadge
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The compiled Pattern is shared, and only Matcher state is kept per thread.
 */
class BadgeMatcher(
    val name: String,
    val badge: StreamBadge,
    val pattern: Pattern,
    val replacement: String?
) {
    // Matcher instances are not thread-safe, so each thread gets its own.
    val matcher: ThreadLocal<Matcher> = ThreadLocal.withInitial { pattern.matcher("") }
}
