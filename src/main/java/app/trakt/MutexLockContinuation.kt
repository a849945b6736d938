/*
 * Runs owner.execute() once and returns its non-null result unchanged.
 */
package app.trakt

internal suspend fun MutexLockContinuation(owner: ApiCallRunner): Any
{
    return owner.execute()
}
