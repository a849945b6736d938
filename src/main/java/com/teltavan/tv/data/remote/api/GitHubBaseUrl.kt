package com.teltavan.tv.data.remote.api

/**
 * Where the update check asks for the app's releases: api.github.com unless the System property names
 * another server (the stand-in under stubs/server in tests and the start command).
 */
object GitHubBaseUrl {
    const val PROPERTY = "teltavan.github.baseUrl"
    const val DEFAULT = "https://api.github.com/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
