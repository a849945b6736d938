/*
 * Composable body holding a List and a selection callback. Kind 0, from the three-argument
 * constructor, calls CastDetailScreensKt.PhotoRow. Kind 1, from the two-argument constructor, lays
 * out an AppUiUtils.ContentCard whose content is a LazyListBuilder, remembered in the composer
 * across recompositions.
 */
package app.ui.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch.Alignment2;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import app.ui.AppUiUtils;

import androidx.compose.ui.Modifier;
import app.border.BorderKt;

public final class ListLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onSelect;

    /**
     * The two-argument constructor selects kind 1, the ContentCard layout.
     */
    public ListLambda(List items, Function1 onSelect) {
        this.kind = 1;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                ((Integer) changed).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(1);
                CastDetailScreensKt.PhotoRow(this.items, this.onSelect, (Composer) composer, changedFlags);
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) composer);
                // shouldExecute is given whether changed & 3 differs from 2, along with the low
                // bit changed & 1. For example, changed 2 gives false and 0, while changed 3 gives
                // true and 1.
                if (composerImpl.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    Modifier modifier = BorderKt.withBorder(androidx.compose.foundation.layout.b_2.f(Modifier.Companion, 1.0f));
                    PaddingValues padding = PaddingModifiers.paddingValues(24, 0.0f, 120, 0.0f, 10);
                    Alignment2 spacing = Arrangement.spacedBy(14);
                    List list = this.items;
                    Function1 onSelect = this.onSelect;
                    // Uses a bitwise or rather than a short-circuit one, so both changed calls
                    // always run and each input is checked on every pass.
                    boolean inputsChanged = composerImpl.changed(list) | composerImpl.changed(onSelect);
                    Object remembered = composerImpl.rememberedValue();
                    // Rebuild the list content only when the inputs changed or nothing is cached yet.
                    if (inputsChanged || remembered == ComposerCompanion.Empty) {
                        // The cached builder captures the current list and callback, so a new one
                        // is made whenever either input changes.
                        remembered = new LazyListBuilder(list, 2, onSelect);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AppUiUtils.ContentCard(modifier, null, padding, spacing, null, null, false, null, (Function1) remembered, (Composer) composer, 24966, 490);
                    unit = Unit.INSTANCE;
                } else {
                    // When execution is not needed, skipToGroupEnd makes the composer keep this
                    // group's previous output.
                    composerImpl.skipToGroupEnd();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }

    /**
     * Selects kind 0, the PhotoRow call.
     */
    public ListLambda(List items, int flags, Function1 onSelect) {
        this.kind = 0;
        this.items = items;
        this.onSelect = onSelect;
    }
}
