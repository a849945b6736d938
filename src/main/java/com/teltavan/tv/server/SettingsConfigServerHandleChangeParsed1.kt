/*
 * Gson type token for reading JSON into a string-keyed map.
 */
package com.teltavan.tv.server

import com.google.gson.reflect.TypeToken

internal val handleChangeParsedToken = object : TypeToken<Map<String, Any>>() {}
