/*
 * Creates one preference store named debug_settings, with its migration list, when the class loads
 * and keeps it in a static field shared by every caller.
 */
package com.teltavan.tv.data.local;

import com.elvarex.nicehttp.b_2;
import kotlin.reflect.KProperty;
import migrations.DataMigrationList;
import preferences.PreferenceDataStore;
import shared.MultiMapHelper;
import app.home.AppHelpers;

public abstract class DebugSettingsStore2 {
    /**
     * Property reference for the delegate lookup that resolves the store for a Context; its
     * declared name and getter signature are given only as strings.
     */
    public static final KProperty[] properties = {MultiMapHelper.propertyReference(DebugSettingsStore2.class, "debugDataStore", "getDebugDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};

    public static final PreferenceDataStore debugDataStore;

    static {
        PreferenceDataStore namedPreferenceDataStore = AppHelpers.createDataStore("debug_settings", new DataMigrationList(new b_2(4)), 12);
        debugDataStore = namedPreferenceDataStore;
    }
}
