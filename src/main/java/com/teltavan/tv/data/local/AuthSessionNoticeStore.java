/*
 * Holds one preference store named auth_session_notice_store, created once when the class loads
 * and shared through a static field, and resolves it for a given Context through a delegate lookup
 * keyed by a property reference.
 */
package com.teltavan.tv.data.local;

import android.content.Context;

import app.sync4.DataSource2;
import app.navigation.SwitchFunction1;
import kotlin.reflect.KProperty;
import migrations.DataMigrationList;
import preferences.PreferenceDataStore;
import shared.MultiMapHelper;
import app.home.AppHelpers;

public abstract class AuthSessionNoticeStore {
    /**
     * The single entry is the KProperty passed to getValue below, so index 0 must stay in step
     * with that call.
     */
    public static final KProperty[] properties = {MultiMapHelper.propertyReference(AuthSessionNoticeStore.class, "authSessionNoticeDataStore", "getAuthSessionNoticeDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};

    public static final PreferenceDataStore authSessionNoticeDataStore;

    static {
        PreferenceDataStore namedPreferenceDataStore = AppHelpers.createDataStore("auth_session_notice_store", new DataMigrationList(new SwitchFunction1(21)), 12);
        authSessionNoticeDataStore = namedPreferenceDataStore;
    }

    public static final DataSource2 getAuthSessionNoticeStore(Context context) {
        KProperty kProperty = properties[0];
        // The delegate's result is cast to DataSource2, so a store of any other type fails here
        // with ClassCastException.
        return (DataSource2) authSessionNoticeDataStore.getValue(context, kProperty);
    }
}
