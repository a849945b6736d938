package bellebex

/** What resolving a stream gave. */
sealed class ResolveResult
