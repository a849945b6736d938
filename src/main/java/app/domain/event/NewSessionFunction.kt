/*
 * Each call builds a new PluginConfig, and LAMBDA is a shared instance of this factory.
 */
package app.domain.event

class NewSessionFunction : () -> PluginConfig {
    override fun invoke() = PluginConfig()

    companion object {
        val LAMBDA = NewSessionFunction()
    }
}
