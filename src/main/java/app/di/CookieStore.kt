// DescriptorSchemaCache.Key is internal to kotlinx-serialization-json.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.di

import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import kotlinx.serialization.json.internal.DescriptorSchemaCache
import java.util.concurrent.ConcurrentHashMap

/**
 * Keys are either a SerialDescriptor, mapping to a nested map, or a host string, mapping to that
 * host's cookie list.
 */
class CookieStore(kind: Int) : CookieJar {

    /**
     * Backs OkHttp's CookieJar with the same map that get reads as a two-level descriptor cache.
     * Kind 1 only picks an explicit initial capacity of 16.
     */
    val cache: ConcurrentHashMap<Any, Any> = if (kind == 1) ConcurrentHashMap(16) else ConcurrentHashMap()

    operator fun <T : Any> get(descriptor: SerialDescriptor, key: DescriptorSchemaCache.Key<T>): T? {
        // Returns null when the descriptor has no nested map, or when the stored value is not a T,
        // because as? yields null on a type mismatch.
        @Suppress("UNCHECKED_CAST")
        return (cache[descriptor] as Map<*, *>?)?.get(key) as? T
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        @Suppress("UNCHECKED_CAST")
        val stored = cache[url.host] as MutableList<Cookie>? ?: return emptyList()
        val valid = mutableListOf<Cookie>()
        // Copies into a fresh list under the stored list's lock, so a concurrent saveFromResponse
        // cannot change it mid-iteration. Expired cookies are skipped but stay in the store.
        synchronized(stored) {
            stored.forEach { if (it.expiresAt > System.currentTimeMillis()) valid.add(it) }
        }
        return valid
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // ConcurrentHashMap's getOrPut goes through putIfAbsent, so threads saving for one host
        // end up sharing one list.
        @Suppress("UNCHECKED_CAST")
        val store = cache.getOrPut(url.host) { mutableListOf<Cookie>() } as MutableList<Cookie>
        synchronized(store) {
            // A cookie with the same name and domain replaces the old one whatever its path, so a
            // new "sid" for a host overwrites the stored "sid".
            cookies.forEach { c ->
                store.removeAll { it.name == c.name && it.domain == c.domain }
                store.add(c)
            }
        }
    }
}
