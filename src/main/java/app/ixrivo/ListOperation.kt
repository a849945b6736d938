package app.ixrivo

/** A change sent to an Ixrivo list or the history. */
interface ListOperation
