package bellebex

/** Where the Premiumize credential comes from. */
class PremiumizeCredentialSource
