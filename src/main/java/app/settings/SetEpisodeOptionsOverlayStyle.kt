/*
 * Settings action carrying the chosen episode options overlay style.
 */
package app.settings

import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle

data class SetEpisodeOptionsOverlayStyle(
    val style: EpisodeOptionsOverlayStyle,
) : SettingsAction()
