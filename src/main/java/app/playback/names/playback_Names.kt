package app.playback

// The stream screen's view model under the name app.playback's torrent and P2P pieces call it by.
typealias StreamViewModel = app.streams.StreamsViewModel
