package com.teltavan.tv.data.local

/** The store holder the startup sync combines its profile stores through. */
class CombineLambda(val dataStoreHolder: DataStoreHolder)
