package app.collections

import com.teltavan.tv.data.local.CollectionBackup

/** Checks whether found stream links still answer before they are offered. */
class StreamChecker(
    val httpProbeClient: HttpProbeClient,
    val collectionBackup: CollectionBackup,
)
