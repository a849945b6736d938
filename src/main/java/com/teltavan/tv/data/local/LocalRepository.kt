package com.teltavan.tv.data.local

/**
 * The app's local data as MainActivity holds it; every store opens through [factory], so all of
 * them share one DataStore per file.
 */
class LocalRepository(val factory: DataStoreHolder)
