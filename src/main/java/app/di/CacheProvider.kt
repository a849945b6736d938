/*
 * Builds a cache object for the application each time it is invoked, with the branch chosen by
 * mode. Mode 0 passes the application context to y5.v_2.a. Any other mode passes a 209715200-byte
 * limit, the image_cache folder under the app's cache directory, the system file system and an
 * empty coroutine context to c6.j_2.
 */
package app.di

import android.content.Context
import com.teltavan.tv.TeltaVanApplication
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import kotlin.coroutines.EmptyCoroutineContext

class CacheProvider(
    private val application: TeltaVanApplication,
    private val mode: Int
) : () -> Any {
    override operator fun invoke(): Any {
        val context: Context = application
        return when (mode) {
            0 -> {
                y5.v_2.a(context)
            }
            else -> {
                val fileSystem = FileSystem.SYSTEM
                val dispatcher = EmptyCoroutineContext
                val rootPath = context.cacheDir.resolve("image_cache").toOkioPath()
                if (rootPath == null) throw IllegalStateException("directory == null")
                // 200 MiB disk cache for images
                c6.j_2(209715200L, rootPath, fileSystem, dispatcher)
            }
        }
    }
}
