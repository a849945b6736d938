/*
 * A SettingsAction carrying a focused poster trailer target. It is compared, hashed and printed by
 * that target alone, so two actions with equal targets are equal.
 */
package app.settings

import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget

class SetFocusedPosterBackdropTrailerPlaybackTarget(val target: FocusedPosterTrailerPlaybackTarget) : SettingsAction() {
    override fun hashCode(): Int = this.target.hashCode()
    override fun toString(): String =
        "SetFocusedPosterBackdropTrailerPlaybackTarget(target=" + this.target + ")"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetFocusedPosterBackdropTrailerPlaybackTarget) return false
        return this.target == other.target
    }
}
