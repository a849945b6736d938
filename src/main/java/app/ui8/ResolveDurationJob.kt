/*
 * Publishes a Color2 into resultState. parseColor(cacheKey, timeoutMs) supplies a fallback value,
 * which is written directly when useCache is false or the url is null or blank. Otherwise
 * PaletteColorLoader runs on the IO dispatcher with that fallback, and its result is written.
 */
package app.ui8

import android.content.Context
import app.lambda.Color2
import app.home.PaletteColorLoader
import images.AsyncImageKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState
class ResolveDurationJob(
    private val useCache: Boolean,
    private val cacheKey: String,
    private val timeoutMs: Long,
    private val url: String?,
    private val resultState: MutableState<Color2>,
    private val context: Context
) {

    suspend fun run() {
        // This packed value is computed in every case and serves both as the direct result and as
        // the loader's fallback.
        val configPacked = AsyncImageKt.parseColor(cacheKey, timeoutMs)
        if (!useCache) {
            resultState.value = Color2(configPacked)
            return
        }
        val imageUrl = url
        if (imageUrl == null || imageUrl.isBlank()) {
            resultState.value = Color2(configPacked)
            return
        }
        // The loader runs on Dispatchers.IO, and only its packedValue is copied into a new Color2
        // for the state.
        val result = withContext(Dispatchers.IO, PaletteColorLoader(context, imageUrl, configPacked, null, 1)) as Color2
        resultState.value = Color2(result.packedValue)
    }
}
