/*
 * Runs one of 29 suspend actions picked by an integer case id, treating the two stored objects as
 * that case's receiver and input. Most cases persist one settings value by casting the owner to a
 * view model, taking one of its preference stores and handing that store's dataStore plus a write
 * lambda to jb.n6_2.s. The other cases switch profile, start a sync run, poll player progress,
 * rank a string, collect library events or pulse a boolean flag. A caller must pair each case id
 * with matching owner and argument types, because nothing is checked before the casts.
 */
package app.trakt

import com.teltavan.tv.core.server.BellebexFormatterSettings
import com.teltavan.tv.data.local.AudioOutputSettings
import com.teltavan.tv.data.local.AutoSafeMode
import com.teltavan.tv.data.local.DolbyVisionMode
import com.teltavan.tv.data.local.PlaybackEngine
import com.teltavan.tv.data.local.PreferenceUpdater
import com.teltavan.tv.data.local.PreferredSubtitleMode
import com.teltavan.tv.data.local.RenderType
import com.teltavan.tv.data.local.SeekPreviewSettings
import com.teltavan.tv.data.local.SettingsWriteLambda
import com.teltavan.tv.data.local.SettingsWriter
import com.teltavan.tv.data.local.SetBooleanLambda
import com.teltavan.tv.data.local.StoredTrackIds
import com.teltavan.tv.data.local.StreamLanguagePreference
import com.teltavan.tv.data.local.SubtitleLanguagePreference
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.UserProfile
import android.content.Context
import app.search.AdPlacement
import app.search.StreamBadgeSettings
import app.coroutines.DispatchingCollector
import home.HomeSettingsLambda
import player.PlayerController
import app.profile.lock.CollectionSourceViewModel
import app.media.parse.RankingOrder
import requests.SyncPayload
import app.settings.ExperienceModeViewModel
import app.settings.HomeViewModel2
import app.settings.LocalLibraryHolder
import app.settings.PlayerSettingsViewModel
import app.ixrivo.AttemptLambda
import app.ixrivo.FallbackLambda
import app.ixrivo.IxrivoSyncRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Suspend actions selected by [caseId]; the types of [owner] and [argument] depend on the case. */
internal class ModeSuspendAction(
    private val caseId: Int,
    private val owner: Any?,
    private val argument: Any?,
) {
    /**
     * Each branch casts owner and argument without checking, so a wrong pairing fails with
     * ClassCastException when the branch runs. Case 4 returns the rank result; every other path
     * returns Unit.
     */
    suspend operator fun invoke(): Any? {
        when (caseId) {
            0 -> (owner as FlagFlowCollector).loadEpisodeProgress(argument as String)
            // The calls run in a fixed order: the loading flag is raised, the profile is switched,
            // the profile list is refreshed, the view model does its post-switch refresh, and then
            // the loading flag is cleared.
            1 -> {
                (owner as CollectionSourceViewModel).loading.value = true
                owner.profileManager.switchProfile(argument as UserProfile)
                owner.profileRepository.refreshProfiles()
                owner.refreshAfterSwitch()
                owner.loading.value = false
            }
            // Readiness is awaited before counter and requestId are read, so both values come from
            // the ready state. The same snapshot goes to the attempt and fallback lambdas, so both
            // work against one request.
            2 -> {
                val repository = owner as IxrivoSyncRepository2
                repository.awaitReady()
                // The counter's value is read as a Number and converted with toInt, so a Long or
                // Double value is truncated to an Int.
                val counter = (repository.status.counter.value as Number).toInt()
                val requestId = repository.requestId
                repository.runner.run(
                    requestId,
                    AttemptLambda(repository, counter, requestId, argument as SyncPayload),
                    FallbackLambda(repository, counter, requestId, null),
                )
            }
            // Because delay suspends, the loop yields every 400 ms and ends once the scope is
            // cancelled. If the player is null, that tick skips both updates.
            3 -> {
                // Polls the player's position and duration while the scope is active.
                while ((owner as CoroutineScope).isActive) {
                    (argument as PlayerController).player?.let { p ->
                        argument.positionState.value = p.currentPosition.coerceAtLeast(0L)
                        val d = p.duration
                        // A duration of zero or less leaves the last known duration in place, so
                        // an unknown duration never clears it.
                        if (d > 0L) argument.durationState.value = d
                    }
                    kotlinx.coroutines.delay(400)
                }
            }
            // This is the only branch that returns a value of its own.
            4 -> return (owner as RankingOrder).rank(argument as String, true)
            // collect suspends for as long as the events flow keeps running, and each event goes
            // to a DispatchingCollector built from the Context and 16.
            5 -> (owner as LocalLibraryHolder).events.collect(DispatchingCollector(argument as Context, 16))
            // The writes go in this order: the enabled flag, the optional resolver, five provider
            // keys, the name and description templates, and then the stream preferences.
            6 -> {
                (owner as LocalLibraryHolder).bellebexSettings.let { d ->
                    val s = argument as BellebexFormatterSettings
                    jb.n6_2.s(d.dataStore, SetBooleanLambda(d, s.enabled, null, 1))
                    // A blank provider id skips the resolver write, so the stored resolver stays
                    // as it was.
                    if (s.preferredResolverProviderId.isNotBlank()) {
                        d.setPreferredResolver(s.preferredResolverProviderId)
                    }
                    d.saveApiKey("realdebrid", s.realBellebexApiKey)
                    d.saveApiKey("alldebrid", s.allBellebexApiKey)
                    d.saveApiKey("debridlink", s.bellebexLinkApiKey)
                    d.saveApiKey("torbox", s.torboxApiKey)
                    d.saveApiKey("premiumize", s.premiumizeApiKey)
                    jb.n6_2.s(d.dataStore, SettingsWriter(d, s.nameTemplate, s.descriptionTemplate, null, 2))
                    jb.n6_2.s(d.dataStore, SettingsWriteLambda(5, d, s.streamPreferences, null))
                }
            }
            // This writes an empty string as the key for the provider id passed in as argument,
            // using the same keyed save as case 6.
            7 -> (owner as LocalLibraryHolder).bellebexSettings.saveApiKey(argument as String, "")
            8 -> (owner as ExperienceModeViewModel).store.saveMode(argument as ExperienceMode)
            // Each SettingsWriteLambda case pairs its own leading number with its own value type,
            // so a new setting needs both the number and the cast changed together.
            9 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(15, store, argument as HomeLayout, null))
            }
            10 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(9, store, argument as ContinueWatchingCardStyle, null))
            }
            11 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(10, store, argument as ContinueWatchingSortMode, null))
            }
            12 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(11, store, argument as DetailImdbRatingsVisibility, null))
            }
            // Unlike its neighbours, this lambda is built without the store and gets only the
            // number, the location and null.
            13 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, HomeSettingsLambda(4, argument as DiscoverLocation, null))
            }
            14 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(12, store, argument as EpisodeOptionsOverlayStyle, null))
            }
            15 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(13, store, argument as FocusedPosterTrailerPlaybackTarget, null))
            }
            16 -> (owner as HomeViewModel2).layoutPreferences.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(14, store, argument as HomeImdbRatingsVisibility, null))
            }
            17 -> (owner as HomeViewModel2).streamBadgeSettings.let { store ->
                jb.n6_2.s(store.dataStore, PreferenceUpdater(5, store, argument as AdPlacement, null))
            }
            // Argument order differs from case 17: the badge settings come before the store.
            18 -> (owner as HomeViewModel2).streamBadgeSettings.let { store ->
                jb.n6_2.s(store.dataStore, PreferenceUpdater(4, argument as StreamBadgeSettings, store, null))
            }
            19 -> {
                // Both casts are unchecked for the type parameter, so a mismatch shows up only
                // when the value is read or assigned.
                val v = owner as e1.l1_2<Int>
                val isErr = argument as e1.l1_2<Boolean>
                // When v holds 0, the case returns at once and the flag is never raised.
                if (v.value == 0) return Unit
                // Raises the flag for 2.2 seconds.
                isErr.value = true
                delay(2200)
                isErr.value = false
            }
            20 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(19, store, argument as AudioOutputSettings, null))
            }
            21 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(24, store, argument as AutoSafeMode, null))
            }
            // This case calls a view-model method instead of writing through a store lambda.
            22 -> (owner as PlayerSettingsViewModel).setDolbyVisionMode(argument as DolbyVisionMode)
            23 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(28, store, argument as PlaybackEngine, null))
            }
            24 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(21, store, argument as StreamLanguagePreference, null))
            }
            25 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(23, store, argument as SubtitleLanguagePreference, null))
            }
            26 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(29, store, argument as PreferredSubtitleMode, null))
            }
            27 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(25, store, argument as RenderType, null))
            }
            // Any caseId outside 0 to 28, including a negative one, falls into the else branch, so
            // owner must then be a PlayerSettingsViewModel and argument must be StoredTrackIds.
            28 -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(26, store, argument as SeekPreviewSettings, null))
            }
            else -> (owner as PlayerSettingsViewModel).playerSettings.let { store ->
                jb.n6_2.s(store.dataStore, SettingsWriteLambda(22, store, argument as StoredTrackIds, null))
            }
        }
        // Every case that does not return early reaches this shared Unit return.
        return Unit
    }
}
