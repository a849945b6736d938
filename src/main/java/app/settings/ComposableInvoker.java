/*
 * Holds a title, a subtitle and a click callback. When invoked as a Function2 with a Composer and
 * an Integer, it draws one of two card composables from them and returns Unit. The kind field
 * alone picks the card: SettingsScreens.TitledCard for 0 and CardComponents.MessageCard for every
 * other value.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui8.CardComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {

    // 0 renders the titled card, anything else the message card.
    public final int kind;
    public final String title;

    public final String subtitle;

    public final Function0 onClick;

    public ComposableInvoker(String title, String subtitle, Function0 function0, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = function0;
    }

    /**
     * The second argument must be a non-null Integer, because it is cast and dereferenced: null
     * throws NullPointerException and another type throws ClassCastException. Each card gets flags
     * built from a constant, so every call of the same kind passes the same flag value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                int updatedFlags = ComposerKt.updateChangedFlags(385);
                SettingsScreens.TitledCard(this.title, this.subtitle, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int cardFlags = ComposerKt.updateChangedFlags(1);
                CardComponents.MessageCard(this.title, this.subtitle, this.onClick, composer, cardFlags);
                return Unit.INSTANCE;
        }
    }
}
