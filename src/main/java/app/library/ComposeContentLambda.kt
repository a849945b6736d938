/*
 * Renders one of thirty small composable bodies chosen by a fixed index, so one class can serve as
 * many three-argument content lambdas. invoke ignores its first argument. It reads the second as
 * the composer and the third as an Int of changed flags, and passes a bit test of that Int to
 * composerImpl.U before drawing anything. Most bodies emit a text, icon, spacer or empty-state
 * view from fixed resource ids, literals and sizes. Cases 22 and 25 to 27 also open a row or box
 * node by hand around their children, and no state is kept beyond the index.
 */
package app.library


import keyscroll.StringResources
import androidx.compose.foundation.layout.FillElement
import c0.w1_2
import app.dispatch.y1_2
import components.EmptyStates
import app.state.c2_2
import app.state.l3_2
import app.home.n6_2
import ui.theme.h2_2
import ui.theme.i2_2
import theme.Dimens
import theme.IconBox
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.e
import e1.f
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.p
import e1.r0

class ComposeContentLambda(@JvmField val index: Int) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * p1 is never read in any branch. p2 must be both an e1.p_2 and an e1.n0_2, and p3 must be a
     * boxed Int, or the casts throw ClassCastException before anything is drawn. Every branch
     * returns Unit, typed as Any to match Function3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (index) {
            0 -> {
                val composer = p2 as e1.p_2
                // Only bit 0 and the mask 0x11 of this Int are read by the test below. For
                // example, changed 16 masks to 16, so the second argument is false and the first
                // is 0. Changed 17 masks to 17, giving true and 1, and changed 0 masks to 0,
                // giving true and 0.
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                // Skips the content when the inputs are unchanged
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Hands the whole body to ListItems.listItem with a literal 0 first and the
                    // composer passed through.
                    ListItems.listItem(0, composer)
                } else {
                    // Taken when composerImpl.U returns false. This branch draws nothing and only
                    // calls composerImpl.X, and every case below has the same else.
                    composerImpl.X()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The gap comes from the shared Dimens.standard object rather than a literal,
                    // so it follows whatever itemSpacing holds there.
                    val spacing = Dimens.standard.itemSpacing
                    // The base Modifier goes through androidx.compose.foundation.layout.b_2.h with
                    // that spacing before reaching PaddingModifiers.spacer.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(androidx.compose.ui.Modifier, spacing))
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Cases 2 to 10 share one shape. A string resource is resolved through
                    // wb.m_2.M with the composer and passed as the first argument of g2_2.b. Every
                    // other argument keeps the same zero, null or false literals and the same
                    // trailing 131070, so only the resource id differs between them.
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.cloud_library_search_clear, composer), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            3 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Only the resource id sets this body apart from case 2.
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_manage_lists, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            4 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_list_create, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            5 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_list_edit, composer), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            6 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The move-up and move-down labels of cases 6 and 7 differ only in resource
                    // id, so reordering text lives entirely in those resources.
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_list_move_up, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            7 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_list_move_down, composer), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            8 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_list_delete, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            9 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_list_close, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            10 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Case 10 resolves the same library_list_delete resource as case 8 with
                    // identical arguments, so the two bodies render the same text.
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.library_list_delete, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            11 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Cases 11 to 13 fill an empty-state view from a title and message resource
                    // pair plus IconBox.emptyState(). The null, 260, 24576 and 8 arguments are
                    // identical across the three, so only the resource pair tells them apart.
                    EmptyStates.emptyState(
                        wb.m_2.M(com.teltavan.tv.R.string.cloud_library_disabled_title, composer),
                        wb.m_2.M(com.teltavan.tv.R.string.cloud_library_disabled_message, composer),
                        IconBox.emptyState(), null, 260, composer, 24576, 8
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            12 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    EmptyStates.emptyState(
                        wb.m_2.M(com.teltavan.tv.R.string.cloud_library_connect_title, composer),
                        wb.m_2.M(com.teltavan.tv.R.string.cloud_library_connect_message, composer),
                        IconBox.emptyState(), null, 260, composer, 24576, 8
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            13 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    EmptyStates.emptyState(
                        wb.m_2.M(com.teltavan.tv.R.string.cloud_library_empty_title, composer),
                        wb.m_2.M(com.teltavan.tv.R.string.cloud_library_empty_message, composer),
                        IconBox.emptyState(), null, 260, composer, 24576, 8
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            14 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Draws the icon from v3.j_2.h() with content description Back and an 18f size
                    // applied through b_2.n. Unlike case 25, no box node is opened around it.
                    val icon = v3.j_2.h()
                    // b2.z.e is the tint reused by most icon and text bodies here, including cases
                    // 15, 25 to 27 and the else body.
                    val tint = b2.z.e
                    p5.k0_2.b(icon, "Back", androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 18f), tint, composer, 3504, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            15 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The label is a literal rather than a string resource. Its style is built by
                    // f3.q0_2.a from the .o field of the value read through
                    // composerImpl.j(i2_2.a), cast to h2_2, and that cast throws if the value is
                    // not an h2_2. Because a style is passed, the trailing argument here is 65534,
                    // not the 131070 used when style is null.
                    g2_2.b(
                        "Jump to...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        f3.q0_2.a(
                            (composerImpl.j(i2_2.a) as h2_2).o, b2.z.e, 0L, j3.t_2.k, null, 0L, 0L, null, 0, 0, 0L,
                            null, null, 16777210
                        ),
                        composer, 6, 0, 65534
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            16 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The colour is b2.z.e scaled by 0.8f through b2.z.c, and j3.t_2.j sits where
                    // cases 2 to 10 pass null. Case 23 passes exactly these arguments with a
                    // different label.
                    g2_2.b(
                        "Cancel", null, b2.z.c(b2.z.e, 0.8f), 0L, j3.t_2.j, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 196998, 0, 131034
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            17 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Keeps the argument layout of case 16, but the colour comes from b2.g0_2.e
                    // with a fixed Long and j3.t_2.k replaces j3.t_2.j. Case 22 uses the same
                    // colour call for its icon and label.
                    g2_2.b(
                        "Jump Now", null, b2.g0_2.e(4278651411L), 0L, j3.t_2.k, null, 0L, null, 0L, 0, false, 0,
                        0, null, null, composer, 196998, 0, 131034
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            18 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Case 24 passes exactly the same arguments, so the two bodies produce the
                    // same output.
                    g2_2.b(
                        "Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            19 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Cases 19 and 20 emit three children in order: a 16f icon with no content
                    // description, an 8f spacer made by c0.b_2.f from b_2.r, then a text label. No
                    // layout node is opened here, so how the three are arranged depends on where
                    // this body is placed.
                    val icon = v7.d_2.h()
                    val modifier = u1.n_2.b
                    p5.k0_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(modifier, 16f), 0L, composer, 432, 8)
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, 8f))
                    // j3.t_2.j and the trailing 131038 go with this label. Case 20 passes null and
                    // 131070 for its label instead.
                    g2_2.b(
                        "Remove from Continue Reading", null, 0L, 0L, j3.t_2.j, null, 0L, null, 0L, 0, false, 0,
                        0, null, null, composer, 196614, 0, 131038
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            20 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Only the icon source v3.j_2.p(), the label and the text arguments differ
                    // from case 19.
                    val icon = v3.j_2.p()
                    val modifier = u1.n_2.b
                    p5.k0_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(modifier, 16f), 0L, composer, 432, 8)
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, 8f))
                    g2_2.b(
                        "Go to Details", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        6, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            21 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Same arguments as case 18 apart from the label. The Cancel of case 16 adds a
                    // colour and j3.t_2.j.
                    g2_2.b(
                        "Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            22 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // rowPolicy comes from w1_2.a with c0.i_2.a and u1.b_2.k. It is captured along
                    // with the key hash, local map and materialized modifier before the node is
                    // opened, because each is written into the node right after.
                    val rowPolicy: y1_2 = w1_2.a(c0.i_2.a, u1.b_2.k, composer, 48)
                    // The hash of composerImpl.T is taken here, before composerImpl.h0 runs, and
                    // stored on the node through slot u2.i_2.g below.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: c2_2 = composerImpl.l()
                    val modifier = u1.n_2.b
                    val materialized = u1.a_2.c(composer, modifier)
                    val constructor = u2.i_2.b
                    // Emits the row's layout node and sets its properties
                    composerImpl.h0()
                    // composerImpl.S chooses between composerImpl.k with the constructor u2.i_2.b
                    // and composerImpl.r0(). The property writes below run after whichever branch
                    // is taken.
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.r0()
                    }
                    // Each e1.j_2.E call pairs one captured value with a u2.i_2 slot, f, e, g and
                    // then d, and e1.j_2.A takes slot h alone. They sit between composerImpl.h0
                    // and the first child, so the values apply to this node and not to a child.
                    e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // The row's children are a 20f icon tinted with the b2.g0_2.e colour, an 8f
                    // spacer, and the manga_spotlight_read label. The label uses the same colour
                    // with n6_2.w(15) and j3.t_2.k.
                    val icon = v7.d_2.p()
                    val tint = b2.g0_2.e(4278651411L)
                    p5.k0_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(modifier, 20f), tint, composer, 3504, 0)
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, 8f))
                    g2_2.b(
                        wb.m_2.M(com.teltavan.tv.R.string.manga_spotlight_read, composer), null,
                        b2.g0_2.e(4278651411L), n6_2.w(15), j3.t_2.k, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 200064, 0, 131026
                    )
                    // Ends the sequence begun by composerImpl.h0. The icon, spacer and text are
                    // emitted before this call, and anything moved below it would no longer sit
                    // between the two.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            23 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Mirrors case 16 argument for argument, with the Stay on Page label.
                    g2_2.b(
                        "Stay on Page", null, b2.z.c(b2.z.e, 0.8f), 0L, j3.t_2.j, null, 0L, null, 0L, 0, false,
                        0, 0, null, null, composer, 196998, 0, 131034
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            24 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    g2_2.b(
                        "Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        131070
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            25 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Cases 25 to 27 repeat the node scaffold of case 22 for a box. The policy
                    // comes from c0.p_2.d with u1.b_2.e and false, and the materialized modifier
                    // is the fill element b_2.c rather than the bare u1.n_2.b.
                    val fill: FillElement = androidx.compose.foundation.layout.b_2.c
                    val boxPolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: c2_2 = composerImpl.l()
                    // Only the fill element is materialized onto the node, and the icon below gets
                    // its own 18f size modifier separately.
                    val materialized = u1.a_2.c(composer, fill)
                    val constructor = u2.i_2.b
                    // Emits the box's layout node and sets its properties
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, boxPolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // The single child is an 18f icon with description Back. Cases 26 and 27
                    // change only the icon source, the description and the size, which is 22f.
                    val icon = IconBox.back()
                    val tint = b2.z.e
                    p5.k0_2.b(icon, "Back", androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 18f), tint, composer, 3504, 0)
                    // Ends the box sequence begun by composerImpl.h0, after its single icon.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            26 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Same scaffold as case 25, step for step, including the order of the five
                    // slot writes.
                    val fill: FillElement = androidx.compose.foundation.layout.b_2.c
                    val boxPolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: c2_2 = composerImpl.l()
                    val materialized = u1.a_2.c(composer, fill)
                    val constructor = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, boxPolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // IconBox.previous() supplies the icon, described as Previous and sized 22f,
                    // matching the Next icon of case 27.
                    val icon = IconBox.previous()
                    val tint = b2.z.e
                    p5.k0_2.b(
                        icon, "Previous", androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 22f), tint, composer, 3504,
                        0
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            27 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val fill: FillElement = androidx.compose.foundation.layout.b_2.c
                    val boxPolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: c2_2 = composerImpl.l()
                    val materialized = u1.a_2.c(composer, fill)
                    val constructor = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, boxPolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // Here the icon comes from ud.a_2.T() rather than IconBox. The rest matches
                    // case 26 apart from the Next description.
                    val icon = ud.a_2.T()
                    val tint = b2.z.e
                    p5.k0_2.b(icon, "Next", androidx.compose.foundation.layout.b_2.n(u1.n_2.b, 22f), tint, composer, 3504, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            28 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Emits c0.p_2.a with the fill modifier b_2.c and 6, and this body adds no
                    // other content.
                    c0.p_2.a(androidx.compose.foundation.layout.b_2.c, composer, 6)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The else body serves every index not matched above. Its label comes from the
                    // subtitle_reset_defaults resource.
                    val text = wb.m_2.M(com.teltavan.tv.R.string.subtitle_reset_defaults, composer)
                    val typographyLocal: l3_2 = i2_2.a
                    // The style is the bodyMedium field of the value read through
                    // composerImpl.j(i2_2.a), cast to h2_2 the same way as in case 15.
                    val style = (composerImpl.j(typographyLocal) as h2_2).bodyMedium
                    val color = b2.z.e
                    // The horizontal and vertical padding are passed to c0.b_2.u as
                    // Dimens.standard.contentPadding and a literal 10f, applied to u1.n_2.b. The
                    // trailing 65528 accompanies this padded, styled, coloured call.
                    val padding = Dimens.standard.contentPadding
                    g2_2.b(
                        text, c0.b_2.u(u1.n_2.b, padding, 10f), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, style, composer, 384, 0, 65528
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
