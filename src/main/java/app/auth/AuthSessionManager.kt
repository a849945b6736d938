package app.auth

import android.content.Context
import app.channelsync.ContinueWatchingManager
import app.credentials.CredentialStores
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProfileStore

/** The stores that hold one account's data on the device, which a sign-in or sign-out touches. */
class AuthSessionManager(
    val context: Context,
    val dataStoreHolder: DataStoreHolder,
    val playlistStore: PlaylistStore,
    val profileStore: ProfileStore,
    val profileScopedStores: CredentialStores,
    val continueWatchingManager: ContinueWatchingManager,
)
