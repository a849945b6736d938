package app.trakt

import java.util.ArrayList

fun parseNames(): ArrayList<DevelopmentSponsor> {
    val rawNames = "examplesupporter."
    return rawNames.split(",")
        .mapIndexedNotNullTo(ArrayList<DevelopmentSponsor>()) { index, entry ->
            val name = entry.trim()
            // Blank entries are dropped but still use up their index.
            if (name.isBlank()) {
                null
            } else {
                // The first entry gets sortTimestamp Int.MAX_VALUE; the index in id keeps duplicate names
                // apart.
                DevelopmentSponsor(
                    sortTimestamp = (Int.MAX_VALUE - index).toLong(),
                    id = "${name.lowercase()}|$index",
                    name = name,
                )
            }
        }
}

/** The support screen's sponsor names, as the view model reads them. */
class NameListParser {
    fun parseNames(): ArrayList<DevelopmentSponsor> = app.trakt.parseNames()
}
