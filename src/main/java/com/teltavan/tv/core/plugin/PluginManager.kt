package com.teltavan.tv.core.plugin

import android.net.Uri
import app.auth.AuthManager
import app.sync2.SyncService
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionLoader
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionRunner
import com.teltavan.tv.core.plugin.cloudstream.ExternalRepoParser
import com.teltavan.tv.data.local.ProfileDataStores
import com.teltavan.tv.domain.model.PluginRepository
import com.teltavan.tv.domain.model.ScraperInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the scraper plugin repositories and the extension machinery that runs them. Repository
 * URLs are user data: the defaults come from settings ([DEFAULT_REPOS_PROPERTY],
 * [BUNDLED_REPO_PROPERTY]), are kept in the profile's plugin settings, and nothing is downloaded
 * when they are registered.
 */
class PluginManager(
    val profileDataStores: ProfileDataStores,
    val runtime: PluginRuntime,
    val syncService: SyncService,
    val authManager: AuthManager,
    val repoParser: ExternalRepoParser,
    val extensionLoader: ExternalExtensionLoader,
    val extensionRunner: ExternalExtensionRunner,
) {
    /** The current profile's repositories by id. */
    val repositories: Flow<Map<String, PluginRepository>> =
        profileDataStores.repositories.map { list -> list.associateBy { it.id } }

    val pluginsEnabled: Flow<Boolean> = profileDataStores.pluginsEnabled

    val scrapers: Flow<List<ScraperInfo>> = profileDataStores.scrapers

    /** Registers each default repository the setting names that the profile does not have yet. */
    suspend fun ensureDefaults() {
        val urls = System.getProperty(DEFAULT_REPOS_PROPERTY).orEmpty()
            .split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        register(urls.map { it to it })
    }

    /** Registers the repository of the scrapers that come with the app, when the setting names one. */
    suspend fun ensureBundledPhisherRepository() {
        val url = System.getProperty(BUNDLED_REPO_PROPERTY)?.trim().orEmpty()
        if (url.isNotEmpty()) register(listOf(BUNDLED_REPO_ID to url))
    }

    // A repository already there under the id or the URL is left as the user set it; nothing is
    // written when every entry is already there.
    private suspend fun register(entries: List<Pair<String, String>>) {
        val current = profileDataStores.repositories.first()
        val added = entries
            .filter { (id, url) -> current.none { it.id == id || it.url == url } }
            .distinctBy { it.second }
            .map { (id, url) -> PluginRepository(id = id, name = Uri.parse(url).host ?: url, url = url) }
        if (added.isNotEmpty()) profileDataStores.saveRepositories(current + added)
    }

    companion object {
        /** Setting: comma-separated URLs of the repositories every profile starts with. */
        const val DEFAULT_REPOS_PROPERTY = "teltavan.plugins.defaultRepos"

        /** Setting: URL of the repository that serves the bundled scrapers. */
        const val BUNDLED_REPO_PROPERTY = "teltavan.plugins.bundledRepo"

        const val BUNDLED_REPO_ID = "bundled"
    }
}
