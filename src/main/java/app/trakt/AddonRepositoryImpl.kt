package app.trakt

/** What the add-on screens change in the installed add-ons; [AddonRepository] does it. */
interface AddonRepositoryImpl {
    /** Switches the installed add-on at [url] on or off; it stays installed either way. */
    suspend fun persist(url: String, enabled: Boolean)
}
