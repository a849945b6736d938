package c6

import coil3.disk.DiskCache
import okio.FileSystem
import okio.Path
import kotlin.coroutines.CoroutineContext

/** coil3's disk cache (its RealDiskCache is internal) as app.di.CacheProvider's kind 1 builds it: size, folder, file system, cleanup context. */
fun j_2(maxSize: Long, directory: Path, fileSystem: FileSystem, cleanupContext: CoroutineContext): DiskCache =
    DiskCache.Builder().maxSizeBytes(maxSize).directory(directory).fileSystem(fileSystem).cleanupCoroutineContext(cleanupContext).build()
