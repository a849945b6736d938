/*
 * Turns the state read by ArtworkSnapshot into a flow and hands each value to ArtworkColorUpdate,
 * which gets the cache, accent and target color. collectLatest cancels unfinished work for a value
 * once a newer one arrives, and collect never returns on its own.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import artwork.ArtworkSnapshot
import kotlinx.coroutines.flow.collectLatest

class ArtworkCollector(
    private val artworkProvider: () -> Any?,
    private val firstSource: (() -> Unit)?,
    private val secondSource: (() -> Unit)?,
    private val artworkCache: Map<*, *>,
    private val context: Context,
    private val accent: b2.z,
    private val targetColor: MutableState<b2.z>,
) {
    suspend fun collect() {
        val flow = snapshotFlow(ArtworkSnapshot(artworkProvider, firstSource, secondSource) as () -> Any?)
        flow.collectLatest(
            ArtworkColorUpdate(artworkCache, context, accent, targetColor, null) as suspend (Any?) -> Unit
        )
    }
}
