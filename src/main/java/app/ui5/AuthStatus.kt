package app.ui5

import app.iptv.IptvStore

// The IPTV screens' compiled lambdas name the IPTV view model AuthStatus, and its store iptvStore.
typealias AuthStatus = iptv.IptvViewModel

val AuthStatus.iptvStore: IptvStore get() = store
