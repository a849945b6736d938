package com.teltavan.tv.data.remote.api

/**
 * Where the MDBList client sends its calls: api.mdblist.com unless the System property names another
 * server (the stand-in under stubs/server in tests).
 */
object MdbListBaseUrl {
    const val PROPERTY = "teltavan.mdblist.baseUrl"
    const val DEFAULT = "https://api.mdblist.com/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
