/*
 * Replays a title composable with two stored strings when invoked with a Composer; id 0 draws
 * through PlayerComponents.drawTitle and every other id through SettingsAction.drawTitle. The
 * constructor's flags argument is not stored, so each call sends the constant 1 through
 * updateChangedFlags whatever was passed.
 */
package app.player;

import app.settings.SettingsAction;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdater implements Function2 {
    public final int id;
    public final String firstText;
    public final String secondText;

    public ComposableUpdater(String firstText, String secondText, int flags, int id) {
        this.id = id;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Any id except 0, negatives included, takes the settings branch; the second invoke
        // argument is unboxed and ignored.
        switch (id) {
            case 0: {
                int flags = ComposerKt.updateChangedFlags(1);
                PlayerComponents.drawTitle(this.firstText, this.secondText, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(1);
                SettingsAction.drawTitle(this.firstText, this.secondText, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
