/*
 * Applies one of three fixed presets to an i_2 builder as a one-argument function, chosen by the
 * mode given at construction. Every mode first calls b with a1_2.j. Modes then differ only in
 * whether they go on to set a.b and what they pass to a. The instance holds no state besides mode,
 * so it can be invoked on many builders.
 */
package app.navigation

import g5.a1_2
import g5.i_2

/**
 * Configures a navigation argument; [mode] selects which preset is applied.
 */
class NavArgConfigurer(@JvmField val mode: Int) : Function1<i_2, Unit> {
    /**
     * The builder is changed in place and nothing is returned, so its state after the call is the
     * only output.
     */
    override operator fun invoke(builder: i_2) {
        when (mode) {
            // Modes 0 to 5, 10, 13 to 17 and 19 to 27 share this preset: b with a1_2.j, then a.b
            // set to true, then a called with null.
            0 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            1 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            2 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            3 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            4 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            5 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            // Modes 6 to 9 and 28 run the same three steps but pass the string "false" to a
            // instead of null.
            6 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a("false")
            }
            7 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a("false")
            }
            8 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a("false")
            }
            9 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a("false")
            }
            10 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            // Modes 11 and 12 stop after the b call and leave a.b and a untouched.
            11 -> builder.b(a1_2.j)
            12 -> builder.b(a1_2.j)
            13 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            14 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            15 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            16 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            17 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            // Mode 18 also takes only the b step, although its neighbours 17 and 19 take the full
            // null preset.
            18 -> builder.b(a1_2.j)
            19 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            20 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            21 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            22 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            23 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            24 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            25 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            26 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            27 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a(null)
            }
            // Mode 28 is the highest listed mode, so for example 29 or -1 reaches else and gets
            // only the b call.
            28 -> {
                builder.b(a1_2.j)
                builder.a.b = true
                builder.a("false")
            }
            else -> builder.b(a1_2.j)
        }
    }
}
