/*
 * Creates one preference store named sentry_settings, with its own migration list, when the class
 * first loads, and keeps it in a static field for all callers.
 */
package com.teltavan.tv.data.local;

import kotlin.reflect.KProperty;
import migrations.DataMigrationList;
import preferences.PreferenceDataStore;
import shared.MultiMapHelper;
import app.home.AppHelpers;

public abstract class SentrySettingsStore {
    /**
     * Property reference for the delegate lookup; only its declared name and getter signature
     * strings identify it.
     */
    public static final KProperty[] properties = {MultiMapHelper.propertyReference(SentrySettingsStore.class, "sentrySettingsDataStore", "getSentrySettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};

    public static final PreferenceDataStore sentrySettingsDataStore;

    static {
        PreferenceDataStore namedPreferenceDataStore = AppHelpers.createDataStore("sentry_settings", new DataMigrationList(new IndexedLambdaDispatcher(0)), 12);
        sentrySettingsDataStore = namedPreferenceDataStore;
    }
}
