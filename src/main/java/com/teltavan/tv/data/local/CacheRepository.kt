package com.teltavan.tv.data.local

import android.content.Context
import java.io.File

/** The app's on-disk caches as MainActivity holds them: everything lives under [dir]. */
class CacheRepository(context: Context) {
    val dir: File = context.applicationContext.cacheDir
}
