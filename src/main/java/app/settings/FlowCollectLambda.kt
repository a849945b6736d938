/*
 * Collects one settings flow chosen by kind, each with collectLatest, so a newer value cancels the
 * handler still running for an older one. Kinds 0–2 watch layout preferences, 3 player settings, 4
 * device preferences and the rest Sentry settings.
 */
package app.settings

import app.ixrivo.CollectLatestHandler
import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectLambda(private val kind: Int, private val owner: SettingsViewModel2) {
    suspend fun run() {
        when (kind) {
            0 -> owner.layoutPreferences.valuesFlow.collectLatest(RetryContinuation(owner, 0))
            1 -> owner.layoutPreferences.changesFlow.collectLatest(RetryContinuation(owner, 1))
            2 -> owner.layoutPreferences.updatesFlow.collectLatest(RetryContinuation(owner, 2))
            // Only this kind uses CollectLatestHandler; the others use RetryContinuation with
            // indexes 0–4.
            3 -> owner.playerSettings.settingsFlow.collectLatest(CollectLatestHandler(3, owner))
            // Kind 4 maps to RetryContinuation index 3, and the fallback to index 4.
            4 -> owner.devicePreferences.preferencesFlow.collectLatest(RetryContinuation(owner, 3))
            else -> owner.sentrySettings.settingsFlow.collectLatest(RetryContinuation(owner, 4))
        }
    }
}
