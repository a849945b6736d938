package app.update;

import app.home.AppHelpers;
import app.prefs.SettingsStore;
import app.retry.CodeHelpers;

import kotlin.reflect.KProperty;

public abstract class UpdateSettings {
    /**
     * Built once during class initialisation, so every caller shares the one store named
     * "update_settings".
     */
    public static final SettingsStore updateSettingsKey = CodeHelpers.createDataStore("update_settings", null, 14);
    public static final KProperty[] updateDataStoreDelegate = new KProperty[]{AppHelpers.propertyReference(UpdateSettings.class, "updateDataStore", "getUpdateDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
}
