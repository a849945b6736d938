/*
 * Keeps three unrelated bodies behind one Function4, chosen by kind. Kind 0 draws the
 * AnimeCharacter at the given index of data, kind 1 launches CatalogItemListBlock on a scope
 * obtained from the CatalogItemList in data, and every other kind draws the text "[x] " or "[ ] "
 * styled from data. The expected type of data therefore changes with kind, and a mismatch throws
 * from that branch's cast. Kind 0 and the last branch read p3 and p4 as a composer and changed
 * bits, while kind 1 reads all four arguments as plain values.
 */
@file:Suppress("UNCHECKED_CAST")

package app.anime.ui

import app.text.CodeText
import app.ui5.CatalogItemList
import app.ui5.CatalogItemListBlock
import com.teltavan.tv.core.anime.model.AnimeCharacter
import kotlin.jvm.functions.Function4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import e1.U
import e1.X
import e1.d
import e1.d0
import e1.f
import e1.g
import e1.p

// Four-argument lambdas shared by the anime screens; kind selects the body.
class AnimeSlotLambda(val data: Any?, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                var flags: Int
                if (changed and 6 == 0) {
                    flags = (if ((composer as e1.n0_2).f(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // data must be a List whose element at index is an AnimeCharacter. This branch
                    // has no callback and remembers nothing.
                    val character = (data as List<*>)[index] as AnimeCharacter
                    composerImpl.d0(-823018777)
                    renderCharacter(character, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            1 -> {
                val name = p1 as String
                val query = p2 as String
                val icon = p3 as String
                val color = (p4 as b2.z).a
                val catalog = data as CatalogItemList
                // The arguments are reordered: p2 goes first as query and p1 second as name.
                // launch returns without waiting, so invoke returns Unit before the block has run.
                androidx.lifecycle.n0_2.i(catalog).launch(
                    block = CatalogItemListBlock(query, name, color, icon, catalog, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            else -> {
                val checked = p1 as Boolean
                val modifier = p2 as u1.q_2
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                var flags: Int
                if (changed and 6 == 0) {
                    // Here bits 1–2 are filled from g(checked) and bits 4–5 from f(modifier),
                    // using the same 4/2 and 32/16 values as kind 0.
                    flags = (if ((composer as e1.n0_2).g(checked)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).f(modifier)) 32 else 16)
                }
                // This replaces the U call used by kind 0. X runs only when bits 0, 1, 4 and 7
                // equal 146 and G() also returns true; in every other case the text is drawn.
                if (flags and 0x93 == 146 && (composer as e1.n0_2).G()) {
                    (composer as e1.n0_2).X()
                } else {
                    // flags and 0x70 forwards only the bits computed for modifier. The style is
                    // the data style passed through f3.q0_2.a with j3.j_2.f and a fixed mask.
                    CodeText.show(
                        "[${if (checked) "x" else " "}] ",
                        modifier,
                        f3.q0_2.a(data as f3.q0_2, 0L, 0L, null, j3.j_2.f, 0L, 0L, null, 0, 0, 0L, null, null, 16777183),
                        composer,
                        flags and 0x70,
                        0
                    )
                }
                return Unit
            }
        }
    }
}
