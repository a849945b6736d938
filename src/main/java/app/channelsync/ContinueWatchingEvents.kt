package app.channelsync

import android.content.Context
import android.content.pm.PackageManager
import com.teltavan.tv.domain.model.WatchProgress

/** The display settings one channel reconcile applies. */
data class AppComponent(
    val continueWatchingDays: Int,
    val dismissedNextUpKeys: Set<String>,
)

/** One entry bound for the channel, with the time that orders it. */
data class SelectEvent(
    val progress: WatchProgress,
    val updatedAt: Long,
)

/** What kind of device the app runs on, as far as home-screen channels care. */
class DeviceProfile(private val context: Context) {
    fun isLeanback(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}
