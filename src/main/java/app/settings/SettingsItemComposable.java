/*
 * Compose restart callback that re-invokes SettingsAction.SettingsItem with a stored timeout, two
 * boolean flags, a dismiss callback and a Modifier. Every invoke forwards the same captured
 * values.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsItemComposable implements Function2 {
    public final boolean $showFooter;
    public final boolean $showHeader;
    public final Function0 $onDismiss;
    /**
     * Holds a Modifier, which is forwarded to SettingsItem right after onDismiss.
     */
    public final Modifier $state;
    /**
     * Passed as SettingsItem's first argument exactly as given; no range check is applied here.
     */
    public final long $timeoutMillis;

    public SettingsItemComposable(long timeoutMillis, boolean showHeader, boolean showFooter, Function0 onDismiss, Modifier state, int changed) {
        this.$timeoutMillis = timeoutMillis;
        this.$showHeader = showHeader;
        this.$showFooter = showFooter;
        this.$onDismiss = onDismiss;
        this.$state = state;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Number el = (Number) obj2;
        el.intValue();
        long timeoutMillis = this.$timeoutMillis;
        boolean showHeader = this.$showHeader;
        boolean showFooter = this.$showFooter;
        Function0 onDismiss = this.$onDismiss;
        Modifier state = this.$state;
        // The flags come from the constant 1 passed through updateChangedFlags, not from any value
        // handed to the constructor.
        int updateChangedFlags = ComposerKt.updateChangedFlags(1);
        SettingsAction.SettingsItem(timeoutMillis, showHeader, showFooter, onDismiss, state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
