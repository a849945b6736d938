package app.ui.format

import android.content.Context
import app.dates.parseAirDate
import com.teltavan.tv.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * "Airs <date>" for an episode not out yet: the air date in the device's medium date form, or the
 * provider's own label when the date can't be read; null with neither.
 */
fun formatAirDateLabel(context: Context, airDate: String?, airDateLabel: String?): String? {
    val date = parseAirDate(airDate)?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) ?: airDateLabel
    return date?.let { context.getString(R.string.cw_airs_date_short, it) }
}
