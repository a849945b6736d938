/*
 * Maps one argument to a value picked by kind: a record field, a boolean test, a text key, or Unit
 * after acting on the argument. Season and episode reads substitute -1 or Int.MAX_VALUE when the
 * value is absent. The fallback finds how far the text selection offset lies past the preceding
 * character.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem

internal class WatchMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as WatchProgress).lastWatched
            // A missing season becomes -1, which compares below any season of 0 or more.
            1 -> return (p1 as WatchProgress).season ?: -1
            2 -> return (p1 as WatchProgress).episode ?: -1
            // Int.MAX_VALUE makes a missing season or episode no lower than any present one.
            3 -> return (p1 as AuthRefreshStatus).season ?: Int.MAX_VALUE
            4 -> return (p1 as AuthRefreshStatus).episode ?: Int.MAX_VALUE
            5 -> return (p1 as AuthRefreshStatus).season ?: Int.MAX_VALUE
            6 -> return (p1 as AuthRefreshStatus).episode ?: Int.MAX_VALUE
            7 -> return (p1 as InProgressItem).progress
            8 -> return ContinueWatchingUtils.contentTypeKey((p1 as WatchProgress).contentType)
            9 -> return (p1 as WatchProgress).contentId
            10 -> return (p1 as String).isNotBlank()
            11 -> return (p1 as WatchProgress).season ?: -1
            // Builds a debug label; for example, name Show, id abc, season 1 and episode 2 give
            // Show(abc) s=1 e=2, and a null season or episode prints as null.
            12 -> return "${(p1 as WatchProgress).name}(${p1.contentId}) s=${p1.season} e=${p1.episode}"
            13 -> return ContinueWatchingUtils.contentTypeKey((p1 as WatchProgress).contentType)
            14 -> return (p1 as WatchProgress).contentId.isNotBlank()
            15 -> return (p1 as WatchedItem).season
            16 -> return (p1 as WatchedItem).episode
            17 -> return (p1 as Video).season
            18 -> return (p1 as Int) > 0
            // Joins six fields with colons, so two previews give the same key only when all six
            // print alike.
            19 -> return "${(p1 as MetaPreview).id}:${p1.apiType}:${p1.name}:${p1.backdropUrl}:${p1.logo}:${p1.poster}"
            20 -> {
                val graphicsLayer = p1 as b2.t0_2
                graphicsLayer.i(1)
                return Unit
            }
            21 -> {
                val drawLine = p1 as y1.d_2
                return drawLine.b(AddonSyncTask(2))
            }
            22 -> {
                val onEnter = p1 as z1.q_2
                onEnter.a(z1.x_2.c)
                onEnter.b(z1.x_2.c)
                return Unit
            }
            23 -> return (p1 as WatchedItem).season ?: -1
            24 -> return (p1 as WatchedItem).episode ?: -1
            25 -> {
                // Kinds 25 to 28 only check the argument type and return Unit; any other type
                // throws ClassCastException.
                p1 as f3.n0_2
                return Unit
            }
            26 -> {
                p1 as s2.k1_2
                return Unit
            }
            27 -> {
                p1 as s2.k1_2
                return Unit
            }
            28 -> {
                p1 as k3.z
                return Unit
            }
            else -> {
                val currentTypableGroup = p1 as v0.q0_2

                // Offset of the character before the given position, or -1 when there is none.
                fun precedingOffset(text: String, offset: Int): Int {
                    if (offset <= 0) return -1
                    val jvmNavigationContext = k0.w_2.u()
                    // Without the helper, or when it answers with a negative value, this steps
                    // back one code point, so a surrogate pair counts as one character.
                    return if (jvmNavigationContext == null) {
                        if (offset > 0) Character.offsetByCodePoints(text, offset, -1) else -1
                    } else {
                        val before = jvmNavigationContext.b(text, offset - 1)
                        if (before < 0) {
                            if (offset > 0) Character.offsetByCodePoints(text, offset, -1) else -1
                        } else before
                    }
                }

                val text = currentTypableGroup.g.e
                val selection = currentTypableGroup.f
                // The low 32 bits of f are taken as the offset; f = 0x0000000300000007 gives 7.
                val previous = precedingOffset(text, (selection and 0xFFFFFFFFL).toInt())
                if (previous == -1) return null
                // The result takes the distance back to the previous character, with 0 as the
                // second argument; for example, offset 7 and previous 5 give 2.
                return k3.e_2((currentTypableGroup.f and 0xFFFFFFFFL).toInt() - previous, 0)
            }
        }
    }
}
