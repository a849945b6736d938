/*
 * Holds the static preference store named profile_lock_state, built once at class initialization,
 * and the reflective property record for its Context-taking DataStore getter.
 */
package com.teltavan.tv.data.local;

import kotlin.reflect.KProperty;

import datastore.PreferenceDataStore;
import app.home.AppHelpers;
import migration.DataMigrationList;
import app.navigation.SwitchFunction1;
import app.retry.CodeHelpers;

public abstract class ProfileLockStateStore {
    public static final KProperty[] delegatedProperties = {CodeHelpers.property1(ProfileLockStateStore.class, "profileLockStateDataStore", "getProfileLockStateDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    /**
     * All code reading this field shares one store instance for as long as the class stays loaded.
     */
    public static final PreferenceDataStore profileLockStateStore = AppHelpers.createDataStore("profile_lock_state", new DataMigrationList(new SwitchFunction1(29)), 12);
}
