/*
 * Composes the cast member at the given index as a box holding a CastMemberCard, with a focus
 * target and remembered click and action handlers. The focus target is selectedFocus for the
 * selected member, firstFocus for index 0 when selected is empty, and otherwise a per-member
 * target from the shared cache under a key built from tmdbId or name plus character. Handlers sit
 * in composer slots and are rebuilt only when their inputs change.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.MetaCastMember
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.f
import e1.g
import e1.h0
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

class CastMemberItem2(
    val items: List<MetaCastMember>,
    val selectedTmdbId: Int?,
    val selected: List<Any?>,
    val selectedFocus: z1.x_2,
    val firstFocus: z1.x_2,
    val cardSpacing: Float,
    val cache: MutableMap<String, z1.x_2>,
    val modifier: u1.q_2,
    val cardWidth: Float,
    val cardHeight: Float,
    val onClick: (MetaCastMember) -> Unit,
    val rowIndex: Int,
    val afterClick: () -> Unit,
    val onMemberAction: (MetaCastMember) -> Unit,
    val selectedState: e1.l1_2<Boolean>,
) : Function4<e0.c_2, Int, e1.p_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: e0.c_2, index: Int, composer: e1.p_2, changed: Int) {
        var dirty: Int
        // When the caller gave no change bits for scope (bits 0x6), the composer is asked and 4
        // (changed) or 2 (unchanged) is recorded; index is handled the same way in bits 0x30 with
        // 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as e1.n0_2).f(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as e1.n0_2).d(index)) 32 else 16
        }
        // shouldCompose is false only when the masked bits are exactly 146, for example scope
        // unchanged as 2, index unchanged as 16 and bit 0x80 set; U then decides whether the body
        // runs or X is called.
        val shouldCompose = (dirty and 0x93) != 146
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(dirty and 1, shouldCompose)) {
            val member = items[index]
            composerImpl.d0(1627769805)
            // A member with a null tmdbId also counts as selected when selectedTmdbId is null,
            // because this is plain equality.
            val isSelected = member.tmdbId == selectedTmdbId
            val isFirst = index == 0 && selected.isEmpty()
            val idPart: Any? = member.tmdbId ?: member.name
            val character = member.character ?: ""
            // For tmdbId 42 and character Ann the key is cast:42:Ann; with no tmdbId, name Bo and
            // no character it is cast:Bo:.
            val key = "cast:" + idPart + ":" + character
            val empty = e1.o_2.a
            val focusRequester: z1.x_2
            // Selection wins over first position, which wins over the cached target; each branch
            // opens its own d0 group and closes it with p(false).
            if (isSelected) {
                composerImpl.d0(-1332955988)
                composerImpl.p(false)
                focusRequester = selectedFocus
            } else if (isFirst) {
                composerImpl.d0(-1332954034)
                composerImpl.p(false)
                focusRequester = firstFocus
            } else {
                composerImpl.d0(1628151321)
                val keyChanged = composerImpl.f(key)
                var remembered = composerImpl.R()
                // The target is fetched again only when the key changed or the slot is empty: a
                // cache hit is reused, otherwise x4.a_2.j receives the key and cache, and o0
                // stores the result.
                if (keyChanged || remembered === empty) {
                    val cache = this.cache
                    val existing = cache[key]
                    remembered = existing ?: x4.a_2.j(key, cache)
                    composerImpl.o0(remembered)
                }
                focusRequester = remembered as z1.x_2
                composerImpl.p(false)
            }
            val modifierCompanion = u1.n_2.b
            // Only the third spacing argument is set, to cardSpacing.
            val paddedModifier = c0.b_2.x(modifierCompanion, 0.0f, 0.0f, cardSpacing, 0.0f, 11)
            val measurePolicy = c0.p_2.d(u1.b_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = u1.a_2.c(composer, paddedModifier)
            val nodeFactory = u2.i_2.b
            // Emit the layout node, then apply its measure policy, locals, key hash and modifier.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, measurePolicy, u2.i_2.f)
            e1.j_2.E(composer, localMap, u2.i_2.e)
            e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
            e1.j_2.A(composer, u2.i_2.h)
            e1.j_2.E(composer, materialized, u2.i_2.d)
            val cardModifier = z1.d_2.d(modifierCompanion, focusRequester).then(modifier)
            // The click handler is rebuilt only when one of these five inputs changes;
            // selectedState is captured but not compared, so a new state object alone keeps the
            // old handler.
            val clickChanged = composerImpl.f(onClick) or composerImpl.f(member) or composerImpl.g(isSelected) or
                composerImpl.d(rowIndex) or composerImpl.f(afterClick)
            var clickHandler = composerImpl.R()
            if (clickChanged || clickHandler === empty) {
                val handler = CastMemberClick(onClick, member, isSelected, rowIndex, afterClick, selectedState)
                composerImpl.o0(handler)
                clickHandler = handler
            }
            val onCardClick = clickHandler as () -> Unit
            val onMemberAction = this.onMemberAction
            val actionChanged = composerImpl.f(onMemberAction) or composerImpl.f(member)
            var actionHandler = composerImpl.R()
            if (actionChanged || actionHandler === empty) {
                actionHandler = CastMemberAction(onMemberAction, member, 0)
                composerImpl.o0(actionHandler)
            }
            val onCardAction = actionHandler as () -> Unit
            CastMemberCard.render(member, cardModifier, cardWidth, cardHeight, onCardClick, onCardAction, composer, 3456)
            // p(true) closes the layout node and p(false) the group opened with d0(1627769805).
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            composerImpl.X()
        }
    }
}
