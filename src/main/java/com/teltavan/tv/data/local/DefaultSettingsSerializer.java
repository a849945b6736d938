/*
 * SyncTask implementation that declares no members; ValueMapper keeps one shared instance as
 * DEFAULT.
 */
package com.teltavan.tv.data.local;

import app.sync4.SyncTask;

public final class DefaultSettingsSerializer implements SyncTask {
}
