/*
 * Captures every argument of one SettingsAction.stepperRow call so the row can be drawn again
 * later with the same values. invoke treats its first argument as the Composer, never reads the
 * second, and returns Unit.INSTANCE after the call. The stored change flags get bit 1 set and pass
 * through ComposerKt.updateChangedFlags, while the default mask is forwarded as stored.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class FocusRowContentLambda implements Function2 {
    public final /* synthetic */ ImageVector $provider;
    public final /* synthetic */ String $title;
    public final /* synthetic */ int $count;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ int $columns;
    public final /* synthetic */ int $spacing;
    public final /* synthetic */ int $selectedIndex;
    public final /* synthetic */ Function1 $onItemClick;
    public final /* synthetic */ String $emptyText;
    public final /* synthetic */ Function0<Unit> $onLongPress;
    public final /* synthetic */ boolean $hasFocus;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;

    /**
     * The second-to-last argument becomes $$changed and the last one, named changed, becomes
     * $$default; swapping them at a call site would pass the wrong masks.
     */
    public FocusRowContentLambda(ImageVector imageVector, String title, int count, String subtitle, int columns, int spacing, int selectedIndex, Function1 onItemClick, String emptyText, Function0<Unit> function0, boolean z, Modifier modifier2, int i2, int changed) {
        this.$provider = imageVector;
        this.$title = title;
        this.$count = count;
        this.$subtitle = subtitle;
        this.$columns = columns;
        this.$spacing = spacing;
        this.$selectedIndex = selectedIndex;
        this.$onItemClick = onItemClick;
        this.$emptyText = emptyText;
        this.$onLongPress = function0;
        this.$hasFocus = z;
        this.$modifier = modifier2;
        this.$$changed = i2;
        this.$$default = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // A p0 that is not a Composer throws ClassCastException at the cast; for example, a stored
        // $$changed of 6 is sent to updateChangedFlags as 7.
        SettingsAction.stepperRow(this.$provider, this.$title, this.$count, this.$subtitle, this.$columns, this.$spacing, this.$selectedIndex, this.$onItemClick, this.$emptyText, this.$onLongPress, this.$hasFocus, this.$modifier, (Composer) p0, ComposerKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
