package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** One local profile of the app. */
@Serializable
data class UserProfile(
    val id: Int,
    val name: String,
    val avatarColorHex: String,
    val usesPrimaryAddons: Boolean = false,
    val usesPrimaryPlugins: Boolean = false,
    val avatarId: String? = null,
    val avatarUrl: String? = null,
    val profileBackgroundId: String? = null,
    val profileBackgroundUrl: String? = null,
    val pinProtected: Boolean = false,
    val autoStartOnBoot: Boolean = false,
    val avatarImage: String? = null,
) {
    /** Profile 1 is the primary one: it can't be removed, and others may share its add-ons. */
    val isPrimary: Boolean get() = id == 1
}

/** A picture from the avatar catalog. */
@Serializable
data class Avatar(
    val id: String,
    val imageUrl: String,
    val name: String? = null,
    val category: String? = null,
)

/** Background picked for a profile: one from the catalog, or none. */
sealed interface ProfileBackgroundSelection {
    data class Catalog(val id: String, val imageUrl: String? = null) : ProfileBackgroundSelection
    data object None : ProfileBackgroundSelection
}

/** Account sign-in state. */
sealed interface AuthState {
    data object Loading : AuthState
    data object SignedOut : AuthState
    data class FullAccount(val userId: String?, val email: String? = null) : AuthState
    data class Error(val message: String?) : AuthState
}

/** Supporter levels of the account. */
@Serializable
enum class MemberTier { SUPPORTER, SUPPORTER_PLUS }

/** Cosmetic extras a supporter level opens. */
@Serializable
enum class CosmeticEntitlement { PROFILE_AVATARS, PROFILE_BACKGROUNDS, APP_THEMES }

@Serializable
data class CosmeticEntitlements(val granted: Set<CosmeticEntitlement> = emptySet()) {
    fun includes(entitlement: CosmeticEntitlement): Boolean = entitlement in granted

    companion object {
        @JvmStatic
        val none = CosmeticEntitlements()
    }
}

/** What the signed-in account may use. */
@Serializable
data class MemberAccess(
    val tier: MemberTier? = null,
    val entitlements: CosmeticEntitlements = CosmeticEntitlements.none,
) {
    val cosmeticEntitlements: CosmeticEntitlements get() = entitlements

    companion object {
        @JvmStatic
        val none = MemberAccess()

        /** Access for a level name as the server (or a debug override) gives it; unknown names give none. */
        @JvmStatic
        fun fromAccessLevel(level: String?): MemberAccess = when (level?.trim()?.lowercase()) {
            "supporter" -> MemberAccess(
                MemberTier.SUPPORTER,
                CosmeticEntitlements(setOf(CosmeticEntitlement.PROFILE_AVATARS, CosmeticEntitlement.APP_THEMES)),
            )
            "supporter_plus", "supporter-plus", "supporterplus" -> MemberAccess(
                MemberTier.SUPPORTER_PLUS,
                CosmeticEntitlements(CosmeticEntitlement.entries.toSet()),
            )
            else -> none
        }
    }
}

/** Membership facts shown on the support screen. */
@Serializable
data class MembershipOverview(
    val tier: MemberTier? = null,
    val memberSince: String? = null,
    val expiresAt: String? = null,
)

data class MembershipOverviewState(
    val isLoading: Boolean = false,
    val overview: MembershipOverview? = null,
    val error: String? = null,
)

/** Which login methods the backend offers. */
@Serializable
data class ServerCapabilities(
    val emailPasswordAuth: Boolean = true,
    val tvLogin: Boolean = true,
)

/** The account backend the app talks to. */
@Serializable
data class ServerConfiguration(
    val backendUrl: String,
    val publishableKey: String,
    val capabilities: ServerCapabilities = ServerCapabilities(),
    val isCustomServer: Boolean = false,
    val discoveryUrl: String? = null,
    val tvLoginPageUrl: String? = null,
    val streamLinkPageUrl: String? = null,
    val storagePublicUrl: String? = null,
) {
    val isCustom: Boolean get() = isCustomServer
}

/** A source of scraper plugins the user added. */
@Serializable
data class PluginRepository(
    val id: String,
    val name: String,
    val url: String,
    val enabled: Boolean = true,
)

/** One scraper of a plugin repository. */
@Serializable
data class ScraperInfo(
    val id: String,
    val name: String,
    val repositoryId: String? = null,
    val version: String? = null,
    val enabled: Boolean = true,
)

/** One result a local scraper found. */
@Serializable
data class LocalScraperResult(
    val url: String,
    val title: String? = null,
    val name: String? = null,
    val quality: String? = null,
    val size: String? = null,
    val language: String? = null,
    val infoHash: String? = null,
    val headers: Map<String, String>? = null,
    val subtitles: List<Subtitle> = emptyList(),
)

/** Scrapers that come with the app belong to no user repository. */
fun isBundledPhisher(info: ScraperInfo, repositories: Map<String, PluginRepository>): Boolean =
    info.repositoryId.isNullOrBlank() || !repositories.containsKey(info.repositoryId)
