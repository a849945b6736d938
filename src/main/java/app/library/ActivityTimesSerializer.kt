/*
 * Maps one argument to a value or side effect chosen by caseIndex, letting a single class stand in
 * for many different single-argument lambdas. Each call casts the argument to the type its case
 * expects, then either derives a value, such as a prefixed string key or an id, or performs an
 * effect and returns Unit.
 */
package app.library

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.channels.HardcodedChannel
import app.cloud.progress.CloudFile
import app.backgroundtasks.SettingsItem
import app.music.MusicRow
import app.music.MusicTrack
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.TraktListPrivacy
import iptv.IptvStream
import app.manga.MangaShelf
import app.player.TrackInfo
import manga.Manga
import java.util.Locale

/** Single-argument lambdas selected by [caseIndex]. */
class ActivityTimesSerializer(val caseIndex: Int) : (Any?) -> Any {
    /**
     * Any caseIndex outside 0 to 28, including negatives, falls to the IptvStream branch, and a
     * null or wrongly typed argument makes the cast throw.
     */
    override fun invoke(it: Any?): Any = when (caseIndex) {
    0 -> (it as f0.u_2).let { f0.c_2(k6.g_2.b(f0.u_2.b)) }
    1 -> (it as f0.u_2).let { f0.c_2(k6.g_2.b(f0.u_2.b)) }
    2 -> (it as f0.u_2).let { f0.c_2(k6.g_2.b(f0.u_2.b)) }
    3 -> (it as f0.u_2).let { f0.c_2(k6.g_2.b(f0.u_2.b)) }
    4 -> (it as f0.u_2).let { f0.c_2(k6.g_2.b(f0.u_2.b)) }
    5 -> (it as CloudFile).key
    6 -> (it as TraktListPrivacy).name
    7 -> (it as LibraryListTab).key
    // Only the first character is title-cased, using the root locale, so "movies" becomes "Movies"
    // and an empty string comes back unchanged.
    8 -> (it as String).replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.ROOT) else c.toString() }
    // Takes the first capturing group, so the regex must define at least one group or the index is
    // out of range.
    9 -> (it as MatchResult).groupValues[1]
    10 -> (it as MangaShelf).title.let { t -> "shelf_$t" }
    11 -> (it as Manga).let { m -> "search_${m.id}" }
    12 -> (it as SettingsItem).let { s -> "reading_${s.id}" }
    13 -> (it as Manga).let { m -> "genre_${m.id}" }
    14 -> (it as md.j_2).let { error -> "position ${error.a}: '${error.b.invoke()}'" }
    15 -> (it as MusicTrack).trackId.let { s -> "search_$s" }
    16 -> (it as MusicRow).title.let { s -> "row_$s" }
    17 -> { (it as td.a_2).a("days", vd.p0_2.b, emptyList(), false); Unit }
    18 -> { (it as td.a_2).a("months", vd.p0_2.b, emptyList(), false); Unit }
    19 -> { (it as td.a_2).a("nanoseconds", vd.w0.b, emptyList(), false); Unit }
    20 -> { c3.a0_2.i(it as SemanticsPropertyReceiver); Unit }
    21 -> { (it as SemanticsPropertyReceiver).a(c3.y_2.h, Unit); Unit }
    22 -> { it as c0.z1_2; u1.n_2.b }
    23 -> { it as c0.z1_2; u1.n_2.b }
    24 -> { it as c0.z1_2; u1.n_2.b }
    25 -> { it as c0.z1_2; u1.n_2.b }
    26 -> { (it as wd.j_2).c = true; Unit }
    27 -> (it as TrackInfo).index
    28 -> (it as HardcodedChannel).let { h -> h.id }
    else -> (it as IptvStream).let { stream -> stream.streamId }
}
}
