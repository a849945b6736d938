package svg

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader

/**
 * The app's image loader under the names app/manga ReaderSideEffect calls: coil's singleton
 * (TeltaVanApplication.newImageLoader), so preloaded pages land in the cache the reader draws from.
 */
class Analytics(private val context: Context) {
    fun imageCache(): ImageLoader = SingletonImageLoader.get(context)
}
