package tracking;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A tracking provider with a source, a descriptor and observable state.
 */
public interface StatefulDescriptor {

    /**
     * The data source.
     */
    TrackingProvider getSource();

    /**
     * The descriptor for this provider.
     */
    TrackingProviderDescriptor getDescriptor();

    /**
     * State for this provider.
     */
    StateFlow getState();
}
