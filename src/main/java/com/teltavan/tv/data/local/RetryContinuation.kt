/*
 * RetryContinuation bundles a case number, an owner and an argument so that one class can carry
 * many different preference edits, each applied later to a MutablePreferences editor. invoke
 * branches on caseIndex, casts owner and arg to the types that case expects, and then writes,
 * removes or rewrites keys that the owner exposes. Most cases store one enum's name under a single
 * key. A few cases read values already in the same editor first, so their result depends on what
 * the transaction holds at that moment. A mismatched owner or arg only throws ClassCastException
 * once invoke runs.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.BellebexStreamPreferences
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.LibrarySyncReducer
import com.teltavan.tv.domain.model.MemberTier
import com.teltavan.tv.domain.model.SavedLibraryItem
import com.teltavan.tv.domain.model.normalizeBellebexStreamMaxResults
import app.player.AspectMode

// Applies one preference edit, chosen by caseIndex, to the given preferences.
class RetryContinuation(private val caseIndex: Int, private val owner: Any?, private val arg: Any?) {
    /**
     * As a suspend operator, an instance can be called like a function with the editor. It changes
     * the editor in place and returns nothing.
     */
    suspend operator fun invoke(editor: MutablePreferences) {
        when(caseIndex) {
            0 -> {
                val prefs = owner as AddonPreferences
                // arg may be any Set, and toList keeps its iteration order. Because it is a set,
                // the encoded list holds no duplicates.
                val normalizedIds = (arg as Set<*>).toList()
                editor.set(prefs.idsKey, prefs.json.encode(normalizedIds))
                // clearKey is removed in the same edit that writes the ids, so the two keys change
                // together.
                editor.remove(prefs.clearKey)
            }
            1 -> {
                val key = (owner as AnimeSkipStore).key
                // Surrounding whitespace is dropped, so " abc " is stored as "abc". A blank input
                // is stored as an empty string rather than removing the key.
                val trimmedKey = (arg as String).trim()
                editor.set(key, trimmedKey)
            }
            2 -> {
                val dataStore = arg as AuthSessionNoticeDataStore
                // Here owner and arg swap roles compared with most cases: owner is the enum and
                // arg is the store. The when is exhaustive over the two sources.
                val key = when (owner as ProviderSource) {
                    ProviderSource.PRIMARY -> dataStore.primaryKey
                    ProviderSource.SECONDARY -> dataStore.secondaryKey
                }
                editor.set(key, false)
            }
            3 -> {
                val prefs = owner as CollectionsDataStore
                val key = prefs.key
                // The current stored string is decoded from this editor, and it is null when the
                // key is absent. Edits made earlier in the same transaction are therefore seen.
                val items = prefs.decode(
                    editor.get(key) as String?
                ).toMutableList()
                // Every item whose id equals arg is removed, not just the first one.
                items.removeAll { it.id == arg }
                // An empty result removes the key instead of storing an empty list. For example,
                // deleting the only item clears the key.
                if (items.isEmpty()) {
                    editor.remove(key)
                } else {
                    editor.set(key, prefs.json.encode(items.map { CollectionsDataStore.toRecord(it) }))
                }
            }
            4 -> {
                val key = (owner as BellebexSettingsStore).apiKey
                editor.set(key, arg as String)
            }
            5 -> {
                val prefs = owner as BellebexSettingsStore
                // Normalizing once up front means the JSON blob, maxResultsKey and sortKey are all
                // derived from the same normalized value.
                val normalizedPrefs = BellebexSettingsStore.normalize(arg as BellebexStreamPreferences)
                editor.set(prefs.streamPrefsKey, prefs.json.encode(normalizedPrefs))
                editor.set(prefs.maxResultsKey, normalizeBellebexStreamMaxResults(normalizedPrefs.maxResults))
                editor.set(prefs.sortKey, BellebexSettingsStore.resolveSort(prefs, normalizedPrefs.sortCriteria).name)
            }
            6 -> {
                // owner carries the value and arg carries the store. A null tier removes the key
                // instead of storing a name.
                val value = owner as MemberTier?
                val key = (arg as DebugSettingsStore).tierKey
                if (value == null) {
                    editor.remove(key)
                } else {
                    editor.set(key, value.name)
                }
            }
            7 -> {
                val key = (owner as DevicePlayerPreferences).aspectKey
                editor.set(key, (arg as AspectMode).name)
            }
            8 -> {
                val key = (owner as ExperienceModeStore).modeKey
                editor.set(key, (arg as ExperienceMode).name)
            }
            9 -> {
                val key = (owner as LayoutPreferenceDataStore).cardStyleKey
                editor.set(key, (arg as ContinueWatchingCardStyle).name)
            }
            10 -> {
                val key = (owner as LayoutPreferenceDataStore).sortModeKey
                editor.set(key, (arg as ContinueWatchingSortMode).name)
            }
            11 -> {
                val key = (owner as LayoutPreferenceDataStore).imdbEpisodeKey
                // The stored name is that of the converted episode visibility, not the name of the
                // detail-visibility value itself.
                editor.set(key, (arg as DetailImdbRatingsVisibility).asEpisodeVisibility().name)
            }
            12 -> {
                val key = (owner as LayoutPreferenceDataStore).overlayStyleKey
                editor.set(key, (arg as EpisodeOptionsOverlayStyle).name)
            }
            13 -> {
                val key = (owner as LayoutPreferenceDataStore).trailerTargetKey
                editor.set(key, (arg as FocusedPosterTrailerPlaybackTarget).name)
            }
            14 -> {
                val key = (owner as LayoutPreferenceDataStore).imdbHomeKey
                editor.set(key, (arg as HomeImdbRatingsVisibility).name)
            }
            15 -> {
                val layout = arg as HomeLayout
                val prefs = owner as LayoutPreferenceDataStore
                val hasInitialized = editor.get(prefs.initializedKey) ?: false
                editor.set(prefs.layoutKey, layout.name)
                // The first switch to the modern layout defaults the trailer target if none is set yet.
                if (layout == HomeLayout.MODERN && !hasInitialized && editor.get(prefs.trailerTargetKey) == null) {
                    editor.set(prefs.trailerTargetKey, "HERO_MEDIA")
                }
                // This flag is set on every layout change, so the default above applies at most
                // once. For example, choosing CLASSIC first and MODERN later never sets the
                // trailer default.
                editor.set(prefs.initializedKey, true)
            }
            16 -> {
                val item = arg as SavedLibraryItem
                val prefs = owner as LibraryPreferences
                // Items are read from the editor, not from a separate snapshot, and the merge is
                // stamped with the current wall-clock time.
                val updated = LibrarySyncReducer.upsertLocal(
                    prefs.readItems(editor),
                    item,
                    System.currentTimeMillis()
                )
                prefs.write(editor, updated)
            }
            17 -> {
                val key = (owner as LocalStore).key
                val trimmedKey = (arg as String).trim()
                editor.set(key, trimmedKey)
            }
            18 -> {
                val prefs = owner as CollectionBackup
                val items = arg as List<*>
                // The list is encoded as given, so an empty list is stored rather than removing
                // the key, unlike case 3.
                editor.set(prefs.key, prefs.json.encode(items))
            }
            19 -> {
                val prefs = owner as PlayerSettingsStore
                val settings = arg as AudioOutputSettings
                // Setting an output always switches audio on as well.
                editor.set(prefs.audioEnabledKey, true)
                editor.set(prefs.audioOutputKey, settings.output)
            }
            20 -> {
                val key = (owner as PlayerSettingsStore).audioDecoderKey
                editor.set(key, (arg as AudioDecoderType).name)
            }
            21 -> {
                val prefs = owner as PlayerSettingsStore
                val mode = arg as SubtitleMode
                editor.set(prefs.subtitleModeKey, mode.name)
                // The enabled flag is derived from the mode: OFF gives false, and any other mode
                // gives true.
                editor.set(prefs.subtitleEnabledKey, mode != SubtitleMode.OFF)
            }
            22 -> {
                val key = (owner as PlayerSettingsStore).playbackEngineKey
                editor.set(key, (arg as PlaybackEngine).name)
            }
            23 -> {
                val key = (owner as PlayerSettingsStore).renderTypeKey
                editor.set(key, (arg as RenderType).name)
            }
            24 -> {
                val key = (owner as PlayerSettingsStore).autoSafeModeKey
                editor.set(key, (arg as AutoSafeMode).name)
            }
            25 -> {
                val key = (owner as PlayerSettingsStore).playbackSettingsKey
                editor.set(key, (arg as PlaybackSettings).name)
            }
            26 -> {
                val key = (owner as PlayerSettingsStore).resolveOutcomeKey
                editor.set(key, (arg as ResolveOutcome).name)
            }
            27 -> {
                val key = (owner as PlayerSettingsStore).autoPlayModeKey
                editor.set(key, (arg as AutoPlayMode).name)
            }
            28 -> {
                val key = (owner as PlayerSettingsStore).streamStateKey
                editor.set(key, (arg as PlaybackStreamState).name)
            }
            else -> {
                val key = (owner as PlayerSettingsStore).cacheModeKey
                editor.set(key, (arg as CacheMode).name)
            }
        }
    }
}
