/*
 * Gson TypeToken capturing a list of CachedItemRecord, usable across this module.
 */
package com.teltavan.tv.data.local

import com.google.gson.reflect.TypeToken

internal class NextUpSnapshotType : TypeToken<List<CachedItemRecord>>()
