/*
 * Holds a reusable property reference to EpisodeMappingEntry's season.
 */
package app.trakt

object SeasonPropertyReference {
    val SEASON = EpisodeMappingEntry::season
}
