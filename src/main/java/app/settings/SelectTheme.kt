/*
 * Settings action that carries the AppTheme the user picked.
 */
package app.settings

import com.teltavan.tv.domain.model.AppTheme

data class SelectTheme(val theme: AppTheme) : SettingsAction()
