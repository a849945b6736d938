package app.channelsync

import android.content.Context
import app.home.CatalogHelpers

/**
 * Holds the preference key under which the "Continue Watching" channel id
 * is stored.
 */
class ContinueWatchingChannel(
    val context: Context
) {
    /**
     * The stored key comes from CatalogHelpers.titleKey, not the literal string.
     */
    val channelId = CatalogHelpers.titleKey("continue_watching_channel_id")
}
