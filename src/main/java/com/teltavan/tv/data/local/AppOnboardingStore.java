/*
 * Holds the static preference store named app_onboarding, created once during class
 * initialization, together with the reflective property record for its Context-taking DataStore
 * getter.
 */
package com.teltavan.tv.data.local;

import kotlin.reflect.KProperty;

import datastore.PreferenceDataStore;
import app.home.AppHelpers;
import migration.DataMigrationList;
import app.navigation.SwitchFunction1;
import app.retry.CodeHelpers;

public abstract class AppOnboardingStore {
    public static final KProperty[] delegatedProperties = {CodeHelpers.property1(AppOnboardingStore.class, "appOnboardingDataStore", "getAppOnboardingDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    /**
     * Initialized once with the class, so every reader shares this single store instance.
     */
    public static final PreferenceDataStore appOnboardingStore = AppHelpers.createDataStore("app_onboarding", new DataMigrationList(new SwitchFunction1(20)), 12);
}
