/*
 * Bundles three settings values into one data class with value equality.
 */
package app.settings

import com.teltavan.tv.data.local.MoreLikeThisSource

data class SettingsSnapshot(
    val continueWatchingDaysCap: Int,
    val showMetaComments: Boolean,
    val moreLikeThisSource: MoreLikeThisSource,
)
