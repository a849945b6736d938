package app.ixrivo

/** Query keys every Ixrivo request sets itself, so a caller's own values for them are dropped. */
object ApiParamFilter {
    val excludedKeys: Set<String> = setOf("client_id", "client_secret", "app-name", "app-version")
}
