package app.sync2

import tracking.WatchProgressSource

// Names the sync files call that stand elsewhere under another name.

/** The flow of whether the source takes part in refreshes (FlowEmitLambda's variant 3). */
internal fun WatchProgressSource.observeHistory() = observeProgress()

/** The watch-progress sync service that WatchProgressRpcLambda's calls go through. */
typealias CatalogsActionFactory = LibraryPuller
