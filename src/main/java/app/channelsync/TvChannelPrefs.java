/*
 * Declares the property metadata and the DataStore instance for TV channel preferences; both are
 * built once, when the class is initialised.
 */
package app.channelsync;

import app.home.AppHelpers;

import app.retry.CodeHelpers;

import app.sync2.LambdaDispatcher;

import kotlin.reflect.KProperty;

/**
 * DataStore delegate for the TV channel preferences.
 */
public abstract class TvChannelPrefs {
    public static final KProperty[] delegates = {CodeHelpers.property1(
            TvChannelPrefs.class, "tvChannelDataStore",
            "getTvChannelDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1
    )};

    /**
     * As a static final, this single instance is shared by all callers.
     */
    public static final s4.c_2 dataStore = AppHelpers.createDataStore(
            "tv_channel_prefs", new q4.a_2(new LambdaDispatcher(1)), 12
    );
}
