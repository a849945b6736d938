/*
 * Compose restart callback that stores every argument of one settings-row call and replays them
 * when it is invoked with a Composer. The constructor that is used fixes the variant: the first
 * constructor always sets 0 and the second always sets 1. Because of this, each instance reaches
 * the composable whose argument shape it was built with. The changed bits are stored as given and
 * adjusted only when invoke runs.
 */
package app.settings;

import app.ui8.CardComponents;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Callback for two composables: variant 0 renders SettingsToggleItem and any other variant renders
 * CardComponents.ActionCard. $leadingContent holds a Modifier in variant 0 and a Function0 in
 * variant 1, and it is cast only in invoke.
 */
public final class SettingsButtonComposable implements Function2 {
    public final String $badge;
    /**
     * These are the change bits from the original call. invoke ORs 1 into them and passes the
     * result through updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Passed through unmodified as the last argument to whichever composable runs.
     */
    public final int $$changed1;
    public final boolean $checked;
    public final boolean $enabled;
    public final Object $leadingContent;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final String $title;
    // selects which composable invoke() calls
    public final int $variant;

    /**
     * Builds variant 0. The Modifier is kept in $leadingContent, so it must be cast back to
     * Modifier in invoke.
     */
    public SettingsButtonComposable(String title, String badge, boolean checked, Function0 onClick, Modifier modifier, Function0 onLongClick, boolean enabled, int changed, int changed1) {
        this.$variant = 0;
        this.$title = title;
        this.$badge = badge;
        this.$checked = checked;
        this.$onClick = onClick;
        this.$leadingContent = modifier;
        this.$onLongClick = onLongClick;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Builds variant 1 with a Function0 in $leadingContent. Here onClick comes before checked,
     * which matches ActionCard's parameter order and is the reverse of the first constructor.
     */
    public SettingsButtonComposable(String title, String badge, Function0 onClick, boolean checked, Function0 onLongClick, boolean enabled, Function0 leadingContent, int changed, int changed1) {
        this.$variant = 1;
        this.$title = title;
        this.$badge = badge;
        this.$onClick = onClick;
        this.$checked = checked;
        this.$onLongClick = onLongClick;
        this.$enabled = enabled;
        this.$leadingContent = leadingContent;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                // If the first argument is not a Composer or the second is not a Number, a
                // ClassCastException is thrown before anything is drawn.
                Composer composer = (Composer) obj;
                Number el = (Number) obj2;
                el.intValue();
                Modifier modifier = (Modifier) this.$leadingContent;
                // For example, a stored changed value of 6 becomes 7 after the OR; a value that is
                // already odd is unchanged before updateChangedFlags.
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                SettingsComponents.SettingsToggleItem(this.$title, this.$badge, this.$checked, this.$onClick, modifier, this.$onLongClick, this.$enabled, composer, updateChangedFlags, this.$$changed1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                Number el2 = (Number) obj2;
                el2.intValue();
                // This cast succeeds only because the second constructor is the sole place that
                // sets variant 1 and it stores a Function0 here.
                Function0 leadingContent = (Function0) this.$leadingContent;
                int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.$$changed | 1);
                CardComponents.ActionCard(this.$title, this.$badge, this.$onClick, this.$checked, this.$onLongClick, this.$enabled, leadingContent, composer2, updateChangedFlags2, this.$$changed1);
                return Unit.INSTANCE;
        }
    }
}
