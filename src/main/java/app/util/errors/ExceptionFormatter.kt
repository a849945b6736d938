/*
 * Formats a throwable's cause chain as one line.
 */
package app.util.errors

fun safeMessage(message: String?): String =
    when {
        message == null -> "(null)"
        message.isBlank() -> message
        message.length <= Int.MAX_VALUE -> message
        else -> message.take(Int.MAX_VALUE) + "..."
    }

/**
 * Walks at most six throwables, outermost first, and joins "Name: message" entries with " <- ".
 * Anonymous classes, whose simple name is blank, fall back to the full class name.
 */
fun Throwable.describeChain(): String {
    val parts = mutableListOf<String>()
    var current: Throwable? = this
    var depth = 0

    while (current != null && depth < 6) {
        val className = current.javaClass.simpleName.takeUnless { it.isBlank() } ?: current.javaClass.name
        parts.add("$className: ${safeMessage(current.message)}")
        current = current.cause
        depth++
    }

    return parts.joinToString(" <- ")
}
