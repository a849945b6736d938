/*
 * Compose item-content lambda that renders one settings option row for the item at the given
 * index. It reads the CategoryItem from the shared list and marks it selected when its category
 * matches the selected-source state. It then looks up the item's state holder in the map and
 * builds remembered callbacks before passing everything to SettingsComponents.SettingsOptionRow.
 * The remembered values are read in a fixed order on every composition, so the sequence of
 * rememberedValue calls must stay the same.
 */
package app.settings;

import app.anime.ui.ActionThunk;
import graphics.ImageVector;
import input.ComposeStateHolder;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.profileselect.MeasureBounds;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
public final class ItemRowContent implements Function4 {
    public final List $items;
    public final Map $states;
    public final boolean $enabled;
    public final Function1 $onSelect;
    public final MutableState $focusedItem;
    public final MutableState $selectedSource;
    public final MutableState $pendingState;
    public final MutableState $lastState;
    public final MutableState $expandedState;

    public ItemRowContent(List list, Map map, boolean bl, Function1 function1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$items = list;
        this.$states = map;
        this.$enabled = bl;
        this.$onSelect = function1;
        this.$focusedItem = mutableState;
        this.$selectedSource = mutableState2;
        this.$pendingState = mutableState3;
        this.$lastState = mutableState4;
        this.$expandedState = mutableState5;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        MeasureBounds AnimatedVisibility = (MeasureBounds) object;
        int n = ((Number) object2).intValue();
        Composer composer = (Composer) object3;
        int n2 = ((Number) object4).intValue();
        int n4;
        // If the caller has not already said whether the first argument changed (bits 0x6 clear),
        // ask the composer and record 4 for changed or 2 for unchanged.
        if ((n2 & 6) == 0) {
            n4 = (((ComposerImpl) composer).changed(AnimatedVisibility) ? 4 : 2) | n2;
        } else {
            n4 = n2;
        }
        // The index gets the same treatment in bits 0x30: 32 if it changed, 16 if not.
        if ((n2 & 0x30) == 0) {
            n4 |= ((ComposerImpl) composer).changedInt(n) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body is skipped only when the masked flags equal 146. For example, 2 | 16 | 128
        // means both arguments are known unchanged, so the previous output is kept through
        // skipToGroupEnd.
        if (composerImpl.shouldExecute((n4 & 0x93) != 146, n4 & 1)) {
            // n must be a valid index into the list, or get throws.
            CategoryItem categoryItem = (CategoryItem) this.$items.get(n);
            composerImpl.startReplaceableGroup(-2026115115);
            String title = categoryItem.title;
            ImageVector imageVector = categoryItem.icon;
            LibraryCategory selected = (LibraryCategory) this.$selectedSource.getValue();
            LibraryCategory category = categoryItem.category;
            boolean bl = selected == category;
            ComposeStateHolder composeStateHolder = (ComposeStateHolder) this.$states.get(category);
            Object empty = ComposerCompanion.Empty;
            Function1 function0;
            // When enabled, a TabCoordinatesTracker over the pending and last states is created
            // once and reused on later compositions. When disabled, an empty group is still opened
            // and closed so both branches have the same group structure, and null is passed as the
            // tracker.
            if (this.$enabled) {
                composerImpl.startReplaceableGroup(-2024712645);
                Object remembered = composerImpl.rememberedValue();
                if (remembered == empty) {
                    remembered = new TabCoordinatesTracker(this.$pendingState, this.$lastState, 1);
                    composerImpl.updateRememberedValue(remembered);
                }
                function0 = (Function1) remembered;
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-2024341079);
                composerImpl.endReplaceableGroup(false);
                function0 = null;
            }
            boolean selectChanged = composerImpl.changed(this.$onSelect) | composerImpl.changed(categoryItem);
            Object function02 = composerImpl.rememberedValue();
            // Rebuilt whenever the select callback or the item changes, so a click always reaches
            // the current callback with the current item.
            if (selectChanged || function02 == empty) {
                function02 = new ClickCallback(this.$onSelect, categoryItem, 1);
                composerImpl.updateRememberedValue(function02);
            }
            boolean actionChanged = composerImpl.changed(categoryItem) | composerImpl.changed(this.$focusedItem);
            Object function03 = composerImpl.rememberedValue();
            // Rebuilt whenever the item or the focused-item state changes, so the action always
            // works on the current pair.
            if (actionChanged || function03 == empty) {
                function03 = new ActionThunk(categoryItem, this.$expandedState, this.$focusedItem, 8);
                composerImpl.updateRememberedValue(function03);
            }
            SettingsComponents.SettingsOptionRow(title, bl, (Function0) function02, null, composeStateHolder, (Function0) function03, imageVector, function0, composer, 0);
            composerImpl.endReplaceableGroup(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
