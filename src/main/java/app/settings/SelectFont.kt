/*
 * Settings action carrying the chosen AppFont, compared by value.
 */
package app.settings

import com.teltavan.tv.domain.model.AppFont

data class SelectFont(val font: AppFont) : SettingsAction()
