/*
 * Receives sets from a flow and folds each one into the library view model's UI state. Mode 0 also
 * publishes the set to mutableSelectedKeys before updating the state. Any other mode only updates
 * the state, writing the set into a different argument position of the copy than mode 0 does. In
 * both modes, the new state is the copied state passed through buildFilteredState.
 */
package app.library;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateSetCollector implements FlowCollector {
    public final int mode;
    public final LibraryViewModel viewModel;

    public StateSetCollector(LibraryViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0: {
                Set keys0 = (Set) value;
                LibraryViewModel viewModel = this.viewModel;
                viewModel.mutableSelectedKeys.setValue(keys0);

                MutableStateFlow mutable = viewModel.mutableUiState;
                Object value0;
                Object continuation0;
                // This is a compare-and-set loop. If another writer changes the state between
                // getValue and compareAndSet, the copy and buildFilteredState are redone on the
                // newer state. buildFilteredState may therefore run several times for one emission
                // and must not rely on running only once.
                do {
                    value0 = mutable.getValue();
                    LibraryUiState state = (LibraryUiState) value0;

                    LibraryUiState stateCopy =
                        LibraryUiState.copy(
                            state,
                            null, null, null, null, null, null, null, null, null, null, null, 0L, null, null,
                            null, null, null, null, 0L, null, null, null, null, null, keys0,
                            null, false, false, 0, 0, false, false, null, null, false, null, null, false,
                            -16777217, 63
                        );
                    continuation0 = viewModel.buildFilteredState(stateCopy);
                } while (!mutable.compareAndSet(value0, continuation0));

                // Returns without suspending, so the collecting flow goes straight on to its next
                // value.
                return Unit.INSTANCE;
            }
            default: {
                Set keys1 = (Set) value;
                LibraryViewModel viewModel1 = this.viewModel;

                MutableStateFlow mutable1 = viewModel1.mutableUiState;
                Object value1;
                Object continuation1;
                do {
                    value1 = mutable1.getValue();
                    LibraryUiState state1 = (LibraryUiState) value1;

                    LibraryUiState stateCopy1 =
                        LibraryUiState.copy(
                            state1,
                            null, null, null, null, null, null, null, null, null, null, null, 0L, null, null,
                            null, null, null, null, 0L, null, null, null, null, null, null,
                            keys1, false, false, 0, 0, false, false, null, null, false, null, null, false,
                            -33554433, 63
                        );
                    continuation1 = viewModel1.buildFilteredState(stateCopy1);
                } while (!mutable1.compareAndSet(value1, continuation1));

                return Unit.INSTANCE;
            }
        }
    }
}
