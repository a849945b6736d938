package app.credentials

import app.ixrivo.IxrivoAuthStore

/** The profile-scoped credential stores, cleared together when a profile is removed. */
typealias CredentialStores = Set<IxrivoAuthStore>
