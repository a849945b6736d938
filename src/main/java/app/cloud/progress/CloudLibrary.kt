package app.cloud.progress

/** The clouds of the services with a key, one group each; [isLoaded] once a refresh finished. */
data class CloudLibrary(
    val groups: List<Group> = emptyList(),
    val isLoaded: Boolean = false,
) {
    /** One service's downloads; [error] when listing them failed. */
    data class Group(
        val providerId: String,
        val providerName: String,
        val folders: List<CloudFolder>,
        val error: String? = null,
    )
}
