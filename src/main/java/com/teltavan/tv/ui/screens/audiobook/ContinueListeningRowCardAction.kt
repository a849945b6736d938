package com.teltavan.tv.ui.screens.audiobook

import app.audiobook.AudiobookProgress

/**
 * Click handler for one card; editMode is fixed at construction, so a new instance is needed when
 * it changes.
 */
internal class ContinueListeningRowCardAction(val editMode: Boolean, val onRemove: Function1<AudiobookProgress, Unit>, val entry: AudiobookProgress, val onOpen: Function1<AudiobookProgress, Unit>) : Function0<Unit> {
    override fun invoke() {
        // In edit mode a click removes the entry instead of opening it
        (if (editMode) onRemove else onOpen).invoke(entry)
    }
}
