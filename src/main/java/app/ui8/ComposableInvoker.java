/*
 * Restart callback for AddonComposables.composableItem. It holds the playlist state, the click,
 * long-click and focus callbacks, the focus target, the selection and focus flags, the width and
 * the modifier. On invoke it passes them all back with the stored masks, and every mode value
 * leads to the same call.
 */
package app.ui8;

import app.focus.FocusTarget;
import androidx.compose.ui.Modifier;
import keyscroll.PlaylistState;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int mode;
    public final PlaylistState playlistState;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onFocusChanged;
    public final FocusTarget focusTarget;
    public final boolean isSelected;
    public final boolean isFocused;
    public final float itemWidth;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableInvoker(PlaylistState playlistState, Function1 onClick, Function1 onLongClick, Function1 onFocusChanged, FocusTarget focusTarget, boolean isSelected, boolean isFocused, float itemWidth, Modifier modifier, int changedFlags, int defaultFlags, int mode) {
        this.mode = mode;
        this.playlistState = playlistState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocusChanged = onFocusChanged;
        this.focusTarget = focusTarget;
        this.isSelected = isSelected;
        this.isFocused = isFocused;
        this.itemWidth = itemWidth;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 of the stored mask is set before updateChangedFlags, and defaultFlags goes
                // through as stored.
                int updateChangedFlags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
                // The argument order mirrors composableItem's parameters. isSelected and isFocused
                // are adjacent booleans, so swapping them would compile silently.
                AddonComposables.composableItem(this.playlistState, this.onClick, this.onLongClick, this.onFocusChanged, this.focusTarget, this.isSelected, this.isFocused, this.itemWidth, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
                AddonComposables.composableItem(this.playlistState, this.onClick, this.onLongClick, this.onFocusChanged, this.focusTarget, this.isSelected, this.isFocused, this.itemWidth, this.modifier, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
