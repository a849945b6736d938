/*
 * Redraws the collection panel for a captured view model and dismiss action each time it is
 * invoked with a Composer and an Integer. All three branches make the same call, and the int
 * argument is unboxed but not used.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes the collection panel with the captured arguments. */
public final class SessionStarter implements Function2 {

    public final int variant;

    public final CollectionViewModel viewModel;

    public final Function0 onDismiss;

    /**
     * changed is accepted but not kept; each call passes updateChangedFlags(1) instead of bits
     * from the creating call.
     */
    public SessionStarter(CollectionViewModel viewModel, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj1).intValue();
        switch (variant) {
            case 0:
                CollectionEditorComponents.renderCollectionPanel(this.viewModel, this.onDismiss, composer, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                CollectionEditorComponents.renderCollectionPanel(this.viewModel, this.onDismiss, composer, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                CollectionEditorComponents.renderCollectionPanel(this.viewModel, this.onDismiss, composer, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
