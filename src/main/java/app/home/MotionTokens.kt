package app.home

/** The motion base home's focus handlers read before a card's focus is recorded (IndexSelectHandler, FolderSelectHandler): no scaling. */
object MotionTokens {
    @JvmField
    val baseValue: Float = 1f
}
