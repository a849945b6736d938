package bellebex

/** Where the Torbox credential comes from. */
class TorboxCredentialSource
