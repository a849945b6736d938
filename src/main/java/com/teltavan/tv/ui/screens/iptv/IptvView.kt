/*
 * Defines six distinct view states for the IPTV screens, declared as enum constants.
 */
package com.teltavan.tv.ui.screens.iptv

enum class IptvView {
    PORTAL_LIST,
    SECTION_PICK,
    BROWSER,
    EPISODE_LIST,
    CHANNELS_HUB,
    CHANNEL_RESULTS,
}
