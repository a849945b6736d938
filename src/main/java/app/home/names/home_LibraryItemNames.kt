package app.home

// The two continue-watching kinds under the names the library tap adapter gives them (EpisodeActionInvoker).
typealias ProgressLibraryItem = InProgressItem
typealias UpcomingLibraryItem = NextUpItem
internal val NextUpItem.entry: NextUpInfo get() = info
