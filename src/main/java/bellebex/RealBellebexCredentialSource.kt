package bellebex

/** Where the RealBellebex credential comes from. */
class RealBellebexCredentialSource
