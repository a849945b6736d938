/*
 * Holds the preference data store named "member_access" as a shared static field, next to the
 * property metadata for its delegate.
 */
package com.teltavan.tv.data.local;

import datastore.PreferenceDataStore;
import app.home.AppHelpers;
import kotlin.reflect.KProperty;
import app.retry.CodeHelpers;

public abstract class MemberAccessStore {
    // Property metadata for the memberAccessDataStore delegate.
    public static final KProperty[] delegatedProperties = {CodeHelpers.property1(MemberAccessStore.class, "memberAccessDataStore",
            "getMemberAccessDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final PreferenceDataStore memberAccessStore = AppHelpers.createDataStore("member_access", null, 14);
}
