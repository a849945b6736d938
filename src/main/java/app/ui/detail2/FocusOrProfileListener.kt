/*
 * Acts as a one-argument callback whose behaviour depends on mode and the two shared states it was
 * built with. With mode 0 the argument is a FocusProperties that receives whichever of the two
 * stored focus requesters are set. With any other mode the argument is a nullable UserProfile, and
 * the same two states become outputs: the profile id and its avatar colour.
 */
package app.ui.detail2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import app.profile.lock.AvatarColors
import com.teltavan.tv.domain.model.UserProfile

class FocusOrProfileListener(
    private val leftFocusState: MutableState<Any?>,
    private val rightFocusState: MutableState<Any?>,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val properties = arg as FocusProperties
                // Each requester is forwarded only when its state is non-null, so an unset side
                // leaves that property untouched.
                if (leftFocusState.value as FocusRequester? != null) {
                    properties.a(leftFocusState.value as FocusRequester)
                }
                if (rightFocusState.value as FocusRequester? != null) {
                    properties.b(rightFocusState.value as FocusRequester)
                }
            }
            else -> {
                // A null profile writes a null id and the grey fallback colour.
                val userProfile = arg as UserProfile?
                leftFocusState.value = userProfile?.id
                // Falls back to a neutral grey when the profile has no avatar color.
                val color = userProfile?.avatarColorHex?.let { AvatarColors.parse(it) } ?: Color(0xFF555555)
                rightFocusState.value = color
            }
        }
    }
}
