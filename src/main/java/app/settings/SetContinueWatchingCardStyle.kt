/*
 * SettingsAction carrying one ContinueWatchingCardStyle; as a data class, equality compares style.
 */
package app.settings

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle

data class SetContinueWatchingCardStyle(
    val style: ContinueWatchingCardStyle,
) : SettingsAction()
