package bellebex

/** What resolving a link gave. */
sealed class ResolveOutcome

/** The service gave no link; [message] is its own reason where it sent one. */
data class LinkFailure(val message: String) : ResolveOutcome()
