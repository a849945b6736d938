/*
 * Draws one cast-member row of an indexed list. invoke gets a scope, an index, a Composer and a
 * changed mask. It takes the MetaCastMember at that index and passes it to
 * HostFormatter.CastMemberRow, along with a CastMemberInvoker built from onSelect and that member.
 * A dirty mask decides whether the body runs or the group is skipped. The invoker is kept in the
 * composer's remembered slot, so the same callback object lasts across recompositions while its
 * inputs stay the same.
 */
package app.player;

import java.util.List;

import app.ui.detail2.CastMemberInvoker;
import com.teltavan.tv.domain.model.MetaCastMember;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CastMemberItem implements Function4 {
    public final List members;
    public final Function1 onSelect;

    public CastMemberItem(List members, Function1 onSelect) {
        this.members = members;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        e0.c_2 measureBounds = (e0.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // If the caller left the scope bits (mask 6) at zero, they are set here: 4 when the
        // composer reports the scope as changed, 2 when it does not.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.ComposerImpl) composer).changed(measureBounds) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index bits (mask 48) are filled the same way, with 32 for changed and 16 for
        // unchanged. For example, an unchanged scope and an unchanged index give dirty = 2 | 16 =
        // 18.
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // 147 is 128+16+2+1, so the first argument is false only when bits 128, 16 and 2 are all
        // set and bit 1 is clear. With dirty 18 the result is 18 & 147 = 18, which is not 146, so
        // the body runs.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Throws IndexOutOfBoundsException when index is outside members, and the cast
            // requires every element to be a MetaCastMember.
            MetaCastMember metaCastMember = (MetaCastMember) this.members.get(index);
            // On this path the replace group encloses the remember slot and the row, and it is
            // closed by endReplaceGroup before returning.
            composerImpl.startReplaceGroup(1687283065);
            Function1 onSelect = this.onSelect;
            // Rebuilt when onSelect or the member differs, or the stored value equals app.state.ComposerCompanion.Empty;
            // otherwise the previous CastMemberInvoker is reused.
            boolean invalid = composerImpl.changed(onSelect) | composerImpl.changed(metaCastMember);
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == app.state.ComposerCompanion.Empty) {
                remembered = new CastMemberInvoker(onSelect, metaCastMember, 1);
                composerImpl.updateRememberedValue(remembered);
            }
            HostFormatter.CastMemberRow(metaCastMember, (Function0) remembered, composer, 0);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
