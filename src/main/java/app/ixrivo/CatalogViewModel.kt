package app.ixrivo

/** The Ixrivo library lists as the library screens read them. */
class CatalogViewModel(
    val syncManager: IxrivoSyncManager,
    val sessionRepository: IxrivoSessionRepository,
    val authStore: IxrivoAuthStore,
)
