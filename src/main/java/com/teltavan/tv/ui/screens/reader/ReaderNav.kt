package com.teltavan.tv.ui.screens.reader

import com.teltavan.tv.data.reader.Comic

/**
 * Transient handoff of the [Comic] to open in the reader.
 */
object ReaderNav {
    /**
     * Volatile so a comic set on one thread is seen by a read on another; null means none pending.
     */
    @Volatile var pendingComic: Comic? = null
}
