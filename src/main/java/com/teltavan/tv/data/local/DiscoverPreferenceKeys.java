/*
 * Static preference keys for discover settings: the enabled flag is built with nameKey, while the
 * location and the last non-off location use subtitleKey.
 */
package com.teltavan.tv.data.local;

import app.home.CatalogHelpers;
import prefs.PreferenceKey;

public abstract class DiscoverPreferenceKeys {
    public static final PreferenceKey searchDiscoverEnabledKey = CatalogHelpers.nameKey("search_discover_enabled");
    public static final PreferenceKey discoverLocationKey = CatalogHelpers.subtitleKey("discover_location");
    public static final PreferenceKey lastNonOffDiscoverLocationKey = CatalogHelpers.subtitleKey("last_non_off_discover_location");
}
