/*
 * Snapshot published by AppIconManager: current icon, pending choice and failure flag.
 */
package app.appicon

import com.teltavan.tv.domain.model.AppIconOption

data class AppIconSettingsState(
    val selected: AppIconOption = AppIconOption.ORIGINAL,
    val pending: AppIconOption? = null,
    val changeFailed: Boolean = false,
)
