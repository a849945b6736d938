/*
 * Holds an addon name, a HomeImdbRatingsEvent kind and a detail string.
 */
package app.trakt

import app.settings.HomeImdbRatingsEvent

data class StreamAttemptFailure(
    val addonName: String,
    val kind: HomeImdbRatingsEvent,
    val detail: String,
)
