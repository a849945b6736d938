/*
 * Writes one integer setting into a MutablePreferences edit, with branch choosing the key, and
 * usually clamps v into a per-setting range first. Several upper bounds are wider when
 * isHighEndDevice reports a high-end device for the same preferences. Branches 4 and 5 keep the
 * buffer timeout and its override consistent, with the override acting as the timeout's floor.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.MutablePreferences

class TimeoutSettingsLambda(
    private val settings: PlayerSettingsStore,
    private val v: Int,
    private val branch: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        when (branch) {
            0 -> preferences[settings.rememberAudioDelayPerDevice] = v.coerceIn(0, 10)
            // For example, v = 300000 is stored as 240000 on a high-end device and as 120000
            // otherwise.
            1 -> preferences[settings.vodTimeoutMs] = v.coerceIn(
                0,
                if (settings.isHighEndDevice(preferences)) 240_000 else 120_000,
            )
            2 -> preferences[settings.streamTimeoutMs] =
                v.coerceIn(1_000, 60_000)
            3 -> preferences[settings.torrentTimeoutMs] =
                v.coerceIn(1_000, 30_000)
            4 -> {
                // With no stored override the floor is 15000, so v = 5000 stores 15000, while v =
                // 200000 on a non-high-end device stores 120000.
                val maxTimeout = if (settings.isHighEndDevice(preferences)) 1_200_000 else 120_000
                // The stored override acts as the lower bound.
                val overrideMs = preferences[settings.bufferTimeoutOverride] ?: 15_000
                preferences[settings.bufferTimeoutMs] = v.coerceIn(overrideMs, maxTimeout)
            }
            5 -> {
                val maxTimeout = if (settings.isHighEndDevice(preferences)) 1_200_000 else 120_000
                val clampedOverride = v.coerceIn(5_000, maxTimeout)
                preferences[settings.bufferTimeoutOverride] = clampedOverride
                // A missing timeout is treated as 45000, so an override of 60000 raises it to
                // 60000, and a stored timeout of 90000 stays unchanged.
                if ((preferences[settings.bufferTimeoutMs] ?: 45_000) < clampedOverride) {
                    preferences[settings.bufferTimeoutMs] = clampedOverride
                }
            }
            // Only negative values change, becoming 0, because there is no upper bound.
            6 -> preferences[settings.minimumBufferMs] = v.coerceAtLeast(0)
            7 -> preferences[settings.audioAmplificationDb] = v.coerceIn(-10, 30)
            8 -> preferences[settings.audioOutputChannels] = v.coerceIn(0, 2)
            9 -> preferences[settings.resolutionMatching] = v.coerceIn(-1, 4)
            10 -> {
                preferences[settings.bufferSizeKb] = v.coerceIn(256, 131_072)
                // Setting an explicit buffer size clears any stored buffer override.
                preferences.remove(settings.bufferOverride)
            }
            // The range is 2 to 16 on high-end devices and 2 to 4 otherwise.
            11 -> preferences[settings.defaultVodCacheSizeMode] = v.coerceIn(2, if (settings.isHighEndDevice(preferences)) 16 else 4)
            12 -> preferences[settings.streamAutoPlayTimeoutSeconds] = v.coerceIn(80, 100)
            13 -> preferences[settings.streamReuseLastLinkCacheHours] = v.coerceIn(2, 6)
            // The value is normalised before it is stored.
            14 -> preferences[settings.selectableIntPreference] = normalizeSelectableIntOption(v)
            15 -> preferences[settings.allowLargeTargetBuffer] = v.coerceIn(1, 168)
            // Branches 16, 17 and 20 store v exactly as given, with no clamping.
            16 -> preferences[settings.autoPlayDelaySeconds] = v
            17 -> preferences[settings.stallTimeoutSeconds] = v
            18 -> preferences[settings.maxRetryCount] = v.coerceIn(1, 5)
            19 -> preferences[settings.audioGainPercent] = v.coerceIn(50, 200)
            20 -> preferences[settings.bufferWindowSeconds] = v
            21 -> preferences[settings.subtitleOffsetMs] = v.coerceIn(-20, 50)
            else -> preferences[settings.parallelChunkSizeKb] = v.coerceIn(100, 65_536)
        }
    }
}
