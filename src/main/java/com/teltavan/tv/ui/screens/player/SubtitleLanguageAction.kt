/*
 * Click handler that records the chosen subtitle language and closes the style rail by writing
 * both shared Compose states.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.runtime.MutableState

class SubtitleLanguageAction(
    private val language: String,
    private val selectedLanguage: MutableState<String?>,
    private val showStyleRail: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedLanguage.value = language
        showStyleRail.value = false
    }
}
