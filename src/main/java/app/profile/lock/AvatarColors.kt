package app.profile.lock

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import app.state.bridge

object AvatarColors {
    /** A profile's colour from its "#RRGGBB" hex; an unreadable value falls back to the default blue. */
    fun parse(hex: String): Color =
        runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color(0xFF1E88E5))

    /** The add-profile tile ([AddProfileItem]) as its restart lambda in compiled form (app.player.ChoiceAction) calls it. */
    @JvmStatic
    fun AvatarButton(focusRequester: FocusRequester, compact: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { AddProfileItem(focusRequester, compact, onClick, onLongClick) }
}
