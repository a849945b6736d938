/*
 * Holds a shared atomic id counter, a short text form of an auth state, and lenient parsing of
 * ISO-8601 offset timestamps into epoch milliseconds.
 */
package app.callbacks

import com.teltavan.tv.domain.model.AuthState
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicLong

object AuthStateUtils {
    @JvmField
    val idCounter = AtomicLong()
}

fun AuthState.describeState(): String {
    return when (this) {
        AuthState.SignedOut -> "SignedOut"
        AuthState.Loading -> "Loading"
        is AuthState.FullAccount -> "FullAccount(${userId ?: "(null)"})"
        is AuthState.Error -> "Error"
    }
}

fun String.parseTimestampMillis(): Long? {
    // Surrounding whitespace is trimmed first, and any parse failure yields null instead of
    // throwing.
    return runCatching { OffsetDateTime.parse(trim()).toInstant().toEpochMilli() }.getOrNull()
}
