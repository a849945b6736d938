/*
 * Fills settings lazy lists and applies a locale choice through one function object whose integer
 * kind picks the branch. The four untyped fields are cast inside each branch to whatever that
 * branch needs, so the secondary constructors only reorder typed arguments into the primary one,
 * and the last one fixes kind 5. Kind 7 treats the argument as a nullable locale tag and saves it.
 * Every other kind treats it as a LazyListScope and adds keyed rows.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import c9.AppSettings
import com.teltavan.tv.data.local.AudioDecoderType
import com.teltavan.tv.data.local.AudioOutputSettings
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import app.home.ListKeyMapper
import app.home.LocaleSettings
import app.ui5.LambdaDispatcher
import kotlin.enums.EnumEntries
import app.player.ListItemTypeMapper
import app.discover.IndexedItemMapper
import androidx.compose.ui.focus.FocusRequester
/**
 * A field whose value does not match the type its branch casts it to makes invoke throw
 * ClassCastException. Casts to generic types such as Function1, State or List check only the raw
 * class, so a wrong type argument fails later, when the value is used.
 */
class SettingsListBuilder(
    val kind: Int,
    val callbacks: Any?,
    val items: Any?,
    val onAction: Any?,
    val source: Any?,
) : (Any?) -> Unit {

    /**
     * Passes its values straight to the primary constructor in a different order, with source
     * typed as an Enum.
     */
    constructor(
        kind: Int,
        source: Enum<*>,
        items: List<*>,
        onAction: Function1<*, *>,
        callbacks: FocusRequester,
    ) : this(kind, callbacks, items, onAction, source)

    /**
     * Takes kind last and requires source to be a MutableState.
     */
    constructor(
        items: Any?,
        onAction: Any?,
        callbacks: FocusRequester,
        source: MutableState<*>,
        kind: Int,
    ) : this(kind, callbacks, items, onAction, source)

    /**
     * Always builds kind 5, whose branch reads both onAction and source as MutableState.
     */
    constructor(
        items: List<*>,
        callbacks: FocusRequester,
        onAction: MutableState<*>,
        source: MutableState<*>,
    ) : this(5, callbacks, items, onAction, source)

    /**
     * For every kind except 7, p1 is a LazyListScope; for kind 7 it is the chosen locale tag or
     * null.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val trailerTarget = items as FocusedPosterTrailerPlaybackTarget
                val onExpand = onAction as Function1<FocusedPosterTrailerPlaybackTarget, Unit>
                val toggleExpanded = source as Function0<Unit>
                // Keys are fixed strings, and LazyList keys must be unique within one list. Of the
                // two items here, only the expanded card receives the focus requester.
                scope.item(key = "trailer_target_expanded_card") {
                    renderTrailerExpandedCard(callbacks as FocusRequester, trailerTarget, onExpand, toggleExpanded)
                }
                scope.item(key = "trailer_target_hero_media") {
                    renderTrailerHeroMediaItem(trailerTarget, onExpand, toggleExpanded)
                }
            }
            1 -> {
                val scope = p1 as LazyListScope
                val continueWatchingState = items as State<ContinueWatchingState>
                val onPlay = onAction as HomeViewModel2
                val focusRequester = callbacks as FocusRequester
                val selectionState = source as MutableState<*>
                // The row count is the size of the list held by the state at the moment invoke
                // runs, and the rows are built from that same list.
                val stateValue = (continueWatchingState.value as ContinueWatchingState).items
                // Keys and content types for each index come from mappers built over the same
                // list, so they stay aligned with the count.
                scope.items(
                    count = stateValue.size,
                    key = IndexedItemMapper(LambdaDispatcher(25), stateValue, 1),
                    contentType = ListItemTypeMapper(stateValue, 8),
                ) { renderScreenContent(stateValue, onPlay, focusRequester, continueWatchingState, selectionState) }
            }
            2 -> {
                val scope = p1 as LazyListScope
                val accountState = items as TitleBrowser
                val settingsState = onAction as State<*>
                val focusRequester = callbacks as FocusRequester
                val revealState = source as MutableState<*>
                // Only the enable row gets the focus requester, and only the API key row gets
                // revealState. The eight rating rows share one renderer and are told apart by
                // indices 0 to 7, in key order.
                scope.item(key = "mdblist_enabled") {
                    renderMdblistEnableItem(accountState, settingsState, focusRequester)
                }
                scope.item(key = "mdblist_api_key") {
                    renderMdblistApiKeyItem(settingsState, revealState)
                }
                scope.item(key = "mdblist_trakt") { renderMdblistItem(accountState, settingsState, 0) }
                scope.item(key = "mdblist_imdb") { renderMdblistItem(accountState, settingsState, 1) }
                scope.item(key = "mdblist_tmdb") { renderMdblistItem(accountState, settingsState, 2) }
                scope.item(key = "mdblist_letterboxd") { renderMdblistItem(accountState, settingsState, 3) }
                scope.item(key = "mdblist_tomatoes") { renderMdblistItem(accountState, settingsState, 4) }
                scope.item(key = "mdblist_audience") { renderMdblistItem(accountState, settingsState, 5) }
                scope.item(key = "mdblist_metacritic") { renderMdblistItem(accountState, settingsState, 6) }
                scope.item(key = "mdblist_mal") { renderMdblistItem(accountState, settingsState, 7) }
            }
            3 -> {
                val scope = p1 as LazyListScope
                val audioDecoders = items as List<Any?>
                val currentAudioDecoder = source as AudioDecoderType
                val focusRequester = callbacks as FocusRequester
                val onAudioDecoderChanged = onAction as Function1<String, Unit>
                // Unlike kinds 1, 5 and 6, no contentType is given, so every decoder row falls
                // into the default content type.
                scope.items(
                    count = audioDecoders.size,
                    key = ItemNameMapper(audioDecoders, 0),
                ) { renderAudioDecoderOptions(currentAudioDecoder, audioDecoders, onAudioDecoderChanged, focusRequester) }
            }
            4 -> {
                val scope = p1 as LazyListScope
                val taskEntries = items as EnumEntries<*>
                val currentTaskId = source as AudioOutputSettings
                val focusRequester = callbacks as FocusRequester
                val onAudioOutputChanged = onAction as Function1<Any?, Unit>
                // The row count equals the number of constants in the enum, so adding a constant
                // adds a row.
                scope.items(
                    count = taskEntries.size,
                    key = ListKeyMapper(taskEntries, 23),
                ) { renderAudioOutputOptions(currentTaskId, taskEntries, onAudioOutputChanged, focusRequester) }
            }
            5 -> {
                val scope = p1 as LazyListScope
                val livestreamState = items as List<Any?>
                val focusRequester = callbacks as FocusRequester
                val launchState = onAction as MutableState<*>
                val prefsState = source as MutableState<*>
                // Same shape as kind 1: the count comes from the list size, and keys and content
                // types come from mappers over that list.
                scope.items(
                    count = livestreamState.size,
                    key = IndexedItemMapper(LambdaDispatcher(27), livestreamState, 4),
                    contentType = ListItemTypeMapper(livestreamState, 11),
                ) { renderListItemComposable(livestreamState, focusRequester, launchState, prefsState) }
            }
            6 -> {
                val scope = p1 as LazyListScope
                val languageList = items as List<Any?>
                // Here the selected tag is read from onAction, not source; source carries the
                // MutableState passed to each row.
                val selectedTag = onAction as String?
                val focusRequester = callbacks as FocusRequester
                val onComplete = source as MutableState<*>
                scope.items(
                    count = languageList.size,
                    key = IndexedItemMapper(ContinuationHolder(3), languageList, 3),
                    contentType = ListItemTypeMapper(languageList, 10),
                ) { renderLanguageListItem(languageList, selectedTag, focusRequester, onComplete) }
            }
            7 -> {
                // In this kind callbacks must be a Context, not a FocusRequester, so only the
                // primary constructor can supply it.
                val context = callbacks as Context
                val localeState = items as MutableState<String?>
                val pickerVisible = onAction as MutableState<Boolean>
                val restartRequired = source as MutableState<Boolean>
                val tag = p1 as String?
                val previousTag = localeState.value
                // A null tag is stored as an empty string in preferences and in LocaleSettings,
                // while localeState keeps the null.
                val localeTag = tag ?: ""
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                context.getSharedPreferences("app_locale", Context.MODE_PRIVATE).edit().putString("locale_tag", localeTag).apply()
                LocaleSettings.localeTag = localeTag
                localeState.value = tag
                // The picker closes whether or not the tag changed.
                pickerVisible.value = false
                // A restart is only requested when the locale actually changed.
                if (previousTag != tag) {
                    // This branch never sets the flag back to false. For example, previous "fr"
                    // and tag "de" set it; previous null and tag null leave it; previous "" and
                    // tag null set it, even though the stored string stays empty.
                    restartRequired.value = true
                }
            }
            else -> {
                // Any kind outside 0 to 7 builds the TMDB settings list.
                val scope = p1 as LazyListScope
                val playbackEngineState = items as LauncherViewModel
                val tmdbSettings = onAction as State<*>
                val focusRequester = callbacks as FocusRequester
                val settingsState = source as MutableState<*>
                // Only the enable row receives the focus requester, and only the language row
                // receives settingsState. The other rows share renderTmdbSectionItem with an
                // index, and the indices do not follow list order: 4 and 5, then 6 to 12, then 0
                // to 3.
                scope.item(key = "tmdb_enabled") {
                    renderTmdbEnabledSection(playbackEngineState, tmdbSettings, focusRequester)
                }
                scope.item(key = "tmdb_modern_home_enabled") {
                    renderTmdbSectionItem(playbackEngineState, tmdbSettings, 4)
                }
                scope.item(key = "tmdb_enrich_continue_watching") {
                    renderTmdbSectionItem(playbackEngineState, tmdbSettings, 5)
                }
                scope.item(key = "tmdb_language") {
                    renderTmdbLanguageItem(tmdbSettings, settingsState)
                }
                scope.item(key = "tmdb_artwork") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 6) }
                scope.item(key = "tmdb_basic_info") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 7) }
                scope.item(key = "tmdb_details") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 8) }
                scope.item(key = "tmdb_release_dates") {
                    renderTmdbSectionItem(playbackEngineState, tmdbSettings, 9)
                }
                scope.item(key = "tmdb_credits") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 10) }
                scope.item(key = "tmdb_productions") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 11) }
                scope.item(key = "tmdb_networks") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 12) }
                scope.item(key = "tmdb_episodes") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 0) }
                val featureFlag = AppSettings.featureFlag
                scope.item(key = "tmdb_trailers") {
                    renderTmdbSectionItem(
                        playbackEngineState,
                        tmdbSettings,
                        1,
                    )
                }
                scope.item(key = "tmdb_more_like_this") {
                    renderTmdbSectionItem(playbackEngineState, tmdbSettings, 2)
                }
                scope.item(key = "tmdb_collections") { renderTmdbSectionItem(playbackEngineState, tmdbSettings, 3) }
            }
        }
    }
}
