package util

/** The id as the Int Trakt's ids are, or null when it is absent or does not fit. */
fun Long?.toIntIfInRange(): Int? = this?.takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()
