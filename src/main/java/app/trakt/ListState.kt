package app.trakt

import app.auth.AuthManager
import com.teltavan.tv.data.remote.supabase.MembershipOverviewRemoteDataSource
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.MembershipOverviewState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/** The signed-in member's membership overview, read from the server. */
class ListState(
    val authManager: AuthManager,
    val remoteDataSource: MembershipOverviewRemoteDataSource,
) {
    /** Read again whenever the account changes; signed out there is nothing to read. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val overviewFlow: Flow<MembershipOverviewState> = authManager.authState.transformLatest { auth ->
        if (auth !is AuthState.FullAccount) {
            emit(MembershipOverviewState())
            return@transformLatest
        }
        emit(MembershipOverviewState(isLoading = true))
        val result = runCatching { remoteDataSource.getMembershipOverview() }
        emit(MembershipOverviewState(overview = result.getOrNull(), error = result.exceptionOrNull()?.message))
    }.distinctUntilChanged()
}
