package app.profile.lock

import com.teltavan.tv.domain.model.UserProfile

/**
 * A PIN request shown over the profile grid; each kind names the profile it is for and says what
 * a correct entry leads to.
 */
sealed interface PinPrompt {
    val profile: UserProfile
}
