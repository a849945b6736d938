package com.teltavan.tv.core.plugin

import android.net.Uri
import app.auth.AuthManager
import app.sync2.SyncService
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionLoader
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionRunner
import com.teltavan.tv.core.plugin.cloudstream.ExternalRepoParser
import com.teltavan.tv.data.local.ProfileDataStores
import com.teltavan.tv.domain.model.PluginRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps the scraper plugin repositories and the extension machinery that runs them. Repository
 * URLs are user data: the defaults come from settings ([DEFAULT_REPOS_PROPERTY],
 * [BUNDLED_REPO_PROPERTY]) and nothing is downloaded when they are registered.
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
    private val repositoryState = MutableStateFlow<Map<String, PluginRepository>>(emptyMap())

    /** The registered repositories by id. */
    val repositories: StateFlow<Map<String, PluginRepository>> = repositoryState.asStateFlow()

    /** Registers each default repository the setting names that is not registered yet. */
    fun ensureDefaults() {
        System.getProperty(DEFAULT_REPOS_PROPERTY).orEmpty()
            .split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { url -> register(url, url) }
    }

    /** Registers the repository of the scrapers that come with the app, when the setting names one. */
    fun ensureBundledPhisherRepository() {
        val url = System.getProperty(BUNDLED_REPO_PROPERTY)?.trim().orEmpty()
        if (url.isNotEmpty()) register(BUNDLED_REPO_ID, url)
    }

    // A repository already registered under the id, or under the same URL, is left as the user set it.
    private fun register(id: String, url: String) {
        repositoryState.update { current ->
            if (current.containsKey(id) || current.values.any { it.url == url }) current
            else current + (id to PluginRepository(id = id, name = Uri.parse(url).host ?: url, url = url))
        }
    }

    companion object {
        /** Setting: comma-separated URLs of the repositories every profile starts with. */
        const val DEFAULT_REPOS_PROPERTY = "teltavan.plugins.defaultRepos"

        /** Setting: URL of the repository that serves the bundled scrapers. */
        const val BUNDLED_REPO_PROPERTY = "teltavan.plugins.bundledRepo"

        const val BUNDLED_REPO_ID = "bundled"
    }
}
