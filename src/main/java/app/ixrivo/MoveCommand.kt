package app.ixrivo

import tracking.ListStatus

/** Move to a different list. */
data class MoveCommand(val destination: ListStatus) : IndexedItemAction {
    /**
     * Prints "Move(destination=…)" instead of the data-class default "MoveCommand(…)".
     */
    override fun toString(): String = "Move(destination=$destination)"
}
