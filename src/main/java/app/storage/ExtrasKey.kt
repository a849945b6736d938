/*
 * Pairs a string key with its extras, kept as the map that toUnmodifiableMap returns, and compares
 * by value: two keys are equal only when both key and extras match, and then their hashes match
 * too.
 */
package app.storage

import app.ui.status.toUnmodifiableMap

class ExtrasKey(
    val key: String,
    extras: Map<*, *>
) {
    val extrasUnmodifiable: Map<*, *> = extras.toUnmodifiableMap()

    constructor(key: String) : this(key, emptyMap<Any?, Any?>())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtrasKey) return false
        return key == other.key && extrasUnmodifiable == other.extrasUnmodifiable
    }

    override fun hashCode(): Int = key.hashCode() * 31 + extrasUnmodifiable.hashCode()

    override fun toString(): String = "Key(key=$key, extras=$extrasUnmodifiable)"
}
