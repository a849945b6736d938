/*
 * Pairs a profile id with a JSON string and a map of WatchProgress by string key; data-class
 * equality compares all three.
 */
package com.teltavan.tv.data.local

import com.teltavan.tv.domain.model.WatchProgress

data class ProgressMapCache(
    val profileId: Int,
    val json: String,
    val entries: Map<String, WatchProgress>
)
