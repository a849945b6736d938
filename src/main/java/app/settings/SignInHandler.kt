package app.settings

/** Dispatches a sign-in event with the entered credentials. */
class SignInHandler(private val authService: AuthService) : (String, String) -> Unit {
    override fun invoke(email: String, password: String) {
        // Each call sends a new event, with the credentials passed on unchecked.
        authService.onEvent(SignIn(email, password))
    }
}
