/*
 * Exposes player, torrent, addon, plugin and trailer settings as flows and writes player settings
 * back to the store. The buffer setters read one snapshot of the settings with first(). Unless an
 * advanced mode lifts the cap, they run target buffer size, chunk size and connection count
 * through MemoryBudget before writing. When a value has to be adjusted, they write the related
 * fields together through updateBufferSettings. The other setters pass their value straight to the
 * store. The suspend setters need a coroutine from the caller, while updatePlayerSettings launches
 * its own on viewModelScope.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.trakt.AddonRepository
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.torrent.TorrentSettings
import com.teltavan.tv.data.local.AudioDecoderType
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.SubtitleMode
import com.teltavan.tv.data.local.TrailerPreferences
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The casts of MemoryBudget.fitToBudget results to Pair<Int, Int> are unchecked, and this
 * suppresses the warning for the whole class.
 */
@Suppress("UNCHECKED_CAST")
class PlayerSettingsViewModel(
    private val playerSettingsDataStore: PlayerSettingsStore,
    trailerSettingsDataStore: TrailerPreferences,
    addonRepository: AddonRepository,
    pluginManager: PluginManager,
    private val torrentSettings: TorrentSettings,
) : ViewModel() {

    val settingsState = playerSettingsDataStore.settingsFlow
    val torrentSettingsState = torrentSettings.settings
    val playerSettingsState = playerSettingsDataStore.settingsFlow
    /**
     * Emits false for an empty addon list and true once at least one addon is installed.
     */
    val stremioSettingsState = addonRepository.installedAddons.map { addons -> addons.isNotEmpty() }
    /**
     * Emits the enabled flag paired with the scrapers after both sources have produced a value,
     * then again whenever either changes.
     */
    val pluginSettingsState = combine(
        pluginManager.pluginsEnabled,
        pluginManager.scrapers
    ) { pluginsEnabled, pluginScrapers -> pluginsEnabled to pluginScrapers }
    val trailerSettings = trailerSettingsDataStore.trailerFlow

    suspend fun setVideoBufferMb(value: Int) {
        val m = settingsState.first()
        // The cap applies only when parallel connections are on and neither performance mode nor
        // large target buffers are enabled.
        if (!m.useParallelConnections || m.teltavanPerformanceModeEnabled || m.allowLargeTargetBuffer) {
            // Advanced mode disables the cap — leave geometry untouched.
            playerSettingsDataStore.setVideoBufferMb(value)
            return
        }
        // Chunk size is rounded up to whole megabytes, so 1536 KB becomes ceil(1.5) = 2 MB.
        val chunkMb = kotlin.math.ceil(m.parallelChunkSizeKb / 1024.0).toInt()
        val (newTarget, newChunk) = MemoryBudget.fitToBudget(value, chunkMb, m.parallelConnectionCount) as Pair<Int, Int>
        // Writing only the target here keeps the stored chunk exact; rewriting it as newChunk *
        // 1024 would turn 1536 KB into 2048 KB.
        if (newTarget == value && newChunk == chunkMb) {
            // Already within budget — only the target changes.
            playerSettingsDataStore.setVideoBufferMb(value)
        } else {
            playerSettingsDataStore.updateBufferSettings(
                newTargetMb = newTarget,
                newChunkKb = newChunk * 1024,
            )
        }
    }

    /**
     * The store is cleared first, so the snapshot read next already reflects the cleared buffer.
     */
    suspend fun clearVideoBuffer() {
        playerSettingsDataStore.clearVideoBuffer()
        val m = settingsState.first()
        if (!m.useParallelConnections || m.teltavanPerformanceModeEnabled || m.allowLargeTargetBuffer) return
        // Refit the budget around a 150 MB target.
        val chunkMb = kotlin.math.ceil(m.parallelChunkSizeKb / 1024.0).toInt()
        // The refit always uses 150 MB as the target, whatever the snapshot holds.
        val (newTarget, newChunk) = MemoryBudget.fitToBudget(150, chunkMb, m.parallelConnectionCount) as Pair<Int, Int>
        // Nothing more is written when the fit keeps both the 150 MB target and the current chunk
        // size.
        if (newChunk == chunkMb && newTarget == 150) return
        playerSettingsDataStore.updateBufferSettings(
            newTargetMb = newTarget,
            newChunkKb = newChunk * 1024,
        )
    }

    suspend fun setUseParallelConnections(value: Boolean) {
        // Turning parallel connections off cannot exceed the budget, so only the flag is written.
        if (!value) {
            playerSettingsDataStore.setUseParallelConnections(false)
            return
        }

        val current = settingsState.first()
        if (current.teltavanPerformanceModeEnabled || current.allowLargeTargetBuffer) {
            // Advanced mode disables the cap — set flag only, never touch budget geometry.
            playerSettingsDataStore.setUseParallelConnections(true)
            return
        }
        // A target of zero or less is treated as 150 MB for the fit.
        val targetMb = current.bufferSettings.targetBufferSizeMb.let { if (it > 0) it else 150 }
        val chunkMb = kotlin.math.ceil(current.parallelChunkSizeKb / 1024.0).toInt()
        val (newTarget, newChunk) = MemoryBudget.fitToBudget(
            targetMb,
            chunkMb,
            current.parallelConnectionCount,
        ) as Pair<Int, Int>
        if (newTarget == targetMb && newChunk == chunkMb) {
            playerSettingsDataStore.setUseParallelConnections(true)
        } else {
            playerSettingsDataStore.updateBufferSettings(
                newTargetMb = if (newTarget != targetMb) newTarget else null,
                newUseParallel = true,
                newChunkKb = newChunk * 1024,
            )
        }
    }

    suspend fun setParallelChunkSizeKb(value: Int) {
        val current = settingsState.first()
        // Unlike setVideoBufferMb, this check ignores whether parallel connections are enabled.
        if (current.teltavanPerformanceModeEnabled || current.allowLargeTargetBuffer) {
            // Advanced mode: take the user's value as-is.
            playerSettingsDataStore.setParallelChunkSizeKb(value)
            return
        }
        // Cap the chunk size to what the budget allows per connection.
        val targetMb = current.bufferSettings.targetBufferSizeMb.let { if (it > 0) it else 150 }
        // maxRowsFor yields megabytes, which are converted to KB. If it gives 8, a 10000 KB
        // request is stored as 8192 KB, while smaller requests pass unchanged.
        val capped = value.coerceAtMost(
            MemoryBudget.maxRowsFor(targetMb, current.parallelConnectionCount) * 1024
        )
        playerSettingsDataStore.setParallelChunkSizeKb(capped)
    }

    suspend fun setParallelConnectionCount(value: Int) {
        val current = settingsState.first()
        if (current.teltavanPerformanceModeEnabled || current.allowLargeTargetBuffer) {
            // Advanced mode: take the user's value as-is.
            playerSettingsDataStore.setParallelConnectionCount(value)
            return
        }
        // Clamp to the budget.
        if (value <= current.parallelConnectionCount) {
            // Reducing fits trivially within budget — cannot exceed the cap.
            playerSettingsDataStore.setParallelConnectionCount(value)
            return
        }
        // Growing: verify budget, shrink chunk size if necessary.
        val targetMb = current.bufferSettings.targetBufferSizeMb.let { if (it > 0) it else 150 }
        // The per-connection limit is computed for the new, larger count.
        val maxChunkMb = MemoryBudget.maxRowsFor(targetMb, value)
        val chunkMb = kotlin.math.ceil(current.parallelChunkSizeKb / 1024.0).toInt()
        // For example, a 4 MB chunk with a limit of 3 MB becomes 3 MB and is stored as 3072 KB
        // together with the new count.
        val newChunk = chunkMb.coerceAtMost(maxChunkMb)
        if (newChunk == chunkMb) {
            // Budget fits without touching chunk size.
            playerSettingsDataStore.setParallelConnectionCount(value)
        } else {
            playerSettingsDataStore.updateBufferSettings(
                newParallelCount = value,
                newChunkKb = newChunk * 1024,
            )
        }
    }

    suspend fun setTeltavanPerformanceMode(value: Boolean) {
        playerSettingsDataStore.setTeltavanPerformanceMode(value)
    }

    suspend fun setAllowLargeTargetBuffer(value: Boolean) {
        playerSettingsDataStore.setAllowLargeTargetBuffer(value)
    }

    suspend fun setDolbyVisionMode(value: AudioDecoderType) {
        // The mode is stored before the connection limit, so DV81_LIBDOVI keeps whatever limit is
        // already set.
        playerSettingsDataStore.setDolbyVisionMode(value)
        // Every mode except DV81_LIBDOVI resets the limit to -1.
        if (value != AudioDecoderType.DV81_LIBDOVI) {
            playerSettingsDataStore.setConnectionLimit(-1)
        }
    }

    suspend fun setRdOnlyMode(value: Boolean) {
        playerSettingsDataStore.setRdOnlyMode(value)
    }

    suspend fun setTorrentBackend(backend: String) {
        playerSettingsDataStore.setTorrentBackend(backend)
    }

    suspend fun setStreamFailureTimeoutMs(value: Int) {
        playerSettingsDataStore.setStreamFailureTimeoutMs(value)
    }

    suspend fun setAutoPlayMode(mode: AutoPlayMode) {
        playerSettingsDataStore.setAutoPlayMode(mode)
    }

    /**
     * Only the subtitle mode and the engine stats flag are reset, and all other playback options
     * stay as they are.
     */
    suspend fun resetPlaybackOptions() {
        playerSettingsDataStore.setSubtitleMode(SubtitleMode.OFF)
        playerSettingsDataStore.setShowEngineStats(false)
    }

    suspend fun setPlaytorioPrefAudioLanguage(lang: String?) {
        playerSettingsDataStore.setPlaytorioPrefAudioLanguage(lang)
    }

    /** The settings hub's playback rows write the store through here, on the view model's scope. */
    fun updatePlayerSettings(block: suspend PlayerSettingsStore.() -> Unit) {
        // The call returns at once without waiting for the write, and the job is cancelled along
        // with viewModelScope when the view model is cleared.
        viewModelScope.launch { playerSettingsDataStore.block() }
    }

}
