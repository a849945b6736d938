package app.catalog

/**
 * What the collection editor's TMDB source builder adds: a preset, or a source by TMDB id or URL.
 * The editor labels and the source kind follow this declaration order.
 */
enum class EditorSourceType { PRESETS, PUBLIC_LIST, PRODUCTION, NETWORK, COLLECTION, PERSON, DIRECTOR, CUSTOM }
