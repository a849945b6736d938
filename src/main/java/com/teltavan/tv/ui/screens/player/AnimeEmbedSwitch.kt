/*
 * Click handler that switches the player to its embed through the view model, unless that embed is
 * already current.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.anime.AnimeEmbed

internal class AnimeEmbedSwitch(
    private val isCurrentSource: Boolean,
    private val viewModel: PlayerViewModel,
    private val embed: AnimeEmbed,
) : Function0<Unit> {
    override fun invoke() {
        if (!isCurrentSource) viewModel.switchAnimeSource(embed)
    }
}
