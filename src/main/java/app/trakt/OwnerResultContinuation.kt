/*
 * Calls owner.queryOwner with null and returns its result unchanged.
 */
package app.trakt

internal suspend fun OwnerResultContinuation(owner: StreamRepositoryImpl): Any?
{
    return owner.queryOwner(null)
}
