package app.ui.status

import java.util.Collections

// Written for its callers (app.storage's cache keys): a read-only view of the extras they are given.
fun <K, V> Map<out K, V>.toUnmodifiableMap(): Map<K, V> = Collections.unmodifiableMap(this)
