/*
 * Action that passes its stored saved audiobook detail to the open-saved callback each time it is
 * invoked.
 */
package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookDetail

internal class PostersGridOpenSavedAction(val onOpenSaved: Function1<AudiobookDetail, Unit>, val book: AudiobookDetail) : Function0<Unit> {
    override fun invoke() {
        onOpenSaved.invoke(book)
    }
}
