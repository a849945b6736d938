package com.teltavan.tv.data.local

import app.profile.ProfileManager

// The DI graph builds the profile stores from the ProfileManager; each store follows its
// active profile id.

fun ThemeDataStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    ThemeDataStore(factory, profileManager.activeProfileId)

fun LayoutPreferenceDataStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    LayoutPreferenceDataStore(factory, profileManager.activeProfileId)

fun AddonPreferences(factory: DataStoreHolder, profileManager: ProfileManager) =
    AddonPreferences(factory, profileManager.activeProfileId)

fun WatchProgressStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    WatchProgressStore(factory, profileManager.activeProfileId)

fun CollectionsDataStore(context: android.content.Context, factory: DataStoreHolder, profileManager: ProfileManager) =
    CollectionsDataStore(context, factory, profileManager.activeProfileId)

fun LibraryPreferences(factory: DataStoreHolder, profileManager: ProfileManager) =
    LibraryPreferences(factory, profileManager.activeProfileId)

fun WatchedItemsPreferences(factory: DataStoreHolder, profileManager: ProfileManager) =
    WatchedItemsPreferences(factory, profileManager.activeProfileId)

fun TraktAuthDataStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    TraktAuthDataStore(factory, profileManager.activeProfileId)

fun PlayerSettingsStore(context: android.content.Context, factory: DataStoreHolder, profileManager: ProfileManager) =
    PlayerSettingsStore(context, factory, profileManager.activeProfileId)

fun TmdbSettingsStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    TmdbSettingsStore(factory, profileManager.activeProfileId)

fun AnimeSettingsStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    AnimeSettingsStore(factory, profileManager.activeProfileId)

fun StreamBadgeSettingsDataStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    StreamBadgeSettingsDataStore(factory, profileManager.activeProfileId)

fun WatchedSeriesStateHolder(factory: DataStoreHolder, profileManager: ProfileManager) =
    WatchedSeriesStateHolder(factory, profileManager.activeProfileId)

fun ProgressDao(factory: DataStoreHolder, profileManager: ProfileManager) =
    ProgressDao(factory, profileManager.activeProfileId)

fun BellebexSettingsStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    BellebexSettingsStore(factory, profileManager.activeProfileId)

fun LocalStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    LocalStore(factory, profileManager.activeProfileId)

fun AnimeSkipStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    AnimeSkipStore(factory, profileManager.activeProfileId)

fun CacheDao(context: android.content.Context, profileManager: ProfileManager) =
    CacheDao(context, profileManager.activeProfileId)

fun ProfileDataStores(
    context: android.content.Context,
    moshi: com.squareup.moshi.Moshi,
    factory: DataStoreHolder,
    profileManager: ProfileManager,
) = ProfileDataStores(context, moshi, factory, profileManager.activeProfileId)

fun LocalProgressStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    LocalProgressStore(factory, profileManager.activeProfileId)

fun TrackPreferenceStore(factory: DataStoreHolder, profileManager: ProfileManager) =
    TrackPreferenceStore(factory, profileManager.activeProfileId)

fun AuthService(factory: DataStoreHolder, profileManager: ProfileManager) =
    AuthService(factory, profileManager.activeProfileId)

fun CollectionBackup(factory: DataStoreHolder, profileManager: ProfileManager) =
    CollectionBackup(factory, profileManager.activeProfileId)
