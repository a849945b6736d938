package app.update

/** A newer release the app can update to: its tag, notes and the APK to download. */
data class UpdateInfo(
    val tagName: String,
    val releaseTitle: String,
    val changelog: String,
    val releaseUrl: String?,
    val apkName: String,
    val downloadUrl: String,
    val sizeBytes: Long,
)
