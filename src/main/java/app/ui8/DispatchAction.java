/*
 * Restart callback shared by three composables that take a modifier, a color and an active flag.
 * Mode 0 calls dispatchEnabled, mode 1 calls dispatchSelected, and any other value calls
 * dispatchHighlighted, each with the same stored arguments.
 */
package app.ui8;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final long color;
    public final boolean isActive;
    public final int defaultFlags;

    public DispatchAction(Modifier modifier, long color, boolean isActive, int changedFlags, int defaultFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.color = color;
        this.isActive = isActive;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Example: mode 2, or a negative mode, falls to the default branch and calls
        // dispatchHighlighted.
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Each branch uses the fixed mask 7 rather than a mask stored at construction,
                // while defaultFlags still comes from the constructor.
                int updateChangedFlags = app.state.ComposeFlags.updateChangedFlags(7);
                AuthRepository.dispatchEnabled(this.modifier, this.color, this.isActive, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = app.state.ComposeFlags.updateChangedFlags(7);
                AuthRepository.dispatchSelected(this.modifier, this.color, this.isActive, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = app.state.ComposeFlags.updateChangedFlags(7);
                AuthRepository.dispatchHighlighted(this.modifier, this.color, this.isActive, composer3, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
