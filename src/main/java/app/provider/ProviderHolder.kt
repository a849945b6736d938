package app.provider

/** Sentry's JSON object writer under the name app.retry's map-entry steps write through. */
typealias ProviderHolder = io.sentry.ObjectWriter
