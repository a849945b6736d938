/*
 * Applies values emitted by several flows to a target object: the integer kind picks both the type
 * the target is cast to and the action taken. Most branches cast the value and delegate straight
 * to the target. Several first compare the value with the target's current state and skip the work
 * when nothing changed, such as an unchanged preview, the same user id or an error state. A kind
 * paired with the wrong target or value type fails with ClassCastException at the cast.
 */
package app.auth

import android.os.Build
import android.util.Log
import android.view.View
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.domain.model.AuthState
import app.state.ValueHolder
import app.sync2.ProgressStore
import app.sentry.SentryBootstrap
import app.home.HeroPreview
import tracking.WatchProgressSource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import app.sync4.DataWriter
import app.sync4.ErrorEvent
import app.trakt.ProgressRepository
import app.ixrivo.AccessHolder
import app.ixrivo.AccessState
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoSyncRepository2
import t0.Api34Impl
import t0.ProviderHolder
import v2.StateCollector

// One collector shared by several flows; [kind] selects how an emitted value is applied to [target].
internal class AuthEventCollector(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A kind outside 0 to 10 falls to the else branch, which expects a Number value and a
        // StateCollector target.
        when (kind) {
            0 -> (target as AddonInfoFetcher).handleAuthState(value as AuthState)
            1 -> PlayerSettingsStore.applySetting((value as Number).toInt(), target as PlayerSettingsStore)
            2 -> (target as ProgressStore).pushProfileIfChanged(value as String)
            3 -> SentryBootstrap.initSentry(target as TeltaVanApplication, value as Boolean)
            4 -> {
                val pair = value as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val mutable = target as ValueHolder<HeroPreview?>
                val nextPreview = (pair.first as HeroPreview?)
                val immediateClear = pair.second as Boolean
                // The value is a (preview, immediateClear) pair. (p, false) stores p only if it
                // differs from the held value; (any, true) clears a non-null holder; (null, false)
                // leaves the current preview in place.
                if (!immediateClear && nextPreview != null) {
                    if (mutable.value != nextPreview) mutable.value = (nextPreview)
                } else if (immediateClear && mutable.value != null) {
                    mutable.value = null
                }
            }
            // send suspends while the channel cannot accept more, so the upstream flow waits for
            // the consumer.
            5 -> (target as ProducerScope<Any?>).send((value))
            6 -> {
                val w = target as DataWriter
                // The emitted value itself is ignored; any emission forces a reload unless the
                // writer is currently in an ErrorEvent state.
                if (w.stateHolder.current() !is ErrorEvent) {
                    w.reload(true)
                }
            }
            // A null source sets currentSourceId to null.
            7 -> (target as ProgressRepository).currentSourceId = (value as WatchProgressSource?)?.getSourceId()
            8 -> {
                val userId = (value as Number).toInt()
                val store = target as IxrivoAuthStore
                // Skips the load when the session already belongs to this user, so repeated
                // emissions of one id cost nothing.
                if (userId != (store.session.current().userId)) store.loadSession(userId)
            }
            9 -> {
                val userId = (value as Number).toInt()
                val repo = target as IxrivoSyncRepository2
                val previous = repo.loadedUserId
                // For a new user, the generation counter is bumped and the loaded id and both
                // state holders are reset before loading. Readers then see initial state rather
                // than the previous user's data while the new load runs.
                if (previous == null || previous != userId) {
                    repo.loadGeneration = (repo.loadGeneration + 1L)
                    repo.loadedUserId = (null as Int?)
                    repo.accessState.value = (AccessState())
                    repo.accessHolder.value = (AccessHolder.INITIAL)
                    IxrivoSyncRepository2.loadForUser(userId, repo)
                }
            }
            10 -> {
                val holder = target as ProviderHolder
                // Only API 34 and above call Api34Impl; on older versions the emission has no
                // effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Api34Impl.update(holder.provider(), (holder.host as View))
                }
            }
            else -> {
                val dt = (value as Number).toFloat()
                (target as StateCollector).sink.update(dt)
            }
        }
    }

    private suspend fun AddonInfoFetcher.handleAuthState(authState: AuthState) {
        // FullAccount forces a refresh; SignedOut resets timestamp to 0 while holding the
        // fetcher's mutex; Loading does nothing.
        when (authState) {
            is AuthState.FullAccount -> refresh(force = true)
            is AuthState.SignedOut -> mutex.withLock { timestamp = 0L }
            is AuthState.Loading -> Unit
        }
    }

    private suspend fun ProgressStore.pushProfileIfChanged(value: String) {
        // Returns early when signed out or while a sync is already running.
        if (!account.isSignedIn()) return
        if (isSyncing) return
        // Corruption errors turn this emission into a pull from remote instead of a push. Clearing
        // the list means later emissions push normally.
        if (dataStore.corruptionErrors.isNotEmpty()) {
            Log.w("ProfileSettingsSyncService", "DataStore corruption detected (${dataStore.corruptionErrors}) — pulling from remote instead of pushing")
            dataStore.corruptionErrors.clear()
            pullFromRemote()
            return
        }
        // A value equal to pendingRemoteValue is skipped once and the pending marker is cleared,
        // so a later emission of that same value is pushed.
        if (value == pendingRemoteValue) {
            pendingRemoteValue = null
            return
        }
        pushToRemote()
    }
}
