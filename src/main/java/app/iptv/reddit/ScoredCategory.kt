package app.iptv.reddit

import iptv.IptvCategory

// A provider category paired with its score.
data class ScoredCategory(val category: IptvCategory, val score: Int)
