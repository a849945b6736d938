/*
 * List state for one category of a verified portal, with its channels and the current stream id.
 */
package player2

import iptv.IptvStream
import iptv.VerifiedPortal

data class Portal(
    val portal: VerifiedPortal,
    val categoryName: String,
    val currentStreamId: String,
    val channels: List<IptvStream>,
) : ListState()
