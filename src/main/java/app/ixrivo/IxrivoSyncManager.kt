package app.ixrivo

import app.imageloader.ImageRequestHandler
import app.profile.ProfileManager

/**
 * Keeps each profile's Ixrivo library in sync: fetches through [requestHandler], keeps the last
 * snapshot in [cacheStore], and follows sign-in ([authRepository], [authStore]) and the active
 * profile ([profileManager]).
 */
class IxrivoSyncManager(
    val requestHandler: ImageRequestHandler,
    val cacheStore: IxrivoCacheStore,
    val authRepository: AuthRepository,
    val authStore: IxrivoAuthStore,
    val profileManager: ProfileManager,
)
