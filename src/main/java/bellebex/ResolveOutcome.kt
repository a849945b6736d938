package bellebex

/** What resolving a link gave. */
sealed class ResolveOutcome
