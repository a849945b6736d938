/*
 * Holds every argument of SettingsAction.SettingsRow. When invoked with a Composer and an Integer,
 * it calls SettingsRow once with them and returns Unit. Only changed is adjusted on the way: its
 * low bit is set before updateChangedFlags, while defaults passes through unchanged.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import h2.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TypedComposableInvoker implements Function2 {

    public final ImageVector icon;
    public final String title;

    public final String subtitle;

    public final boolean selected;

    public final Function1 onValueChange;

    public final Function0 onClick;

    public final boolean enabled;

    public final ImageVector trailingIcon;

    /**
     * Passed to SettingsRow as a raw long, with no conversion.
     */
    public final long color;

    public final int changed;

    /**
     * Forwarded untouched as the last argument of SettingsRow, after the updated changed flags.
     */
    public final int defaults;

    public TypedComposableInvoker(ImageVector imageVector, String title, String subtitle, boolean selected, Function1 function1, Function0 function0, boolean enabled, ImageVector trailingIcon, long color, int changed, int defaults) {
        this.icon = imageVector;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.onValueChange = function1;
        this.onClick = function0;
        this.enabled = enabled;
        this.trailingIcon = trailingIcon;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The Integer argument must be non-null, because it is cast and then dereferenced.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
        SettingsAction.SettingsRow(this.icon, this.title, this.subtitle, this.selected, this.onValueChange, this.onClick, this.enabled, this.trailingIcon, this.color, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
