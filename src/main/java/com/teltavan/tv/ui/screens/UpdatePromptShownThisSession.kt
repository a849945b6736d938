package com.teltavan.tv.ui.screens

/**
 * Whether the update prompt has already been shown during this process.
 */
object UpdatePromptShownThisSession {
    /**
     * Held in a singleton, so it resets to false only on process restart.
     */
    var value: Boolean = false
}
