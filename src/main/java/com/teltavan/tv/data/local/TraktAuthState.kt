/*
 * Nullable Trakt token, user and device-code authorization fields.
 */
package com.teltavan.tv.data.local

data class TraktAuthState(
    val accessToken: String?,
    val refreshToken: String?,
    val tokenType: String?,
    val createdAt: Long?,
    val expiresIn: Int?,
    val username: String?,
    val userSlug: String?,
    val deviceCode: String?,
    val userCode: String?,
    val verificationUrl: String?,
    val expiresAt: Long?,
    val pollInterval: Int?,
) {
    /**
     * True only if both tokens are non-null and not blank; the other fields are not checked.
     */
    fun hasTokens(): Boolean {
        return !this.accessToken.isNullOrBlank() && !this.refreshToken.isNullOrBlank()
    }
}
