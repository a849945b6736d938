/*
 * Click callback holding one grid item and passing it to onClicked.
 */
package com.teltavan.tv.ui.screens.reader

internal class PosterGridItemClick(
    private val onClicked: (Any?) -> Unit,
    private val item: Any?,
) : Function0<Unit> {
    override fun invoke(): Unit = onClicked(item)
}
