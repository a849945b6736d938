/*
 * Immutable snapshot of update state: the check, the offered release, download progress, banner
 * and dialog flags, messages, and the banner and channel settings.
 */
package app.update


data class UpdateUiState(
    val isChecking: Boolean,
    val update: UpdateInfo?,
    val isUpdateAvailable: Boolean,
    val isDownloading: Boolean,
    val downloadProgress: Float?,
    val downloadedApkPath: String?,
    val showBanner: Boolean,
    val showUnknownSourcesDialog: Boolean,
    val errorMessage: String?,
    val feedbackMessage: String?,
    val updateBannerEnabled: Boolean,
    val updateChannel: UpdateChannel
)
