package tracking

/** A playback event sent to the providers; [value] is the word the logs and the APIs use. */
enum class ScrobbleAction(val value: String) {
    START("start"),
    PAUSE("pause"),
    STOP("stop"),
    RESTART("restart"),
}
