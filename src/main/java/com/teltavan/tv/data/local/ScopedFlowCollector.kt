/*
 * Turns emissions from several flows into downstream values or side effects, and the constructor's
 * kind picks the branch in emit. Kinds 0 to 6, 10 and 11 cast target to a downstream FlowCollector
 * and re-emit a value derived from a PreferencesSnapshot, a list or a flag, with source supplying
 * keys or helpers. Kinds 7, 8 and 9 and the fallback emit nothing downstream: they request paging,
 * count matches, update a hero holder, or consume a pending auto-next episode and navigate.
 * target, source and value are untyped, so a kind paired with the wrong objects fails with a
 * ClassCastException on its first emission.
 */
package com.teltavan.tv.data.local

import android.util.Log
import autonext.ExternalAutoNextEpisode
import autonext.PlaybackDiagnostics
import com.dokar.quickjs.a_2
import com.google.gson.reflect.TypeToken
import com.elvarex.nicehttp.b_2
import com.teltavan.tv.MainActivity
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.LibraryListTab
import app.home.HomeSupportUtils
import app.home.ModernHeroSceneState
import json.JsonObjectNode
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.DetailedMediaItemFactory
import prefs.PreferencesSnapshot
import profileselect.PlaybackController
import app.retry.CodeHelpers
import routing.ScreenRouter
import app.settings.ContinuationHolder
import app.ixrivo.AccessHolder
import app.ixrivo.CatalogViewModel
import state.IntHolder
import state.ValueHolder
import app.trakt.LibraryMembershipRepository

// One collector type shared by several flows; `kind` selects which mapping is applied.
class ScopedFlowCollector(val target: Any?, val source: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            // A missing key or a null stored value becomes false, so downstream always receives a
            // non-null Boolean.
            0 -> (target as FlowCollector<Any?>).emit(((value as PreferencesSnapshot).get((source as AccountViewModel).key) as Boolean?) ?: false)
            // Same Boolean mapping as kind 0, with the key taken from a different source type.
            1 -> (target as FlowCollector<Any?>).emit(((value as PreferencesSnapshot).get((source as AltToggleSetting).key) as Boolean?) ?: false)
            // Blank or absent JSON, or any exception while parsing, emits
            // PlaybackDiagnostics.EMPTY. Optional string fields turn blank text or the literal
            // text null into Kotlin null, while dv7ModeRequested and dv7ModeEffective keep an
            // empty default. optInt here takes the default before the key, firstFrameMs defaults
            // to -1 and result defaults to Pending.
            2 -> (target as FlowCollector<Any?>).emit((((value as PreferencesSnapshot).get((source as PlaybackPreferencesKeys).diagnosticsKey) as String?)?.takeIf { it.isNotBlank() }?.let { try { JsonObjectNode(raw = it).let { root -> PlaybackDiagnostics(timestampMs = root.optLong("timestampMs", 0L), host = root.optString("host", ""), streamUrl = root.optString("streamUrl", "").takeIf { url -> url.isNotBlank() && url != "null" }, headersJson = root.optString("headersJson", "").takeIf { json -> json.isNotBlank() && json != "null" }, videoBitrate = root.optInt(-1, "videoBitrate"), durationMs = root.optLong("durationMs", 0L), hdrCapsKnown = root.optBoolean("hdrCapsKnown", false), displayDv = root.optBoolean("displayDv", false), displayHdr10 = root.optBoolean("displayHdr10", false), displayHdr10Plus = root.optBoolean("displayHdr10Plus", false), codecDv7Supported = root.optBoolean("codecDv7Supported", false), dv81DecoderName = root.optString("dv81DecoderName", "").takeIf { name -> name.isNotBlank() && name != "null" }, bridgeReady = root.optBoolean("bridgeReady", false), bridgeVersion = root.optString("bridgeVersion", "").takeIf { version -> version.isNotBlank() && version != "null" }, bridgeReason = root.optString("bridgeReason", "").takeIf { reason -> reason.isNotBlank() && reason != "null" }, dv7ModeRequested = root.optString("dv7ModeRequested", ""), dv7ModeEffective = root.optString("dv7ModeEffective", ""), dv7AutoDecision = root.optString("dv7AutoDecision", "").takeIf { decision -> decision.isNotBlank() && decision != "null" }, bufferEngineEnabled = root.optBoolean("bufferEngineEnabled", false), parallelNetworkEnabled = root.optBoolean("parallelNetworkEnabled", false), firstFrameMs = root.optLong("firstFrameMs", -1L), dv7DoviCalls = root.optInt(0, "dv7DoviCalls"), dv7DoviSuccess = root.optInt(0, "dv7DoviSuccess"), dv7DoviSignalRewrites = root.optInt(0, "dv7DoviSignalRewrites"), dvSourceProfile = root.optString("dvSourceProfile", "").takeIf { profile -> profile.isNotBlank() && profile != "null" }, videoResolution = root.optString("videoResolution", "").takeIf { resolution -> resolution.isNotBlank() && resolution != "null" }, videoCodec = root.optString("videoCodec", "").takeIf { codec -> codec.isNotBlank() && codec != "null" }, videoHdrType = root.optString("videoHdrType", "").takeIf { type -> type.isNotBlank() && type != "null" }, rebufferCount = root.optInt(0, "rebufferCount"), rebufferTotalMs = root.optLong("rebufferTotalMs", 0L), result = root.optString("result", "Pending")) } } catch (e: Exception) { PlaybackDiagnostics.EMPTY } } ?: PlaybackDiagnostics.EMPTY))
            3 -> (target as FlowCollector<Any?>).emit(((value as PreferencesSnapshot).get((source as MetaDetailsUiState).key) as Boolean?) ?: false)
            4 -> (target as FlowCollector<Any?>).emit(((value as PreferencesSnapshot).get((source as PlaylistStore).key) as Boolean?) ?: false)
            // Decodes a stored JSON list of strings with the source's encoder, then runs it
            // through the b_2 map and filter and an a_2 filter that gets a new LinkedHashSet on
            // every emission. Blank storage, a null decode or a decode exception emits an empty
            // list.
            5 -> (target as FlowCollector<Any?>).emit((((value as PreferencesSnapshot).get((source as PlayerViewModel).searchKey) as String?)?.takeIf { it.isNotBlank() }?.let { try { ((source as PlayerViewModel).encoder.decode(it, object : TypeToken<List<String>>() {}.type) as List<String>? ?: emptyList<String>()).asSequence().map(b_2(5)).filter(b_2(6)).filter(a_2(LinkedHashSet<String>(), 3)).toList() } catch (e: Exception) { emptyList<String>() } } ?: emptyList<String>()))
            // A stored name that matches no AppTheme constant emits null instead of throwing, and
            // an absent key also emits null.
            6 -> (target as FlowCollector<Any?>).emit(((value as PreferencesSnapshot).get((source as ThemeDataStore).themeKey) as String?)?.let { try { AppTheme.valueOf(it) } catch (e: IllegalArgumentException) { null } })
            7 -> {
                // The first element of the pair is the visible index and the second is the item
                // count. With a count of 50, index 40 meets 40 >= 50 - 10, so the callback runs if
                // the row has more and is not loading, while index 39 does not. A count of 0 never
                // triggers the callback.
                val rowValue = value as Pair<Int, Int>
                val row = target as CatalogRow?
                val visibleIndex = rowValue.component1()
                // Request the next page once the visible index is within 10 items of the end.
                if (rowValue.component2() > 0 && visibleIndex >= rowValue.component2() - 10 && row?.hasMore == true && !row.isLoading) {
                    (source as Function0<*>).invoke()
                }
                return
            }
            8 -> {
                val holder = source as IntHolder
                // Adds 1 to the holder each time the emitted string equals target. A null target
                // never matches, because value is cast to a non-null String.
                if ((value as String) == (target as String?)) {
                    CodeHelpers.addToHolder(1, holder)
                }
            }
            9 -> {
                val heroState = target as ValueHolder
                val newState = value as ModernHeroSceneState
                // A state equal to the stored one is ignored, so repeated emissions do not rewrite
                // the holder.
                if (heroState.value != newState) {
                    val preview = newState.preview
                    // A preview with a blank title is dropped entirely, and the previous state
                    // stays in place.
                    if (preview != null && preview.title.isBlank()) {
                        return
                    }
                    val current = heroState.value as ModernHeroSceneState?
                    // Keep the current preview while playback is active and the new state has none.
                    if (preview == null && current?.preview?.title?.isNotBlank() == true && (source as PlaybackController).playerState.isActive) {
                        return
                    }
                    // A non-blank sessionTokenB that differs from the new heroBackdrop replaces it
                    // through copy. Otherwise the new state is stored unchanged.
                    val backdrop = HomeSupportUtils.sessionTokenB
                    heroState.value = if (backdrop != null && backdrop.isNotBlank() && backdrop != newState.heroBackdrop) newState.copy(heroBackdrop = backdrop) else newState
                }
                return
            }
            // Each tab is copied with sourceKey set to the repository's source key, and an empty
            // list emits an empty list.
            10 -> (target as FlowCollector<Any?>).emit((value as List<LibraryListTab>).map { it.copy(sourceKey = (source as LibraryMembershipRepository).source.key) })
            // true emits the items read from the view model's current ui state at that moment, and
            // false emits an empty list. Later ui state changes reach downstream only when the
            // flag emits again.
            11 -> (target as FlowCollector<Any?>).emit(if (value as Boolean) ((source as CatalogViewModel).model.uiState.value as AccessHolder).accessHolder.items else emptyList<Any?>())
            else -> {
                // Any kind outside 0 to 11 lands here, so it expects an ExternalAutoNextEpisode
                // value, a MainActivity target and a ScreenRouter source.
                val pendingPlayback = value as ExternalAutoNextEpisode
                val gate = (target as MainActivity).getExternalPlaybackTracker().autoNextGate
                var consumed = false
                // Checking and clearing pendingEvent under the gate's lock lets only one collector
                // consume a given event. The identity check skips an equal but distinct object.
                synchronized(gate) {
                    // Consume the pending episode only if it is still the same event and not too old.
                    if (gate.pendingEvent.value === pendingPlayback) {
                        gate.pendingEvent.value = null
                        // With maxAgeMs 5000, an event received at 1000 and a clock reading of
                        // 4000, elapsed is 3000 and the event is consumed. A negative elapsed or
                        // one above the limit is rejected, but pendingEvent has already been
                        // cleared either way.
                        val elapsed = (gate.clock.invoke() as Number).toLong() - pendingPlayback.receivedAtMs
                        if (0L <= elapsed && elapsed <= gate.maxAgeMs) {
                            consumed = true
                        }
                    }
                }
                // Logging and navigation run after the lock is released, and only for an event
                // that passed the age check.
                if (consumed) {
                    Log.d("MainActivity", "autoPlayNext received: S" + pendingPlayback.season + "E" + pendingPlayback.episode + " videoId=" + pendingPlayback.videoId + "; navigating to Stream")
                    // The last argument is the default-argument mask of the route factory.
                    (source as ScreenRouter).navigate(DetailedMediaItemFactory.create(pendingPlayback.videoId, pendingPlayback.mediaType, pendingPlayback.mediaTitle, pendingPlayback.posterUrl, pendingPlayback.backdropUrl, pendingPlayback.logoUrl, pendingPlayback.season, pendingPlayback.episode, null, null, pendingPlayback.providerId, pendingPlayback.imdbId, pendingPlayback.mediaTitle, null, pendingPlayback.mediaType.equals("series", true), false, null, 484096), ContinuationHolder(21))
                }
            }
        }
    }
}
