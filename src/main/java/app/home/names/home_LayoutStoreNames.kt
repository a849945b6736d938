package app.home

import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import kotlinx.coroutines.flow.Flow

// The layout flag whose change drops home's caches (ObserveProgressJob): the episode-thumbnail choice of the
// continue-watching cards, since the cached artwork was picked under the old choice.
internal val LayoutPreferenceDataStore.changes: Flow<Boolean> get() = useEpisodeThumbnailsInCwFlow
