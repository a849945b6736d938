/*
 * PinPrompt for the given profile; as a data class, equality compares only that profile.
 */
package app.profile.lock

import com.teltavan.tv.domain.model.UserProfile

data class VerifyCurrentForChangeAction(
    override val profile: UserProfile,
) : PinPrompt {
    override fun toString(): String = "VerifyCurrentForChange(profile=$profile)"
}
