/*
 * Bundles many small unrelated lambdas into one function object whose caseId picks the body. The
 * cases set up navigation arguments, fill a configuration object with angle and time pairs, set
 * semantics and JSON builder flags, mask a credential in a regex match, draw an edge line or a
 * gradient brush, handle DataStore corruption and read the discover location from preferences.
 * Some cases return Unit, some always throw and others return a computed value. The argument must
 * have the type that each case casts it to, or a ClassCastException is raised.
 */
package app.navigation

import android.util.Log
import c3.SemanticsPropertyReceiver
import com.teltavan.tv.core.torrent.handleTorrentSettingsCorruption
import com.teltavan.tv.data.local.SettingsKeys
import com.teltavan.tv.domain.model.DiscoverLocation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.NavArgumentBuilder
import app.sync4.CorruptionException
import t4.Preferences
import ui.AppColors
import ui.BrushDrawer
import wd.JsonBuilder
import y1.CacheDrawScope

class SwitchFunction1(@JvmField val caseId: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (caseId) {

        0 -> {
            val builder = value as NavArgumentBuilder
            builder.b(g5.a1_2.j)
            builder.a.b = true
            // Cases 0 and 1 differ only here: this case passes the string "false" and case 1
            // passes null.
            builder.a("false")
            Unit
        }

        1 -> {
            val builder = value as NavArgumentBuilder
            builder.b(g5.a1_2.j)
            builder.a.b = true
            builder.a(null)
            Unit
        }

        2 -> {
            val config = value as u.i0_2
            // The eight calls below pass the angles 90, 180, 270 and 360, each twice, with times
            // rising from 300 to 6000. The last time equals the 6000 set here.
            config.a = 6000
            config.a(90f, 300).b = d1.q_2.a
            config.a(90f, 1500)

            config.a(180f, 1800)
            config.a(180f, 3000)

            config.a(270f, 3300)
            config.a(270f, 4500)

            config.a(360f, 4800)
            config.a(360f, 6000)
            Unit
        }

        3 -> {
            (value as SemanticsPropertyReceiver).a(c3.y_2.m, true)
            Unit
        }

        // Cases 4, 7 to 10 and 16 ignore the argument and return Unit.
        4 ->
            Unit

        5 -> {
            (value as JsonBuilder).c = true
            Unit
        }

        // Keeps the first capture group and appends a masked quoted value, so a match whose group
        // 1 is "token": yields "token":"[excluded-credential]". The regex needs at least one
        // group, or the index throws.
        6 ->
            (value as MatchResult).groupValues[1] + "\"[excluded-credential]\""

        7 ->
            Unit

        8 ->
            Unit

        9 ->
            Unit

        10 ->
            Unit

        // Cases 11 to 15 never return normally, because each one throws what u0.m_2.e gives for
        // the argument.
        11 ->
            throw u0.m_2.e(value)

        12 ->
            throw u0.m_2.e(value)

        13 ->
            throw u0.m_2.e(value)

        14 ->
            throw u0.m_2.e(value)

        15 ->
            throw u0.m_2.e(value)

        16 ->
            Unit

        // Vertical line along the left edge, one unit wide, full height
        17 -> {
            val scope = value as DrawScope
            val color = AppColors.edgeLineColor
            // Points are packed as raw float bits, x in the high 32 bits and y in the low 32, so
            // two zeros give the origin corner.
            val start = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            // The low half of scope.d() is read as a float and becomes the y of the end point. The
            // line therefore runs from (0, 0) to (0, that value).
            val height = Float.fromBits((scope.d() and 0xffffffffL).toInt())
            DrawScope.z0(
                scope,
                color,
                start,
                (0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                scope.j0(1),
                0,
                496
            )
            Unit
        }

        // Diagonal gradient through the center, long enough to cover the whole area
        18 -> {
            val drawScope = value as CacheDrawScope
            // dirX and dirY come from one fixed angle and form a unit vector, since sin² + cos² =
            // 1.
            val dirX = Math.sin(2.129301687433082).toFloat()
            val dirY = (-Math.cos(2.129301687433082)).toFloat()
            val projectedWidth = Math.abs(Float.fromBits((drawScope.c.d() shr 32).toInt()) * dirX)
            // Half the area's extent along that direction, (|h·dirY| + |w·dirX|) / 2. For example,
            // with dirX 0.6, dirY 0.8 and a 100×50 area this is (40 + 60) / 2 = 50.
            val halfLength = (Math.abs(Float.fromBits((drawScope.c.d() and 0xffffffffL).toInt()) * dirY) + projectedWidth) / 2f
            val centerX = Float.fromBits((drawScope.c.d() shr 32).toInt()) / 2f
            val centerY = Float.fromBits((drawScope.c.d() and 0xffffffffL).toInt()) / 2f
            // The center is packed the same way and unpacked again just below, and the start and
            // end points are the center minus and plus the offset.
            val center = (centerY.toRawBits().toLong() and 0xffffffffL) or (centerX.toRawBits().toLong() shl 32)
            val cx = Float.fromBits((center shr 32).toInt())
            val offsetX = dirX * halfLength
            val cy = Float.fromBits((center and 0xffffffffL).toInt())
            val offsetY = dirY * halfLength
            val start = ((cx - offsetX).toRawBits().toLong() shl 32) or ((cy - offsetY).toRawBits().toLong() and 0xffffffffL)
            val end = ((cx + offsetX).toRawBits().toLong() shl 32) or ((cy + offsetY).toRawBits().toLong() and 0xffffffffL)
            val endColor = b2.z.b
            // Stop positions rise from 0 to 1. The first two stops share one color, so the
            // gradient is flat up to 0.14, and the last two share endColor, so everything past 0.7
            // stays flat.
            val stops = arrayOf(
                x4.a_2.g(b2.g0_2.e(4280357179L), 0f),
                x4.a_2.g(b2.g0_2.e(4280357179L), 0.14f),
                x4.a_2.g(b2.g0_2.e(4279897647L), 0.26f),
                x4.a_2.g(b2.g0_2.e(4279437859L), 0.36f),
                x4.a_2.g(b2.g0_2.e(4278846991L), 0.48f),
                x4.a_2.g(b2.g0_2.e(4278518792L), 0.6f),
                x4.a_2.g(endColor, 0.7f),
                x4.a_2.g(endColor, 1.0f)
            )
            val brush = io.sentry.hints.j_2.u(stops, start, end)
            drawScope.a(BrushDrawer(brush, 0))
        }

        19 ->
            handleTorrentSettingsCorruption(value as CorruptionException)

        20 ->
            jb.z2_2.t()

        21 ->
            jb.z2_2.t()

        22 ->
            jb.z2_2.t()

        23 -> {
            val prefs = value as Preferences
            // A missing value falls back to IN_SEARCH. A stored name that matches no
            // DiscoverLocation constant also gives IN_SEARCH, because valueOf throws and
            // runCatching catches the error.
            val name = prefs.b(SettingsKeys.DISCOVER_LOCATION) as String? ?: "IN_SEARCH"
            runCatching { DiscoverLocation.valueOf(name) }
                .getOrDefault(DiscoverLocation.IN_SEARCH)
        }

        // The override key wins over the base key; "OFF" counts as unset
        24 -> {
            val prefs = value as Preferences
            // Unlike case 23, a base value of "OFF" is skipped as well. So override "OFF" with no
            // base resolves to IN_SEARCH, while override "OFF" with a valid base uses that base.
            val override = (prefs.b(SettingsKeys.DISCOVER_LOCATION_OVERRIDE) as String?)?.takeIf { it != "OFF" }
            val base = (prefs.b(SettingsKeys.DISCOVER_LOCATION) as String?)?.takeIf { it != "OFF" }
            val name = override ?: base ?: "IN_SEARCH"
            runCatching { DiscoverLocation.valueOf(name) }
                .getOrDefault(DiscoverLocation.IN_SEARCH)
        }

        25 ->
            com.fasterxml.jackson.annotation.a_2.B(value as String, "it", value)

        // True for any non-empty string, including one made only of spaces.
        26 ->
            (value as String).length > 0

        27 -> {
            val ex = value as CorruptionException
            // Logs the exception message, then returns the same result as the cases that only call
            // jb.z2_2.t().
            Log.e("ProfileDataStore", "DataStore corrupted: ${ex.message} \u2014 resetting to empty")
            jb.z2_2.t()
        }

        28 -> {
            // Formats an entry as key:value, so a pair with key a and value 1 gives "a:1". A null
            // key or null value prints as "null".
            val entry = value as Map.Entry<*, *>
            "${entry.key}:${entry.value}"
        }

        else ->
            jb.z2_2.t()

    }
}
