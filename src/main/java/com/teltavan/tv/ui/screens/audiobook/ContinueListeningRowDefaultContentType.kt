/*
 * Gives each progress entry a content type, and always answers null whatever entry is passed.
 */
package com.teltavan.tv.ui.screens.audiobook

import app.audiobook.AudiobookProgress

object ContinueListeningRowDefaultContentType : Function1<AudiobookProgress, Any?> {
    override fun invoke(progress: AudiobookProgress): Any? {
        return null
    }
}
