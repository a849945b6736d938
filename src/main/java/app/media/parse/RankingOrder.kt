package app.media.parse

/** Picks and orders the streams of a trailer video. */
class RankingOrder
