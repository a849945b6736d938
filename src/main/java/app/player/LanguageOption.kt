package app.player

/**
 * One entry of the subtitle overlay's option rail (this version's): the option a language offers, by its id, which
 * the rail keys its items and focus requesters by and the per-language choice remembers.
 */
data class LanguageOption(val id: String)
