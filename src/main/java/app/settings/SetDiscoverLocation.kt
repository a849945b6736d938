/*
 * A settings action that carries one DiscoverLocation; instances with equal locations are equal.
 */
package app.settings

import com.teltavan.tv.domain.model.DiscoverLocation

data class SetDiscoverLocation(val location: DiscoverLocation) : SettingsAction()
