package app.features

import player2.PlayerStateHolder

/** Player features that depend on what else is playing. */
object ArraySearch {
    /** Live channels can be switched in the player once the IPTV player has published its channel list. */
    fun isLiveEnabled(): Boolean = PlayerStateHolder.hasCurrent()
}
