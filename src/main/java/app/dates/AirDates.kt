package app.dates

import java.time.LocalDate

// The air-date names the continue-watching card calls, over DateParser.

/** Whether the air date is past; null when it can't be read. */
fun hasAirDatePassed(airDate: String?): Boolean? = DateParser.isPast(airDate)

fun parseAirDate(airDate: String?): LocalDate? = DateParser.parseLocalDate(airDate)
