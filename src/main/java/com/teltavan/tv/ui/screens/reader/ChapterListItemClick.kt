/*
 * Click callback that hands its one chapter entry to onClicked when invoked.
 */
package com.teltavan.tv.ui.screens.reader

internal class ChapterListItemClick(
    private val onClicked: (ChapterListEntry) -> Unit,
    private val ch: ChapterListEntry,
) : Function0<Unit> {
    override fun invoke(): Unit = onClicked(ch)
}
