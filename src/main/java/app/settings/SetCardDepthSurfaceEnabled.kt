/*
 * Settings action pairing a card depth surface with its enabled flag.
 */
package app.settings

import com.teltavan.tv.domain.model.CardDepthSurface

data class SetCardDepthSurfaceEnabled(
    val surface: CardDepthSurface,
    val enabled: Boolean
) : SettingsAction()
