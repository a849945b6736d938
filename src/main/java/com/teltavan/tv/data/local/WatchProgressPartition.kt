package com.teltavan.tv.data.local

import com.teltavan.tv.domain.model.WatchProgress

/** Watch progress split by recency: [hot] feeds continue watching, [archive] holds the rest. */
data class WatchProgressPartition(
    val hot: Map<String, WatchProgress>,
    val archive: Map<String, WatchProgress>,
)
