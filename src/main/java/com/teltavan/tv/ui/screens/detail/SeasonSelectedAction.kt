/*
 * Click action bound to one season number; calling it reports that number.
 */
package com.teltavan.tv.ui.screens.detail

private class SeasonSelectedAction(
    private val onSeasonSelected: Function1<Int, Unit>,
    private val season: Int,
) : () -> Unit {
    override fun invoke() = onSeasonSelected(season)
}
