package app.ixrivo

/** A change to the list an Ixrivo entry sits in (move it, or take it off). */
interface IndexedItemAction
