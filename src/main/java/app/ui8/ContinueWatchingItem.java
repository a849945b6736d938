/*
 * Composes one item of a continue-watching row by index. It looks up the LibraryItem, gives it a
 * FocusRequester from the shared map, remembers click, select and focus callbacks plus a per-item
 * focused flag, picks a fixed card size from the card style and calls ContinueWatchingCard.
 * Skipping follows the changed-flag bits for the bounds and index arguments, and the body sits
 * inside one replace group that is closed before returning.
 */
package app.ui8;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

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
public final class ContinueWatchingItem implements Function4 {
    public final List items;
    public final Map focusRequesters;
    public final MutableIntState focusedIndex;
    public final Function1 onItemFocus;
    public final ContinueWatchingCardStyle cardStyle;
    public final boolean showProgress;
    public final boolean showTitle;
    public final float focusScale;
    public final Function1 onItemClick;
    public final MutableState selectedItem;

    public ContinueWatchingItem(List items, Map focusRequesters, MutableIntState focusedIndex, Function1 onItemFocus, ContinueWatchingCardStyle cardStyle, boolean showProgress, boolean showTitle, float focusScale, Function1 onItemClick, MutableState selectedItem) {
        this.items = items;
        this.focusRequesters = focusRequesters;
        this.focusedIndex = focusedIndex;
        this.onItemFocus = onItemFocus;
        this.cardStyle = cardStyle;
        this.showProgress = showProgress;
        this.showTitle = showTitle;
        this.focusScale = focusScale;
        this.onItemClick = onItemClick;
        this.selectedItem = selectedItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        MeasureBounds measureBounds = (MeasureBounds) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int dirty;
        // Flag bits 6 describe the bounds argument and bits 48 the index. When the caller left
        // them at 0 they are filled in here: 4 or 32 for changed, 2 or 16 for unchanged.
        if ((intValue2 & 6) == 0) {
            dirty = (((ComposerImpl) composer).changed(measureBounds) ? 4 : 2) | intValue2;
        } else {
            dirty = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
        }
        // Skipping is possible only when dirty & 147 equals 146. That means both arguments are
        // unchanged (2 and 16), bit 128 is set and bit 1 is clear. For example, flags 0 with
        // nothing changed give dirty 18, so shouldExecute is passed true.
        if (((ComposerImpl) composer).shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // items.get throws for an index outside the list, so the index must be below
            // items.size().
            LibraryItem libraryItem = (LibraryItem) this.items.get(intValue);
            ((ComposerImpl) composer).startReplaceGroup(772733276);
            Integer index = intValue;
            Map map = this.focusRequesters;
            // The map is written during composition: the first time an index is composed, a new
            // FocusRequester is stored under the boxed index, and later compositions reuse it.
            Object existing = map.get(index);
            if (existing == null) {
                existing = new FocusRequester();
                map.put(index, existing);
            }
            FocusRequester focusRequester = (FocusRequester) existing;
            Modifier modifier = ModifierExtensions.focusRequester(Modifier.Companion, focusRequester);
            boolean changed = ((ComposerImpl) composer).changed(libraryItem);
            Object rememberedValue = ((ComposerImpl) composer).rememberedValue();
            Object empty = ComposerCompanion.Empty;
            // The click action is rebuilt only when changed() reports a new libraryItem. It wraps
            // onItemClick and the item with a trailing 1.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ActionInvoker(this.onItemClick, libraryItem, 1);
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            boolean changed2 = ((ComposerImpl) composer).changed(libraryItem);
            Object rememberedValue2 = ((ComposerImpl) composer).rememberedValue();
            // The select action pairs the item with selectedItem and is likewise rebuilt only when
            // the item changes.
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new SetValueAction(libraryItem, this.selectedItem, 1);
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            Object rememberedValue3 = ((ComposerImpl) composer).rememberedValue();
            // The focused flag starts false and has no keys, so it lasts as long as this slot. Its
            // current value goes to the card, and the same state object goes to the focus
            // callback.
            if (rememberedValue3 == empty) {
                rememberedValue3 = ComposerKt.mutableStateOf(Boolean.FALSE);
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue3);
            }
            MutableState mutableState = (MutableState) rememberedValue3;
            boolean booleanValue = (Boolean) mutableState.getValue();
            MutableIntState mutableIntState = this.focusedIndex;
            // The index counts as changed when its dirty bits are 32. Otherwise changed(index) is
            // called only when ((dirty & 112) ^ 48) > 32, as with bits 0 or 64. The callback is
            // rebuilt when that test, focusedIndex or onItemFocus reports a change.
            boolean changed3 = ((ComposerImpl) composer).changed(mutableIntState) | ((((dirty & 112) ^ 48) > 32 && ((ComposerImpl) composer).changed(intValue)) || (dirty & 48) == 32);
            Function1 function1 = this.onItemFocus;
            boolean changed4 = changed3 | ((ComposerImpl) composer).changed(function1);
            Object rememberedValue4 = ((ComposerImpl) composer).rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new FocusIndexCallback(mutableIntState, intValue, function1, mutableState);
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue4);
            }
            Modifier itemModifier = ModifierExtensions.onFocusChanged(modifier, (Function1) rememberedValue4);
            int[] mapping = CardStyleSwitchMap.$SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle;
            ContinueWatchingCardStyle cardStyle = this.cardStyle;
            int width;
            // Sizes by style: POSTER is 120 by 180, WIDE is 320 by 128 and CARD is 220 by 124. A
            // style whose CardStyleSwitchMap slot is 0 throws NoWhenBranchMatchedException.
            switch (mapping[cardStyle.ordinal()]) {
                case 1:
                    width = 120;
                    break;
                case 2:
                    width = 320;
                    break;
                case 3:
                    width = 220;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            float each = width;
            int height;
            switch (mapping[cardStyle.ordinal()]) {
                case 1:
                    height = 180;
                    break;
                case 2:
                    height = 128;
                    break;
                case 3:
                    height = 124;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The trailing 0, 0 and 2048 are flag words for the callee. endGroup must follow so
            // that the replace group started above stays balanced.
            ContinueWatchingCardKt.ContinueWatchingCard(libraryItem, function0, function02, itemModifier, each, height, this.showProgress, this.showTitle, this.cardStyle, booleanValue, this.focusScale, null, composer, 0, 0, 2048);
            ((ComposerImpl) composer).endGroup(false);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
