/*
 * Holds a DataStore property delegate named update_settings and the reflection entry describing
 * its getUpdateDataStore(Context) accessor.
 */
package app.update;

import app.retry.CodeHelpers;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class UpdateSettings {
    public static final ReadOnlyProperty updateSettingsKey = CodeHelpers.createDataStore("update_settings", null, 14);
    public static final KProperty[] updateDataStoreDelegate = new KProperty[]{CodeHelpers.property1(UpdateSettings.class, "updateDataStore", "getUpdateDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
}
