package app.sync2

import kotlinx.coroutines.CancellationException
import com.teltavan.tv.domain.model.LibrarySyncState

/**
 * Reads a profile's library sync state for [LibraryMutationSync.loadOnIo]; a failed read comes
 * back as Result.failure, while cancellation still propagates.
 */
internal class LoadOnIoAction(private val sync: LibraryMutationSync, private val profileId: Int) {
    suspend operator fun invoke(): Result<LibrarySyncState> =
        try {
            Result.success(sync.localStore.getSyncState(profileId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
