package errors

// The add-on screen's rows (app.ui4.AddonScreenBlock) call Compose's argument check under this name.

/** Compose's throwIllegalArgumentException (internal to its modules): a failed argument check. */
object Preconditions {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
