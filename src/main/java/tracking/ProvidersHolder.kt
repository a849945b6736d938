/*
 * Wrapper that gives access to a single SourceRegistry.
 */
package tracking

class ProvidersHolder(
    val providers: SourceRegistry,
)
