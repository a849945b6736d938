/*
 * Composes one card of a row for a given index. It looks up the library item, gets or creates a
 * focus requester for that index in a shared map, and builds remembered click, select and focus
 * callbacks, which it hands to the continue-watching card. invoke receives a measure-bounds scope,
 * the item index, the composer and a changed mask, and it may skip its body when the mask shows
 * that nothing changed. Selecting a card writes its item into selectedItem. The focus callback is
 * given the index, onFocusIndex, this card's focused-state holder and the shared focused index,
 * and the card reads its focused flag from that holder.
 */
package app.ui8;

import androidx.compose.ui.focus.FocusRequester;
import app.focus.ModifierExtensions;
import app.home.LibraryItem;
import androidx.compose.ui.Modifier;
import app.profileselect.MeasureBounds;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CardRowContent implements Function4 {
    public final List items;
    /**
     * Keyed by boxed item index and shared by every card this instance composes. Once a requester
     * is stored for an index, it is reused on each later composition of that index.
     */
    public final Map focusRequesters;
    /**
     * The shared focused-index state. Any change to it, detected by the composer, rebuilds the
     * focus callback.
     */
    public final MutableIntState focusedIndex;
    /**
     * Receives the library item when a card is selected, through SetValueAction with kind 0.
     */
    public final MutableState selectedItem;
    public final Function1 onFocusIndex;
    public final float cardWidth;
    public final float cardHeight;
    public final boolean showLabels;
    public final boolean compact;
    public final ContinueWatchingCardStyle cardStyle;
    public final float cornerRadius;
    public final TextStyle textStyle;
    public final Function1 onItemClick;

    public CardRowContent(List items, Map focusRequesters, MutableIntState focusedIndex, Function1 onFocusIndex, float cardWidth, float cardHeight, boolean showLabels, boolean compact, ContinueWatchingCardStyle cardStyle, float cornerRadius, TextStyle textStyle, Function1 onItemClick, MutableState selectedItem) {
        this.items = items;
        this.focusRequesters = focusRequesters;
        this.focusedIndex = focusedIndex;
        this.onFocusIndex = onFocusIndex;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.showLabels = showLabels;
        this.compact = compact;
        this.cardStyle = cardStyle;
        this.cornerRadius = cornerRadius;
        this.textStyle = textStyle;
        this.onItemClick = onItemClick;
        this.selectedItem = selectedItem;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int dirty;
        MeasureBounds measureBounds = (MeasureBounds) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Bits 1 and 2 (mask 6) describe the scope argument. If the caller left both clear, the
        // composer is asked, and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = (((ComposerImpl) composer).changed(measureBounds) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same check for the index in bits 4 and 5 (mask 48): 32 means changed and 16 means
        // same.
        if ((changed & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
        }
        // 147 keeps bit 0, bit 1, bit 4 and bit 7, and 146 is the same pattern without bit 0. For
        // example, dirty 2|16|128 = 146 lets the composer skip, while dirty 4|16 always runs the
        // body.
        if (!((ComposerImpl) composer).shouldExecute((dirty & 147) != 146, dirty & 1)) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // An index outside the list makes get throw, so callers must keep index below
            // items.size().
            LibraryItem libraryItem = (LibraryItem) this.items.get(index);
            ((ComposerImpl) composer).startGroup(280396347);
            Integer key = Integer.valueOf(index);
            Map map = this.focusRequesters;
            Object requester = map.get(key);
            // Creates the requester the first time an index is composed and stores it, so focus
            // can later be requested for this card through the map.
            if (requester == null) {
                requester = new FocusRequester();
                map.put(key, requester);
            }
            FocusRequester focusRequester = (FocusRequester) requester;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier focusRequesterModifier = ModifierExtensions.focusRequester(modifierCompanion, focusRequester);
            boolean itemChanged = ((ComposerImpl) composer).changed(libraryItem);
            // Remembered slots are read by position. These three rememberedValue reads must keep
            // the same order on every run, or each one gets another's value.
            Object clickAction = ((ComposerImpl) composer).rememberedValue();
            Object empty = ComposerCompanion.Empty;
            // The click action is rebuilt only when the item changes or nothing is remembered yet.
            // Otherwise the card receives the same instance and sees a stable callback.
            if (itemChanged || clickAction == empty) {
                clickAction = new ActionInvoker(this.onItemClick, libraryItem, 0);
                ((ComposerImpl) composer).updateRememberedValue(clickAction);
            }
            Function0 onClick = (Function0) clickAction;
            boolean itemChangedForSelect = ((ComposerImpl) composer).changed(libraryItem);
            Object selectAction = ((ComposerImpl) composer).rememberedValue();
            if (itemChangedForSelect || selectAction == empty) {
                selectAction = new SetValueAction(libraryItem, this.selectedItem, 0);
                ((ComposerImpl) composer).updateRememberedValue(selectAction);
            }
            Function0 onSelect = (Function0) selectAction;
            Object focusedStateValue = ((ComposerImpl) composer).rememberedValue();
            // Created once per slot, starting at false, and not reset when the item changes.
            // Reading it on the next line subscribes this composition to later writes.
            if (focusedStateValue == empty) {
                focusedStateValue = ComposerKt.mutableStateOf(Boolean.FALSE);
                ((ComposerImpl) composer).updateRememberedValue(focusedStateValue);
            }
            MutableState mutableState = (MutableState) focusedStateValue;
            boolean isFocused = ((Boolean) mutableState.getValue()).booleanValue();
            MutableIntState mutableIntState = this.focusedIndex;
            // The index test uses bits 4 and 5 of dirty. 32 means changed. If neither bit is known
            // (0, and 0 ^ 48 = 48 > 32), the composer is asked. For 16 (16 ^ 48 = 32, not above
            // 32), the index counts as unchanged.
            boolean indexChanged = ((ComposerImpl) composer).changed(mutableIntState) | ((((dirty & 112) ^ 48) > 32 && ((ComposerImpl) composer).changedInt(index)) || (dirty & 48) == 32);
            Function1 function1 = this.onFocusIndex;
            boolean callbackChanged = indexChanged | ((ComposerImpl) composer).changed(function1);
            Object focusCallback = ((ComposerImpl) composer).rememberedValue();
            if (callbackChanged || focusCallback == empty) {
                focusCallback = new FocusIndexCallback(index, function1, mutableState, mutableIntState);
                ((ComposerImpl) composer).updateRememberedValue(focusCallback);
            }
            Modifier focusPropertiesModifier = ModifierExtensions.focusProperties(modifierCompanion, (Function1) focusCallback);
            ((ComposerImpl) composer).startGroup(701834005);
            ((ComposerImpl) composer).endGroup(false);
            // Focus properties are applied first and the requester after them. isFocused comes
            // from the remembered state, so a write to that state recomposes this card.
            ContinueWatchingCardKt.ContinueWatchingCard(libraryItem, onClick, onSelect, focusPropertiesModifier.then(modifierCompanion).then(focusRequesterModifier), this.cardWidth, this.cardHeight, this.showLabels, this.compact, this.cardStyle, isFocused, this.cornerRadius, this.textStyle, composer, 0, 0, 0);
            ((ComposerImpl) composer).endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
