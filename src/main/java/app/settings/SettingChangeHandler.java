/*
 * Converts a single changed value into an event and sends it to TierViewModel.onEvent. The kind
 * picks which event is built and how the value is read. Every branch returns Unit.
 */
package app.settings;

import com.teltavan.tv.domain.model.MemberTier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingChangeHandler implements Function1 {

    // Selects which event is built from the changed value.
    public final int kind;
    public final TierViewModel viewModel;

    public SettingChangeHandler(TierViewModel tierViewModel, int kind) {
        this.kind = kind;
        this.viewModel = tierViewModel;
    }

    /**
     * The type of the value must match the kind: MemberTier for 0, Boolean for 1 to 4 and Integer
     * for any other kind. A wrong type throws ClassCastException, and a null Boolean or Integer
     * throws NullPointerException on unboxing, both before any event is sent. For example, kind 2
     * with true sends ToggleAccountTab(true).
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // A null value passes this cast and reaches SelectMemberTier as null.
                MemberTier memberTier = (MemberTier) value;
                this.viewModel.onEvent(new SelectMemberTier(memberTier));
                return Unit.INSTANCE;
            case 1:
                boolean syncCodeFeaturesEnabled = ((Boolean) value).booleanValue();
                this.viewModel.onEvent(new ToggleSyncCodeFeaturesAction(syncCodeFeaturesEnabled));
                return Unit.INSTANCE;
            case 2:
                boolean accountTabEnabled = ((Boolean) value).booleanValue();
                this.viewModel.onEvent(new ToggleAccountTab(accountTabEnabled));
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue = ((Boolean) value).booleanValue();
                this.viewModel.onEvent(new ToggleBufferLogsAction(booleanValue));
                return Unit.INSTANCE;
            case 4:
                boolean highlighterEnabled = ((Boolean) value).booleanValue();
                this.viewModel.onEvent(new ToggleComposeHighlighterAction(highlighterEnabled));
                return Unit.INSTANCE;
            // Kind 5 and every kind outside 0 to 4 reach this branch.
            default:
                int intValue = ((Integer) value).intValue();
                this.viewModel.onEvent(new GenerateLibraryItems(intValue));
                return Unit.INSTANCE;
        }
    }
}
