/*
 * Receives values from a Kotlin flow and routes them into a CombinedSourcesHolder, according to
 * the kind chosen at construction. Kind 0 takes AuthState values; for anything other than a full
 * account, it empties the holder's keys, values and extras under the holder's lock. Any other kind
 * passes a ProviderCredentialSnapshot to handleSelect.
 */
package app.sync2;

import com.teltavan.tv.domain.model.AuthState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class AuthStateCollector implements FlowCollector {
    public final CombinedSourcesHolder owner;
    public final int kind;

    public AuthStateCollector(CombinedSourcesHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit;
        Object handleSelect;
        Object suspended;
        switch (this.kind) {
            case 0:
                if (((AuthState) value) instanceof AuthState.FullAccount) {
                    unit = Unit.INSTANCE;
                } else {
                    CombinedSourcesHolder combinedSourcesHolder = this.owner;
                    // All three collections are cleared inside one synchronized block, so other
                    // code that locks on the same object never sees them partly cleared.
                    synchronized (combinedSourcesHolder.lock) {
                        combinedSourcesHolder.keys.clear();
                        combinedSourcesHolder.values.clear();
                        combinedSourcesHolder.extras.clear();
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                handleSelect = CombinedSourcesHolder.handleSelect(this.owner, (ProviderCredentialSnapshot) value, continuation);
                suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // The suspension marker is returned as is, so the coroutine can resume later; any
                // completed result is reported as Unit.
                return handleSelect != suspended ? Unit.INSTANCE : handleSelect;
        }
    }
}
