package app.state2

// The three parts each ComponentHolder (the subtitle manager handed to SubtitleRepository) creates
// for itself. No caller reads more of them than that they exist, so they hold nothing yet.

/** The subtitle manager's [ComponentHolder.state] part. */
class RetryContinuation

/** The subtitle manager's [ComponentHolder.error] part. */
class AddonCatalogKey

/** The subtitle manager's [ComponentHolder.store] part. */
class SelectEvent
