package app.ixrivo

import app.profile.ProfileManager

/** Writes watch status to the Ixrivo account of the active profile. */
class IxrivoStatusSync(
    val sessionRepository: IxrivoSessionRepository,
    val syncManager: IxrivoSyncManager,
    val profileManager: ProfileManager,
)
