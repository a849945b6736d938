/*
 * Packs several unrelated two-argument callbacks into one class. A constructor stores up to three
 * captured values plus a kind, and invoke casts those values and its own two arguments to the
 * types that kind expects before forwarding them. Kinds 0 to 2 forward to drawing calls, 3 records
 * a width, and 4 and 5 guard content behind a render check. Every other kind adds a scroll step to
 * a shared float total. A captured value of the wrong type for its kind fails with
 * ClassCastException only when invoke runs.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.MetaCompany
import kotlin.jvm.internal.Ref
import e1.U
import e1.X
import androidx.compose.ui.unit.Density

/** Two-argument lambda shared by several call sites; [kind] selects what it does. */
class MultiActionLambda : Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    /**
     * The roles of the three values depend on kind. For kind 0 they are a MetaCompany, a focus
     * requester and a click callback; for kind 3 a drawer state, a Density and a width holder; for
     * the fallback kind a FloatRef total, scroll logic and a scroll scope.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val third = thirdArg
        val second = secondArg
        val first = firstArg
        when (kind) {
            0 -> {
                val company = first as MetaCompany
                val focusRequester = second as z1.x_2
                val onClick = third as Function0<*>
                val composer = p1 as e1.p_2
                CompanyCard(company, focusRequester, onClick, composer, e1.j_2.I(1))
                return Unit
            }
            1 -> {
                val modifier = first as u1.q_2
                val icon = second as v0.z0
                val content = third as o1.s_2
                val composer = p1 as e1.p_2
                k0.w_2.h(modifier, icon, content, composer, app.state.ComposerKt.updateChangedFlags(385))
                return Unit
            }
            2 -> {
                val content = first as o1.s_2
                val textStyle = second as f3.q0_2
                p5.f0_2.a
                val padding = third as c0.p1_2
                val composer = p1 as e1.p_2
                p5.r_2.a(content, textStyle, padding, composer, e1.j_2.I(1))
                return Unit
            }
            3 -> {
                val drawerState = first as p5.d0_2
                val density = second as Density
                val widthState = third as e1.l1_2
                val newSize = p2 as r3.m_2
                // Remember the measured width while the drawer is closed
                if (drawerState.a() == p5.e0_2.Closed) {
                    // Takes the high 32 bits of the packed size value as the integer passed to d0;
                    // for example, 0x0000014000000096 yields 0x140 = 320. Nothing is stored while
                    // the drawer is in any other state.
                    val width = density.d0((newSize.a shr 32).toInt())
                    widthState.value = r3.f_2(width)
                }
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val content = first as Function4<Any?, Any?, Any?, Any?, Any?>
                val list = second as ArrayList<*>
                val expandedState: e1.k3_2 = third as e1.l1_2
                val composer = p1 as e1.p_2
                val changed = p2 as Int
                // Rendering is skipped only when the low two bits of changed equal 2: changed 2
                // gives false, while 0, 1 or 3 give true. Bit 0 goes to U as its first argument.
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val expanded = expandedState.value as Boolean
                    content.invoke(list, expanded, composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            5 -> {
                val colors = first as p5.y_2
                val typography = second as p5.h2_2
                val content = third as o1.s_2
                val composer = p1 as e1.p_2
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    p5.d1_2.f(colors, null, typography, content, composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                val consumed = first as Ref.FloatRef
                val scrollLogic = second as y.p2_2
                val scrollScope = third as y.n2_2
                val target = p1 as Float
                // The step is the target minus what consumed already holds; for example, target 50
                // and consumed 20 send 30 through d and then h. The amount returned after applying
                // is added to consumed, so the next call measures from the new total.
                val delta = scrollLogic.h(scrollLogic.d(target - consumed.element))
                val logic = scrollScope.a
                val applied = scrollLogic.d(scrollLogic.g(logic.c(logic.k, delta, 1)))
                consumed.element += applied
                return Unit
            }
        }
    }

    /**
     * Same storage as the primary constructor, with the third value typed as a function.
     */
    constructor(firstArg: Any?, secondArg: Any?, function: Function<*>, flags: Int, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        thirdArg = function
    }

    /**
     * Always builds kind 2, so invoke reads content, text style and padding in that order.
     */
    constructor(content: o1.s_2, textStyle: f3.q0_2, padding: c0.p1_2, flags: Int) {
        kind = 2
        p5.f0_2.a
        firstArg = content
        secondArg = textStyle
        thirdArg = padding
    }
}
