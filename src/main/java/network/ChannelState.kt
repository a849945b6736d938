package network

import okhttp3.Dns
import java.net.InetAddress

/**
 * The resolver the app's OkHttp clients are built with (`dns(ChannelState(20))`); [kind] is the
 * constructor value those callers pass. Names resolve through the system resolver.
 */
class ChannelState(val kind: Int) : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
