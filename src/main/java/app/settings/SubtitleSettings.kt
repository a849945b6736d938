/*
 * Provides fixed subtitle color palettes and a composable that shows the subtitle language and
 * color dialogs. Each show flag is checked on its own, so any combination of the five dialogs can
 * appear in one pass. Every dialog takes its current value from playerSettings.subtitleStyle. It
 * also gets a wrapper that pairs the matching setter with its dismiss callback, so choosing a
 * value and closing the dialog travel together.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings

object SubtitleSettings {
	// Choices offered by the subtitle color pickers
	val textColors: List<Color> = listOf(
		Color.White, Color(0xFFD9D9D9), Color.i,
		Color.j, Color.g, Color.k,
		Color(0xFFFF6B6B), Color(0xFFFFA500), Color(0xFF90EE90),
	)

	/**
	 * Color(0x80000000) is black at about half alpha, the only color literal in these lists that
	 * is not fully opaque.
	 */
	val backgroundColors: List<Color> = listOf(
		Color.l, Color.Black, Color(0x80000000),
		Color(0xFF1A1A1A), Color(0xFF2D2D2D),
	)

	val outlineColors: List<Color> = listOf(
		Color.Black, Color(0xFF1A1A1A), Color(0xFF333333), Color.White,
	)

	@Composable
	fun Section(showPreferredLanguage: Boolean, showSecondaryLanguage: Boolean, showTextColor: Boolean, showBackgroundColor: Boolean, showOutlineColor: Boolean, playerSettings: PlayerSettings, onSetPreferredLanguage: (String) -> Unit, onSetSecondaryLanguage: (String?) -> Unit, onSetTextColor: (Long) -> Unit, onSetBackgroundColor: (Long) -> Unit, onSetOutlineColor: (Long) -> Unit, onDismissLanguageDialog: () -> Unit, onDismissSecondaryLanguageDialog: () -> Unit, onDismissTextColorDialog: () -> Unit, onDismissBackgroundColorDialog: () -> Unit, onDismissOutlineColorDialog: () -> Unit, composer: Composer?, changed: Int, changed1: Int) {
		if (showPreferredLanguage) {
			// The stored language is mapped for display: "none" becomes null so nothing is
			// preselected, a system-default setting becomes "device" to match the extra option
			// passed below, and any other code is passed as stored.
			SettingsAction.settingsDropdown(
				stringResource(R.string.sub_preferred_lang, composer, 0),
				if (playerSettings.subtitleStyle.preferredLanguage == "none") null
				else if (playerSettings.subtitleStyle.isPreferredLanguageSystemDefault)
					"device"
				else
					playerSettings.subtitleStyle.preferredLanguage,
				true, listOf(
					"device" to stringResource(R.string.appearance_language_system, composer, 0),
				), ActionWithCallback(onSetPreferredLanguage, onDismissLanguageDialog, 13), onDismissLanguageDialog, composer, 0x180, 0
			)
		}
		if (showSecondaryLanguage) {
			// Passes null instead of an extra option list, so this dropdown gets no "device"
			// entry, and the stored secondary language is shown as is.
			SettingsAction.settingsDropdown(
				stringResource(R.string.sub_secondary_lang, composer, 0),
				playerSettings.subtitleStyle.secondaryPreferredLanguage,
				true, null, ActionWithCallback(onSetSecondaryLanguage, onDismissSecondaryLanguageDialog, 14),
				onDismissSecondaryLanguageDialog, composer, 0x180, 8
			)
		}
		if (showTextColor) {
			// The saved text color is held as a Long and wrapped in Color for the picker, while
			// SettingsSaveLambda receives the Long-typed onSetTextColor; the background and
			// outline pickers follow the same pattern.
			SettingsAction.colorPicker(
				stringResource(R.string.sub_text_color, composer, 0),
				textColors, Color(playerSettings.subtitleStyle.textColor), false,
				SettingsSaveLambda(onSetTextColor, onDismissTextColorDialog, 0),
				onDismissTextColorDialog, composer, 0x30, 8
			)
		}
		if (showBackgroundColor) {
			SettingsAction.colorPicker(
				stringResource(R.string.sub_bg_color, composer, 0),
				backgroundColors, Color(playerSettings.subtitleStyle.backgroundColor), true,
				SettingsSaveLambda(onSetBackgroundColor, onDismissBackgroundColorDialog, 1),
				onDismissBackgroundColorDialog, composer, 0xc30, 0
			)
		}
		if (showOutlineColor) {
			SettingsAction.colorPicker(
				stringResource(R.string.sub_outline_color, composer, 0),
				outlineColors, Color(playerSettings.subtitleStyle.outlineColor), false,
				SettingsSaveLambda(onSetOutlineColor, onDismissOutlineColorDialog, 2),
				onDismissOutlineColorDialog, composer, 0x30, 8
			)
		}
	}
}
