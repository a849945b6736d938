package app.domain.event

/** What a network load reports: loading, the loaded value, or an [ErrorInfo]. */
sealed class StreamEvent

/** A successful load, holding the loaded [value]. */
data class StreamsLoaded<T>(val value: T) : StreamEvent()

/** A load still running. */
data object Loading : StreamEvent()
