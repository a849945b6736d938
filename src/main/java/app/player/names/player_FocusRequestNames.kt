package app.player

import app.ui.detail2.isSelectKey
import app.profile.lock.AvatarColors

// A key helper under the name the player's key handler calls it by (KeyEventHandler3).

/** AvatarColors.matchesKeyCode: the select keys (center, enter, numpad enter) that a key-up clicks with. */
internal fun AvatarColors.matchesKeyCode(keyCode: Int) = isSelectKey(keyCode)
