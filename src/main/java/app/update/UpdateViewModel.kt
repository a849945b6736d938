/*
 * Drives the in-app update flow and publishes it as a single UpdateUiState flow. checkForUpdate
 * fetches the release for the chosen channel, compares its tag with the running version, and
 * decides whether to offer it and show the banner. downloadUpdate saves the offered APK into the
 * cache and passes it to installDownloadedApk, which either installs it or asks for the
 * unknown-sources permission. Every change is made through _state.update as a copy of the current
 * state, so concurrent steps each start from the newest snapshot.
 */
package app.update

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.R
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.status.InitialUpdateCheck

class UpdateViewModel(
    private val context: Context,
    private val updateRepository: UpdateRepository,
    private val updatePreferences: CacheSettings,
    private val apkDownloader: ApkDownloader
) : ViewModel() {
    private val _state = MutableStateFlow(
        UpdateUiState(
            isChecking = false,
            update = null,
            isUpdateAvailable = false,
            isDownloading = false,
            downloadProgress = null,
            downloadedApkPath = null,
            showBanner = false,
            showUnknownSourcesDialog = false,
            errorMessage = null,
            feedbackMessage = null,
            updateBannerEnabled = true,
            updateChannel = UpdateChannel.STABLE
        )
    )
    val state: StateFlow<UpdateUiState> = _state.asStateFlow()

    /**
     * Holds the running check; starting a new check cancels it, so only the latest result reaches
     * the state.
     */
    private var checkJob: Job? = null

    init {
        // On creation, the block built by InitialUpdateCheck runs in viewModelScope, so it is
        // cancelled together with the ViewModel.
        viewModelScope.launch(block = InitialUpdateCheck(this))
    }


    /**
     * force runs the check even when the banner is turned off and shows the banner for any newer
     * release; showMessages decides whether "up to date" or error text is reported.
     */
    fun checkForUpdate(force: Boolean, showMessages: Boolean) {
        if (!force && !_state.value.updateBannerEnabled) {
            return
        }

        checkJob?.cancel()
        checkJob = viewModelScope.launch {
            // Read once at the start, so a channel change made during the fetch only applies to
            // the next check.
            val channel = _state.value.updateChannel
            _state.update { current ->
                current.copy(
                    isChecking = true,
                    showBanner = false,
                    showUnknownSourcesDialog = false,
                    errorMessage = null,
                    feedbackMessage = null
                )
            }

            // Taken before the fetch and compared with the new tag below; dismissBanner passes the
            // tag it hid to setTag.
            val previousHash = updatePreferences.tagFlow.first()
            val result = updateRepository.fetchLatestRelease(channel)
            // Stored after every fetch, whether it succeeded or failed.
            updatePreferences.updateLastChecked(System.currentTimeMillis())
            result.onSuccess { update ->
                val current = "1.1.2"
                val latest = update.tagName
                var available = false

                if (latest.isNotBlank() && current.isNotBlank()) {
                    val normalizedCurrent = VersionParser.normalizeVersion(current)
                    val normalizedLatest = VersionParser.normalizeVersion(latest)

                    // Tags that are equal after normalizing, ignoring case, leave available false
                    // without parsing; if only the current version parses, the result is also
                    // false.
                    if (!normalizedCurrent.equals(normalizedLatest, ignoreCase = true)) {
                        val currentV = VersionParser.parseVersion(normalizedCurrent)
                        val latestV = VersionParser.parseVersion(normalizedLatest)
                        available = when {
                            currentV != null && latestV != null -> latestV > currentV
                            // A parseable latest wins over an unparseable current; two unparseable differing tags count as newer
                            else -> latestV != null || currentV == null
                        }
                    }
                }

                val bannerEnabled = _state.value.updateBannerEnabled
                // Automatic checks show the banner only when the new tag differs from the stored
                // one, so a stored v2 with a latest of v2 keeps it hidden; forced checks skip this
                // test.
                val shouldSetup = !force && available && bannerEnabled && previousHash != latest

                _state.update { current ->
                    val preserveApk = current.downloadedApkPath?.takeIf { current.update?.tagName == latest }
                    current.copy(
                        isChecking = false,
                        update = update.takeIf { available },
                        isUpdateAvailable = available,
                        isDownloading = current.isDownloading,
                        downloadProgress = null,
                        downloadedApkPath = if (available) preserveApk else null,
                        showBanner = available && (force || shouldSetup),
                        showUnknownSourcesDialog = false,
                        errorMessage = null,
                        feedbackMessage = if (showMessages && !available) context.getString(R.string.update_latest_version) else null
                    )
                }
            }
            // Any failure drops the offer and the downloaded path, but a download that is already
            // running keeps its flag.
            result.onFailure { error ->
                _state.update { current ->
                    current.copy(
                        isChecking = false,
                        update = null,
                        isUpdateAvailable = false,
                        isDownloading = current.isDownloading,
                        downloadProgress = null,
                        downloadedApkPath = null,
                        showBanner = false,
                        showUnknownSourcesDialog = false,
                        errorMessage = null,
                        feedbackMessage = if (showMessages) {
                            // When no release matches the channel, it is reported as being up to
                            // date rather than as an error.
                            when (error) {
                                is NoMatchingReleaseException -> context.getString(R.string.update_latest_version)
                                else -> error.message ?: context.getString(R.string.update_error_check_failed)
                            }
                        } else {
                            null
                        }
                    )
                }
            }
        }
    }

    /** Hides the banner; the release it showed is remembered, so only a newer one brings it back. */
    fun dismissBanner() {
        val tag = _state.value.update?.tagName
        _state.update { it.copy(showBanner = false) }
        if (tag != null) viewModelScope.launch { updatePreferences.setTag(tag) }
    }

    /** Downloads the offered APK into the cache, reporting progress, then offers to install it. */
    fun downloadUpdate() {
        val update = _state.value.update ?: return
        if (_state.value.isDownloading) return
        _state.update { it.copy(isDownloading = true, downloadProgress = 0f, errorMessage = null) }
        viewModelScope.launch {
            // The file is written to cache/updates/<apkName>, so downloading the same release
            // again targets the same path.
            val destination = File(File(context.cacheDir, "updates"), update.apkName)
            runCatching {
                // Progress is downloaded/total clamped to 0..1, so 5 MB of 20 MB gives 0.25; an
                // unknown total gives null.
                apkDownloader.download(update.downloadUrl, destination) { downloaded, total ->
                    val progress = total?.let { (downloaded.toFloat() / it).coerceIn(0f, 1f) }
                    _state.update { it.copy(downloadProgress = progress) }
                }
            }.onSuccess { file ->
                _state.update { it.copy(isDownloading = false, downloadProgress = 1f, downloadedApkPath = file.path) }
                // The install starts right after a successful download, with the new path already
                // in the state.
                installDownloadedApk()
            }.onFailure { error ->
                _state.update { it.copy(isDownloading = false, downloadProgress = null, errorMessage = error.message) }
            }
        }
    }

    /**
     * Does nothing without a downloaded path; if the file was removed after the download, the
     * banner comes back with an error.
     */
    fun installDownloadedApk() {
        val currentState = _state.value
        val apkPath = currentState.downloadedApkPath ?: return
        val apkFile = File(apkPath)
        if (!apkFile.exists()) {
            _state.update { state ->
                state.copy(
                    showBanner = true,
                    errorMessage = context.getString(R.string.update_error_apk_missing)
                )
            }
            return
        }

        // When installs from this app are allowed, the install starts. Otherwise, the
        // unknown-sources dialog is shown and the banner stays visible.
        if (ApkInstaller.canInstallPackages(context)) {
            _state.update { state ->
                state.copy(
                    showUnknownSourcesDialog = false
                )
            }
            ApkInstaller.install(context, apkFile)
        } else {
            _state.update { state ->
                state.copy(
                    showBanner = true,
                    showUnknownSourcesDialog = true
                )
            }
        }
    }

    /**
     * Only closes the dialog; the banner stays as it was, so the user can retry the install.
     */
    fun dismissUnknownSourcesDialog() {
        _state.update { it.copy(showUnknownSourcesDialog = false) }
    }

    /** Opens the system page where installs from this app are allowed; the dialog closes. */
    fun openUnknownSourcesSettings() {
        _state.update { it.copy(showUnknownSourcesDialog = false) }
        // The per-app settings page exists from Android 8.0 (API 26); on older versions only the
        // dialog closes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // NEW_TASK is needed because the stored context need not be an Activity.
            val intent = android.content.Intent(
                android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                android.net.Uri.parse("package:" + context.packageName),
            ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** The message has been shown. */
    fun consumeFeedbackMessage() {
        _state.update { it.copy(feedbackMessage = null) }
    }
}
