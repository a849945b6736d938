/*
 * Renders one row of a stream list. Given an item scope, an index, a composer and changed flags,
 * it looks up the stream and its key-mapped value at that index and passes them, with display
 * options from the UI state, to ComposablePluginRegistry.OptionsItem2. The select and focus
 * callbacks are cached in remembered slots and rebuilt only when their inputs change. Row 0 also
 * gets a cached SelectedIndexAction while selectedIds is non-empty. streams and streamKeys must be
 * index-aligned, and streamStates must hold an entry for each key.
 */
package app.player;

import com.teltavan.tv.domain.model.Stream;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

import model.StreamDisplayMode;

public final class StreamItemContent implements Function4 {
    public final List streams;
    public final Map streamStates;
    public final List streamKeys;
    public final PlayerUiState playerState;
    public final Function1 onStreamSelected;
    public final androidx.compose.runtime.MutableState selectedState;
    public final List selectedIds;
    public final List options;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.MutableState onDismissState;
    public final androidx.compose.runtime.MutableState onRetryState;

    public StreamItemContent(List list, Map map, List list2, PlayerUiState playerUiState, Function1 function1, androidx.compose.runtime.MutableState selectedState, List list3,
            List list4, CoroutineScope coroutineScope, androidx.compose.runtime.MutableState onDismissState, androidx.compose.runtime.MutableState onRetryState) {
        this.streams = list;
        this.streamStates = map;
        this.streamKeys = list2;
        this.playerState = playerUiState;
        this.onStreamSelected = function1;
        this.selectedState = selectedState;
        this.selectedIds = list3;
        this.options = list4;
        this.scope = coroutineScope;
        this.onDismissState = onDismissState;
        this.onRetryState = onRetryState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        e0.c_2 itemScope = (e0.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int changed;
        // When the caller left the item-scope bits in mask 6 empty, they are filled by comparing
        // the scope: 4 if it changed, 2 if it is the same.
        if ((intValue2 & 6) == 0) {
            changed = (((androidx.compose.runtime.ComposerImpl) composer).changed(itemScope) ? 4 : 2) | intValue2;
        } else {
            changed = intValue2;
        }
        // Same rule for the index in mask 48: 32 if it changed, 16 if it is the same.
        if ((intValue2 & 48) == 0) {
            changed |= ((androidx.compose.runtime.ComposerImpl) composer).changed(intValue) ? 32 : 16;
        }
        // The mask 147 covers the force bit, both parameter bits and 128, and composition is
        // skipped only on exactly 146; e.g. 146 skips, while 18 or 147 compose.
        boolean shouldCompose = (changed & 147) != 146;
        int force = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldCompose, force)) {
            // Throws IndexOutOfBoundsException when the index is outside streams.
            Stream stream = (Stream) this.streams.get(intValue);
            composerImpl.startReplaceGroup(-2037854474);
            Object key = this.streamKeys.get(intValue);
            // MapsKt.getValue throws NoSuchElementException when the key is absent, so every key
            // in streamKeys needs an entry in streamStates.
            z1.x_2 focusRequester = (z1.x_2) MapsKt.getValue(this.streamStates, key);
            PlayerUiState playerState = this.playerState;
            boolean detailsVisible = playerState.streamDetailsVisible;
            boolean badgesVisible = playerState.streamBadgesVisible;
            StreamDisplayMode displayMode = playerState.streamDisplayMode;
            Function1 onStreamSelected = this.onStreamSelected;
            // The non-short-circuit | makes both comparisons always run, because the composer
            // records each one in order.
            boolean selectChanged = composerImpl.changed(onStreamSelected) | composerImpl.changed(stream);
            Object selectAction = composerImpl.rememberedValue();
            Object empty = app.state.ComposerCompanion.Empty;
            if (selectChanged || selectAction == empty) {
                selectAction = new StreamSelectAction(onStreamSelected, stream, 0);
                composerImpl.updateRememberedValue(selectAction);
            }
            Function0 onSelect = (Function0) selectAction;
            // Uses the known index bits when present: 32 means changed and 16 means unchanged.
            // E.g. 16 gives 16^48 = 32, which is not above 32, and 16 is not 32, so the result is
            // false. The composer is asked only when neither bit is set.
            boolean indexChanged = (changed & 0x70 ^ 0x30) > 32 && composerImpl.changed(intValue) || (changed & 0x30) == 32;
            androidx.compose.runtime.MutableState selectedState = this.selectedState;
            boolean focusChanged = indexChanged | composerImpl.changed(selectedState);
            Object focusAction = composerImpl.rememberedValue();
            if (focusChanged || focusAction == empty) {
                // Rebuilt when the index or selectedState changes, so the cached callback always
                // carries this row's current index.
                focusAction = new BufferSettings(intValue, 0, selectedState);
                composerImpl.updateRememberedValue(focusAction);
            }
            Function1 onFocus = (Function1) focusAction;
            Function0 extraAction;
            // Only the first row gets the extra action, and only while there are selected ids.
            if (intValue == 0) {
                List selectedIds = this.selectedIds;
                if (!((Collection) selectedIds).isEmpty()) {
                    composerImpl.startReplaceGroup(-2037164508);
                    // changedInstance compares the state and the scope by identity, while changed
                    // compares the lists by equality.
                    boolean stateChanged = composerImpl.changedInstance(playerState) | composerImpl.changed(this.options);
                    boolean inputsChanged = composerImpl.changed(selectedIds) | stateChanged | composerImpl.changedInstance(this.scope);
                    Object remembered = composerImpl.rememberedValue();
                    if (inputsChanged || remembered == empty) {
                        SelectedIndexAction action = new SelectedIndexAction(this.playerState, this.options, this.selectedIds, this.scope, this.onDismissState, this.onRetryState, 0);
                        composerImpl.updateRememberedValue(action);
                        remembered = action;
                    }
                    extraAction = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                } else {
                    // Both no-action paths open an empty group under the same key, so the composer
                    // sees one shape whenever no extra action exists.
                    composerImpl.startReplaceGroup(-2036893197);
                    composerImpl.endReplaceGroup();
                    extraAction = null;
                }
            } else {
                composerImpl.startReplaceGroup(-2036893197);
                composerImpl.endReplaceGroup();
                extraAction = null;
            }
            ComposablePluginRegistry.OptionsItem2(stream, focusRequester, false, false, detailsVisible, badgesVisible, displayMode, onSelect, onFocus, extraAction,
                    composer, 0, 12);
            // Closes the group opened with key -2037854474 above.
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
