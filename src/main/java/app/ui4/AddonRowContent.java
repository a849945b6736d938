/*
 * Draws one installed addon row for a lazy list, as a Function4 taking item scope, index, composer
 * and changed flags. The addon comes from addons at that index, and a SyncManager is remembered
 * per row to build the row modifier. Move-up, move-down, dimmed-click and focus callbacks are
 * remembered, and each is rebuilt only when its inputs change. All of these go to AddonCard.
 * Whether the row may move down is judged against installedAddons in the current stateFlow value,
 * not against addons.
 */
package app.ui4;

import app.ui3.MultiCaseFunction1;
import focus.FocusTarget;
import app.profileselect.MeasureBounds;
import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.ComposeDefaults;
import runtime.ObservableState;
import sync.SyncManager;
import sync.SyncModifiers;
import androidx.compose.ui.Modifier;

import com.teltavan.tv.domain.model.Addon;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class AddonRowContent implements Function4 {
    /**
     * Indexed directly by the index argument of invoke, so that index must be within its bounds.
     */
    public final List addons;
    public final AddonCatalogViewModel host;
    public final CoroutineScope scope;
    public final boolean enabled;
    public final FocusTarget leadingIcon;
    /**
     * Holds an AddonManagerUiState; only its installedAddons list is read, to find the last index.
     */
    public final ObservableState stateFlow;
    /**
     * Captured into the dimmed-click callback; it is not part of that callback's change check.
     */
    public final ObservableState selection;

    public AddonRowContent(List addons, AddonCatalogViewModel host, CoroutineScope scope, boolean enabled,
            FocusTarget leadingIcon, ObservableState stateFlow, ObservableState selection) {
        this.addons = addons;
        this.host = host;
        this.scope = scope;
        this.enabled = enabled;
        this.leadingIcon = leadingIcon;
        this.stateFlow = stateFlow;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        MeasureBounds itemScope = (MeasureBounds) o;
        int index = ((Number) o1).intValue();
        ComposeContext composer = (ComposeContext) o2;
        int changed = ((Number) o3).intValue();
        int dirty;
        // Bits under mask 6 describe itemScope. When the caller left them unset, the composer is
        // asked directly: 4 marks a change, 2 marks the same value.
        if ((changed & 6) == 0) {
            dirty = (((ComposeContextImpl) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits under mask 0x30 describe index in the same way: 32 marks a change, 16 marks the
        // same value.
        if ((changed & 0x30) == 0) {
            dirty |= ((ComposeContextImpl) composer).changedInt(index) ? 32 : 16;
        }
        boolean canMoveUp = false;
        boolean canMoveDown = true;
        // Skipping is possible only when the masked flags are exactly 146 (0x92): bits 2, 16 and
        // 128 set and bit 1 clear. For example, dirty 0x92 may skip, while 0x94 must run.
        boolean mayRun = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        ComposeContextImpl impl = (ComposeContextImpl) composer;
        if (impl.shouldExecute(forceFlag, mayRun)) {
            Addon addon = (Addon) addons.get(index);
            // Inside this group, remembered values are read and written in a fixed order. Adding,
            // removing or conditionally skipping one of them would make later reads return another
            // slot's value.
            impl.startReplaceGroup(-1919992417);
            Object remembered = impl.rememberedValue();
            Object empty = ComposeDefaults.empty;
            // The empty sentinel appears only on the first pass for this slot, so a row keeps the
            // same SyncManager across recompositions.
            if (remembered == empty) {
                remembered = new SyncManager();
                impl.updateRememberedValue(remembered);
            }
            SyncManager syncManager = (SyncManager) remembered;
            Modifier modifier = SyncModifiers.applySync(Modifier.Companion, syncManager);
            // For a three-addon list, index 0 cannot move up and index 2 cannot move down. With an
            // empty installedAddons the last index is -1, so every row has moving down disabled.
            if (index > 0) {
                canMoveUp = true;
            }
            if (index >= CollectionsKt.getLastIndex(((AddonManagerUiState) this.stateFlow.getValue()).installedAddons)) {
                canMoveDown = false;
            }
            AddonCatalogViewModel host = this.host;
            // Bitwise | rather than || makes every changed check run on each pass, so each check
            // always uses its own slot.
            boolean hostOrAddonChanged = impl.changedInstance(host) | impl.changed(addon);
            CoroutineScope scope = this.scope;
            boolean moveUpInvalid = hostOrAddonChanged | impl.changedInstance(scope) | impl.changedInstance(syncManager);
            Object moveUp = impl.rememberedValue();
            if (moveUpInvalid || moveUp == empty) {
                // Case 0 of AddonBaseUrlAction is stored as the move-up callback. It is rebuilt
                // when host, addon, scope or syncManager changes.
                AddonBaseUrlAction addonBaseUrlAction = new AddonBaseUrlAction(host, addon, scope, syncManager, 0);
                impl.updateRememberedValue(addonBaseUrlAction);
                moveUp = addonBaseUrlAction;
            }
            Function0 onMoveUp = (Function0) moveUp;
            boolean moveDownInvalid = impl.changedInstance(host) | impl.changed(addon) | impl.changedInstance(scope)
                    | impl.changedInstance(syncManager);
            Object moveDown = impl.rememberedValue();
            if (moveDownInvalid || moveDown == empty) {
                // Case 1 over the same inputs is stored as the move-down callback.
                AddonBaseUrlAction addonBaseUrlAction = new AddonBaseUrlAction(host, addon, scope, syncManager, 1);
                impl.updateRememberedValue(addonBaseUrlAction);
                moveDown = addonBaseUrlAction;
            }
            Function0 onMoveDown = (Function0) moveDown;
            boolean addonChanged = impl.changed(addon);
            Object dimmedClick = impl.rememberedValue();
            if (addonChanged || dimmedClick == empty) {
                // Rebuilt only when the addon changes; selection is captured but not checked.
                dimmedClick = new CallbackInvoker(addon, selection, 0);
                impl.updateRememberedValue(dimmedClick);
            }
            Function0 onDimmedClick = (Function0) dimmedClick;
            boolean focusInvalid = impl.changedInstance(host) | impl.changed(addon);
            Object cardFocused = impl.rememberedValue();
            if (focusInvalid || cardFocused == empty) {
                // Case 1 of MultiCaseFunction1 over host and addon is passed to the card as its
                // Function1 callback.
                cardFocused = new MultiCaseFunction1(host, addon, 1);
                impl.updateRememberedValue(cardFocused);
            }
            // Only the first row (index 0) gets leadingIcon; every other row gets null. enabled is
            // passed negated, and sharesPrimaryAddons is asked again on every pass that runs.
            AddonComposables.AddonCard(modifier, addon, canMoveUp, canMoveDown, onMoveUp, onMoveDown, onDimmedClick,
                    (Function1) cardFocused, host.sharesPrimaryAddons(), !enabled, index == 0 ? leadingIcon : null,
                    composer, 0);
            impl.endGroup(false);
        } else {
            // When skipped, the row keeps its previous output and none of the remembered callbacks
            // are touched.
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
