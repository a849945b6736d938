/*
 * Groups six unrelated one-argument functions in one class: caseIndex picks the case, and target
 * is combined with the argument. Each case casts the argument to its own type, so a mismatched
 * argument throws ClassCastException.
 */
package com.teltavan.tv.data.local

import app.anim.SlideOffsetLambda
import app.home.AppHelpers
import app.markdown.MarkdownSupport
import com.teltavan.tv.data.remote.dto.trakt.TraktShowEpisodeProgressDto
import com.teltavan.tv.data.remote.dto.trakt.TraktWatchedShowEpisodeDto
import com.teltavan.tv.domain.model.UserProfile
import com.teltavan.tv.domain.model.WatchProgress
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import t.j_2
import t.r0_2

/** One-argument lambdas bound to an int, selected by [caseIndex]. */
class WatchMatchFunction(
    private val target: Int,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> (o as UserProfile).id == target
        1 -> {
            // This case ignores the argument and uses only the sign of target.
            val dir = target
            // Slide in the direction of the change; crossfade when there is none.
            if (dir > 0) {
                j_2.c(
                    r0_2.k(SlideOffsetLambda(0)).a(r0_2.d(null, 3)),
                    r0_2.m(SlideOffsetLambda(1)).a(r0_2.e(null, 3)),
                )
            } else if (dir < 0) {
                j_2.c(
                    r0_2.k(SlideOffsetLambda(2)).a(r0_2.d(null, 3)),
                    r0_2.m(SlideOffsetLambda(3)).a(r0_2.e(null, 3)),
                )
            } else {
                j_2.c(r0_2.d(null, 3), r0_2.e(null, 3))
            }
        }

        // Target and the cast frame go straight to Config.b, and its result is returned.
        2 -> WebSocketDeflateExtension.Config.b(target, o as Frame)

        3 -> AppHelpers.sourcePriority(o as WatchProgress) == target

        4 -> {
            val s = o as TraktWatchedShowEpisodeDto
            // A null episode number yields null; otherwise target 2 with number 5 gives Triple(2,
            // 5, parsed millis).
            s.number?.let { Triple(target, it, MarkdownSupport.parseTimestampMillis(s.lastWatchedAt)) }
        }

        else -> {
            val s = o as TraktShowEpisodeProgressDto
            // Every caseIndex outside 0 to 4 lands here.
            s.number?.let { target to it }
        }
    }
}
