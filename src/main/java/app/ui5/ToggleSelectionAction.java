/*
 * Toggles a portal in a selection. While enabledState is true, it adds or removes the portal key
 * in the set held by selectedState; otherwise it hands the whole VerifiedPortal to onChange.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import iptv.IptvPortal;
import iptv.VerifiedPortal;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleSelectionAction implements Function0 {
    public final boolean add;
    public final VerifiedPortal selection;
    public final Function1 onChange;
    public final MutableState enabledState;
    public final MutableState selectedState;

    public ToggleSelectionAction(boolean add, VerifiedPortal verifiedPortal, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        this.add = add;
        this.selection = verifiedPortal;
        this.onChange = function1;
        this.enabledState = mutableState;
        this.selectedState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IptvPortal portal = this.selection.portal;
        if (((Boolean) this.enabledState.getValue()).booleanValue()) {
            MutableState mutableState = this.selectedState;
            // add true removes the key and false inserts it. minus and plus build new sets, so the
            // state receives a fresh value rather than a mutated one. Adding a key already
            // present, or removing an absent one, leaves the contents unchanged.
            if (this.add) {
                mutableState.setValue(SetsKt.minus((Set) mutableState.getValue(), portal.portalKey()));
            } else {
                mutableState.setValue(SetsKt.plus((Set) mutableState.getValue(), portal.portalKey()));
            }
        } else {
            // In this branch the selected set is left untouched.
            this.onChange.invoke(this.selection);
        }
        return Unit.INSTANCE;
    }
}
