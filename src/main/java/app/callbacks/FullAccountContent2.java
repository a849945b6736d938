/*
 * Supplies a Compose content lambda that draws either an account header or media metadata. Each of
 * the two constructors fixes mode and stores its values in the shared target and value fields.
 * invoke casts those fields back by mode and calls the matching composable with the Composer from
 * its first argument, always with changed flags built from 1.
 */
package app.callbacks;

import com.teltavan.tv.domain.model.AuthState;
import com.teltavan.tv.domain.model.Meta;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.detail2.MediaDetailsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FullAccountContent2 implements Function2 {
    public final boolean enabled;
    /**
     * Holds the Modifier in mode 0 and the Meta in mode 1.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Holds the AuthState.FullAccount in mode 0 and the Float progress in mode 1.
     */
    public final Object value;
    public final int mode;

    public FullAccountContent2(Modifier modifier2, boolean flag, AuthState.FullAccount fullAccount, boolean enabled, int changed) {
        this.mode = 0;
        this.target = modifier2;
        this.flag = flag;
        this.value = fullAccount;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // In mode 0, target is the Modifier and value is the FullAccount.
                Modifier modifier2 = (Modifier) this.target;
                AuthState.FullAccount fullAccount = (AuthState.FullAccount) this.value;
                int changed = ComposerKt.updateChangedFlags(1);
                AuthScreenKt.AccountHeader(modifier2, this.flag, fullAccount, this.enabled, (Composer) obj, changed);
                return Unit.INSTANCE;
            }
            // Reached only by the second constructor's mode 1.
            default: {
                Meta target = (Meta) this.target;
                Float progress = (Float) this.value;
                int changed = ComposerKt.updateChangedFlags(1);
                // The argument order differs from AccountHeader: here the two booleans come
                // together before progress, while AccountHeader takes flag, then the account, then
                // enabled.
                MediaDetailsKt.MetaDetails(target, this.flag, this.enabled, progress, (Composer) obj, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds mode 1. The meta goes into target and progress into value, and the changed argument
     * is not kept.
     */
    public FullAccountContent2(Meta meta, boolean flag, boolean enabled, Float progress, int changed) {
        this.mode = 1;
        this.target = meta;
        this.flag = flag;
        this.enabled = enabled;
        this.value = progress;
    }
}
