/*
 * Restart callback for AuthRepository.refreshContent. It captures the item list, three strings, a
 * color value, the primary, item-selected and secondary callbacks and a modifier. On invoke it
 * passes them back with the stored mask.
 */
package app.ui8;

import java.util.List;

import androidx.compose.ui.Modifier;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRefreshAction implements Function2 {
    public final List items;
    public final String title;
    public final String subtitle;
    public final String label;
    public final long color;
    public final Function0 onPrimary;
    public final Function1 onItemSelected;
    public final Function0 onSecondary;
    public final Modifier modifier;
    public final int changedFlags;

    public ComposableRefreshAction(List items, String title, String subtitle, String label, long color, Function0 onPrimary, Function1 onItemSelected, Function0 onSecondary, Modifier modifier, int changedFlags) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.color = color;
        this.onPrimary = onPrimary;
        this.onItemSelected = onItemSelected;
        this.onSecondary = onSecondary;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The caller's mask is replaced by the stored one with bit 0 set, after
        // updateChangedFlags.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        // title, subtitle and label are three adjacent Strings, so their order must match
        // refreshContent's parameters or a swap would still compile.
        AuthRepository.refreshContent(this.items, this.title, this.subtitle, this.label, this.color, this.onPrimary, this.onItemSelected, this.onSecondary, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
