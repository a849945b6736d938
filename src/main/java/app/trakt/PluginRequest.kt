/*
 * Immutable request value carrying an id, media type and source.
 */
package app.trakt

data class PluginRequest(val id: String, val mediaType: String, val source: String)
