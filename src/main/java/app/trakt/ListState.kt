package app.trakt

import app.auth.AuthManager
import com.teltavan.tv.data.remote.supabase.MembershipOverviewRemoteDataSource

/** The signed-in member's membership overview, read from the server. */
class ListState(
    val authManager: AuthManager,
    val remoteDataSource: MembershipOverviewRemoteDataSource,
)
