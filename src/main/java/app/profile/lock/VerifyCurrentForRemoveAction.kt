/*
 * PinPrompt for the given profile; two instances are equal when their profiles are equal.
 */
package app.profile.lock

import com.teltavan.tv.domain.model.UserProfile

data class VerifyCurrentForRemoveAction(
    override val profile: UserProfile,
) : PinPrompt {
    override fun toString(): String = "VerifyCurrentForRemove(profile=$profile)"
}
