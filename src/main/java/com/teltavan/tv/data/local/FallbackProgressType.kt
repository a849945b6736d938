/*
 * Gson TypeToken capturing a map from string keys to WatchProgress values.
 */
package com.teltavan.tv.data.local

import com.google.gson.reflect.TypeToken
import com.teltavan.tv.domain.model.WatchProgress

private class FallbackProgressType : TypeToken<Map<String, WatchProgress>>()
