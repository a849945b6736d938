package auth

typealias AuthState = com.teltavan.tv.domain.model.AuthState

/** A signed-in account. */
typealias ActiveAuthState = com.teltavan.tv.domain.model.AuthState.FullAccount
