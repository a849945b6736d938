/*
 * Implements one three-argument function whose behaviour is fixed by kind: kinds 0 to 27 each have
 * their own branch, and any other value, negative ones included, falls to the final else branch.
 * Every branch except kind 8 casts p1, p2 and p3 to a scope, a composer and an Int. It tests the
 * Int through composer.U and then either runs its body, where active picks the text, icon or
 * color, or calls only composer.X. Kind 8 instead passes active, with a cast retry context,
 * request and throwable, to HttpRequestRetryConfig.a and returns that result. Kinds 5 and 12 build
 * vector images lazily and keep them in the static fields vb.a_2.n, vb.a_2.k and v7.d_2.j, so
 * later calls reuse them.
 */
package app.callbacks


import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import keyscroll.StringResources
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequestBuilder
import app.theme2.ThemeColors
import theme.ThemeLocals
import app.theme2.ThemeTokens
import e1.U
import e1.c
import e1.d
import e1.e
import e1.f

/**
 * Composable content bodies and an HTTP retry predicate, chosen by [kind]; [active] switches each body's state.
 */
class SettingsLambdas(val active: Boolean, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only kind 8 returns from inside the when. Every other branch falls through to the final
     * return of Unit. If an argument has the wrong type for the chosen kind, the first failing
     * cast throws ClassCastException before any composer call is made.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // kind and active are both vals set at construction, so one instance always runs the same
        // branch with the same state; only the three arguments change between calls.
        when (kind) {
            0 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                // p3 is unboxed as Int, so a null or non-Int third argument throws here.
                val dirty = p3 as Int

                // The second argument is true unless bit 4 of dirty is set while bit 0 is clear.
                // Worked cases: dirty = 16 gives 16 and 17 = 16, so false; dirty = 17 gives 17, so
                // true; dirty = 0 gives 0, so true. The first argument passes bit 0 alone, which
                // is 0 or 1.
                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    // The string comes from u0.m_2.h. The integer and the resource id are picked
                    // by the same active test, so 1747362398 always goes with
                    // custom_server_switching and 1747463551 with official_server_action. The
                    // other arguments are fixed literals, and only the first one varies.
                    p5.g2_2.b(
                        u0.m_2.h(composer, if (active) 1747362398 else 1747463551, if (active) com.teltavan.tv.R.string.custom_server_switching else com.teltavan.tv.R.string.official_server_action, composer, false),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    // Reached when composer.U returns false, for example with dirty = 16. The
                    // branch then makes no other calls and returns Unit.
                    composer.X()
                }
            }

            // Kind 1 matches kind 0 when active, using custom_server_switching. When inactive it
            // uses custom_server_trust_action instead, and it has its own pair of integers.
            1 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    p5.g2_2.b(
                        u0.m_2.h(composer, if (active) 686442948 else 686544225, if (active) com.teltavan.tv.R.string.custom_server_switching else com.teltavan.tv.R.string.custom_server_trust_action, composer, false),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }

            2 -> {
                // Kind 2 is the only branch whose scope is cast to e0.c_2, so this lambda must be
                // invoked with that scope type.
                val scope = p1 as e0.c_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    // The title resource is the same in both states; active changes only the
                    // color.
                    val title = wb.m_2.M(com.teltavan.tv.R.string.addon_title, composer)
                    // Field e of the object read through composer.j(p5.i2_2.a) is used as the
                    // style. The cast throws if that read yields anything other than p5.h2_2.
                    val style = (composer.j(p5.i2_2.a) as p5.h2_2).e
                    val color: Long
                    // Each side calls d0 with its own integer and then p(false) once, so the count
                    // of these calls is the same whichever side runs. The active side reads
                    // activeTitle from the theme colors between the two calls. The inactive side
                    // assigns the constant b2.z.l after them.
                    if (active) {
                        composer.d0(-1906708802)
                        color = (composer.j(ThemeLocals.colors) as ThemeColors).activeTitle
                        composer.p(false)
                    } else {
                        composer.d0(-1906708066)
                        composer.p(false)
                        color = b2.z.l
                    }
                    // The title, color and style go in the first, third and fifteenth positions;
                    // every other argument is a fixed literal.
                    p5.g2_2.b(title, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                } else {
                    composer.X()
                }
            }

            // Kind 3 shows one of two literal strings, not a resource, and active also picks the
            // text color in the style.
            3 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, ((dirty and 17) != 16))) {
                    // The style is built by f3.q0_2.a from field n of the p5.h2_2 value. When
                    // active the color is b2.g0_2.e(4281908728L), otherwise b2.z.e, and j3.t_2.k
                    // goes in the fourth position.
                    p5.g2_2.b(
                        if (active) "\ud83c\udf19 Arabic Anime" else "\ud83c\udf10 Normal Anime",
                        null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null,
                        f3.q0_2.a(
                            (composer.j(p5.i2_2.a) as p5.h2_2).n,
                            if (active) b2.g0_2.e(4281908728L) else b2.z.e,
                            0L, j3.t_2.k,
                            null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210
                        ),
                        composer, 0, 0, 65534
                    )
                } else {
                    composer.X()
                }
            }

            // Kinds 4, 16 and 17 run this same body. Kinds 4 and 17 pass 20f for the icon size and
            // kind 16 passes 18f.
            4 -> {
                val scope = p1 as c0.t_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    // All four values, including the hash of composer.T, are computed before
                    // composer.h0 is called. Moving any of them below h0 would change what state
                    // they are read from.
                    val fill = androidx.compose.foundation.layout.b_2.c
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.a_2.c(composer, fill)
                    val constructor = u2.i_2.b
                    // composer.h0 opens the sequence that the p(true) at the end of this branch
                    // follows. Everything emitted between them, including the icon, falls inside
                    // it.
                    composer.h0()
                    // Exactly one of k(constructor) or r0 runs, chosen by composer.S.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    // Five calls pass the values computed above with the fields f, e, g, h and d
                    // of u2.i_2, in that order; A takes only field h. Keep this order when
                    // editing, since each call pairs one value with one field.
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    // The image and its description are picked by the same active test: vb.a_2.g()
                    // with "Close Search", or vb.a_2.o() with "Search". Both are tinted b2.z.e.
                    p5.k0_2.b(
                        if (active) vb.a_2.g() else vb.a_2.o(),
                        if (active) "Close Search" else "Search",
                        androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 20f),
                        b2.z.e,
                        composer, 3456, 0
                    )
                    // p(true) comes after the child and pairs with the h0 call in the same branch.
                    // The else branch makes neither call.
                    composer.p(true)
                } else {
                    composer.X()
                }
            }

            // Kind 5 lays out an icon, a gap of 8f and a label in a row built through c0.w1_2.a,
            // using the same h0 through p(true) sequence as kind 4.
            5 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    // Unlike kinds 4, 16 and 17, this branch passes u1.n_2.b directly to u1.a_2.c
                    // and gets measurePolicy from c0.w1_2.a with the flag value 48.
                    val measurePolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.k, composer, 48)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.a_2.c(composer, u1.n_2.b)
                    val constructor = u2.i_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    // The elvis belongs to the else branch of the if. So the headphones vector is
                    // built only when active is false and vb.a_2.n is still null. It is then
                    // stored in vb.a_2.n and reused on later calls. When active is true,
                    // Icons.Filled.Pause is used and the field is neither read nor written.
                    val icon = if (active) Icons.Filled.Pause else vb.a_2.n ?: run {
                        // The builder is named "Filled.Headphones" and given four 24.0f sizes. The
                        // path starts at (12.0f, 3.0f) through u0.m_2.d, and the apply block then
                        // appends its commands in order, closed by h().
                        val builder = h2.e_2(
                            "Filled.Headphones", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fill = b2.z0(b2.z.b)
                        val path = u0.m_2.d(12.0f, 3.0f)
                        path.apply {
                            j(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                            w(7.0f)
                            j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            o(4.0f)
                            w(-8.0f)
                            n(5.0f)
                            w(-1.0f)
                            j(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                            u(7.0f, 3.13f, 7.0f, 7.0f)
                            w(1.0f)
                            o(-4.0f)
                            w(8.0f)
                            o(4.0f)
                            j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            w(-7.0f)
                            i(21.0f, 7.03f, 16.97f, 3.0f, 12.0f, 3.0f)
                            h()
                        }
                        // path.e is handed to the builder with the fill only after all commands
                        // have run. builder.b() is then called, and its result is both stored and
                        // assigned to icon.
                        h2.e_2.a(builder, path.e, 0, fill)
                        builder.b().also { vb.a_2.n = it }
                    }
                    // The icon has no content description, and its size is 22f.
                    p5.k0_2.b(
                        icon, null,
                        androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 22f),
                        b2.z.e,
                        composer, 3504, 0
                    )

                    // c0.b_2.f with an 8f value from b_2.r sits between the icon and the label.
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(u1.n_2.b, 8f))
                    // When active, the literal "Pause" is kept with no resource lookup, so the
                    // text matches the Pause icon. When inactive, it is replaced by the
                    // audiobook_spotlight_play resource.
                    var label = "Pause"
                    if (active) {
                        composer.d0(676436307)
                        composer.p(false)
                    } else {
                        label = u0.m_2.h(composer, -811943251, com.teltavan.tv.R.string.audiobook_spotlight_play, composer, false)
                    }
                    // The label gets b2.z.e, jb.n6_2.w(15) and j3.t_2.k, which are the same in
                    // both states.
                    p5.g2_2.b(
                        label, null, b2.z.e, jb.n6_2.w(15), j3.t_2.k, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 200064, 0, 131026
                    )
                    // p(true) closes the row opened by h0 after the icon, spacer and label.
                    composer.p(true)
                } else {
                    composer.X()
                }
            }

            // Kind 6 picks episodes_mark_season_unwatched when active and
            // episodes_mark_season_watched otherwise, each with its own integer.
            6 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    p5.g2_2.b(
                        u0.m_2.h(composer, if (active) 1820429833 else 1820431783, if (active) com.teltavan.tv.R.string.episodes_mark_season_unwatched else com.teltavan.tv.R.string.episodes_mark_season_watched, composer, false),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }

            // Kinds 7, 9 and 14 and the else branch share this body: action_saving when active,
            // action_save otherwise. They differ only in the integers passed to u0.m_2.h.
            7 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, ((dirty and 17) != 16))) {
                    // The if/else is an expression, and its string value reaches p5.g2_2.b through
                    // let as it.
                    if (active) {
                        u0.m_2.h(
                            composer,
                            -226300768,
                            com.teltavan.tv.R.string.action_saving,
                            composer, false
                        )
                    } else {
                        u0.m_2.h(
                            composer,
                            -226299362,
                            com.teltavan.tv.R.string.action_save,
                            composer, false
                        )
                    }.let {
                        p5.g2_2.b(
                            it, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                    }
                } else {
                    composer.X()
                }
            }

            // Kind 8 uses its arguments as a retry context, request and throwable instead of a
            // composer; its function value is whatever HttpRequestRetryConfig.a returns.
            8 -> {
                val retryContext = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequestBuilder
                val throwable = p3 as Throwable
                // active is passed first, ahead of the three cast arguments. The result is
                // returned as is, so this is the only kind whose value is not Unit.
                return HttpRequestRetryConfig.a(active, retryContext, request, throwable)
            }

            // Same body as kind 7, with the integers -1328564137 and -1328562731.
            9 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, ((dirty and 17) != 16))) {
                    if (active) {
                        u0.m_2.h(
                            composer,
                            -1328564137,
                            com.teltavan.tv.R.string.action_saving,
                            composer, false
                        )
                    } else {
                        u0.m_2.h(
                            composer,
                            -1328562731,
                            com.teltavan.tv.R.string.action_save,
                            composer, false
                        )
                    }.let {
                        p5.g2_2.b(
                            it, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                    }
                } else {
                    composer.X()
                }
            }

            // Kind 10 uses the hero_mark_unwatched and hero_mark_watched resources, the same ones
            // as kind 27, with different integers.
            10 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    p5.g2_2.b(
                        u0.m_2.h(composer, if (active) 46115682 else 46212836, if (active) com.teltavan.tv.R.string.hero_mark_unwatched else com.teltavan.tv.R.string.hero_mark_watched, composer, false),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }

            // Kind 11 shows literal text, "Deselect All" when active and "Select All" otherwise,
            // through b1.i4_2.b rather than p5.g2_2.b, with jb.n6_2.w(13).
            11 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, ((dirty and 17) != 16))) {
                    b1.i4_2.b(
                        if (active)
                            "Deselect All"
                        else
                            "Select All",
                        null, 0L, jb.n6_2.w(13), null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 24576, 0, 262126
                    )
                } else {
                    composer.X()
                }
            }

            // Kind 12 wraps a heart image in the same h0 through p(true) sequence as kind 4.
            12 -> {
                val scope = p1 as c0.t_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    val fill = androidx.compose.foundation.layout.b_2.c
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.a_2.c(composer, fill)
                    val constructor = u2.i_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    // Each elvis binds inside its own branch. When active, vb.a_2.k is read and
                    // built only if null. When inactive, v7.d_2.j is read and built only if null.
                    // Each call reads only the field for its own state.
                    val icon = if (active) vb.a_2.k ?: run {
                        // The filled image is named "Filled.Favorite". Its path comes from
                        // d7.c_2(1) and starts with r(12.0f, 21.35f).
                        val builder = h2.e_2(
                            "Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val solid = b2.z0(b2.z.b)
                        val path = d7.c_2(1)
                        path.apply {
                            r(12.0f, 21.35f)
                            q(-1.45f, -1.32f)
                            i(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
                            i(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
                            j(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
                            i(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
                            i(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
                            j(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
                            p(12.0f, 21.35f)
                            h()
                        }
                        h2.e_2.a(builder, path.e, 0, solid)
                        builder.b().also { vb.a_2.k = it }
                    } else v7.d_2.j ?: run {
                        // The outline image is named "Filled.FavoriteBorder". Its path starts at
                        // (16.5f, 3.0f) and holds two subpaths, each closed by h(); the second
                        // starts with r(12.1f, 18.55f).
                        val builder = h2.e_2(
                            "Filled.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val solid = b2.z0(b2.z.b)
                        val path = u0.m_2.d(16.5f, 3.0f)
                        path.apply {
                            j(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f)
                            i(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f)
                            i(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f)
                            j(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
                            p(12.0f, 21.35f)
                            q(1.45f, -1.32f)
                            i(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f)
                            i(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f)
                            h()
                            r(12.1f, 18.55f)
                            q(-0.1f, 0.1f)
                            q(-0.1f, -0.1f)
                            i(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
                            i(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
                            j(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
                            o(1.87f)
                            i(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
                            j(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
                            j(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
                            h()
                        }
                        h2.e_2.a(builder, path.e, 0, solid)
                        // This image is stored on v7.d_2, not on vb.a_2 with the filled one, so
                        // any reader of v7.d_2.j gets this same image.
                        builder.b().also { v7.d_2.j = it }
                    }
                    // The tint is one of two literal values picked by active, so the image and its
                    // tint always change together.
                    val tint = b2.g0_2.e(
                        if (active) 4293870660L else 2868903935L
                    )
                    // b1.h1_2.b gets the content description "Favorite" in both states and a size
                    // of 22f.
                    b1.h1_2.b(
                        icon, "Favorite",
                        androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 22f),
                        tint,
                        composer, 432, 0
                    )
                    composer.p(true)
                } else {
                    composer.X()
                }
            }

            // Kind 13 shows the same labels as kind 11, with jb.n6_2.w(12), a 1 in the tenth
            // position and 24576 in the fifteenth.
            13 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    b1.i4_2.b(
                        if (active) "Deselect All" else "Select All",
                        null,
                        0L,
                        jb.n6_2.w(12),
                        null, 0L, 0L,
                        0, false, 1,
                        0, null, composer, 24576, 24576,
                        245742
                    )
                } else {
                    composer.X()
                }
            }

            // Same body as kind 7, with the integers 273402247 and 273403653.
            14 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, ((dirty and 17) != 16))) {
                    if (active) {
                        u0.m_2.h(
                            composer,
                            273402247,
                            com.teltavan.tv.R.string.action_saving,
                            composer, false
                        )
                    } else {
                        u0.m_2.h(
                            composer,
                            273403653,
                            com.teltavan.tv.R.string.action_save,
                            composer, false
                        )
                    }.let {
                        p5.g2_2.b(
                            it, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                    }
                } else {
                    composer.X()
                }
            }

            // Kind 15 picks library_syncing_btn when active and library_sync_btn otherwise.
            15 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    p5.g2_2.b(
                        u0.m_2.h(composer, if (active) -557659287 else -557657690, if (active) com.teltavan.tv.R.string.library_syncing_btn else com.teltavan.tv.R.string.library_sync_btn, composer, false),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }

            // Same body as kind 4, except for the 18f icon size.
            16 -> {
                val scope = p1 as c0.t_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    val fill = androidx.compose.foundation.layout.b_2.c
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.a_2.c(composer, fill)
                    val constructor = u2.i_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    p5.k0_2.b(
                        if (active) vb.a_2.g() else vb.a_2.o(),
                        if (active) "Close Search" else "Search",
                        androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 18f),
                        b2.z.e,
                        composer, 3456, 0
                    )
                    composer.p(true)
                } else {
                    composer.X()
                }
            }

            // Same body as kind 4, including the 20f size.
            17 -> {
                val scope = p1 as c0.t_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    val fill = androidx.compose.foundation.layout.b_2.c
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.a_2.c(composer, fill)
                    val constructor = u2.i_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    p5.k0_2.b(
                        if (active) vb.a_2.g() else vb.a_2.o(),
                        if (active) "Close Search" else "Search",
                        androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 20f),
                        b2.z.e,
                        composer, 3456, 0
                    )
                    composer.p(true)
                } else {
                    composer.X()
                }
            }

            // Kind 18 matches kind 5 except for two things. It uses Icons.Filled.PlayArrow when
            // inactive, so no image is built or cached here. Its inactive label comes from
            // music_spotlight_play.
            18 -> {
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    val measurePolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.k, composer, 48)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.a_2.c(composer, u1.n_2.b)
                    val constructor = u2.i_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    p5.k0_2.b(
                        if (active) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        null,
                        androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 22f),
                        b2.z.e,
                        composer, 3504, 0
                    )

                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(u1.n_2.b, 8f))
                    // As in kind 5, the literal "Pause" is kept only when active; otherwise the
                    // resource text replaces it.
                    var label = "Pause"
                    if (active) {
                        composer.d0(-1280894954)
                        composer.p(false)
                    } else {
                        label = u0.m_2.h(composer, -1844914298, com.teltavan.tv.R.string.music_spotlight_play, composer, false)
                    }
                    p5.g2_2.b(
                        label, null, b2.z.e, jb.n6_2.w(15), j3.t_2.k, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 200064, 0, 131026
                    )
                    composer.p(true)
                } else {
                    composer.X()
                }
            }
            // Kind 19 casts its scope to c0.b0_2. Active picks the resource, its integer and the
            // text color.
            19 -> { // audioMixPersistLabel
                val scope = p1 as c0.b0_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                // 0x11 and 0x10 equal 17 and 16, so changed is the same test that the earlier
                // branches write inline.
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    val label = u0.m_2.h(
                        composer,
                        if (active) -2129876554 else -2129778315,
                        if (active) com.teltavan.tv.R.string.audio_mix_persist_on else com.teltavan.tv.R.string.audio_mix_persist_off,
                        composer, false
                    )
                    // Field l of the p5.h2_2 value is used as the style, as in kind 22.
                    val style = (composer.j(p5.i2_2.a) as p5.h2_2).l
                    val color: Long
                    // As in kind 2, each side calls d0 and then p(false) once. Only the active
                    // side reads activeText from the theme colors; the inactive side uses b2.z.e.
                    if (active) {
                        composer.d0(-761431686)
                        color = (composer.j(ThemeLocals.colors) as ThemeColors).activeText
                        composer.p(false)
                    } else {
                        composer.d0(-761430956)
                        composer.p(false)
                        color = b2.z.e
                    }
                    // The modifier built by c0.b_2.u from 10f and 7f goes in the second position,
                    // with 48 in the first Int slot.
                    p5.g2_2.b(
                        label,
                        c0.b_2.u(u1.n_2.b, 10f, 7f),
                        color,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer, 48, 0, 65528
                    )
                } else {
                    composer.X()
                }
            }
            // Kind 20 draws a small dot, a gap and a label. active affects only the dot's color.
            20 -> { // streamInfoButton
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    // The dot is built by y1.g_2.b from a size of 7f and j0.g_2.a.
                    val dot = y1.g_2.b(
                        androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 7f),
                        j0.g_2.a
                    )
                    val dotColor: Long
                    // When active, the dot takes indicator from the theme colors. Otherwise it
                    // takes b2.z.e passed through b2.z.c with 0.35f.
                    if (active) {
                        composer.d0(1779866384)
                        dotColor = (composer.j(ThemeLocals.colors) as ThemeColors).indicator
                        composer.p(false)
                    } else {
                        composer.d0(1779867258)
                        composer.p(false)
                        dotColor = b2.z.c(b2.z.e, 0.35f)
                    }
                    // The dot, its color and b2.g0_2.b are combined by w.l_2.g and handed to
                    // c0.p_2.a.
                    c0.p_2.a(w.l_2.g(dot, dotColor, b2.g0_2.b), composer, 0)
                    // The gap comes from ThemeTokens.spacing.gap and is read on every call.
                    c0.b_2.f(
                        composer,
                        androidx.compose.foundation.layout.b_2.r(u1.n_2.b, ThemeTokens.spacing.gap)
                    )
                    // The label is always the stream_info_hud resource, styled with field o of the
                    // p5.h2_2 value.
                    val label = wb.m_2.M(com.teltavan.tv.R.string.stream_info_hud, composer)
                    p5.g2_2.b(
                        label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(p5.i2_2.a) as p5.h2_2).o,
                        composer, 0, 0, 65534
                    )
                } else {
                    composer.X()
                }
            }
            // Kind 21 emits its icon only when active.
            21 -> { // selectedCheckIcon
                val scope = p1 as c0.t_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    // When active, v0.g_2.o() is shown with the cd_selected description at 15f.
                    // When inactive, only the d0 and p(false) pair runs, so nothing else is
                    // emitted.
                    if (active) {
                        composer.d0(-1080745404)
                        p5.k0_2.b(
                            v0.g_2.o(),
                            wb.m_2.M(com.teltavan.tv.R.string.cd_selected, composer),
                            androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 15f),
                            0L, composer, 384, 8
                        )
                        composer.p(false)
                    } else {
                        composer.d0(-1080609903)
                        composer.p(false)
                    }
                } else {
                    composer.X()
                }
            }
            // Kind 22 picks the subtitle_style_on or subtitle_style_off resource with its integer.
            22 -> { // subtitleStyleCard
                val scope = p1 as c0.b0_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    val label = u0.m_2.h(
                        composer,
                        if (active) -192961473 else -192959936,
                        if (active) com.teltavan.tv.R.string.subtitle_style_on else com.teltavan.tv.R.string.subtitle_style_off,
                        composer, false
                    )
                    val style = (composer.j(p5.i2_2.a) as p5.h2_2).l
                    // Unlike kinds 2 and 19, no d0 and p(false) pair is made here; the color is
                    // simply b2.z.e, or that color passed through b2.z.c with 0.55f.
                    val color = if (active)
                        b2.z.e
                    else
                        b2.z.c(b2.z.e, 0.55f)
                    // The modifier is built by c0.b_2.u from ThemeTokens.spacing.inset and 6f. The
                    // inset is read on every call.
                    p5.g2_2.b(
                        label,
                        c0.b_2.u(
                            u1.n_2.b,
                            ThemeTokens.spacing.inset,
                            6f
                        ),
                        color,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer, 0, 0, 65528
                    )
                } else {
                    composer.X()
                }
            }
            // Kind 23 picks experience_mode_switch_to_essential when active and
            // experience_mode_switch_to_advanced otherwise.
            23 -> { // switchModeButton
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    // wb.m_2.M takes the resource id and then the composer, with no integer.
                    // u0.m_2.h takes composer, integer, resource, composer and false.
                    val label = wb.m_2.M(
                        if (active)
                            com.teltavan.tv.R.string.experience_mode_switch_to_essential
                        else
                            com.teltavan.tv.R.string.experience_mode_switch_to_advanced,
                        composer
                    )
                    p5.g2_2.b(
                        label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }
            // Kind 24 shows sentry_keep_enabled when active and the general action_cancel
            // otherwise.
            24 -> { // cancelButton
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    val label = wb.m_2.M(
                        if (active) com.teltavan.tv.R.string.sentry_keep_enabled else com.teltavan.tv.R.string.action_cancel,
                        composer
                    )
                    p5.g2_2.b(
                        label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }
            // Kind 25 shows sentry_turn_off when active and sentry_turn_on otherwise.
            25 -> { // sentryToggleButton
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    val label = wb.m_2.M(
                        if (active) com.teltavan.tv.R.string.sentry_turn_off else com.teltavan.tv.R.string.sentry_turn_on,
                        composer
                    )
                    p5.g2_2.b(
                        label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }
            // Kind 26 shows supporter_membership_refreshing when active and
            // supporter_membership_refresh otherwise.
            26 -> { // refreshMembershipButton
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    val label = wb.m_2.M(
                        if (active) com.teltavan.tv.R.string.supporter_membership_refreshing else com.teltavan.tv.R.string.supporter_membership_refresh,
                        composer
                    )
                    val gap = ThemeTokens.spacing.gap
                    // The gap is passed to c0.b_2.v with 0f and the flag 1. j3.t_2.j goes in the
                    // fifth position, matched by 196608 in the first Int slot.
                    p5.g2_2.b(
                        label,
                        c0.b_2.v(u1.n_2.b, 0f, gap, 1),
                        0L, 0L,
                        j3.t_2.j,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196608, 0, 131036
                    )
                } else {
                    composer.X()
                }
            }
            // Kind 27 shows the same hero_mark resources as kind 10, with its own integers and the
            // hex form of the dirty test.
            27 -> { // heroWatchedButton
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int
                val changed = dirty and 0x11 != 0x10
                if ((composer as e1.n0_2).U(dirty and 1, changed)) {
                    val label = u0.m_2.h(
                        composer,
                        if (active) 1807575118 else 1807672272,
                        if (active) com.teltavan.tv.R.string.hero_mark_unwatched else com.teltavan.tv.R.string.hero_mark_watched,
                        composer, false
                    )
                    p5.g2_2.b(
                        label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.X()
                }
            }
            else -> {
                // Any kind outside 0 to 27, for example 28 or -1, lands here and runs the saving
                // and save body of kind 7, with its own integers.
                val scope = p1 as c0.z1_2
                val composer = p2 as e1.p_2
                val dirty = p3 as Int

                if ((composer as e1.n0_2).U(dirty and 1, dirty and 17 != 16)) {
                    if (active) {
                        u0.m_2.h(
                            composer,
                            -577234303,
                            com.teltavan.tv.R.string.action_saving,
                            composer, false
                        )
                    } else {
                        u0.m_2.h(
                            composer,
                            -577232897,
                            com.teltavan.tv.R.string.action_save,
                            composer, false
                        )
                    }.let {
                        p5.g2_2.b(
                            it, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                    }
                } else {
                    composer.X()
                }
            }
        }
        // Every composable branch ends here, whether it ran its body or called composer.X.
        return Unit
    }
}
