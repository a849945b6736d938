package app.navigation

import androidx.navigation.NavOptionsBuilder

/** The same merged class under the name NavActionHandler calls it by (its kinds do not meet FetchContinuation's). */
typealias NavOptionsBlock = FetchContinuation

/**
 * The NavOptions block of a navigate call in compiled form; [kind] selects which. Only the kind of
 * the files in the build is here: 3, settings going home; 17, the player handing over to a title's page;
 * 20, an experience mode's start (NavActionHandler kind 6, which names the class NavOptionsBlock).
 */
class FetchContinuation(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind) {
            // Home is the start destination, so it is already at the bottom of the back stack: the
            // old one goes with everything above it, and the new home is the only entry.
            // A new experience mode starts from a fresh back stack in the same way.
            3, 20 -> options.popUpTo("home") { inclusive = true }
            // The page takes the player's place, so BACK from it does not start the stream again.
            17 -> options.popUpTo(PlayerRoutes.ROUTE) { inclusive = true }
        }
    }
}
