/*
 * Gson TypeToken capturing List<String>, keeping the element type past erasure.
 */
package com.teltavan.tv.data.local

import com.google.gson.reflect.TypeToken

private class ListType : TypeToken<List<String>>()
