/*
 * Holds the static preference store named profile_settings, created once when the class
 * initializes, together with the property record for its Context-based DataStore getter.
 */
package com.teltavan.tv.data.local;

import kotlin.reflect.KProperty;

import datastore.PreferenceDataStore;
import app.home.AppHelpers;
import migration.DataMigrationList;
import app.navigation.SwitchFunction1;
import app.retry.CodeHelpers;

public abstract class ProfileSettingsStore {
    public static final KProperty[] delegatedProperties = {CodeHelpers.property1(ProfileSettingsStore.class, "profileDataStore", "getProfileDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    /**
     * Built with its own new migration list instance, separate from the onboarding and lock-state
     * stores.
     */
    public static final PreferenceDataStore profileSettingsStore = AppHelpers.createDataStore("profile_settings", new DataMigrationList(new SwitchFunction1(27)), 12);
}
