/*
 * A settings action carrying one SettingsUiStyle value.
 */
package app.settings

import com.teltavan.tv.domain.model.SettingsUiStyle

internal data class SelectSettingsUiStyle(
    val style: SettingsUiStyle,
) : SettingsAction()
