/*
 * PinPrompt for the given profile; toString prints it as VerifyCurrentForDelete.
 */
package app.profile.lock

import com.teltavan.tv.domain.model.UserProfile

data class VerifyCurrentForDeleteAction(
    override val profile: UserProfile,
) : PinPrompt {
    override fun toString(): String = "VerifyCurrentForDelete(profile=$profile)"
}
