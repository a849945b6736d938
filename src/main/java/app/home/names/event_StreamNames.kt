package app.home

import app.domain.event.StreamsLoaded

// A loaded meta event's payload under the name the episode collector reads it by (WatchableEpisodesCollector).
internal val StreamsLoaded<*>.meta: Any? get() = value
