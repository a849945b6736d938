package com.teltavan.tv.data.local

import kotlinx.coroutines.flow.StateFlow

/** Per-profile sign-in data the discover screen is handed; it holds the stores it was built with. */
class AuthService(val factory: DataStoreHolder, val activeProfileId: StateFlow<Int>)
