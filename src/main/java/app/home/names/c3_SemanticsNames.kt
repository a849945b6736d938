package c3

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

// Two of Compose's semantics setters under the names app.home's MatcherLambda calls them by:
// a String, then the Int 5, which is Role.Image (an image's description and role).

object a0_2 {
    fun d(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }

    // The compiled call passes the role's number; Role's constructor is private, so it is looked up in the
    // library's own order (Button 0 ... Image 5 ...).
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    fun e(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = roles[role]
    }
}
