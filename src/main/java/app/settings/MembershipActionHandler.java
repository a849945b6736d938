/*
 * Holds a membership overview and, when invoked with a Composer and an Integer, draws it through
 * ColorTokens. mode chooses between the summary composable and the details composable.
 */
package app.settings;

import com.teltavan.tv.domain.model.MembershipOverview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MembershipActionHandler implements Function2 {
    /**
     * 0 selects MembershipSummary and any other value selects MembershipDetails.
     */
    public final int mode;
    public final MembershipOverview overview;

    public MembershipActionHandler(MembershipOverview overview, int changed, int mode) {
        this.mode = mode;
        this.overview = overview;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Both branches pass the fixed value 1 to the update call. No stored flags field
                // exists to pass instead.
                int changed = app.state.ComposerKt.updateChangedFlags(1);
                ColorTokens.MembershipSummary(this.overview, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = app.state.ComposerKt.updateChangedFlags(1);
                ColorTokens.MembershipDetails(this.overview, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
