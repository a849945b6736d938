package app.trakt

import com.teltavan.tv.domain.model.AuthState

// Passes the auth state through and drops the accompanying value.
internal class AuthStateSelector {
    /**
     * The result depends only on authState; the Long argument never affects it.
     */
    suspend operator fun invoke(authState: AuthState, ignored: Long): AuthState = authState
}
