/*
 * Renders one entry of a lazy cast row. It reads the member at the given index of cast, picks its
 * end padding and focus requester, emits a box node carrying that padding, and places a
 * CastMemberCard inside it with remembered click and select actions. State between passes lives in
 * the composer's slots: each remembered value is read back with rememberedValue and replaced only
 * when one of its inputs reports a change or the slot is still EMPTY, so these reads must happen
 * in the same order on every pass. Each group opened with startReplaceGroup or startNode is closed
 * by a matching endGroup before invoke returns.
 */
package app.ui.detail2


import ui.ModifierFactory
import app.actions.BoundAction
import app.cache.FocusRequesterCache
import app.focus.FocusModifiers
import app.focus.FocusRequester
import app.layout.BoxPolicies
import app.layout.Paddings
import app.lazy.ItemScope
import app.modifier.Alignments
import app.modifier.EmptyModifier
import androidx.compose.ui.Modifier
import app.node.UiNodeOps
import app.state.ComposerSlots
import app.state.MutableState
import app.state.NodeUpdater
import app.state.SlotComposer
import androidx.compose.runtime.Composer
import app.theme2.ThemeTokens
import com.teltavan.tv.domain.model.MetaCastMember

/**
 * cast supplies the member shown at each index, while castAll and lastCast are used only to choose
 * the end padding.
 */
class CastMemberItem(
    val cast: List<MetaCastMember>,
    val castAll: List<MetaCastMember>,
    val lastCast: List<MetaCastMember>,
    val placeholderWidth: Float,
    val tmdbId: Int?,
    val selectedImage: FocusRequester,
    val fallbackImage: FocusRequester,
    val cachedImages: Map<String, FocusRequester>,
    val colors: Modifier,
    val itemWidth: Float,
    val itemHeight: Float,
    val onClick: Function1<Any?, Unit>,
    val spacing: Int,
    val onLongClick: Function0<Unit>,
    val onSelect: Function1<Any?, Unit>,
    val listState: MutableState<Boolean>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Arguments arrive untyped and are cast, so an index or changed value that is not a Number
     * throws ClassCastException.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val lazyItemScope = scope as ItemScope
        val intValue = (index as Number).toInt()
        val composerHandle = composer as Composer
        val changedFlags = (changed as Number).toInt()
        val slotComposer = composerHandle as SlotComposer
        // When no bit under mask 6 is set in changedFlags, the scope is compared with its slot and
        // 4 is merged in if it changed, 2 if not; otherwise the caller's bits are used as they
        // are.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (slotComposer.changed(lazyItemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // The index gets the same treatment: 32 if it differs from the stored value and 16 if it
        // is equal, unless bits under 0x30 were already passed in.
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (slotComposer.changedInt(intValue)) 32 else 16)
        }
        // mustRun is false only when dirty has bits 128, 16 and 2 set and bit 1 clear; with
        // changed = 0 and nothing changed, dirty is 2 or 16 = 18, and 18 and 0x93 is 18, so the
        // body still runs.
        val mustRun = (dirty and 0x93) != 146
        if (slotComposer.shouldExecute(dirty and 1, mustRun)) {
            val item = cast[intValue]
            slotComposer.startReplaceGroup(-1594485053)
            // The comparison uses equality, not identity. castAll.last() is evaluated first and
            // throws NoSuchElementException if castAll is empty.
            val endPadding = if (item == castAll.last() && lastCast.isNotEmpty()) {
                ThemeTokens.dimens.listEndPadding
            } else {
                placeholderWidth
            }
            val isSelected = item.tmdbId == tmdbId
            val isFirst = intValue == 0
            // A member without a tmdbId falls back to its name, and a null character becomes an
            // empty role; for example, tmdbId 42 playing Ann gives the key "leading:42:Ann".
            val memberKey: Any? = item.tmdbId ?: item.name
            val role = item.character ?: ""
            val storeKey = "leading:$memberKey:$role"
            val empty = ComposerSlots.EMPTY
            val requester: FocusRequester
            // The selected member takes selectedImage; otherwise index 0 takes fallbackImage, and
            // any other member takes a per-key requester. Each branch opens its own replace group,
            // so switching branches replaces that group instead of reading the other branch's
            // slots.
            if (isSelected) {
                slotComposer.startReplaceGroup(1888241841)
                slotComposer.endGroup(false)
                requester = selectedImage
            } else if (isFirst) {
                slotComposer.startReplaceGroup(1888243795)
                slotComposer.endGroup(false)
                requester = fallbackImage
            } else {
                slotComposer.startReplaceGroup(-1593927116)
                // The per-key requester is looked up again only when storeKey changes or nothing
                // is stored yet. It comes from cachedImages when present, otherwise from
                // FocusRequesterCache.getOrCreate with the same key and map.
                val keyChanged = slotComposer.changed(storeKey)
                var remembered = slotComposer.rememberedValue()
                if (keyChanged || remembered === empty) {
                    val cachedImages = cachedImages
                    remembered = (cachedImages[storeKey]
                        ?: FocusRequesterCache.getOrCreate(storeKey, cachedImages)) as FocusRequester
                    slotComposer.updateRememberedValue(remembered)
                }
                requester = remembered as FocusRequester
                slotComposer.endGroup(false)
            }
            val baseModifier = EmptyModifier.INSTANCE
            // Only the end side gets endPadding; start, top and bottom padding are zero.
            val paddedModifier = Paddings.paddingDefault(baseModifier, 0.0f, 0.0f, endPadding, 0.0f, 11)
            // Emit the box node that holds the cast card
            val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.Default, false)
            val keyHash = slotComposer.compoundKeyHash.hashCode()
            val localMap = slotComposer.currentLocalMap()
            val materialized = ModifierFactory.materialize(composerHandle, paddedModifier)
            val factory = UiNodeOps.Constructor
            // createNode builds a new node while the composer is inserting, and useNode reuses the
            // existing one otherwise; either way, the setters below push the measure policy,
            // locals, key hash and materialized modifier onto that node.
            slotComposer.startNode()
            if (slotComposer.inserting) {
                slotComposer.createNode(factory)
            } else {
                slotComposer.useNode()
            }
            NodeUpdater.set(composerHandle, measurePolicy, UiNodeOps.SetMeasurePolicy)
            NodeUpdater.set(composerHandle, localMap, UiNodeOps.SetLocals)
            NodeUpdater.set(composerHandle, keyHash, UiNodeOps.SetKeyHash)
            NodeUpdater.applyKeyHash(composerHandle, UiNodeOps.ApplyKeyHash)
            NodeUpdater.set(composerHandle, materialized, UiNodeOps.SetModifier)
            // The focus requester and colors go on the card itself, while the box carries only the
            // padding.
            val cardModifier = FocusModifiers.focusRequester(baseModifier, requester).then(colors)
            // Kotlin's Boolean or does not short-circuit, so every input is passed to changed and
            // its slot is updated even after an earlier input reported a change.
            val clickChanged = slotComposer.changed(onClick) or slotComposer.changed(item) or
                slotComposer.changedBoolean(isSelected) or slotComposer.changedInt(spacing) or
                slotComposer.changed(onLongClick)
            var clickAction = slotComposer.rememberedValue()
            if (clickChanged || clickAction === empty) {
                // listState is captured but not compared, so the stored action keeps the listState
                // it was built with until one of the compared inputs changes.
                val action = CastClickAction(onClick, item, isSelected, spacing, onLongClick, listState, 0)
                slotComposer.updateRememberedValue(action)
                clickAction = action
            }
            val onCardClick = clickAction as Function0<*>
            val onSelect = onSelect
            val selectChanged = slotComposer.changed(onSelect) or slotComposer.changed(item)
            var selectAction = slotComposer.rememberedValue()
            if (selectChanged || selectAction === empty) {
                // onSelect is bound to this item, and the binding is rebuilt only when onSelect or
                // item changes.
                selectAction = BoundAction(onSelect, item, 9)
                slotComposer.updateRememberedValue(selectAction)
            }
            val onCardSelect = selectAction as Function0<*>
            CastMemberCard(item, cardModifier, itemWidth, itemHeight, onCardClick, onCardSelect, composerHandle, 3456)
            // This closes the box node first, then the replace group opened at the start of the
            // body.
            slotComposer.endGroup(true)
            slotComposer.endGroup(false)
        } else {
            // When the body is not run, the slots of the previous pass are skipped and its output
            // is kept.
            slotComposer.skipToGroupEnd()
        }
    }
}
