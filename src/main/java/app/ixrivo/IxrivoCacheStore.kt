package app.ixrivo

/** The last Ixrivo sync snapshot of each profile, kept across starts. */
interface IxrivoCacheStore {
    suspend fun readSnapshot(profileId: Int): String?

    suspend fun writeSnapshot(profileId: Int, snapshot: String)
}
