package app.core

// The image loader's fetcher factory: R8 merged the loader's registry lambda
// `{ listOf(factory to type) }` into LibraryPairFunction (its kind 1).
typealias ServiceKey = coil3.fetch.Fetcher.Factory<*>
