package app.state

// The runtime bridge objects under the names that app.music.ui.NowPlayingContent imports them by (NAMES.md).

typealias j_2 = e1.j_2
typealias o_2 = e1.o_2
