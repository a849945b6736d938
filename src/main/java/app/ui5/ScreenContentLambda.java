/*
 * Composable lambda with two bodies chosen by kind: 0 draws Items.renderContent and any other
 * value draws Items.renderFooter, both given the same view model, dismiss callback and confirm
 * callback.
 */
package app.ui5;

import app.state.NodeUpdater;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final AuthStatus viewModel;
    public final Function0 onDismiss;
    public final Function1 onConfirm;

    public ScreenContentLambda(AuthStatus authStatus, Function0 onDismiss, Function1 onConfirm, int i, int i2) {
        // kind comes from the last constructor argument; the one before it is not stored.
        this.kind = i2;
        viewModel = authStatus;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                Items.renderContent(viewModel, onDismiss, onConfirm, composer, NodeUpdater.keyHash(433));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                Items.renderFooter(viewModel, onDismiss, onConfirm, composer2, NodeUpdater.keyHash(1));
                return Unit.INSTANCE;
        }
    }
}
