package app.playback

// The stream screen's view model under the name app.playback's torrent and P2P pieces call it by.
typealias StreamViewModel = app.streams.StreamsViewModel

// The auto-play's stream screen view model (AutoPlayLambda, ResolveAndPlayLambda) is the same one.
typealias DetailViewModel = app.streams.StreamsViewModel

/** Sets a screen flag (the chooser shown). */
fun setStateFlag(flag: app.state.MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/** A state write as a call (AuthStateResetAction's kind 19). */
fun <T> app.state.MutableState<T>.setStateValue(value: T) {
    this.value = value
}
