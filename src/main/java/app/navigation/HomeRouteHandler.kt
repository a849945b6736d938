package app.navigation

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.di.ServiceContainer
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Home's one-argument callbacks. Kind 0 plays a title (the modern layout's continue-watching card
 * hands its title here): its latest saved place resumes as a continue-watching card does
 * (HomeItemHandler kind 1: the episode's page, playing at once), a finished episode's next one
 * starts, and a title with no saved place opens its page. Kind 1 opens a catalogue row's see-all, kind 2 the add-on manager.
 */
class HomeRouteHandler(@JvmField val navController: NavController, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val meta = arg as MetaPreview
                val entry = navController.currentBackStackEntry ?: return
                val graph = (navController.context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceContainer
                val store = graph.watchProgressStoreProvider.get() as WatchProgressStore
                entry.lifecycleScope.launch {
                    val progress = WatchProgressStore.observe(store, meta.id).first()
                    if (progress != null) {
                        // A finished episode's title is its next-up card: the following episode, as home's row names it.
                        val videoId = if (progress.isCompleted() && progress.season != null && progress.episode != null) {
                            "${progress.contentId}:${progress.season}:${progress.episode + 1}"
                        } else {
                            progress.videoId
                        }
                        HomeItemHandler(navController, 1)(progress.contentId, progress.contentType, videoId)
                    } else {
                        navController.navigate(DetailRoute.buildDetailUrl(meta.id, meta.apiType, meta.sourceAddonBaseUrl))
                    }
                }
            }
            1 -> {
                val row = arg as CatalogRow
                navController.navigate(TmdbEntityBrowseRoute.buildCatalogSeeAllUrl(row.catalogId, row.addonId, row.apiType, false))
            }
            else -> navController.navigate("addon_manager")
        }
    }
}
