/*
 * PinPrompt to unlock the given profile, printed as Unlock.
 */
package app.profile.lock

import com.teltavan.tv.domain.model.UserProfile

data class UnlockAction(
    override val profile: UserProfile,
) : PinPrompt {
    override fun toString(): String = "Unlock(profile=$profile)"
}
