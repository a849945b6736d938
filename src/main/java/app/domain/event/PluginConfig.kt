package app.domain.event

/** A ktor client plugin's config as NewSessionFunction builds it; what reads it (app/di SwitchLambda kind 1) is out. */
class PluginConfig
