package y5

import android.content.Context
import coil3.memory.MemoryCache

/** coil3's memory cache as app.di.CacheProvider's kind 0 asks for it: the builder's default share of the app's memory. */
object v_2 {
    @JvmStatic
    fun a(context: Context): MemoryCache = MemoryCache.Builder().maxSizePercent(context).build()
}
