package app.update.dialog

import app.theme2.ThemeColors
import app.update.UpdateInfo
import app.update.UpdateUiState

// The update banner's names for the update check's release and the theme's colours.

val UpdateInfo.latestVersionName: String get() = tagName
val UpdateInfo.releaseName: String get() = releaseTitle
val UpdateInfo.releaseNotes: String get() = changelog
// The release list gives no size for an asset it does not know; the banner then leaves it out.
val UpdateInfo.releaseSizeBytes: Long? get() = sizeBytes.takeIf { it > 0 }

/** A release with an APK to fetch. */
val UpdateUiState.canDownload: Boolean get() = update?.downloadUrl?.isNotBlank() == true

val ThemeColors.accent get() = primary
val ThemeColors.buttonContainer get() = buttonColors.container
val ThemeColors.buttonFocusedContainer get() = buttonColors.focusedContainer
// On the light focused container, the dark background.
val ThemeColors.buttonFocusedContent get() = background
val ThemeColors.buttonBackground get() = buttonColors.container
val ThemeColors.buttonFocusedBackground get() = buttonColors.focusedContainer
val ThemeColors.buttonContent get() = buttonColors.content
val ThemeColors.focusBorder get() = focus
