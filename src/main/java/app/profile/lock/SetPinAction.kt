/*
 * PinPrompt for setting a profile's PIN, carrying the current PIN, which may be null.
 */
package app.profile.lock

import com.teltavan.tv.domain.model.UserProfile

data class SetPinAction(
    override val profile: UserProfile,
    val currentPin: String?,
) : PinPrompt {
    override fun toString(): String = "Set(profile=$profile, currentPin=$currentPin)"
}
