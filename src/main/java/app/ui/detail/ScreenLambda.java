/*
 * Holds the arguments for one of two composables and replays them on invoke. Kind 0 calls
 * CastDetailScreensKt.PersonInfo with a PersonDetail. Kind 1 calls SettingsAction.ActionRow with
 * two Strings and two actions. Both kinds pass flags | 1 through updateChangedFlags as the changed
 * flags and hand extraFlags over unchanged.
 */
package app.ui.detail;

import com.teltavan.tv.domain.model.PersonDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.settings.SettingsAction;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import androidx.compose.ui.Modifier;
public final class ScreenLambda implements Function2 {
    public final Function0 action;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;
    public final int kind;
    /**
     * modifier, person and onClick change type with the kind: for kind 0 they hold a Modifier, a
     * PersonDetail and a Function1; for kind 1, a second Function0 and two Strings.
     */
    public final Object modifier;
    public final Object person;
    public final Object onClick;
    public final boolean visible;

    public ScreenLambda(PersonDetail person, boolean enabled, boolean visible, Function1 onClick, Function0 action, Modifier modifier, int flags, int extraFlags) {
        this.kind = 0;
        this.person = person;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                PersonDetail personDetail = (PersonDetail) this.person;
                Function1 onClick = (Function1) this.onClick;
                Modifier modifier = (Modifier) this.modifier;
                // Setting the low bit turns flags 4 into 5, for example, before updateChangedFlags
                // is applied.
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                CastDetailScreensKt.PersonInfo(personDetail, this.enabled, this.visible, onClick, this.action, modifier, (Composer) composer, changedFlags, this.extraFlags);
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                String title = (String) this.person;
                String subtitle = (String) this.onClick;
                Function0 secondaryAction = (Function0) this.modifier;
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                // ActionRow takes title, subtitle, enabled, the primary action, the secondary
                // action and then visible.
                SettingsAction.ActionRow(title, subtitle, this.enabled, this.action, secondaryAction, this.visible, (Composer) composer, changedFlags, this.extraFlags);
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }

    /**
     * Sets kind 1, reusing person and onClick for the two Strings and modifier for the second
     * Function0.
     */
    public ScreenLambda(String person, String onClick, boolean enabled, Function0 action, Function0 modifier, boolean visible, int flags, int extraFlags) {
        this.kind = 1;
        this.person = person;
        this.onClick = onClick;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.visible = visible;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
