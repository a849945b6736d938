/*
 * Holds the state of a company or network browse screen. It reads the entity kind, id, name and
 * source type from the saved navigation state, then loads the entity's content in the background
 * and publishes it through modeState as a SuccessResult or ErrorResult. Alongside the load it
 * copies progress keys into selectedKeysFlow and the poster corner-radius preference into
 * columnCount, both through StateCollector. replaceItem rebuilds loaded data with chosen rails
 * transformed.
 */
package app.browse

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import app.trakt.ProgressRepository
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.R
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tmdb.ContentGroup
import tmdb.EntityBrowseData
import tmdb.EntityKind
import tmdb.MediaType2
import tmdb.SectionSort
import tmdb.TmdbMetadataService
import tmdb.loadChannelContent
import tmdb.resolveCompanyId

class DetailViewModel(val context: Context, val tmdbMetadataService: TmdbMetadataService, val tmdbSettingsDataStore: TmdbSettingsStore, val watchProgressRepository: WatchProgressOps, val watchedSeriesStateHolder: WatchedSeriesStateHolder, val layoutPreferenceDataStore: LayoutPreferenceDataStore, val posterOptions: LibraryDetailViewModel, savedStateHandle: SavedStateHandle) : ViewModel() {

	val selectedIds = LinkedHashSet<Any?>()

	val entityKind: EntityKind

	var entityId: Int

	val entityName: String

	val sourceType: String

	val selectedKeys = MutableStateFlow<Set<Any?>>(emptySet())

	val selectedKeysFlow: StateFlow<Set<Any?>> = selectedKeys.asStateFlow()

	val watchedSeries = watchedSeriesStateHolder.watchedFlow

	/**
	 * Starts as HandleEventTask and is then replaced by loadEntity with a SuccessResult or
	 * ErrorResult.
	 */
	val modeFlow = MutableStateFlow<UiResult>(HandleEventTask)

	val modeState: StateFlow<UiResult> = modeFlow.asStateFlow()

	/**
	 * Starts at 12 and then follows posterCornerRadiusDpFlow, converted to Int by StateCollector.
	 */
	val columnCountFlow = MutableStateFlow(12)

	val columnCount: StateFlow<Int> = columnCountFlow.asStateFlow()

	init {
		val kind = savedStateHandle.get<String>("entityKind") ?: ""
		// Only "network" selects NETWORK, in any case and with surrounding spaces trimmed. A
		// missing or any other value falls back to COMPANY, so " Network " gives NETWORK and
		// "studio" gives COMPANY.
		entityKind = when (kind.trim().toString().lowercase(Locale.US)) {
			"network" -> EntityKind.NETWORK
			else -> EntityKind.COMPANY
		}

		// A missing id becomes 0, which makes loadEntity try to resolve a company id from the
		// name.
		entityId = savedStateHandle.get<Int>("entityId") ?: 0
		val rawName = savedStateHandle.get<String>("entityName") ?: ""
		// the name arrives URL-encoded; keep it as is when it cannot be decoded
		entityName = try {
			URLDecoder.decode(rawName, "UTF-8")
		} catch (e: Throwable) {
			rawName
		}
		sourceType = savedStateHandle.get<String>("sourceType") ?: ""
		posterOptions.start(viewModelScope)
		// The load, the progress-key collection and the preference collection run as separate
		// coroutines, so none of them waits for another.
		viewModelScope.launch { loadEntity() }

		viewModelScope.launch {
			(watchProgressRepository as ProgressRepository).observeProgressKeys().collect(StateCollector(this@DetailViewModel, 0))
		}
		viewModelScope.launch {
			layoutPreferenceDataStore.posterCornerRadiusDpFlow.collect(StateCollector(this@DetailViewModel, 1))
		}
	}

	companion object {

		@JvmStatic
		inline fun replaceItem(data: EntityBrowseData, type: MediaType2, sort: SectionSort, crossinline transform: (ContentGroup) -> ContentGroup): EntityBrowseData {
			val rails = data.groups as Iterable<*>
			// The list is pre-sized to the group count when groups is a Collection, and to 10
			// otherwise.
			val list = ArrayList<ContentGroup>(if (rails is Collection<*>) rails.size else 10)
			for (item in rails) {
				var rail = item as ContentGroup
				if (rail.mediaType === type && rail.sort === sort) {
					rail = transform(rail)
				}

				list.add(rail)
			}

			return EntityBrowseData(data.header, list)
		}
	}
}

internal suspend fun DetailViewModel.loadEntity() {
    try {
        // Without a valid id, look a company up by the entity name first. TMDB has no network
        // search, and a company's id would load another network's page, so a network is not looked up.
        if (entityId <= 0 && entityName.isNotBlank()) {
            val redirected = when (entityKind) {
                EntityKind.NETWORK -> null
                else -> withContext(tmdbMetadataService.ioDispatcher) { tmdbMetadataService.resolveCompanyId(entityName) }
            }
            // A null or non-positive lookup result keeps the original id, so the load below still
            // runs with it.
            if (redirected != null && redirected > 0) {
                entityId = redirected
            }
        }
        // Only the first settings emission is used, so later language changes do not reload the
        // page.
        val lang = tmdbSettingsDataStore.settingsFlow.first().language
        val content = withContext(tmdbMetadataService.ioDispatcher) {
            tmdbMetadataService.loadChannelContent(lang, sourceType, entityKind, entityId, entityName)
        }
        // A null result is shown as an error that names the entity when a name is present.
        modeFlow.value = if (content != null) SuccessResult(content) else {
            val msg = if (entityName.isNotBlank()) {
                context.getString(R.string.tmdb_entity_error_load_named, entityName)
            } else context.getString(R.string.tmdb_entity_error_load)
            ErrorResult(msg)
        }
    } catch (e: Exception) {
        // Any exception from the lookup, the settings read or the load ends in an ErrorResult,
        // which uses the exception message when it has one.
        modeFlow.value = ErrorResult(e.message ?: context.getString(R.string.tmdb_entity_error_load))
    }
}
