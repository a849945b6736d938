@file:JvmName("HandshakeNames")

package app.home

import javax.net.ssl.SSLPeerUnverifiedException

// SelectorLambda's kind 12 is okhttp's Handshake lambda that R8 merged in (Handshake.a): a connection's
// peer certificates as the source gives them, or none when the peer is unverified.
fun peerCertificates(source: () -> Any?): Any? =
    try {
        source()
    } catch (e: SSLPeerUnverifiedException) {
        emptyList<Any>()
    }
