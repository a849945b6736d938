/*
 * Calls owner.fetchAll with all five arguments null and returns its result unchanged.
 */
package app.trakt

internal suspend fun CallbackContinuation(owner: TraktRepository): Any?
{
    return owner.fetchAll(null, null, null, null, null)
}
