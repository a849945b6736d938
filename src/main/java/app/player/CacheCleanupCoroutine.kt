/*
 * Runs one of two suspendable actions on a PlayerViewModel2, chosen by kind. Kind 0 tears the
 * player down and loads the current resolvedUrl again with the same response headers. Any failure
 * in that reload becomes a user-facing loadError. Any other kind restores the subtitle styling to
 * the SubtitleStyleSettings defaults, except for the size, which is set to a fixed 120.
 */
package app.player

import app.home.AppHelpers
import com.teltavan.tv.data.local.SubtitleStyleSettings
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.TimeoutSettingsLambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield

// ── Coroutine lambdas ──

class CacheCleanupCoroutine(
    private val model: PlayerViewModel2,
    private val kind: Int
)  {
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                // Suspends once so that other work queued on the dispatcher runs before the
                // teardown starts.
                yield()
                try {
                    PlayerTeardown.releasePlayer(model)
                    PlayerHelpers.loadStream(model, model.resolvedUrl, model.responseHeaders)
                } catch (e: Throwable) {
                    // Clearing isLoading together with the error keeps the UI from showing a
                    // spinner next to the failure message.
                    model.playerStateFlow.update { it.copy(loadError = ErrorMapper.describe(e, model.appContext, null), isLoading = false) }
                }
                return Unit
            }

            else -> {
                val defaults = SubtitleStyleSettings()
                val store = model.playerSettingsStore
                store.setSubtitleSize(120)
                store.setTextColor(defaults.textColor)
                store.setBold(defaults.bold)
                store.setShadow(defaults.shadow)
                store.setBackgroundColor(defaults.backgroundColor)
                // Outline color, and background opacity below, are written through tasks run on
                // the store's own dispatcher instead of through direct setters.
                AppHelpers.executeTask(PlayerSettingsStore.dispatcherOf(store), TimeoutSettingsLambda(store, defaults.outlineColor, null, 18))
                store.setVerticalOffset(defaults.verticalOffset)
                val opacity = defaults.backgroundOpacity
                AppHelpers.executeTask(PlayerSettingsStore.dispatcherOf(store), TimeoutSettingsLambda(store, opacity, null, 16))
                return Unit
            }
        }
    }

}
