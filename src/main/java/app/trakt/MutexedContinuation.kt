/*
 * Calls owner.refreshProgress with false and returns its result, which may be null.
 */
package app.trakt

internal suspend fun MutexedContinuation(owner: TraktProgressService): Any?
{
    return owner.refreshProgress(false)
}
