package app.ui.detail2

import com.teltavan.tv.domain.model.MetaCastMember

/**
 * Draws the cast card at index in items. The focus target is chosen in this order: selectedFocus
 * for the selected member, then firstFocus for index 0 when selected is empty, otherwise a
 * requester shared per key through cache.
 */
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
    val selectedState: androidx.compose.runtime.MutableState,
) : Function4<e0.c_2, Int, androidx.compose.runtime.Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: e0.c_2, index: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty: Int
        // dirty starts from changed. The checks on scope and index run only when their bits in
        // changed are unset, adding 4 or 2 and 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16
        }
        // The item is skipped only when the masked bits equal exactly 146. Any other combination
        // composes.
        val shouldCompose = (dirty and 0x93) != 146
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldCompose, dirty and 1)) {
            val member = items[index]
            composerImpl.startReplaceGroup(1627769805)
            val isSelected = member.tmdbId == selectedTmdbId
            // firstFocus applies only while nothing is selected. When there is a selection, index
            // 0 falls through to the cache lookup.
            val isFirst = index == 0 && selected.isEmpty()
            // Members without a tmdbId are keyed by name. A null character becomes "", so tmdbId
            // 42 with role "Hero" gives "cast:42:Hero" and with no role gives "cast:42:".
            val idPart: Any? = member.tmdbId ?: member.name
            val character = member.character ?: ""
            val key = "cast:" + idPart + ":" + character
            val empty = app.state.ComposerCompanion.Empty
            val focusRequester: z1.x_2
            if (isSelected) {
                composerImpl.startReplaceGroup(-1332955988)
                composerImpl.endReplaceGroup()
                focusRequester = selectedFocus
            } else if (isFirst) {
                composerImpl.startReplaceGroup(-1332954034)
                composerImpl.endReplaceGroup()
                focusRequester = firstFocus
            } else {
                composerImpl.startReplaceGroup(1628151321)
                val keyChanged = composerImpl.changed(key)
                var remembered = composerImpl.rememberedValue()
                // The lookup reruns only when key changes or nothing is remembered yet. An
                // existing cache entry is reused; otherwise x4.a_2.j is called with key and cache.
                if (keyChanged || remembered === empty) {
                    val cache = this.cache
                    val existing = cache[key]
                    remembered = existing ?: x4.a_2.j(key, cache)
                    composerImpl.updateRememberedValue(remembered)
                }
                focusRequester = remembered as z1.x_2
                composerImpl.endReplaceGroup()
            }
            val modifierCompanion = androidx.compose.ui.Modifier
            val paddedModifier = app.dispatch.PaddingModifiers.padding(modifierCompanion, 0.0f, 0.0f, cardSpacing, 0.0f, 11)
            val measurePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = ui.ModifierFactory.materialize(composer, paddedModifier)
            val nodeFactory = node.NodeSetters.factory
            // Emit the layout node, then apply its measure policy, locals, key hash and modifier.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
            app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap)
            app.state.ComposerKt.set(composer, compositeKeyHash, node.NodeSetters.setKeyHash)
            e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
            app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
            val cardModifier = z1.d_2.d(modifierCompanion, focusRequester).d(modifier)
            // The handler is rebuilt when any captured value changes, so the click always sees the
            // current isSelected and rowIndex.
            val clickChanged = composerImpl.changed(onClick) or composerImpl.changed(member) or composerImpl.changed(isSelected) or
                composerImpl.changed(rowIndex) or composerImpl.changed(afterClick)
            var clickHandler = composerImpl.rememberedValue()
            if (clickChanged || clickHandler === empty) {
                val handler = CastMemberClick(onClick, member, isSelected, rowIndex, afterClick, selectedState)
                composerImpl.updateRememberedValue(handler)
                clickHandler = handler
            }
            val onCardClick = clickHandler as () -> Unit
            val onMemberAction = this.onMemberAction
            val actionChanged = composerImpl.changed(onMemberAction) or composerImpl.changed(member)
            var actionHandler = composerImpl.rememberedValue()
            if (actionChanged || actionHandler === empty) {
                actionHandler = CastMemberAction(onMemberAction, member, 0)
                composerImpl.updateRememberedValue(actionHandler)
            }
            val onCardAction = actionHandler as () -> Unit
            CastMemberCard.render(member, cardModifier, cardWidth, cardHeight, onCardClick, onCardAction, composer, 3456)
            // Closes the layout node opened by h0, then the group opened by d0(1627769805).
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
