/*
 * Packs many small single-argument functions into one class, and kind chooses which body invoke
 * runs. Each body casts its argument to the type it expects, so a mismatched argument throws
 * ClassCastException. The bodies include a KClass lookup with a fallback, fan-out to a shared
 * function list, key=value parsing, and packing two floats into one Long and back.
 */
package app.ixrivo

import android.content.Context
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.WatchedItem
import kotlin.math.roundToLong
import kotlin.reflect.KClass

// Several single-argument lambdas sharing one class; [kind] selects the body.
class DispatchLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                (p1 as wd.j_2).c = true
                (p1 as wd.j_2).a = true
                (p1 as wd.j_2).b = false
                return Unit
            }
            1 -> {
                (p1 as wd.j_2).c = true
                return Unit
            }
            2 -> {
                (p1 as wd.j_2).c = true
                (p1 as wd.j_2).b = false
                return Unit
            }
            3 -> {
                (p1 as wd.j_2).c = true
                return Unit
            }
            // Builds a key joined by a colon, e.g. type movie with id 42 gives "movie:42".
            4 -> return "${(p1 as LibraryEntry).type}:${(p1 as LibraryEntry).id}"
            5 -> {
                (p1 as wd.j_2).c = true
                (p1 as wd.j_2).a = false
                (p1 as wd.j_2).b = false
                return Unit
            }
            6 -> return (p1 as IxrivoSeason).episodes.asSequence()
            7 -> return (p1 as IxrivoEpisode).watchedAt != null
            8 -> {
                // True only when season and episode are both set and season is not 0, e.g. season
                // 0 episode 3 gives false and season 2 episode 3 gives true.
                if (!((p1 as WatchedItem).season != null && ((p1 as WatchedItem).episode != null))) return false
                return (p1 as WatchedItem).season == null || ((p1 as WatchedItem).season != 0)
            }
            9 -> {
                (p1 as wd.j_2).c = true
                (p1 as wd.j_2).a = true
                (p1 as wd.j_2).b = false
                return Unit
            }
            10 -> {
                val kc = p1 as KClass<*>
                // The second lookup runs only when the first returns null and the vd.k1_2.c check
                // passes; otherwise the result is null.
                return rd.n_2.c(kc) ?: if (vd.k1_2.c(kc)) rd.e_2(kc) else null
            }
            11 -> {
                val kc = p1 as KClass<*>
                val serializer: rd.b_2<*>? =
                    (rd.n_2.c(kc) ?: if (vd.k1_2.c(kc)) rd.e_2(kc) else null)
                // Same lookup as kind 10, passed to sd.a_2.c only on a hit, so a miss yields null.
                return serializer?.let { sd.a_2.c(it) }
            }
            12 -> {
                // Holds the lock on s1.l_2.c while calling every function in s1.l_2.i with the
                // same argument, in list order.
                synchronized(s1.l_2.c) {
                    val it: List<Any?> = s1.l_2.i
                    val size: Int = it.size
                    var i: Int = 0
                    while (i < size) {
                        (it[i] as Function1<Any?, Any?>).invoke(p1)
                        i++
                    }
                }
                return Unit
            }
            13 -> {
                p1 as s1.k
                return Unit
            }
            14 -> {
                p1 as Context
                return 1.0f
            }
            15 -> return l2.b_2.y(p1 as Context)
            16 -> return run {
                val str: String = p1 as String
                val i: Int = str.indexOf('=')
                // No '=' gives -1 and a leading '=' gives 0, and both return null, e.g. "abc" and
                // "=x".
                if (i <= 0) return null
                val label: String = str.substring(0, i)
                val token: String = str.substring(i + 1)
                // Only the label v is accepted: "v=abc" gives "abc" and "w=abc" gives null, while
                // "v=" gives an empty token.
                if (label == "v") return token
                return null
            }
            17 -> {
                (p1 as b2.t0_2).i(1)
                return Unit
            }
            18 -> {
                p1 as td.a_2
                return Unit
            }
            19 -> {
                p1 as u.i_2
                return Unit
            }
            20 -> {
                val timeSource = p1 as u.b1_2
                // j is read before and after listener.d runs, and the rest of this body runs only
                // when that call changed it.
                val prevDuration: Long = timeSource.j
                val listener: s1.x_2? = timeSource.l
                if (listener != null) {
                    listener.d(timeSource, u.d_2.j, timeSource.k)
                }
                val newDuration: Long = timeSource.j
                if (prevDuration != newDuration) {
                    val t: u.u0_2? = timeSource.s
                    if (t != null) {
                        if (t.a > newDuration) {
                            timeSource.z()
                        } else {
                            t.g = newDuration
                            if (t.b == null) {
                                // Rounded to the nearest Long, e.g. t.e.a(0) of 0.25 and j of 1000
                                // give 750.
                                t.h = ((1.0 - t.e.a(0)) * timeSource.j).roundToLong()
                            }
                        }
                    } else if (newDuration != 0L) {
                        timeSource.C()
                    }
                }
                return Unit
            }
            21 -> return u.l_2(p1 as Float)
            22 -> return u.l_2((p1 as Int).toFloat())
            23 -> return (p1 as u.l_2).a.toInt()
            24 -> return u.l_2((p1 as r3.f_2).c)
            25 -> return r3.f_2((p1 as u.l_2).a)
            26 -> {
                val offset = p1 as r3.g_2
                // Unpacks a Long in which the high 32 bits hold the first float's raw bits and the
                // low 32 bits hold the second's.
                return u.m_2(
                    Float.fromBits((offset.a shr 32).toInt()),
                    Float.fromBits((offset.a and 0xffffffffL).toInt()),
                )
            }
            27 -> {
                val vector = p1 as u.m_2
                // The low part must be masked because toLong sign-extends, so a negative second
                // float such as -1.0f (bits 0xBF800000) would otherwise set every high bit; e.g.
                // 1.0f and 2.0f pack to 0x3F80000040000000.
                val bits: Long = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
                return r3.g_2(bits)
            }
            28 -> {
                val offset = p1 as a2.e_2
                return u.m_2(
                    Float.fromBits((offset.a shr 32).toInt()),
                    Float.fromBits((offset.a and 0xffffffffL).toInt()),
                )
            }
            else -> {
                val vector = p1 as u.m_2
                // Any kind not matched above, kind 29 included, packs as in kind 27 but into
                // a2.e_2.
                val bits: Long = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
                return a2.e_2(bits)
            }
        }
    }
}
