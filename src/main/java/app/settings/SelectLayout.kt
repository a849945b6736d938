/*
 * Settings action that carries a chosen HomeLayout value.
 */
package app.settings

import com.teltavan.tv.domain.model.HomeLayout

data class SelectLayout(val layout: HomeLayout) : SettingsAction()
