package app.coroutines;

import app.state.FlowCollectorTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Every kind writes the emitted value into state and resumes with Unit, so kind never changes
 * behaviour here.
 */
public final class StateCollector implements FlowCollector {
    public final int kind;
    public final FlowCollectorTask state;

    public StateCollector(FlowCollectorTask state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        switch (kind) {
            case 0:
                state.setValue(o);
                return Unit.INSTANCE;
            case 1:
                state.setValue(o);
                return Unit.INSTANCE;
            default:
                this.state.setValue(o);
                return Unit.INSTANCE;
        }
    }
}
