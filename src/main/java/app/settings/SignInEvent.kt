/*
 * Sign-in event that carries the entered email and password.
 */
package app.settings

data class SignIn(
    val email: String,
    val password: String,
) : SettingsScreens()
